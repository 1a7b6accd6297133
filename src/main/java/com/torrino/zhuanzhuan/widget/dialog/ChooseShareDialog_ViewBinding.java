/*
 * Binds a ChooseShareDialog by finding three click sources under the source view. Each gets a
 * debounced listener that passes the tapped view to onClick. No fields are set on the dialog, so
 * unbind only clears the listeners and its own view references.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class ChooseShareDialog_ViewBinding implements Unbinder {
  public ChooseShareDialog target;

  public View copyView;

  public View haibaoView;

  public View cancelView;

  @UiThread
  public ChooseShareDialog_ViewBinding(final ChooseShareDialog target, View source) {
    this.target = target;

    View view;
    // Each view is kept in its own field because unbind needs it later to remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_haibao, "method 'onClick'");
    haibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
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
    ChooseShareDialog target = this.target;
    // target is nulled first so that a second unbind throws; there are no dialog fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    copyView.setOnClickListener(null);
    copyView = null;
    haibaoView.setOnClickListener(null);
    haibaoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
