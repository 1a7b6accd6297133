/*
 * Abstract base for an invite-share dialog that binds a code image and its container, and leaves
 * the save and close click handling to subclasses.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class ShareInviteDialog extends Dialog {

    @BindView(R.id.iv_code)
    public ImageView ivCode;
    @BindView(R.id.cl_container)
    public LinearLayoutCompat clContainer;

    @OnClick({R.id.iv_save, R.id.iv_close})
    public abstract void onClick(View view);

    protected ShareInviteDialog(Context context) {
        super(context);
    }
}
