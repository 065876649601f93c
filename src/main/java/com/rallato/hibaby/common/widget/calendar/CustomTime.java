/*
 * Holds a date and time of day as public fields and turns them into strings: the raw yyyy-MM-dd
 * HH:mm:ss form or, through DateUtils, forms for display.
 */
package com.rallato.hibaby.common.widget.calendar;

import com.rallato.hibaby.common.utils.DateUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date and time of day, written as yyyy-MM-dd HH:mm:ss.
 */
public class CustomTime {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public CustomTime() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to keep the month 1-based.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
        this.second = calendar.get(Calendar.SECOND);
    }

    /**
     * The values are stored as given, with no month rollover and no range checks.
     */
    public CustomTime(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /**
     * The day in the current country's date format.
     */
    public String toFormatDate() {
        // Locale.US keeps the digits ASCII, so the yyyy-MM-dd string handed to DateUtils stays
        // readable whatever the device locale is.
        return DateUtils.formatDate(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
    }

    public String toFormatHourAndMinute() {
        return DateUtils.formatHourAndMinute(hour, minute);
    }

    @Override
    public String toString() {
        // Zero-padding keeps the fields in fixed columns, so strings of this form sort in time
        // order.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }
}
