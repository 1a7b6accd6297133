/*
 * Butter Knife binding for the image viewer that assigns the pager field and wires the back button
 * to the activity's onClick. The button view is kept in backView so that unbind can detach its
 * listener. unbind then clears everything and throws if it is called a second time.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class BigImageViewActivity_ViewBinding implements Unbinder {
  public BigImageViewActivity target;

  public View backView;

  @UiThread
  public BigImageViewActivity_ViewBinding(final BigImageViewActivity target, View source) {
    this.target = target;

    View view;
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_child_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores further taps while one click is still pending, so finish is
    // not triggered twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHome = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
