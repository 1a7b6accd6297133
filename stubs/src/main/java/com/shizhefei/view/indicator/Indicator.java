// Stand-in for the indicator library's Indicator: holds the type of the listener told how selected
// each tab is while the pages move.
package com.shizhefei.view.indicator;

import android.view.View;

public interface Indicator {

    interface OnTransitionListener {
        /** selectPercent: 1 for the selected tab, 0 for the others, in between while swiping. */
        void onTransition(View view, int position, float selectPercent);
    }
}
