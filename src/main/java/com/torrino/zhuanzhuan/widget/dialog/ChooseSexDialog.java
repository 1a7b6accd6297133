/*
 * Abstract dialog base holding a RecyclerView list; the subclass's no-argument onClick runs when
 * the cancel view is tapped, with no view passed in.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class ChooseSexDialog extends Dialog {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    protected ChooseSexDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.tv_cancel})
    public abstract void onClick();

}
