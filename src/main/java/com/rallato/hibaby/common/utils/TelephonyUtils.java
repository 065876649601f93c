/*
 * Reads the app's package name and version through the application instance, plus the device's
 * Android id and current locale. Both version getters share getPackageInfo and fall back to "" or
 * 0 when the lookup fails.
 */
package com.rallato.hibaby.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.rallato.hibaby.common.MyApplication;

import java.util.Locale;

/**
 * Facts about the app and the device.
 */
public class TelephonyUtils {

    public static String getPackageName() {
        return MyApplication.getInstance().getPackageName();
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        // A missing package info or a null versionName both come back as an empty string, never
        // null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // 0 means the lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = MyApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is logged and reported as an error event, and callers see the fallback
            // value rather than an exception.
            StatisticsUtils.trackError(e);
            return null;
        }
    }

    /**
     * The Android id, which stays the same for this app on this device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The current locale, e.g. "zh_CN".
     */
    public static String getCurrentLocaleString(Context context) {
        // The locale comes from the resources configuration, so it follows the language the app is
        // using.
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.toString();
    }
}
