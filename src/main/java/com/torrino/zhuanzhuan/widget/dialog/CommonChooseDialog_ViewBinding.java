/*
 * Fills CommonChooseDialog's list, title and divider fields from source and routes cancel clicks
 * to its no-argument onClick. unbind clears all of it and may run only once.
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

public class CommonChooseDialog_ViewBinding implements Unbinder {
    public CommonChooseDialog target;

    public View viewCancel;

    @UiThread
    public CommonChooseDialog_ViewBinding(final CommonChooseDialog target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Untyped lookup because the field is a plain View. The id comes from the same R class
        // that the dialog's own annotation uses for this field.
        target.line = Utils.findRequiredView(source, com.kc.openset.R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        // Repeat clicks arriving while an earlier debounced click is pending are dropped before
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
        CommonChooseDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind fails at the check above.
        this.target = null;
        target.rvList = null;
        target.tvTitle = null;
        target.line = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
