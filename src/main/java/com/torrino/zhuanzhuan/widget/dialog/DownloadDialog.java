/*
 * Abstract dialog exposing a description text and a list for subclasses to fill. Cancel and
 * confirm are both routed into one onClick that subclasses implement.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class DownloadDialog extends Dialog {
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    protected DownloadDialog(Context context) {
        super(context);
    }

    /**
     * Implementations tell the two views apart by view id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public abstract void onClick(View view);
}
