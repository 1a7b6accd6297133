/*
 * Abstract base for a share-card dialog: it declares the card views to bind and one click handler
 * for the save and close buttons, which subclasses implement.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class ShareDialog extends Dialog {

    @BindView(com.kc.openset.R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_code)
    public ImageView ivCode;
    @BindView(R.id.cl_container)
    public ConstraintLayout clContainer;

    /**
     * Save and close both arrive here, so an implementation must tell them apart by view id.
     */
    @OnClick({R.id.iv_save, R.id.iv_close})
    public abstract void onClick(View view);

    protected ShareDialog(Context context) {
        super(context);
    }
}
