/*
 * Abstract dialog holding a list view for subclasses to fill, with handling of the cancel view
 * left to the subclass.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class CommentReportDialog extends Dialog {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    protected CommentReportDialog(Context context) {
        super(context);
    }

    /**
     * Takes no view, because only the one id routes here.
     */
    @OnClick(R.id.tv_cancel)
    public abstract void onClick();
}
