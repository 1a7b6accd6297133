/*
 * Fills CommentReportDialog.rvList from source and forwards cancel clicks to the dialog's
 * no-argument onClick. unbind reverses both, so after it the dialog's rvList is null.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class CommentReportDialog_ViewBinding implements Unbinder {
    public CommentReportDialog target;

    public View viewCancel;
    @UiThread
    public CommentReportDialog_ViewBinding(final CommentReportDialog target, View source) {
        this.target = target;

        View view;
        // Type-checked lookup that fails if the view is absent or is not a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first while the dialog's field is still
        // reachable for clearing.
        CommentReportDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvList = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
