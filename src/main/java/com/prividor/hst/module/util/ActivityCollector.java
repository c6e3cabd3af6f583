/*
 * Keeps a static list of open activities so that all of them can be closed at once. Pages add and
 * remove themselves, and finishAll finishes whatever is still listed and then empties the list.
 */
package com.prividor.hst.module.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的模块页面，可一次全部关闭
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Loops over a copy so that a removeActivity call made while an activity finishes cannot
        // change the list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Skips activities that are already finishing, so finish is not asked for twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
