/*
 * Connects a CommunityDetailActivity to the views of its layout and routes taps to its onClick.
 * The constructor looks up each required view by id and stores it in the target's fields. It also
 * registers click forwarding for the comment, message, like and back views. unbind reverses all of
 * this and may run once per construction; a second call throws.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.myeasemik.app.R;
import com.leibown.base.widget.swipe.SwipeRecyclerView;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. It is set to null by unbind, and that null is how unbind detects
     * a repeated call.
     */
    public CommunityDetailActivity target;

    /**
     * Clickable views are held here as well as in the target so that unbind can still detach their
     * listeners after the target's fields have been cleared.
     */
    public View viewTvComment;

    public View viewTvMessage;

    public View viewTvZan;

    public View viewIvChildBack;

    @UiThread
    public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView lookup throws if the id is absent from source. A layout that lacks
        // one of these views therefore fails at bind time rather than later with a null field.
        target.statusChildBar = Utils.findRequiredView(source, R.id.status_child_bar, "field 'statusChildBar'");
        target.ivAvatarSmall = Utils.findRequiredViewAsType(source, R.id.iv_avatar_small, "field 'ivAvatarSmall'", ImageView.class);
        target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tvHeaderName'", TextView.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayoutCompat.class);
        // The view is found once and then reused for the target field, the saved reference and the
        // listener. castView checks that its type is TextView.
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        viewTvComment = view;
        // The debouncing listener drops a repeat click that arrives before the main thread has
        // re-enabled clicking. It then passes the view to onClick, which tells the buttons apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
        target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
        viewTvMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
        target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
        viewTvZan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRecyclerView.class);
        // The back view is wired only for clicks and has no field on the activity, so
        // viewIvChildBack is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.iv_child_back, "method 'onClick'");
        viewIvChildBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the steps below, so any later unbind fails the null check even if one of
        // those steps throws.
        this.target = null;

        target.statusChildBar = null;
        target.ivAvatarSmall = null;
        target.tvHeaderName = null;
        target.llHeader = null;
        target.tvComment = null;
        target.tvMessage = null;
        target.tvZan = null;
        target.rvList = null;

        // Listeners are removed so the views no longer hold anonymous listeners that capture the
        // activity.
        viewTvComment.setOnClickListener(null);
        viewTvComment = null;
        viewTvMessage.setOnClickListener(null);
        viewTvMessage = null;
        viewTvZan.setOnClickListener(null);
        viewTvZan = null;
        viewIvChildBack.setOnClickListener(null);
        viewIvChildBack = null;
    }
}
