/*
 * Base for dialogs with a confirm button and a close icon; both route to the one abstract onClick,
 * so subclasses tell them apart by the clicked view's id.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class VipDialog extends Dialog{

    protected VipDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.tv_confirm, R.id.iv_close})
    public abstract void onClick(View view);

}
