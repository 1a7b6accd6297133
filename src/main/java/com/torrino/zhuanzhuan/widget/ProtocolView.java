/*
 * Agreement row: a checkbox next to one line of text built from four spans. Tapping the leading
 * phrase toggles the checkbox, and the two bracketed document titles are tap targets shown in the
 * app's main color. The layout is inflated, bound and filled in the constructor, so the views and
 * spans exist as soon as the view is created. getCheckBox lets callers read whether the user
 * agreed, and setEntity stores the config that the title taps read.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beizi.ad.R;
import com.leibown.base.utils.SpanUtils;
import com.torrino.zhuanzhuan.entity.SystemConfigEntity;

/**
 * @describe 协议view
 */

public class ProtocolView extends RelativeLayout {

    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(com.example.myeasemik.app.R.id.tv_protocol)
    public TextView tvProtocol;

    /**
     * Config set by setEntity. It is null until then.
     */
    public SystemConfigEntity entity;

    public ProtocolView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * There is no Context-only constructor, so the view is always built with an AttributeSet
     * argument, as layout inflation supplies.
     */
    public ProtocolView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(com.example.myeasemik.app.R.layout.layout_protocol, this, true);
        ButterKnife.bind(this);
        setupProtocolText();
    }

    public final void setupProtocolText() {
        // Grey is used for the plain words, while the document titles take main_color.
        int defaultColor = Color.parseColor("#666666");// 666666
        int mainColor = getResources().getColor(com.example.myeasemik.app.R.color.main_color);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("我已阅读并同意").setForegroundColor(defaultColor).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Tapping the text flips the box, just as tapping the box itself does.
                checkbox.setChecked(!checkbox.isChecked());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Each span here drops the underline and sets the paint to its link color.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        });
        spanUtils.append("《用户服务协议》").setForegroundColor(mainColor).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.e("leibown", "用户服务协议");
                SystemConfigEntity entity = ProtocolView.this.entity;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        });
        // The connecting word has no click span, so taps on it do nothing.
        spanUtils.append("和").setForegroundColor(defaultColor);
        spanUtils.append("《隐私政策》").setForegroundColor(mainColor).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.e("leibown", "隐私政策");
                SystemConfigEntity entity = ProtocolView.this.entity;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        });
        tvProtocol.setText(spanUtils.create());// 赋予点击事件
        // A TextView passes taps to a ClickableSpan only with LinkMovementMethod set, so without
        // this line none of the spans would react.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public CheckBox getCheckBox() {
        return checkbox;
    }

    public void setEntity(SystemConfigEntity entity) {
        this.entity = entity;
    }
}
