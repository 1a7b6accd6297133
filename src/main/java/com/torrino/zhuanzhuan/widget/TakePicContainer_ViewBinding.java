/*
 * ButterKnife binding for TakePicContainer, reached from ButterKnife.bind in initView. It finds
 * the add button and the flexbox, and routes the add button's clicks to onClick through a
 * debouncing listener. unbind clears both fields and removes the listener.
 */
package com.torrino.zhuanzhuan.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import com.google.android.flexbox.FlexboxLayout;
import butterknife.internal.Utils;

public class TakePicContainer_ViewBinding implements Unbinder {
  public TakePicContainer target;

  /**
   * Kept so that unbind can remove the click listener after the target is dropped.
   */
  public View addButton;

  @UiThread
  public TakePicContainer_ViewBinding(TakePicContainer target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    addButton = view;
    // DebouncingOnClickListener drops taps that arrive too close together, so a quick double tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_child_container, "field 'flContainer'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePicContainer target = this.target;
    // A second unbind throws, because the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.flContainer = null;

    addButton.setOnClickListener(null);
    addButton = null;
  }
}
