/*
 * Connects an AddTagDialog to the views under a source view. It fills etText and routes clicks
 * from the cancel and confirm views to the dialog's onClick. unbind reverses this and can run only
 * once.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class AddTagDialog_ViewBinding implements Unbinder {
  public AddTagDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public AddTagDialog_ViewBinding(final AddTagDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws here if the id is missing or the view is not an EditText, so binding
    // fails at once instead of leaving the field null.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // Debounced, so a quick double tap reaches onClick once. Both listeners pass the tapped view
    // as v, and the dialog tells the two views apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    AddTagDialog target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
