// Stand-in for the indicator library's OnTransitionTextListener: colours a tab's text (the tab is a
// TextView) between the unselected and selected colours by how selected the tab is.
package com.shizhefei.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        ((TextView) view).setTextColor((Integer) evaluator.evaluate(selectPercent, unSelectColor, selectColor));
    }
}
