/*
 * Wires a ChooseAddressDialog to the views under source. tv_1 and tv_2 each serve as both a field
 * and a click source, so each is found once and then cast. rv_list is only a field and
 * tv_dialog_confirm only a click source. Every click is debounced and sent to the same onClick.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class ChooseAddressDialog_ViewBinding implements Unbinder {
  public ChooseAddressDialog target;

  public View dialogConfirmView;

  public View tv1View;

  public View tv2View;

  @UiThread
  public ChooseAddressDialog_ViewBinding(final ChooseAddressDialog target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same reference can be kept in tv1View for the listener,
    // then cast for the field; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A field only, with no click handler, so it needs no saved view for unbind.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_confirm, "method 'onClick'");
    dialogConfirmView = view;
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
    ChooseAddressDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.rvList = null;

    // The listeners are cleared through the saved views because the fields on target are already
    // null by this point.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    dialogConfirmView.setOnClickListener(null);
    dialogConfirmView = null;
  }
}
