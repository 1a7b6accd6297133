/*
 * Binds a ComicListDialog. The list and the title view are plain fields, tv_reverse is both a
 * field and a click source, and iv_close is only a click source; both clicks go through debounced
 * listeners to onClick. unbind nulls the three fields and both listeners, and a second call
 * throws.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import butterknife.internal.Utils;
import com.torrino.zhuanzhuan.widget.MainTitleView;

public class ComicListDialog_ViewBinding implements Unbinder {
  public ComicListDialog target;

  public View reverseView;

  public View closeView;

  @UiThread
  public ComicListDialog_ViewBinding(final ComicListDialog target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRecyclerView.class);
    // This id comes from another package's R class, unlike the others, so the layout's title view
    // must carry that resource id.
    target.itemTitle = Utils.findRequiredViewAsType(source, com.kc.openset.R.id.item_title, "field 'itemTitle'", MainTitleView.class);
    // Found once and reused: it is cast for tvReverse and kept as reverseView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_reverse, "field 'tvReverse' and method 'onClick'");
    target.tvReverse = Utils.castView(view, R.id.tv_reverse, "field 'tvReverse'", TextView.class);
    reverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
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
    ComicListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.itemTitle = null;
    target.tvReverse = null;

    // Done after the fields are nulled, through the saved views, so target's fields are no longer
    // needed.
    reverseView.setOnClickListener(null);
    reverseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
