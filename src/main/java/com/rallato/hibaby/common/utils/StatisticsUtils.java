package com.rallato.hibaby.common.utils;

import android.content.Context;

/**
 * Page and error statistics. The analytics service takes no events from the app, so they are logged.
 */
public class StatisticsUtils {
    private static final String TAG = "Statistics";

    public static void pageStart(Context context, String pageName) {
        FLog.d(TAG, "page start: " + pageName);
    }

    public static void pageEnd(Context context, String pageName) {
        FLog.d(TAG, "page end: " + pageName);
    }

    public static void trackError(Throwable e) {
        FLog.e(TAG, "error", e);
    }

    public static void trackError(String error) {
        FLog.e(TAG, error);
    }
}
