/*
 * Fills a DownloadTaskActivity's list, edit-bar card and two bar buttons from its layout. Taps on
 * the select-all and delete buttons are routed to the activity's onClick. unbind clears those
 * fields and detaches both listeners, and throws if called a second time.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.myeasemik.app.R;

public class DownloadTaskActivity_ViewBinding implements Unbinder {
    public DownloadTaskActivity target;

    /**
     * Kept so that unbind can remove the listeners after the activity's fields are nulled.
     */
    public View viewTvAll;

    public View viewTvDelete;

    @UiThread
    public DownloadTaskActivity_ViewBinding(final DownloadTaskActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        viewTvAll = view;
        // Clicks pass through the debouncing listener, which drops repeats until the main thread
        // re-enables clicking. onClick then picks the action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The view with id cardview is checked to be a CardView at bind time, so a different view
        // type fails here.
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'llEdit'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.tvAll = null;
        target.tvDelete = null;
        target.llEdit = null;

        // Detaching the listeners drops the references to the activity that the views would
        // otherwise keep.
        viewTvAll.setOnClickListener(null);
        viewTvAll = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
    }
}
