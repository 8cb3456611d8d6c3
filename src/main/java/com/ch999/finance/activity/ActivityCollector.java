/*
 * Keeps the screens in one static list: each screen adds and removes itself, and finishAll
 * finishes every listed screen not already finishing and then empties the list.
 */
package com.ch999.finance.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open bill and repayment screens, so that a finished repayment can close them all.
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
        // Walks a copy, so removeActivity calls made while screens finish cannot change the list
        // being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
