package com.dorlalio.danwanqu.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities currently alive; BaseActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class ActivityCollector {

    public static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity still alive that is not already finishing.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
