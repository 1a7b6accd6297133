/*
 * Binds a ChooseSourceDialog. rvList comes from the source view, and the cancel view gets a
 * debounced listener that calls onClick, which dismisses. unbind undoes both and throws if
 * repeated.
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

public class ChooseSourceDialog_ViewBinding implements Unbinder {
  public ChooseSourceDialog target;

  public View cancelView;

  @UiThread
  public ChooseSourceDialog_ViewBinding(final ChooseSourceDialog target, View source) {
    this.target = target;

    View view;
    // Throws if rv_list is missing or not a RecyclerView; onCreate binds before it uses rvList, so
    // a bad layout fails there first.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, as onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSourceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
