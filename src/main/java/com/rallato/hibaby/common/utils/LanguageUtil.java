/*
 * Detects a change of the system locale by comparing a country-plus-language code with the one
 * saved under "lastLanguage" in the default shared preferences. When the code differs, it
 * relaunches the given activity class in a fresh task. The stored code is written on every path
 * except when it already matches.
 */
package com.rallato.hibaby.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtil {

    /**
     * 检查系统语言是否变化，变化时重启应用
     *
     * @param activity
     */
    public static boolean isLanguageChanged(Activity activity, Class<?> clazz) {
        Locale locale = Locale.getDefault();
        if (null == locale) {
            return false;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String lastLanguage = sharedPreferences.getString("lastLanguage", "");
        String currentLanguage = getLocaleCode(locale);
        // When the caller is the relaunch target itself, only the code is refreshed, so the
        // relaunched activity returns false here instead of restarting again.
        if (activity.getClass().getSimpleName().equals(clazz.getSimpleName())) {
            sharedPreferences.edit().putString("lastLanguage", currentLanguage).apply();
            return false;
        }

        if (TextUtils.isEmpty(lastLanguage)) {
            sharedPreferences.edit().putString("lastLanguage", currentLanguage).apply();
            return false;
        }

        if (lastLanguage.equals(currentLanguage)) {
            return false;
        }

        // Saved before restarting so later checks compare against the new code.
        sharedPreferences.edit().putString("lastLanguage", currentLanguage).apply();
        restartApp(activity, clazz);
        return true;
    }

    private static String getLocaleCode(Locale locale) {
        if (locale == null) {
            return "";
        }
        // Country comes first, e.g. Locale "zh_CN" gives "CNzh".
        return locale.getCountry() + locale.getLanguage();
    }

    public static void restartApp(Activity activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
