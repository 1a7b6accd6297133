/*
 * Binds an AttentionsDialog to its views under source. It looks up the two text fields by id and
 * sends the confirm view's debounced click to onClick. unbind clears the fields and the listener,
 * and may run only once.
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

public class AttentionsDialog_ViewBinding implements Unbinder {
  public AttentionsDialog target;

  public View confirmView;

  @UiThread
  public AttentionsDialog_ViewBinding(final AttentionsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so a mismatched
    // layout fails during binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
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
    AttentionsDialog target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
