/*
 * ButterKnife binding for ProtocolView, reached from ButterKnife.bind in initView. It finds the
 * checkbox and the protocol text in the inflated layout and assigns both fields, so a layout
 * missing either view fails at bind time rather than later.
 */
package com.torrino.zhuanzhuan.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.beizi.ad.R;
import butterknife.internal.Utils;

public class ProtocolView_ViewBinding implements Unbinder {
  public ProtocolView target;

  @UiThread
  public ProtocolView_ViewBinding(ProtocolView target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, com.example.myeasemik.app.R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolView target = this.target;
    // Unbinding twice throws, because the first unbind drops the target after clearing both view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.tvProtocol = null;
  }
}
