/*
 * Abstract dialog holding a list for subclasses to fill, whose single confirm view calls the
 * abstract onClick.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class MovieOrderDialog extends Dialog {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    protected MovieOrderDialog(Context context) {
        super(context);
    }

    /**
     * Takes no view argument, because only one id routes here.
     */
    @OnClick(R.id.tv_dialog_confirm)
    public abstract void onClick();
}
