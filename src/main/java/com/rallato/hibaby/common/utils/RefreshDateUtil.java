package com.rallato.hibaby.common.utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.CustomTime;
import com.rallato.hibaby.ui.bill.BillFilterTimeActivity;

import java.util.Calendar;

/**
 * Date ranges of the bill lists. Dates go in and out as yyyy-MM-dd (a longer string such as
 * "yyyy-MM-dd HH:mm:ss" is read by its first ten characters). Pulling down (header) steps to the
 * range before begin..end, pulling up (footer) to the range after it, by the filter's time type.
 */
public class RefreshDateUtil {

    /**
     * The date of a yyyy-MM-dd string; today for an empty one.
     */
    public static CustomDate getDay(String date) {
        if (date == null || date.length() < 10) {
            return new CustomDate();
        }
        return new CustomDate(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)),
                Integer.parseInt(date.substring(8, 10)));
    }

    /**
     * The time of a "yyyy-MM-dd HH:mm:ss" string (seconds and time optional); now for an empty one.
     */
    public static CustomTime getTime(String time) {
        if (time == null || time.length() < 10) {
            return new CustomTime();
        }
        CustomDate day = getDay(time);
        int hour = time.length() >= 13 ? Integer.parseInt(time.substring(11, 13)) : 0;
        int minute = time.length() >= 16 ? Integer.parseInt(time.substring(14, 16)) : 0;
        int second = time.length() >= 19 ? Integer.parseInt(time.substring(17, 19)) : 0;
        return new CustomTime(day.year, day.month, day.day, hour, minute, second);
    }

    public static CustomDate getFistDayOfCurrentYear(String date) {
        return new CustomDate(getDay(date).year, 1, 1);
    }

    public static CustomDate getLastDayOfCurrentYear(String date) {
        return new CustomDate(getDay(date).year, 12, 31);
    }

    /**
     * Seasons are January-March, April-June, July-September and October-December.
     */
    public static CustomDate getFirstDayOfCurrentSeason(String date) {
        CustomDate day = getDay(date);
        return new CustomDate(day.year, (day.month - 1) / 3 * 3 + 1, 1);
    }

    public static CustomDate getLastDayOfCurrentSeason(String date) {
        CustomDate day = getDay(date);
        int month = (day.month - 1) / 3 * 3 + 3;
        return new CustomDate(day.year, month, daysOfMonth(day.year, month));
    }

    public static CustomDate getFirstDayOfCurrentMonth(String date) {
        CustomDate day = getDay(date);
        return new CustomDate(day.year, day.month, 1);
    }

    public static CustomDate getLastDayOfCurrentMonth(String date) {
        CustomDate day = getDay(date);
        return new CustomDate(day.year, day.month, daysOfMonth(day.year, day.month));
    }

    /**
     * The range before begin..end: {begin, end} as yyyy-MM-dd.
     */
    public static String[] getHeaderDate(String begin, String end, int timeType) {
        return step(begin, end, timeType, -1);
    }

    /**
     * The range after begin..end: {begin, end} as yyyy-MM-dd.
     */
    public static String[] getFooterDate(String begin, String end, int timeType) {
        return step(begin, end, timeType, 1);
    }

    /**
     * Tip of the pull-down header, naming the range it loads.
     */
    public static String getHeaderString(String begin, String end, int timeType) {
        String[] range = getHeaderDate(begin, end, timeType);
        return MyApplication.getInstance().getString(R.string.core_refresh_header_tips, label(range[0], range[1], timeType));
    }

    /**
     * Tip of the pull-up footer, naming the range it loads.
     */
    public static String getFooterString(String begin, String end, int timeType) {
        String[] range = getFooterDate(begin, end, timeType);
        return MyApplication.getInstance().getString(R.string.core_refresh_footer_tips, label(range[0], range[1], timeType));
    }

    private static String[] step(String begin, String end, int timeType, int direction) {
        Calendar from = toCalendar(getDay(begin));
        Calendar to = toCalendar(getDay(end));
        if (timeType == BillFilterTimeActivity.TYPE_YEAR) {
            from.add(Calendar.YEAR, direction);
            return new String[]{getFistDayOfCurrentYear(format(from)).toString(), getLastDayOfCurrentYear(format(from)).toString()};
        } else if (timeType == BillFilterTimeActivity.TYPE_SEASON) {
            from.add(Calendar.MONTH, 3 * direction);
            return new String[]{getFirstDayOfCurrentSeason(format(from)).toString(), getLastDayOfCurrentSeason(format(from)).toString()};
        } else if (timeType == BillFilterTimeActivity.TYPE_MONTH) {
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.add(Calendar.MONTH, direction);
            return new String[]{getFirstDayOfCurrentMonth(format(from)).toString(), getLastDayOfCurrentMonth(format(from)).toString()};
        }
        // Today and custom ranges move by their own length in days.
        int days = (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0) + 1;
        from.add(Calendar.DAY_OF_MONTH, days * direction);
        to.add(Calendar.DAY_OF_MONTH, days * direction);
        return new String[]{format(from), format(to)};
    }

    private static String label(String begin, String end, int timeType) {
        if (timeType == BillFilterTimeActivity.TYPE_YEAR) {
            return DateUtils.formatYear(begin);
        } else if (timeType == BillFilterTimeActivity.TYPE_MONTH) {
            return DateUtils.formatToMY(begin);
        } else if (begin.equals(end)) {
            return DateUtils.formatDate(begin);
        }
        return DateUtils.formatDate(begin) + " ~ " + DateUtils.formatDate(end);
    }

    private static Calendar toCalendar(CustomDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.year, date.month - 1, date.day);
        return calendar;
    }

    private static String format(Calendar calendar) {
        return new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)).toString();
    }

    private static int daysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
