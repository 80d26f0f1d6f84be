/*
 * Keeps every added activity as a key of a weak map under a single shared instance, so collected
 * activities drop out without explicit removal. finishAll finishes each one not already finishing,
 * then empties the map.
 */
package com.selneren.app.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's created activities, held weakly, so logout can finish them all.
 */
public class ActivityTask {
    private static final ActivityTask INSTANCE = new ActivityTask();
    private final Map<Activity, String> activities = new WeakHashMap<>();

    public static ActivityTask getInstance() {
        return INSTANCE;
    }

    public void add(String name, Activity activity) {
        activities.put(activity, name);
    }

    public void finishAll() {
        // Iterating a copy keeps the loop off the live weak map, whose entries can vanish while it
        // runs.
        for (Activity activity : new ArrayList<>(activities.keySet())) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
