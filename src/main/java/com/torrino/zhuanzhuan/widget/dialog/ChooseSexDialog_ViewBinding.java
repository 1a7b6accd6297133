/*
 * Binds a ChooseSexDialog. It fills rvList from the source view and puts a debounced listener on
 * the cancel view that calls onClick. unbind nulls rvList, removes the listener, and throws if run
 * twice.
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

public class ChooseSexDialog_ViewBinding implements Unbinder {
  public ChooseSexDialog target;

  public View cancelView;

  @UiThread
  public ChooseSexDialog_ViewBinding(final ChooseSexDialog target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the target's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSexDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Removing the listener stops later taps from reaching the unbound dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
