/*
 * Holds attendance counts for a date or month and formats them for display.
 */
package com.rallato.hibaby.bean;

import android.text.TextUtils;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.utils.StatisticsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AttendCountObject extends BaseObject {
    public int attendCount, totalCount, type, studentNum;
    public String dateTime, month;

    public String getString() {
        // E.g. attendCount 18 and totalCount 20 give "18/20".
        return String.format("%d/%d", attendCount, totalCount);
    }

    /**
     * Reads month in year-month form and rewrites it as month/year in the default locale. A null
     * or empty month gives "", and an unparsable one is reported to error tracking and also gives
     * "".
     */
    public String getMonth() {
        if (TextUtils.isEmpty(month)) return "";
        String m = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        try {
            Date date = format.parse(month);
            m = new SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }
        return m;
    }
}
