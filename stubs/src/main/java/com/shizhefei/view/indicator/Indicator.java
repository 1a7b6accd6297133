// Stand-in for the indicator library's Indicator: holds the listener told how selected each tab is
// while the pages move.
package com.shizhefei.view.indicator;

import android.view.View;

public interface Indicator {

    void setOnTransitionListener(OnTransitionListener listener);

    interface OnTransitionListener {
        /** selectPercent: 1 for the selected tab, 0 for the others, in between while swiping. */
        void onTransition(View view, int position, float selectPercent);
    }
}
