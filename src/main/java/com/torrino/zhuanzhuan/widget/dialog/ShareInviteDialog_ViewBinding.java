/*
 * Binds ShareInviteDialog's code image and container by id, and forwards save and close clicks to
 * target.onClick through debouncing listeners. unbind nulls the fields and detaches both
 * listeners, throwing on a second call.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class ShareInviteDialog_ViewBinding implements Unbinder {
  public ShareInviteDialog target;

  public View saveView;

  public View closeView;

  @UiThread
  public ShareInviteDialog_ViewBinding(ShareInviteDialog target, View source) {
    this.target = target;

    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", LinearLayoutCompat.class);
    View view;
    // Save and close have no dialog fields; these references exist for unbind.
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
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
    ShareInviteDialog target = this.target;
    // The null target shows the bindings were already cleared, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.clContainer = null;

    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
