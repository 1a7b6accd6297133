/*
 * Butter Knife binding that finds the tab indicator and pager in the source view and assigns them
 * to the activity's fields. The lookup fails if either id is missing or has the wrong type. unbind
 * nulls both fields and may run only once.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class BaseEditableListActivity_ViewBinding implements Unbinder {
  public BaseEditableListActivity target;

  @UiThread
  public BaseEditableListActivity_ViewBinding(BaseEditableListActivity target, View source) {
    this.target = target;

    target.tabRank = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'tabRank'", ScrollIndicatorView.class);
    target.vpRank = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vpRank'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEditableListActivity target = this.target;
    // The first unbind cleared target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRank = null;
    target.vpRank = null;
  }
}
