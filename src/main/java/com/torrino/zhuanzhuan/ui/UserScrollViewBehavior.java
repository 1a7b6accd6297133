/*
 * CoordinatorLayout behavior that drives a NestedScrollView during pre-scroll and shrinks and
 * moves the child view attached to the behavior. Vertical nested scrolls are accepted. On each
 * pre-scroll the behavior scrolls the target itself and reports the distance as consumed while the
 * target can still move. It then recomputes the child's margins and size from the fraction of the
 * scroll range covered so far.
 */
package com.torrino.zhuanzhuan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.kc.openset.R;
import com.leibown.base.utils.DisplayUtil;

public class UserScrollViewBehavior extends CoordinatorLayout.Behavior {

    public UserScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // 返回true表示需要监听用户滑动
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // The cast assumes the nested scrolling target is a NestedScrollView; any other target
        // type throws ClassCastException here.
        NestedScrollView scrollView = (NestedScrollView) target;
        scrollView.scrollBy(0, dy);
        // maxY is how far the content can scroll before its bottom meets the screen bottom: the
        // ll_container height minus the screen height. For example, 3000 px of content on a 2000
        // px screen gives 1000.
        int maxY = scrollView.findViewById(R.id.ll_container).getHeight() - DisplayUtil.getScreenHeight(coordinatorLayout.getContext());
        // The distance is marked consumed only while the view can still move that way (below maxY
        // going down, above 0 going up); at either limit it stays unconsumed.
        if (dy > 0 && scrollView.getScrollY() < maxY) {
            consumed[1] = dy;
        } else if (dy < 0 && scrollView.getScrollY() != 0) {
            consumed[1] = dy;
        }
        // Fraction of the scroll range covered: 0 at the top and 1 at maxY. For example, scrollY
        // 500 of 1000 gives 0.5.
        float progressY = (float) scrollView.getScrollY() / maxY;
        // At full scroll the top margin becomes 161 dp minus this value, which is the bar height
        // plus 8 dp. At 0.5 the child sits 31.5 dp from the left and is 67 dp on each side.
        int maxMarginTop = DisplayUtil.dip2px(child.getContext(), 161f) - DisplayUtil.getBarHeight(child.getContext()) - DisplayUtil.dip2px(child.getContext(), 8f);
        int maxMarginLeft = DisplayUtil.dip2px(child.getContext(), 23f);
        int marginLeft = (int) (maxMarginLeft * progressY);
        int maxChange = DisplayUtil.dip2px(child.getContext(), -66f);
        int change = (int) (maxChange * progressY);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.leftMargin = DisplayUtil.dip2px(child.getContext(), 20f) + marginLeft;
        layoutParams.topMargin = DisplayUtil.dip2px(child.getContext(), 161f) + (int) (maxMarginTop * -progressY);
        layoutParams.height = DisplayUtil.dip2px(child.getContext(), 100f) + change;
        layoutParams.width = DisplayUtil.dip2px(child.getContext(), 100f) + change;

        // The margins and size were changed in place on the existing params, so a layout pass is
        // needed before they show.
        child.requestLayout();
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }
}
