/*
 * Binds a SignSuccessDialog to a view tree: the constructor finds the two text views and the
 * confirm view in source, stores them in the dialog's fields, and sends confirm clicks to the
 * dialog's no-argument onClick. unbind undoes this once; a second call throws because target is
 * already null.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class SignSuccessDialog_ViewBinding implements Unbinder {
  public SignSuccessDialog target;

  /**
   * Kept so unbind can still detach the click listener after the dialog's own tvConfirm field has
   * been cleared.
   */
  public View confirmView;

  @UiThread
  public SignSuccessDialog_ViewBinding(final SignSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.tvLianxu = Utils.findRequiredViewAsType(source, R.id.tv_lianxu, "field 'tvLianxu'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    // One lookup serves both the field and the click handler, and the message names both uses if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes a repeated unbind fail at the check above instead of
    // touching nulled fields.
    this.target = null;

    target.tvLianxu = null;
    target.tvJifen = null;
    target.tvConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
