/*
 * Wires a VipDialog's confirm and close views to its onClick, each through its own debounced
 * listener, without storing any view in the dialog. unbind detaches both listeners and throws if
 * the bindings were already cleared.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class VipDialog_ViewBinding implements Unbinder {
  public VipDialog target;

  public View confirmView;

  public View closeView;

  @UiThread
  public VipDialog_ViewBinding(final VipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view is reused for the second lookup, so closeView keeps its own reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as cleared; the dialog has no view fields to reset here.
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
