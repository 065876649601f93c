/*
 * Forwards each call to the matching android.util.Log level with the same tag.
 */
package com.rallato.hibaby.common.utils;

import android.util.Log;

/**
 * The app's log calls, passed to android.util.Log.
 */
public class FLog {

    /**
     * String.valueOf turns a null message into the text "null", so Log always gets a non-null
     * message.
     */
    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    /**
     * Takes any object, so a bean or exception is logged by its toString.
     */
    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
