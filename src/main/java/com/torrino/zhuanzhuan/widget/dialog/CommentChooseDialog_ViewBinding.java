/*
 * Connects three views of a CommentChooseDialog layout to its abstract onClick, and undoes that
 * connection on unbind. The constructor looks up each required view in source, keeps it in a field
 * and installs a debouncing listener that passes the clicked view straight through. unbind may run
 * only once, and afterwards every field is null.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class CommentChooseDialog_ViewBinding implements Unbinder {
    public CommentChooseDialog target;

    public View viewReport;
    public View viewJubao;
    public View viewCancel;
    @UiThread
    public CommentChooseDialog_ViewBinding(final CommentChooseDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the string only names this binding
        // in that error message.
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jubao, "method 'onClick'");
        viewJubao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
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
        // A second unbind fails here because target is nulled on the next line.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewJubao.setOnClickListener(null);
        viewJubao = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
