/*
 * Keeps a static list of activities in the order they were added. Both public methods first drop
 * any activity that is finishing or destroyed, so the last entry is the newest live one.
 */
package com.renlenix.paike.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录打开的 Activity；已结束的在下次访问时移除
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        removeFinished();
        activities.add(activity);
    }

    /**
     * 最后打开且未结束的 Activity，没有时为 null
     */
    public static Activity getTopActivity() {
        removeFinished();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    private static void removeFinished() {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // isFinishing also catches activities whose finish() was called but that are not yet
            // destroyed.
            if (activity.isFinishing() || activity.isDestroyed()) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
            }
        }
    }
}
