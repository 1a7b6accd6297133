/*
 * Attaches an UpdateDialog to a view tree: two text views and the confirm view are found in source
 * and stored in the dialog's fields, and confirm clicks are forwarded with the view to onClick.
 * unbind nulls those fields and the listener once; calling it again throws.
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

public class UpdateDialog_ViewBinding implements Unbinder {
  public UpdateDialog target;

  public View confirmView;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
    // The confirm view is fetched once as a plain View, then cast to TextView for the field, while
    // the same reference carries the click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewVersion = null;
    target.tvUpdateContent = null;
    target.tvConfirm = null;

    // The listener is removed through confirmView, which still holds the view after
    // target.tvConfirm has been nulled.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
