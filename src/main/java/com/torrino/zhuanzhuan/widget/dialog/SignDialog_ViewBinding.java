/*
 * Binds SignDialog's list, time label, image and content container by id, and forwards confirm and
 * close clicks to target.onClick through debouncing listeners. unbind reverses the wiring and
 * throws if the bindings were already cleared.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class SignDialog_ViewBinding implements Unbinder {
  public SignDialog target;

  public View confirmView;

  public View closeView;

  @UiThread
  public SignDialog_ViewBinding(SignDialog target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // This id alone comes from com.kc.openset.R, matching the annotation on ivImg.
    target.ivImg = Utils.findRequiredViewAsType(source, com.kc.openset.R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayoutCompat.class);
    View view;
    // Confirm and close are not stored on the dialog; keeping them here lets unbind remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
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
    SignDialog target = this.target;
    // A repeat unbind finds the target gone and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvTime = null;
    target.ivImg = null;
    target.llContent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
