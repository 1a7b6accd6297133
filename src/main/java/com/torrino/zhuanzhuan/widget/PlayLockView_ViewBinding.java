/*
 * Binds PlayLockView's lock icon from a root view and forwards its clicks to PlayLockView.onClick
 * through a debouncing listener. unbind clears the field and the listener, and throws if called
 * twice.
 */
package com.torrino.zhuanzhuan.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class PlayLockView_ViewBinding implements Unbinder {
  public PlayLockView target;

  /**
   * Holds the clicked view separately so unbind can detach its listener after clearing the
   * target's field.
   */
  public View viewIvLock;

  @UiThread
  public PlayLockView_ViewBinding(final PlayLockView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'onClick'");
    target.ivLock = Utils.castView(view, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    viewIvLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayLockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLock = null;

    viewIvLock.setOnClickListener(null);
    viewIvLock = null;
  }
}
