/*
 * Abstract base for a sign-in dialog that binds a list, a time label, an image and a content
 * container. Confirm and close clicks go to one abstract handler that subclasses implement.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kc.openset.R;

public abstract class SignDialog extends Dialog {

    @BindView(com.example.myeasemik.app.R.id.rv_list)
    public RecyclerView rvList;
    @BindView(com.example.myeasemik.app.R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(com.example.myeasemik.app.R.id.ll_content)
    public LinearLayoutCompat llContent;

    /**
     * Both the confirm and close ids arrive in this one method; the view id tells them apart.
     */
    @OnClick({com.example.myeasemik.app.R.id.tv_confirm, com.example.myeasemik.app.R.id.iv_close})
    public abstract void onClick(View view);

    protected SignDialog(Context context) {
        super(context);
    }
}
