/*
 * ButterKnife binding that ButterKnife.bind in PlayTVView.initViews reaches: it finds rv_list in
 * the source view and stores it in rvList, and unbind clears that field again.
 */
package com.torrino.zhuanzhuan.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class PlayTVView_ViewBinding implements Unbinder {
    public PlayTVView target;

    @UiThread
    public PlayTVView_ViewBinding(PlayTVView target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayTVView target = this.target;
        // A second unbind throws, because the first one drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
