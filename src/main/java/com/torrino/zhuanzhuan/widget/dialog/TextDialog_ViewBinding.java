/*
 * Connects a TextDialog to a view tree: tvContent is assigned from source, and the confirm view
 * forwards its clicks to the dialog's abstract onClick. unbind clears both and throws if called a
 * second time.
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

public class TextDialog_ViewBinding implements Unbinder {
  public TextDialog target;

  public View confirmView;

  @UiThread
  public TextDialog_ViewBinding(final TextDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The confirm view is held by no dialog field, so only this binding keeps it, for removing its
    // listener in unbind.
    confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
