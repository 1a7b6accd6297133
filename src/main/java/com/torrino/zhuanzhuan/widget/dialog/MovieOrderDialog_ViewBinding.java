/*
 * Fills MovieOrderDialog.rvList from source and forwards confirm clicks to the dialog's
 * no-argument onClick. unbind clears both and may run only once.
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

public class MovieOrderDialog_ViewBinding implements Unbinder {
    public MovieOrderDialog target;

    public View viewConfirm;

    @UiThread
    public MovieOrderDialog_ViewBinding(final MovieOrderDialog target, View source) {
        this.target = target;

        View view;
        // Fails if rv_list is absent or is not a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_dialog_confirm, "method 'onClick'");
        viewConfirm = view;
        // Clicks that arrive while an earlier debounced click is pending are dropped before
        // onClick.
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
        // Held locally so this.target is cleared first, and a second call then hits the check.
        MovieOrderDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvList = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
