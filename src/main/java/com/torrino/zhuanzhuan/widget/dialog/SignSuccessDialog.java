/*
 * Abstract base for a sign-in success dialog that binds three text views and sends confirm clicks
 * to a subclass handler that receives no view.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class SignSuccessDialog extends Dialog {

    @BindView(R.id.tv_lianxu)
    public TextView tvLianxu;
    @BindView(R.id.tv_jifen)
    public TextView tvJifen;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    /**
     * The handler takes no View argument, because only the confirm button is routed to it.
     */
    @OnClick(R.id.tv_confirm)
    public abstract void onClick();

    protected SignSuccessDialog(Context context) {
        super(context);
    }
}
