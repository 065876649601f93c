package com.rallato.hibaby.common.widget.calendar;

import com.rallato.hibaby.common.utils.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/**
 * A day as year, 1-based month and day; months 0 and 13 roll over into the next or previous year.
 */
public class CustomDate implements Serializable {

    public int year;
    public int month;
    public int day;

    public CustomDate() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public CustomDate(int year, int month, int day) {
        // Grid cells of the previous or next month pass month - 1 or month + 1.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        return new CustomDate(date.year, date.month, day);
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

    /**
     * 1 for Sunday up to 7 for Saturday, the column order of the grid.
     */
    public int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Row of this day in the month grid, 1 for the row holding the 1st.
     */
    public int getWeekOfMonth() {
        return (DateUtil.getWeekDayFromDate(year, month) + day - 1) / 7 + 1;
    }

    public String toFormat(String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return DateUtils.formatDate(calendar.getTimeInMillis(), format);
    }

    /**
     * The date in the current country's date format.
     */
    public String formatShowTime() {
        return DateUtils.formatDate(toString());
    }

    /**
     * yyyy-MM-dd
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
