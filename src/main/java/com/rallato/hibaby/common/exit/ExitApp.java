package com.rallato.hibaby.common.exit;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Keeps the open activities in creation order, so a logout can finish them all.
 */
public class ExitApp {
    private static final ExitApp instance = new ExitApp();
    private final ArrayList<Activity> activityList = new ArrayList<>();

    public static ExitApp getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public ArrayList<Activity> getActivityList() {
        return activityList;
    }

    public Activity getLastActivity() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }
}
