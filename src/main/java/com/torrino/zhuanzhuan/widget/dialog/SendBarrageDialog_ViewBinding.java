/*
 * Wires SendBarrageDialog to its layout: it looks up each view by id, stores it in the dialog's
 * fields, and routes clicks on the colour icon, the emoji icon and the send button to
 * target.onClick through debouncing listeners. Each required lookup fails if the id is missing or
 * the view has a different type. unbind reverses the wiring and throws if called a second time.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class SendBarrageDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public SendBarrageDialog target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  public View ivTtfView;

  public View ivEmojiView;

  public View sendView;

  @UiThread
  public SendBarrageDialog_ViewBinding(SendBarrageDialog target, View source) {
    this.target = target;

    target.etBarrage = Utils.findRequiredViewAsType(source, R.id.et_barrage, "field 'etBarrage'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    // A single lookup serves both the ivTtf field and its click listener.
    view = Utils.findRequiredView(source, R.id.iv_ttf, "field 'ivTtf' and method 'onClick'");
    target.ivTtf = Utils.castView(view, R.id.iv_ttf, "field 'ivTtf'", ImageView.class);
    ivTtfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onClick'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    ivEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTtf = Utils.findRequiredViewAsType(source, R.id.rv_ttf, "field 'rvTtf'", RecyclerView.class);
    target.llTtf = Utils.findRequiredViewAsType(source, R.id.ll_ttf, "field 'llTtf'", LinearLayoutCompat.class);
    // The send button has no field on the dialog; only this binding holds it.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    sendView = view;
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
    SendBarrageDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBarrage = null;
    target.rvList = null;
    target.ivTtf = null;
    target.ivEmoji = null;
    target.rvTtf = null;
    target.llTtf = null;

    // Removing the listeners stops later clicks from reaching a dialog whose fields are now null.
    ivTtfView.setOnClickListener(null);
    ivTtfView = null;
    ivEmojiView.setOnClickListener(null);
    ivEmojiView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
