/*
 * Connects a CommentsDialog to its inflated layout. It fills the dialog's three view fields and
 * points nine clickable views at the dialog's single onClick, passing the clicked view so the
 * dialog can switch on its id. Each clickable view is kept in its own field only so that unbind
 * can detach its listener later. Construction belongs on the UI thread once the layout exists.
 * unbind is single-use and leaves both the dialog's fields and this object's fields null.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class CommentsDialog_ViewBinding implements Unbinder {
    public CommentsDialog target;

    public View viewTv1;
    public View viewTv2;
    public View viewTv3;
    public View viewTv4;
    public View viewTv5;
    public View viewTv6;
    public View viewTv7;
    public View viewTv8;
    public View viewSubmit;

    @UiThread
    public CommentsDialog_ViewBinding(final CommentsDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is absent or the view is not of the given class, so a layout
        // change surfaces at bind time rather than at first click.
        target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
        target.llEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'llEmoji'", LinearLayoutCompat.class);
        target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        // The eight quick-text views and submit all forward to the same method, and the dialog
        // tells them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_1, "method 'onClick'");
        viewTv1 = view;
        // Clicks arriving while an earlier debounced click is still pending are dropped before
        // reaching doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "method 'onClick'");
        viewTv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "method 'onClick'");
        viewTv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_4, "method 'onClick'");
        viewTv4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_5, "method 'onClick'");
        viewTv5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_6, "method 'onClick'");
        viewTv6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_7, "method 'onClick'");
        viewTv7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_8, "method 'onClick'");
        viewTv8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Submit takes the same path, and the dialog decides the empty-text handling and the
        // dismissal.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        viewSubmit = view;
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
        // Held locally so this.target can be cleared first, and a repeat call then hits the check
        // below.
        CommentsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After these lines the dialog's view fields are null, so later code on the dialog cannot
        // assume they are set.
        target.etComments = null;
        target.llEmoji = null;
        target.ivEmoji = null;
        // Removing each listener drops the anonymous classes that capture target, so the views no
        // longer reference the dialog.
        viewTv1.setOnClickListener(null);
        viewTv1 = null;
        viewTv2.setOnClickListener(null);
        viewTv2 = null;
        viewTv3.setOnClickListener(null);
        viewTv3 = null;
        viewTv4.setOnClickListener(null);
        viewTv4 = null;
        viewTv5.setOnClickListener(null);
        viewTv5 = null;
        viewTv6.setOnClickListener(null);
        viewTv6 = null;
        viewTv7.setOnClickListener(null);
        viewTv7 = null;
        viewTv8.setOnClickListener(null);
        viewTv8 = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
