/*
 * Fills DownloadDialog's list and description fields from source and connects cancel and confirm
 * to its onClick, passing the clicked view through. The two button views are kept only so that
 * unbind can remove their listeners. unbind may run once and leaves every field null.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class DownloadDialog_ViewBinding implements Unbinder {
    public DownloadDialog target;

    public View viewCancel;
    public View viewConfirm;

    @UiThread
    public DownloadDialog_ViewBinding(final DownloadDialog target, View source) {
        this.target = target;

        View view;
        // Both typed lookups fail at bind time if the id is absent or the view is of another
        // class.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Confirm uses the same forwarding as cancel, and the dialog's onClick decides what each
        // one does.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy keeps access to the dialog's fields after this.target is cleared.
        DownloadDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvList = null;
        target.tvDesc = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
