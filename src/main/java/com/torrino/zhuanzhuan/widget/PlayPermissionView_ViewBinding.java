/*
 * Ties a PlayPermissionView to its inflated layout. The constructor fills three of the target's
 * fields with required views and hangs one debouncing listener on three clickable views, each tap
 * going to target.onClick. unbind reverses both steps and may run once per binding.
 */
package com.torrino.zhuanzhuan.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

/**
 * Binds the play container, its description and the ad buttons, and sends the debounced clicks of
 * btn_1, btn_2 and iv_play to PlayPermissionView.onClick.
 */
public class PlayPermissionView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  public PlayPermissionView target;

  public View viewBtn1;

  public View viewBtn2;

  public View viewIvPlay;

  @UiThread
  public PlayPermissionView_ViewBinding(final PlayPermissionView target, View source) {
    this.target = target;

    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayoutCompat.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayoutCompat.class);
    // One listener instance serves all three views; a click that comes before the main looper has
    // run after the previous one is dropped.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws if the id is absent from the layout, and its message names what the
    // view was bound for.
    viewBtn1 = Utils.findRequiredView(source, R.id.btn_1, "method 'onClick'");
    viewBtn1.setOnClickListener(listener);
    viewBtn2 = Utils.findRequiredView(source, R.id.btn_2, "method 'onClick'");
    viewBtn2.setOnClickListener(listener);
    viewIvPlay = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    viewIvPlay.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayPermissionView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llControl = null;
    target.tvDesc = null;
    target.llContainer = null;

    // Clearing the listeners stops the views from holding the target through the anonymous
    // listener.
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
  }
}
