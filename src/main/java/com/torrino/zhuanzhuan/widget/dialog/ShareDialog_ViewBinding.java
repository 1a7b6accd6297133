/*
 * Binds the ShareDialog card views by id and routes save and close clicks to target.onClick
 * through debouncing listeners. unbind nulls the fields and detaches the listeners. The ids used
 * here must match the @BindView and @OnClick ids on ShareDialog.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.kc.openset.R;
import butterknife.internal.Utils;

public class ShareDialog_ViewBinding implements Unbinder {
  public ShareDialog target;

  public View saveView;

  public View closeView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    // iv_img comes from the imported com.kc.openset.R. The other ids are qualified with the app's
    // R, matching the annotations on ShareDialog.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.example.myeasemik.app.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.example.myeasemik.app.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.example.myeasemik.app.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, com.example.myeasemik.app.R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, com.example.myeasemik.app.R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    View view;
    // Save and close are not stored on the dialog; only their listeners are set.
    view = Utils.findRequiredView(source, com.example.myeasemik.app.R.id.iv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.myeasemik.app.R.id.iv_close, "method 'onClick'");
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
    ShareDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.ivCode = null;
    target.clContainer = null;

    // Detaching the listeners keeps clicks from reaching the dialog after its fields are cleared.
    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
