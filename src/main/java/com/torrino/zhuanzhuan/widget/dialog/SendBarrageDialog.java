/*
 * A bottom-anchored input dialog for sending a barrage message, with an emoji grid and a colour
 * grid. The user types text and may append emoji. They may also pick a colour, and Send posts a
 * SendBarrageEvent on the default EventBus with the text and the chosen colour id, then dismisses
 * the dialog. onCreate binds the views and builds both grids. onClick switches between the
 * keyboard, the emoji panel and the colour panel, so at most one panel is open. selectedIndex is
 * shared by the colour adapter, which highlights it, and the send path, which reads it. dismiss,
 * onClick and onTouchEvent all use etBarrage, so they rely on onCreate having bound the views
 * first.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.EmojiUtils;
import com.od.barrage.SendBarrageEvent;
import org.greenrobot.eventbus.EventBus;
import com.torrino.zhuanzhuan.entity.BarrageColorEntity;

import java.util.Arrays;
import java.util.List;

public class SendBarrageDialog extends Dialog {

    /**
     * Held so the keyboard helpers can show or hide the soft keyboard against this activity.
     */
    public Activity activity;

    @BindView(R.id.et_barrage)
    public EditText etBarrage;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.iv_ttf)
    public ImageView ivTtf;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;
    @BindView(R.id.rv_ttf)
    public RecyclerView rvTtf;
    @BindView(R.id.ll_ttf)
    public LinearLayoutCompat llTtf;

    /**
     * The same list backs the colour grid and is read on send to turn selectedIndex into a colour
     * id.
     */
    public List<BarrageColorEntity> barrageColors;
    /**
     * Adapter position of the chosen colour; starting at 0 preselects the first entry. It is not
     * range-checked here, and the send path absorbs a bad index.
     */
    public int selectedIndex = 0;

    public SendBarrageDialog(@NonNull Activity context, List<BarrageColorEntity> barrageColorEntities) {
        super(context, com.leibown.base.R.style.dialog);
        this.activity = context;
        this.barrageColors = barrageColorEntities;
    }

    @Override
    public void dismiss() {
        etBarrage.clearFocus();
        DisplayUtil.hideKeyboard(etBarrage, activity);
        super.dismiss();
    }

    @OnClick({R.id.iv_ttf, R.id.iv_emoji, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_emoji:
                // A selected emoji icon means the emoji panel is open. Tapping again closes it and
                // returns to typing; otherwise the keyboard is hidden and the colour panel is
                // closed and deselected, so only one panel shows.
                if (ivEmoji.isSelected()) {
                    rvList.setVisibility(View.GONE);
                    etBarrage.requestFocus();
                    DisplayUtil.showKeyboard(activity);
                } else {
                    etBarrage.clearFocus();
                    DisplayUtil.hideKeyboard(etBarrage, activity);
                    rvList.setVisibility(View.VISIBLE);
                    llTtf.setVisibility(View.GONE);
                    ivTtf.setSelected(false);
                }
                // Toggled after the branch, so the icon's selected state matches whether the emoji
                // panel is now open.
                ivEmoji.setSelected(!ivEmoji.isSelected());
                break;
            case R.id.iv_ttf:
                // Mirrors the emoji case: a selected colour icon closes its panel and reopens the
                // keyboard, otherwise the colour panel opens and the emoji panel and icon are
                // switched off.
                if (ivTtf.isSelected()) {
                    llTtf.setVisibility(View.GONE);
                    etBarrage.requestFocus();
                    DisplayUtil.showKeyboard(activity);
                } else {
                    etBarrage.clearFocus();
                    DisplayUtil.hideKeyboard(etBarrage, activity);
                    rvList.setVisibility(View.GONE);
                    llTtf.setVisibility(View.VISIBLE);
                    ivEmoji.setSelected(false);
                }
                ivTtf.setSelected(!ivTtf.isSelected());
                break;
            case R.id.tv_send:
                String message = etBarrage.getText().toString();
                // Empty text posts nothing and leaves the dialog open.
                if (TextUtils.isEmpty(message)) return;
                // Stays 0 when the lookup throws. For example, with an empty colour list, get(0)
                // throws IndexOutOfBoundsException, and the message is still sent with colour id
                // 0.
                int color_id = 0;
                try {
                    color_id = barrageColors.get(selectedIndex).getBarrage_color_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The event is posted before dismiss, and dismiss then hides the keyboard.
                EventBus.getDefault().post(new SendBarrageEvent(message, color_id));
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_send_barrage);
        ButterKnife.bind(this);

        // Stretches the window to the full screen width and pins it to the bottom edge.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(layoutParams);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND
        );
        this.setCanceledOnTouchOutside(true);

        // The dialog opens in typing mode, with the input focused and the keyboard shown.
        etBarrage.requestFocus();
        DisplayUtil.showKeyboard(activity);

        //emoji
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 8));
        // Emoji grid of 8 columns, each cell showing one string from EmojiUtils.getEmojis.
        BaseQuickAdapter<String, BaseViewHolder> adapterEmoji = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_emoji, Arrays.asList(EmojiUtils.getEmojis())) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item);
            }
        };
        adapterEmoji.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String emoji = (String) adapter.getItem(position);
                // Appends at the end of the text whatever the cursor position, then moves the
                // cursor to the end.
                etBarrage.setText(etBarrage.getText() + emoji);
                etBarrage.setSelection(etBarrage.getText().length());
            }
        });
        rvList.setAdapter(adapterEmoji);

        //ttf
        rvTtf.setLayoutManager(new GridLayoutManager(getContext(), 9));
        // Colour grid of 9 columns over barrageColors. Color.parseColor throws
        // IllegalArgumentException if a color_value cannot be parsed.
        final BaseQuickAdapter<BarrageColorEntity, BaseViewHolder> adapterTtf = new BaseQuickAdapter<BarrageColorEntity, BaseViewHolder>(R.layout.layout_ttf, barrageColors) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, BarrageColorEntity item) {
                ImageView ivImg = helper.getView(com.kc.openset.R.id.iv_img);
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getColor_name());
                tvTitle.setTextColor(Color.parseColor(item.getColor_value()));
                // The selected cell gets the white rounded background, with its swatch and a 1dp
                // border tinted in the item's colour. The casts require both backgrounds to be
                // GradientDrawable shapes.
                if (selectedIndex == helper.getLayoutPosition()) {
                    tvTitle.setBackgroundResource(R.drawable.shape_radius8_ffffff);
                    ivImg.setVisibility(View.VISIBLE);
                    ((GradientDrawable)ivImg.getBackground()).setColor(Color.parseColor(item.getColor_value()));
                    ((GradientDrawable)tvTitle.getBackground()).setStroke(DisplayUtil.dip2px(SendBarrageDialog.this.getContext(), 1.0F), Color.parseColor(item.getColor_value()));
                } else {
                    // Recycled cells must have the highlight removed, or a stale selection would
                    // show.
                    tvTitle.setBackgroundDrawable(null);
                    ivImg.setVisibility(View.GONE);
                }
            }
        };
        adapterTtf.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedIndex = position;
                // Rebinds every cell, so the old highlight is cleared and the new one drawn.
                adapter.notifyDataSetChanged();
            }
        });
        rvTtf.setAdapter(adapterTtf);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // A touch release that reaches the dialog itself drops focus and hides the keyboard.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            etBarrage.clearFocus();
            DisplayUtil.hideKeyboard(etBarrage, activity);
        }
        return super.onTouchEvent(event);
    }
}
