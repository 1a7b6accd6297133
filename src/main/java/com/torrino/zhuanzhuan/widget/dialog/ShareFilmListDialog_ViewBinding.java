/*
 * Binds the ShareFilmListDialog image, code image and container by id, and forwards save and close
 * clicks to target.onClick through debouncing listeners. unbind clears the fields and listeners,
 * and a second call throws.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.kc.openset.R;
import butterknife.internal.Utils;

public class ShareFilmListDialog_ViewBinding implements Unbinder {
  public ShareFilmListDialog target;

  public View saveView;

  public View closeView;

  @UiThread
  public ShareFilmListDialog_ViewBinding(ShareFilmListDialog target, View source) {
    this.target = target;

    // iv_img is resolved through the imported com.kc.openset.R, the same id the field annotation
    // names.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, com.example.myeasemik.app.R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, com.example.myeasemik.app.R.id.cl_container, "field 'clContainer'", LinearLayoutCompat.class);
    View view;
    // The save and close views are kept only here, so unbind can detach their listeners.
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
    ShareFilmListDialog target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivCode = null;
    target.clContainer = null;

    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
