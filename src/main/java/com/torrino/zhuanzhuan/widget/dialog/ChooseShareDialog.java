/*
 * Abstract dialog base with no bound fields; the subclass's onClick handles taps on the copy,
 * haibao and cancel views, told apart by id.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class ChooseShareDialog extends Dialog {

    protected ChooseShareDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.ll_copy, R.id.ll_haibao, R.id.tv_cancel})
    public abstract void onClick(View view);
}
