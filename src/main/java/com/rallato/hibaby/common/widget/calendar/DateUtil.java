package com.rallato.hibaby.common.widget.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar rules of the month grid (Sunday first) and the comparisons the pickers use: 1 when the
 * first value is later, 2 when both are equal, 3 when the first is earlier.
 */
public class DateUtil {

    private static final int MIN_YEAR = 1970;

    /**
     * First year of the year wheels.
     */
    public static int getMinYear() {
        return MIN_YEAR;
    }

    /**
     * Last year of the year wheels: next year, so the next twelve months can be picked.
     */
    public static int getMaxYear() {
        return Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    private static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * Days of a month; month 0 is December of the year before and 13 January of the year after.
     */
    public static int getMonthDays(int year, int month) {
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        switch (month) {
            case 2:
                return isLeapYear(year) ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    public static int getDaysInMonth(int year, int month) {
        return getMonthDays(year, month);
    }

    /**
     * Column of the month's 1st in a grid starting on Sunday: 0 for Sunday up to 6 for Saturday.
     */
    public static int getWeekDayFromDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Today's day of the month.
     */
    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(CustomDate date) {
        CustomDate today = new CustomDate();
        return date.year == today.year && date.month == today.month && date.day == today.day;
    }

    public static boolean isCurrentMonth(CustomDate date) {
        CustomDate today = new CustomDate();
        return date.year == today.year && date.month == today.month;
    }

    /**
     * Weekday of a yyyy-MM-dd date, 1 for Sunday up to 7 for Saturday.
     */
    public static int getDayOfWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date, "yyyy-MM-dd"));
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * First day of the month of a yyyy-MM-dd date, as yyyy-MM-dd.
     */
    public static String getFirtDayOfCurrentMonth(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date, "yyyy-MM-dd"));
        return new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1).toString();
    }

    /**
     * Last day of the month of a yyyy-MM-dd date, as yyyy-MM-dd.
     */
    public static String getLastDayOfCurrentMonth(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date, "yyyy-MM-dd"));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        return new CustomDate(year, month, getMonthDays(year, month)).toString();
    }

    /**
     * Today twelve months ago, the earliest day the screens go back to.
     */
    public static CustomDate getLast12MonthDay() {
        return monthsFromToday(-12);
    }

    /**
     * Today in twelve months, the latest day that can be planned.
     */
    public static CustomDate getNext12MonthDay() {
        return monthsFromToday(12);
    }

    public static boolean isInLast12Month(CustomDate date) {
        return getDayCompareSize(date.toString(), getLast12MonthDay().toString()) != 3;
    }

    public static boolean inInNext12Month(CustomDate date) {
        return getDayCompareSize(date.toString(), getNext12MonthDay().toString()) != 1;
    }

    /**
     * Compares two yyyy-MM-dd dates.
     */
    public static int getDayCompareSize(String first, String second) {
        return compare(first, second, "yyyy-MM-dd");
    }

    /**
     * Compares two yyyy-MM-dd HH:mm times; seconds after the minutes are ignored.
     */
    public static int getTimeCompareSize(String first, String second) {
        return compare(first, second, "yyyy-MM-dd HH:mm");
    }

    /**
     * Compares two HH:mm times of day.
     */
    public static int getHourAndMinuteCompareSize(String first, String second) {
        return compare(first, second, "HH:mm");
    }

    private static CustomDate monthsFromToday(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 0 when either value is missing or unreadable.
     */
    private static int compare(String first, String second, String format) {
        if (first == null || second == null) return 0;
        try {
            long a = new SimpleDateFormat(format, Locale.US).parse(first).getTime();
            long b = new SimpleDateFormat(format, Locale.US).parse(second).getTime();
            return a > b ? 1 : (a == b ? 2 : 3);
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Date parse(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.US).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }
}
