/*
 * Binds a ComicDetailActivity's views to its fields and sends clicks on four views to the
 * activity's onClick, then undoes both in unbind. The constructor looks up each required view in
 * the given root and casts it to the field's type. Four views also get a debouncing click listener
 * and are kept in fields of this object. unbind is meant to run once after construction; it nulls
 * the activity's view fields and detaches the listeners, and a second call throws.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.kc.openset.R;
import butterknife.internal.Utils;
import com.torrino.zhuanzhuan.widget.MainTitleView;

public class ComicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a sign it already ran.
   */
  public ComicDetailActivity activity;

  /**
   * Views that carry listeners are kept here so unbind can detach them, because the activity has
   * no fields for the continue and back views.
   */
  public View chooseCountView;

  public View currentView;

  public View continueView;

  public View backView;

  @UiThread
  public ComicDetailActivity_ViewBinding(ComicDetailActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // description string appears in that error.
    activity.itemTitle = Utils.findRequiredViewAsType(view, R.id.item_title, "field 'itemTitle'", MainTitleView.class);
    activity.tvHots = Utils.findRequiredViewAsType(view, com.example.myeasemik.app.R.id.tv_hots, "field 'tvHots'", TextView.class);
    activity.tvClass = Utils.findRequiredViewAsType(view, com.example.myeasemik.app.R.id.tv_class, "field 'tvClass'", TextView.class);
    activity.tvZhuigengCount = Utils.findRequiredViewAsType(view, com.example.myeasemik.app.R.id.tv_zhuigeng_count, "field 'tvZhuigengCount'", TextView.class);
    activity.tvAuthor = Utils.findRequiredViewAsType(view, com.example.myeasemik.app.R.id.tv_author, "field 'tvAuthor'", TextView.class);
    activity.tvContent = Utils.findRequiredViewAsType(view, com.example.myeasemik.app.R.id.tv_content, "field 'tvContent'", TextView.class);
    activity.tvTips = Utils.findRequiredViewAsType(view, com.example.myeasemik.app.R.id.tv_tips, "field 'tvTips'", MainTitleView.class);
    View view1;
    // The view is fetched untyped first so that the same instance gets the listener and, after
    // castView, fills the field.
    view1 = Utils.findRequiredView(view, com.example.myeasemik.app.R.id.tv_choose_count, "field 'tvChooseCount' and method 'onClick'");
    activity.tvChooseCount = Utils.castView(view1, com.example.myeasemik.app.R.id.tv_choose_count, "field 'tvChooseCount'", TextView.class);
    chooseCountView = view1;
    // The debouncing listener drops a click that arrives before the previous one's reset, so a
    // quick double tap calls onClick once. All four listeners pass the clicked view, so onClick
    // can tell them apart by id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.rvList = Utils.findRequiredViewAsType(view, com.example.myeasemik.app.R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view2;
    view2 = Utils.findRequiredView(view, com.example.myeasemik.app.R.id.tv_current, "field 'tvCurrent' and method 'onClick'");
    activity.tvCurrent = Utils.castView(view2, com.example.myeasemik.app.R.id.tv_current, "field 'tvCurrent'", TextView.class);
    currentView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.ivZhuigeng = Utils.findRequiredViewAsType(view, com.example.myeasemik.app.R.id.iv_zhuigeng, "field 'ivZhuigeng'", ImageView.class);
    activity.ivImg = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    View view3;
    // Only the click is bound here; continueView is the only reference kept to this view.
    view3 = Utils.findRequiredView(view, R.id.tv_continue, "method 'onClick'");
    continueView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    View view4;
    view4 = Utils.findRequiredView(view, com.example.myeasemik.app.R.id.iv_my_bcak, "method 'onClick'");
    backView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicDetailActivity activity = this.activity;
    // Guards against a double unbind, since the first call cleared this.activity.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so this binding no longer refers to the activity even though the local copy
    // is still used below.
    this.activity = null;

    activity.itemTitle = null;
    activity.tvHots = null;
    activity.tvClass = null;
    activity.tvZhuigengCount = null;
    activity.tvAuthor = null;
    activity.tvContent = null;
    activity.tvTips = null;
    activity.tvChooseCount = null;
    activity.rvList = null;
    activity.tvCurrent = null;
    activity.ivZhuigeng = null;
    activity.ivImg = null;

    // The anonymous listeners capture the activity, so removing them lets it be garbage collected
    // even if the views outlive it.
    chooseCountView.setOnClickListener(null);
    chooseCountView = null;
    currentView.setOnClickListener(null);
    currentView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
