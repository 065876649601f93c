/*
 * Supplies date and number format patterns chosen from the area code saved in shared preferences.
 * loadAreaCode resolves the matching PhoneAreaCode once and keeps it. The derived getters also
 * cache their own strings. clear() drops both caches, so the next getter call reads the stored
 * area code again.
 */
package com.rallato.hibaby.manager;

import android.text.TextUtils;

import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.utils.CountryAreaCodeUtil;
import com.rallato.hibaby.common.utils.SPUtils;

import java.util.List;

public class CountryManager {

    private static CountryManager instance;
    private PhoneAreaCode phoneAreaCode;

    private String dateTotalFormat = "";
    private String dateHalfFormat = "";
    private String monthFormat = "";
    private String yearFormat = "";

    public static synchronized CountryManager getInstance() {
        if (instance == null) {
            instance = new CountryManager();
        }
        return instance;
    }

    // Uses the stored area code's formats, or default formats when none is stored or matched
    private PhoneAreaCode loadAreaCode() {
        // The lookup runs only while nothing is cached. Each listed code is parsed with
        // Integer.parseInt, so a code string that is not a plain integer throws
        // NumberFormatException.
        if (phoneAreaCode == null) {
            int areaCode = (int) SPUtils.get(MyApplication.getInstance(), "area_code", -1);
            if (-1 != areaCode) {
                List<PhoneAreaCode> phoneAreaCodes = CountryAreaCodeUtil.getCodeList();
                for (int i = 0; i < phoneAreaCodes.size(); i++) {
                    if (areaCode == Integer.parseInt(phoneAreaCodes.get(i).getCode())) {
                        phoneAreaCode = phoneAreaCodes.get(i);
                        break;
                    }
                }
            }
            if (phoneAreaCode == null) {
                phoneAreaCode = new PhoneAreaCode();
                phoneAreaCode.setDateFormat("dd/MM/yyyy");
                phoneAreaCode.setMonthFormat("dd/MM");
                phoneAreaCode.setYearFormat("MM/yyyy");
                phoneAreaCode.setNumberFormat(",###.##");
            }
        }
        return phoneAreaCode;
    }

    public String getDateFormat() {
        return loadAreaCode().getDateFormat();
    }

    /**
     * Appends a time part to the date pattern; with the default formats this yields "dd/MM/yyyy
     * HH:mm:ss". The result is kept until clear().
     */
    public String getDateTotalFormat() {
        if (TextUtils.isEmpty(dateTotalFormat)){
            dateTotalFormat = String.format("%s HH:mm:ss", loadAreaCode().getDateFormat());
        }
        return dateTotalFormat;
    }

    public String getDateHalfFormat() {
        if (TextUtils.isEmpty(dateHalfFormat)){
            dateHalfFormat = String.format("%s HH:mm", loadAreaCode().getDateFormat());
        }
        return dateHalfFormat;
    }

    public String getMonthFormat() {
        if (TextUtils.isEmpty(monthFormat)){
            monthFormat = loadAreaCode().getMonthFormat();
        }
        return monthFormat;
    }

    public String getYearFormat() {
        if (TextUtils.isEmpty(yearFormat)){
            yearFormat = loadAreaCode().getYearFormat();
        }
        return yearFormat;
    }

    public String getNumberFormat() {
        return loadAreaCode().getNumberFormat();
    }

    /**
     * True unless the number pattern begins with "."; the default ",###.##" gives true.
     */
    public boolean isNumberDot(){
        return !loadAreaCode().getNumberFormat().startsWith(".");
    }

    /**
     * Must be called whenever the stored area code changes; otherwise every getter keeps returning
     * patterns built from the earlier code.
     */
    public void clear(){
        phoneAreaCode = null;
        dateTotalFormat = "";
        dateHalfFormat = "";
        monthFormat = "";
        yearFormat = "";
    }
}
