/*
 * Binds PlayErrorView's four TextViews from a root view and routes clicks on the change-source,
 * retry and report buttons to PlayErrorView.onClick. unbind reverses this and may run only once.
 */
package com.torrino.zhuanzhuan.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.myeasemik.app.R;
import butterknife.internal.Utils;

public class PlayErrorView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  public PlayErrorView target;

  /**
   * Kept apart from the target's fields so that unbind can still detach the listener after nulling
   * those fields.
   */
  public View viewTvChangeSource;

  public View viewTvRetry;

  public View viewTvReportError;

  @UiThread
  public PlayErrorView_ViewBinding(final PlayErrorView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, with the description in the message. The same view serves as
    // both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_change_source, "field 'tvChangeSource' and method 'onClick'");
    target.tvChangeSource = Utils.castView(view, R.id.tv_change_source, "field 'tvChangeSource'", TextView.class);
    viewTvChangeSource = view;
    // The debouncing listener drops a second click that arrives before clicks are re-enabled on
    // the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_error, "field 'tvReportError' and method 'onClick'");
    target.tvReportError = Utils.castView(view, R.id.tv_report_error, "field 'tvReportError'", TextView.class);
    viewTvReportError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is only looked up; it gets no click handling.
    target.tvPlayErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_error_title, "field 'tvPlayErrorTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayErrorView target = this.target;
    // A second unbind fails here instead of dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeSource = null;
    target.tvRetry = null;
    target.tvReportError = null;
    target.tvPlayErrorTitle = null;

    // Listeners are removed so the views no longer hold references back to the target.
    viewTvChangeSource.setOnClickListener(null);
    viewTvChangeSource = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewTvReportError.setOnClickListener(null);
    viewTvReportError = null;
  }
}
