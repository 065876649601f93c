/*
 * Logs page appear and disappear events and errors through FLog and forwards them to
 * TACAnalyticsService. Both trackError overloads go through reportError, which sends an "error"
 * event whose single "message" property holds the text. Page start and end calls are expected to
 * come in pairs with the same page name.
 */
package com.rallato.hibaby.common.utils;

import android.content.Context;

import com.rallato.hibaby.common.MyApplication;
import com.tencent.tac.analytics.TACAnalyticsEvent;
import com.tencent.tac.analytics.TACAnalyticsService;

import java.util.Properties;

/**
 * Page and error statistics, reported to the TAC analytics service; an error goes as an "error"
 * event with its message.
 */
public class StatisticsUtils {
    private static final String TAG = "Statistics";

    public static void pageStart(Context context, String pageName) {
        FLog.d(TAG, "page start: " + pageName);
        TACAnalyticsService.getInstance().trackPageAppear(context, pageName);
    }

    public static void pageEnd(Context context, String pageName) {
        FLog.d(TAG, "page end: " + pageName);
        TACAnalyticsService.getInstance().trackPageDisappear(context, pageName);
    }

    public static void trackError(Throwable e) {
        FLog.e(TAG, "error", e);
        // String.valueOf uses the throwable's toString, normally its class name followed by its
        // message, and turns a null throwable into "null".
        reportError(String.valueOf(e));
    }

    public static void trackError(String error) {
        FLog.e(TAG, error);
        reportError(error);
    }

    private static void reportError(String message) {
        Properties properties = new Properties();
        properties.setProperty("message", message);
        // The application context is used here, so errors can still be reported from code that has
        // no activity.
        TACAnalyticsService.getInstance().trackEvent(MyApplication.getInstance(), new TACAnalyticsEvent("error", properties));
    }
}
