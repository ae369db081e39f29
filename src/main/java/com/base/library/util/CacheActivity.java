package com.base.library.util;

import android.app.Activity;

import java.util.LinkedList;

/**
 * The activities created so far, newest last; finished ones drop out as new ones come.
 */
public class CacheActivity {

    private static final LinkedList<Activity> activities = new LinkedList<>();

    public static void addActivity(Activity activity) {
        for (Activity old : new LinkedList<>(activities)) {
            if (old.isFinishing() || old.isDestroyed()) {
                activities.remove(old);
            }
        }
        activities.add(activity);
    }
}
