/*
 * Connects ComicsScheduleActivity's two list fields to the views with matching ids under the given
 * root view; findRequiredViewAsType checks that each view exists and has the expected type. unbind
 * clears both fields and the stored target, so a second call throws.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.example.myeasemik.app.R;
import com.leibown.base.widget.swipe.SwipeRecyclerView;

public class ComicsScheduleActivity_ViewBinding implements Unbinder {
  public ComicsScheduleActivity target;

  @UiThread
  public ComicsScheduleActivity_ViewBinding(ComicsScheduleActivity target, View source) {
    this.target = target;

    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicsScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDate = null;
    target.rvList = null;
  }
}
