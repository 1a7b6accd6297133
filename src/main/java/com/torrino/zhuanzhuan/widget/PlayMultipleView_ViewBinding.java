/*
 * Looks up PlayMultipleView's speed-button container in a root view and stores it on the target.
 * unbind clears it and throws if the bindings were already cleared. No click listeners are set
 * here, because PlayMultipleView attaches them itself in setPlayDelegate.
 */
package com.torrino.zhuanzhuan.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import com.kc.openset.R;
import butterknife.internal.Utils;

public class PlayMultipleView_ViewBinding implements Unbinder {
  public PlayMultipleView target;

  @UiThread
  public PlayMultipleView_ViewBinding(PlayMultipleView target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayMultipleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
