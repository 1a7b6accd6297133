// Stand-in for the indicator library's ScrollIndicatorView: a horizontal, scrollable strip of tab
// views (usable from XML). Tabs share the width when they fit; a tap selects the page, the selected
// tab is scrolled into view, and the ColorBar set is drawn under it following the swipe.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.List;

/**
 * The bar is drawn from scrollBar with no null check, so in this stub setScrollBar must be called
 * before the strip is first drawn. The library instead draws no bar when none is set.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private Indicator.OnTransitionListener transitionListener;
    private ColorBar scrollBar;
    private int selected;
    private float offset;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(Indicator.OnTransitionListener listener) {
        transitionListener = listener;
    }

    public void setScrollBar(ColorBar bar) {
        scrollBar = bar;
    }

    void setTabViews(List<View> views, final ViewPager pager) {
        tabs.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabs.addView(views.get(i), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        moveTo(pager.getCurrentItem(), 0);
    }

    /** Selection at position, moved offset (0..1) towards the next tab. */
    void moveTo(int position, float offset) {
        this.selected = position;
        this.offset = offset;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            float percent = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            View tab = tabs.getChildAt(i);
            tab.setSelected(percent > 0.5f);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i, percent);
            }
        }
        if (offset == 0) {
            View tab = tabs.getChildAt(position);
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View from = tabs.getChildAt(selected);
        View to = selected + 1 < tabs.getChildCount() ? tabs.getChildAt(selected + 1) : from;
        float left = from.getLeft() + (to.getLeft() - from.getLeft()) * offset;
        float width = from.getWidth() + (to.getWidth() - from.getWidth()) * offset;
        paint.setColor(scrollBar.getColor());
        canvas.drawRect(left, getHeight() - scrollBar.getHeight(), left + width, getHeight(), paint);
    }
}
