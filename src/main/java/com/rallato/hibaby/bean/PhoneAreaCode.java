/*
 * Holds a country's dialling data as plain fields with getters and setters, and is Serializable so
 * instances can pass through Java serialization. getShowName reads the current LanguageManager
 * language on every call, so its result follows language changes without rebuilding the object.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.manager.LanguageManager;

import java.io.Serializable;

/**
 * A country's dialling code with its names and the number and date patterns used there.
 */
public class PhoneAreaCode implements Serializable {
    private String countryName;
    private String chineseName;
    /**
     * Vietnamese name used by getShowName; there is no getter or setter for it here, so it stays
     * null unless the field is set some other way, and in that case Vietnamese users get
     * countryName.
     */
    private String viName;
    private String mark;
    private String code;
    private String numberFormat;
    private String dateFormat;
    private String monthFormat;
    private String yearFormat;
    // Set on the entries listed first as common ones.
    public boolean isCommon;

    /**
     * The name in the app's language; English when no name of that language is known.
     */
    public String getShowName() {
        String language = LanguageManager.getInstance().getLanguage();
        // A null localized name falls through to countryName; for example, language CN with
        // chineseName null returns countryName.
        if (LanguageManager.LANGUAGE_CN.equals(language) && chineseName != null) {
            return chineseName;
        } else if (LanguageManager.LANGUAGE_VI.equals(language) && viName != null) {
            return viName;
        }
        // Also the result for any other language, and null if countryName is null too.
        return countryName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNumberFormat() {
        return numberFormat;
    }

    public void setNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getMonthFormat() {
        return monthFormat;
    }

    public void setMonthFormat(String monthFormat) {
        this.monthFormat = monthFormat;
    }

    public String getYearFormat() {
        return yearFormat;
    }

    public void setYearFormat(String yearFormat) {
        this.yearFormat = yearFormat;
    }
}
