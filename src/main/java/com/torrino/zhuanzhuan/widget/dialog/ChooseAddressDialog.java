/*
 * Abstract dialog base with two text views and a RecyclerView list. Subclasses implement onClick,
 * which receives taps on the confirm view and on both text views, so it must branch on the view's
 * id.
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

public abstract class ChooseAddressDialog extends Dialog{

    @BindView(R.id.tv_1)
    public TextView tv1;
    @BindView(R.id.tv_2)
    public TextView tv2;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    protected ChooseAddressDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.tv_dialog_confirm, R.id.tv_1, R.id.tv_2})
    public abstract void onClick(View view);
}
