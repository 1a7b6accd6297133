package com.torrino.zhuanzhuan.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.example.myeasemik.app.R;
import com.leibown.base.utils.DisplayUtil;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Colours a tab strip: the selected tab's text and the bar under it take the main colour.
 */
public class TabUtils {

    public static void setUpColorBar(Context context, ScrollIndicatorView indicator) {
        int mainColor = ContextCompat.getColor(context, R.color.main_color);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(mainColor, Color.parseColor("#666666")));
        indicator.setScrollBar(new ColorBar(context, mainColor, DisplayUtil.dip2px(context, 2)));
    }
}
