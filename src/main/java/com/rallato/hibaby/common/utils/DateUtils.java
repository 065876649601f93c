/*
 * Converts between millisecond timestamps and date strings. Most string methods parse the input
 * with a fixed source pattern and then format the Date with a target pattern, and several of these
 * target or source patterns come from CountryManager's current-country settings. Empty input gives
 * an empty string, or the current time for the timestamp parsers. Parse failures in the string
 * methods are reported through StatisticsUtils.trackError and give an empty string. Each call
 * builds its own SimpleDateFormat, so no formatter state is shared between calls.
 */
package com.rallato.hibaby.common.utils;

import android.text.TextUtils;

import com.rallato.hibaby.manager.CountryManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 定义时间的一些常用格式以及获取时间戳的一些方法
 */
public final class DateUtils {

    /**
     * Private, so this holder of static helpers cannot be instantiated from outside.
     */
    private DateUtils() {
        // 构造方法私有化
    }


    /**
     * 格式化日期:yyyy-MM-dd
     */
    public static final String FORMAT_DATE_DAY = "yyyy-MM-dd";

    /**
     * 格式化日期时间:yyyy-MM-dd HH:mm:ss
     */
    public static final String FORMAT_DATE_TIME_TOTAL = "yyyy-MM-dd HH:mm:ss";

    /**
     * 将String类型的时间转为时间戳
     */
    public static long timeToStamp(String createTime) {

        //如果时间为空给当前时间
        if (TextUtils.isEmpty(createTime)) {
            // Empty or null input gives the current time rather than 0.
            return System.currentTimeMillis();
        }
        // Pre-filled with now, so a string that fails to parse also gives the current time instead
        // of leaving date null.
        Date date = new Date();
        try {
            // Parsing uses the default time zone, so the same string gives different timestamps in
            // different zones.
            date = new SimpleDateFormat(DateUtils.FORMAT_DATE_TIME_TOTAL).parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 将String类型的时间转为该天的最后一秒
     */
    public static long getTodayEndTime(String createTime) {

        //如果时间为空给当前时间
        if (TextUtils.isEmpty(createTime)) {
            return System.currentTimeMillis();
        }
        Date date = new Date();
        try {
            date = new SimpleDateFormat(DateUtils.FORMAT_DATE_TIME_TOTAL).parse(createTime);
            // Moves the parsed moment to 23:59:59 of the same local day. For example, 08:30:00
            // becomes 23:59:59 with the date unchanged. Milliseconds stay 0 because the pattern
            // has none.
            date.setHours(23);
            date.setMinutes(59);
            date.setSeconds(59);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, the setters above never ran, so this returns the current moment, not
        // the end of its day.
        return date.getTime();
    }


    /**
     * 按给定格式格式化时间戳
     */
    public static String formatDate(long date, String format) {
        // Uses the device locale, so text fields such as month names follow the system language.
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        return sf.format(new Date(date));
    }

    /**
     * 格式化日期：yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTotal(long date) {
        // 0 is treated as unset and gives an empty string rather than the epoch date.
        if (date == 0L) {
            return "";
        }
        return formatDate(date, FORMAT_DATE_TIME_TOTAL);
    }

    /**
     * 获取期望的日期的格式字符串,格式形如：yyyy-MM-dd
     *
     * @param date 时间戳
     * @return String
     */
    public static String getStringDate(long date) {
        if (date == 0L) {
            return "";
        }
        return formatDate(date, FORMAT_DATE_DAY);
    }

    /**
     * 秒数转换成 分 : 秒
     */
    public static String getMinuteSecond(int time) {
        // Example: 125 seconds gives minute 2 and second 5, printed as "02 : 05". Minutes are not
        // capped, so 6000 seconds prints "100 : 00".
        int minute = time / 60;
        int second = time % 60;

        return String.format("%s : %s", minute > 9 ? String.valueOf(minute) : "0" + minute, second > 9 ? String.valueOf(second) : "0" + second);
    }

    /**
     * 判断时间是在今天或之后
     */
    public static boolean isAfterToday(int year,int month, int day){
        // The Date(int, int, int) constructor takes a 0-based month, hence month - 1. Its year
        // argument is an offset from 1900, but both dates here pass raw years the same way, so
        // comparing them stays consistent.
        Date dateStart = new Date(year, month - 1, day);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is already 0-based, so it lines up with month - 1 above. The time of day
        // is dropped, which puts dateToday at midnight.
        Date dateToday = new Date(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        // Checked first because dateStart equals dateToday for today's date, and after() would
        // then return false.
        if(isToday(year,month,day))
            return true;
        if(dateStart.after(dateToday)){
            return true;
        }
        return false;
    }

    /**
     * 判断是否为当前日期
     */
    public static boolean isToday(int year, int month, int day){

        String currentDateString = DateUtils.getStringDate(System.currentTimeMillis());
        // Zero-pads month and day to match yyyy-MM-dd, so month 3 and day 7 become "-03-07" and
        // the result can be compared as text with today's formatted date.
        String selectDateString = String.format("%d-%s-%s", year,  month > 9 ? String.valueOf(month) : ("0" + month),  day > 9 ? String.valueOf(day) : ("0" + day));

        return currentDateString.equals(selectDateString);
    }

    /**
     * yyyy-MM-dd HH:mm 转为当前国家的对应格式
     */
    public static String formatDateHalf(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        // Cutting the full pattern two characters after its first colon leaves "yyyy-MM-dd HH:mm",
        // so the input is read only up to minutes.
        SimpleDateFormat sf = new SimpleDateFormat(FORMAT_DATE_TIME_TOTAL.substring(0, FORMAT_DATE_TIME_TOTAL.indexOf(":") + 3));
        try {
            Date date = sf.parse(time);
            CountryManager manager = CountryManager.getInstance();
            // The output pattern comes from the current country's settings in CountryManager.
            sf = new SimpleDateFormat(manager.getDateHalfFormat(), Locale.getDefault());
            return sf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }

        return "";
    }

    /**
     * yyyy-MM-dd 转为当前国家的月份格式
     */
    public static String formatMonth(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        SimpleDateFormat sf = new SimpleDateFormat(FORMAT_DATE_DAY);
        try {
            Date date = sf.parse(time);
            CountryManager manager = CountryManager.getInstance();
            sf = new SimpleDateFormat(manager.getMonthFormat(), Locale.getDefault());
            return sf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }

        return "";
    }

    /**
     * yyyy-MM-dd 转为当前国家的日期格式
     */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        // The input must be yyyy-MM-dd; only the output pattern depends on the country.
        SimpleDateFormat sf = new SimpleDateFormat(FORMAT_DATE_DAY);
        try {
            Date date = sf.parse(time);
            CountryManager manager = CountryManager.getInstance();
            sf = new SimpleDateFormat(manager.getDateFormat(), Locale.getDefault());
            return sf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }

        return "";
    }

    public static String formatDateToHm(String time) {
        if (TextUtils.isEmpty(time))
            return "";

        // Uses the same minute-precision source pattern as formatDateHalf, but the output is
        // always 24-hour HH:mm whatever the country.
        SimpleDateFormat sf = new SimpleDateFormat(DateUtils.FORMAT_DATE_TIME_TOTAL.substring(0, DateUtils.FORMAT_DATE_TIME_TOTAL.indexOf(":") + 3));
        try {
            Date date = sf.parse(time);
            sf = new SimpleDateFormat("HH:mm");
            return sf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为当前国家的日期时间格式
     */
    public static String formatDateTotal(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat sf = new SimpleDateFormat(FORMAT_DATE_TIME_TOTAL);

        try {
            Date date = sf.parse(time);
            CountryManager manager = CountryManager.getInstance();
            // The country's full date-time pattern decides whether seconds and which date order
            // appear in the result.
            sf = new SimpleDateFormat(manager.getDateTotalFormat(), Locale.getDefault());
            return sf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时分  形如 18:50
     *
     * @param hour   时
     * @param minute 分
     */
    public static String formatHourAndMinute(int hour, int minute) {
        String hourStr = hour > 9 ? String.valueOf(hour) : "0" + hour;
        String minuteStr = minute > 9 ? String.valueOf(minute) : "0" + minute;

        return String.format("%s:%s", hourStr, minuteStr);
    }


    /**
     * yyyy/MM/dd 到当前国家的日期格式
     */
    public static String formatToDMY(String time) {
        if (TextUtils.isEmpty(time)) return "";

        // The input uses slashes, unlike the dash-separated methods above, so dash-separated text
        // fails here and gives an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date date = sdf.parse(time);
            CountryManager manager = CountryManager.getInstance();
            sdf = new SimpleDateFormat(manager.getDateFormat(), Locale.getDefault());
            return sdf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据当前国家的日期格式得到带/分隔符的日期 yyyy/MM/dd
     */
    public static String formatToYMD(String time) {
        if (TextUtils.isEmpty(time)) return "";

        CountryManager manager = CountryManager.getInstance();
        // The reverse of formatToDMY: the input is read with whatever pattern CountryManager gives
        // for dates and rewritten as yyyy/MM/dd.
        SimpleDateFormat sdf = new SimpleDateFormat(manager.getDateFormat());
        try {
            Date date = sdf.parse(time);
            sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            return sdf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * yyyy-MM-dd 到 dd/MM
     */
    public static String formatTodM(String time) {
        if (TextUtils.isEmpty(time)) return "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(time);
            // Fixed day/month output that does not consult CountryManager.
            sdf = new SimpleDateFormat("dd/MM", Locale.getDefault());
            return sdf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * yyyy-MM-dd 到 yyyy
     */
    public static String formatYear(String time) {
        if (TextUtils.isEmpty(time)) return "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(time);
            sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
            return sdf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * yyyy-MM-dd 到 MM/yyyy
     */
    public static String formatToMY(String time) {
        if (TextUtils.isEmpty(time)) return "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(time);
            sdf = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
            return sdf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 时长转时分秒
     *
     * @param duration ms
     */
    public static String formatMediaDuration(int duration) {
        // Splits milliseconds into hours, minutes and seconds by subtracting each whole part. For
        // example, 3725000 ms gives 1 h, 2 min and 5 s and prints "01:02:05", while 65000 ms skips
        // the hour part and prints "01:05". Leftover milliseconds are truncated.
        int hours = duration / (1000 * 60 * 60);
        duration -= hours * (1000 * 60 * 60);
        int minutes = duration / (1000 * 60);
        duration -= minutes * (1000 * 60);
        int seconds = duration / 1000;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            if (hours < 10)
                sb.append(0);
            sb.append(hours);
            sb.append(":");
        }

        if (minutes < 10)
            sb.append(0);
        sb.append(minutes);
        sb.append(":");

        if (seconds < 10)
            sb.append(0);
        sb.append(seconds);
        return sb.toString();
    }

    /**
     * 获取上传文件的时间戳
     */
    public static String getUploadTimestamp() {
        // Millisecond precision with no separators gives a 17-digit string that sorts in time
        // order.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return sf.format(new Date());
    }

    /**
     * hh:mm:ss到hh:mm
     */
    public static String formatHMSToHM(String time) {
        if (TextUtils.isEmpty(time)) return "";

        // Reads a 24-hour time with seconds and writes it without them, so "18:50:30" becomes
        // "18:50".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return sdf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将HH:mm:ss转为时间戳
     */
    public static long getTimestampByHMS(String time) {
        // Only a time of day is parsed, so the Date falls on the epoch day in the default time
        // zone. The result is the offset of that local time from the epoch and can be negative:
        // "00:00:00" at UTC+8 gives -28800000.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }
        // A parse failure gives 0, which is also what "00:00:00" gives in a UTC zone, so the two
        // cases cannot be told apart.
        return 0;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转HH:mm:ss
     */
    public static String formatYMDHMSToHMS(String time) {
        if (TextUtils.isEmpty(time)) return "";

        // Needs the full date-time with seconds; only the time part is kept in the output.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_TIME_TOTAL);
        try {
            Date date = sdf.parse(time);
            sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            return sdf.format(date);
        } catch (ParseException e) {
            StatisticsUtils.trackError(e);
            e.printStackTrace();
        }
        return "";
    }
}
