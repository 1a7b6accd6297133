/*
 * Abstract dialog whose subclasses handle three clickable views through one onClick.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class CommentChooseDialog extends Dialog {

    protected CommentChooseDialog(Context context) {
        super(context);
    }

    /**
     * The clicked view is passed in, so implementations tell the three ids apart.
     */
    @OnClick({R.id.tv_report,R.id.tv_jubao,R.id.tv_cancel})
    public abstract void onClick(View view);
}
