package com.leibown.base.manager;

import com.leibown.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live BaseActivity instances in the order they were created.
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<BaseActivity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void add(BaseActivity activity) {
        activities.add(activity);
    }

    public void remove(BaseActivity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created activity still alive, or null.
     */
    public BaseActivity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
