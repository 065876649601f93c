/*
 * Tracks the app's display language, limited to Chinese, English and Vietnamese. switchLanguage
 * applies a locale to the given Resources and saves the code under "language" in shared
 * preferences. getLanguage reads that saved code back, falling back to the system language, and
 * maps it onto one of the three codes. getLanguageContent turns the result into a display name
 * from getLanguages.
 */
package com.rallato.hibaby.manager;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.rallato.hibaby.bean.LanguageObject;
import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageManager {

    private static LanguageManager instance;

    public static final String LANGUAGE_CN = "zh";
    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_VI = "vi";

    private String language = "";

    public static synchronized LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    private LanguageManager() {
    }

    /**
     * The value is lower-cased first, so "EN" matches en. Any other code, including an
     * unrecognized saved value, resolves to en, and the field is overwritten on each call.
     */
    public String getLanguage() {
        // The choice made in the app (switchLanguage) comes first; the system language otherwise.
        String locallanguage = ((String) SPUtils.get(MyApplication.getInstance(), "language", Locale.getDefault().getLanguage())).toLowerCase();
        switch (locallanguage) {
            case LANGUAGE_EN:
                language = LANGUAGE_EN;
                break;
            case LANGUAGE_CN:
                language = LANGUAGE_CN;
                break;
            case LANGUAGE_VI:
                language = LANGUAGE_VI;
                break;
            default:
                language = LANGUAGE_EN;
                break;
        }
        return language;
    }

    /**
     * getLanguage always yields one of the three codes that getLanguages lists, so a display name
     * is always found. getLanguage is re-evaluated on every loop iteration.
     */
    public String getLanguageContent() {
        String content = "";
        List<LanguageObject> list = getLanguages();
        for (LanguageObject object : list) {
            if (object.shothand.equals(getLanguage())) {
                content = object.content;
                break;
            }
        }
        return content;
    }

    /**
     * The code is saved exactly as passed, even when it matches no case. Such a value sets
     * Locale.US here and later reads back as en through getLanguage. Besides the saved preference,
     * only the passed Resources object is updated.
     */
    public void switchLanguage(Resources resources, String language) {
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        switch (language) {
            case LANGUAGE_CN:
                //设置中文
                config.locale = Locale.CHINESE;
                resources.updateConfiguration(config, dm);
                break;
            case LANGUAGE_EN:
                //设置英文
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);
                break;
            case LANGUAGE_VI:
                //设置越语
                config.locale = new Locale("vi", "VN");
                resources.updateConfiguration(config, dm);
                break;
            default:
                config.locale = Locale.US;
                resources.updateConfiguration(config, dm);
                break;
        }
        SPUtils.put(MyApplication.getInstance(), "language", language);
    }

    public List<LanguageObject> getLanguages() {
        List<LanguageObject> list = new ArrayList<>();
        LanguageObject cn = new LanguageObject();
        cn.content = "简体中文";
        cn.shothand = "zh";
        list.add(cn);

        LanguageObject en = new LanguageObject();
        en.content = "English";
        en.shothand = "en";
        list.add(en);

        LanguageObject vi = new LanguageObject();
        vi.content = "Tiếng Việt";
        vi.shothand = "vi";
        list.add(vi);
        return list;
    }
}
