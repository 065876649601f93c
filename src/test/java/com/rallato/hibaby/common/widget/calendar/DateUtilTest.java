/*
 * Checks DateUtil's calendar helpers: month lengths under the leap-year rules, months just outside
 * 1 to 12, the weekday of a month's first day, three-way comparisons of dates and times, month
 * bounds, and a twelve-month window around the current day. Most cases use fixed dates. The last
 * test starts from new CustomDate(), which it treats as today, so it holds whatever day it runs.
 */
package com.rallato.hibaby.common.widget.calendar;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateUtilTest {

    @Test
    public void monthLengthsFollowLeapYears() {
        assertEquals(31, DateUtil.getMonthDays(2023, 1));
        assertEquals(30, DateUtil.getMonthDays(2023, 4));
        assertEquals(28, DateUtil.getMonthDays(2023, 2));
        assertEquals(29, DateUtil.getMonthDays(2024, 2));
        // 1900 divides by 100 but not by 400, so it has no leap day; 2000 divides by 400, so it
        // has one.
        assertEquals(28, DateUtil.getMonthDays(1900, 2));
        assertEquals(29, DateUtil.getMonthDays(2000, 2));
        // The second helper counts the same way: November has 30 days.
        assertEquals(30, DateUtil.getDaysInMonth(2024, 11));
    }

    @Test
    public void monthsZeroAndThirteenRollOver() {
        // Month 0 is December of the year before, 13 January of the year after.
        assertEquals(31, DateUtil.getMonthDays(2024, 0));
        assertEquals(31, DateUtil.getMonthDays(2024, 13));
    }

    @Test
    public void firstWeekdayIsTheSundayFirstColumn() {
        // The first day maps to a zero-based column in a grid that starts on Sunday.
        assertEquals(0, DateUtil.getWeekDayFromDate(2024, 9)); // 1 Sep 2024 is a Sunday
        assertEquals(4, DateUtil.getWeekDayFromDate(2024, 2)); // 1 Feb 2024 is a Thursday
        assertEquals(6, DateUtil.getWeekDayFromDate(2024, 6)); // 1 Jun 2024 is a Saturday
        // getDayOfWeek counts from 1 instead, so the same Sunday is 1 and the same Saturday is 7.
        assertEquals(1, DateUtil.getDayOfWeek("2024-09-01"));
        assertEquals(7, DateUtil.getDayOfWeek("2024-06-01"));
    }

    @Test
    public void comparisonsGiveOneTwoOrThree() {
        // 1 means the first argument is later, 2 means equal, and 3 means earlier.
        assertEquals(1, DateUtil.getDayCompareSize("2024-03-02", "2024-03-01"));
        assertEquals(2, DateUtil.getDayCompareSize("2024-03-01", "2024-03-01"));
        assertEquals(3, DateUtil.getDayCompareSize("2023-12-31", "2024-01-01"));
        // Unpadded fields and missing seconds still parse: 10:05 is later than 10:04:59.
        assertEquals(1, DateUtil.getTimeCompareSize("2024-3-1 10:5", "2024-03-01 10:04:59"));
        assertEquals(2, DateUtil.getTimeCompareSize("2024-3-1 0:0", "2024-03-01 00:00:00"));
        // The comparison crosses a month boundary in a leap year: 23:59 on 29 February is before
        // midnight on 1 March.
        assertEquals(3, DateUtil.getTimeCompareSize("2024-2-29 23:59", "2024-3-1 0:0"));
        assertEquals(1, DateUtil.getHourAndMinuteCompareSize("09:30", "09:00"));
        assertEquals(2, DateUtil.getHourAndMinuteCompareSize("09:30", "09:30"));
        assertEquals(3, DateUtil.getHourAndMinuteCompareSize("08:59", "09:00"));
        // A null first argument gives 0, outside the three usual results.
        assertEquals(0, DateUtil.getHourAndMinuteCompareSize(null, "09:00"));
    }

    @Test
    public void firstAndLastDayOfMonth() {
        assertEquals("2024-02-01", DateUtil.getFirtDayOfCurrentMonth("2024-02-17"));
        assertEquals("2024-02-29", DateUtil.getLastDayOfCurrentMonth("2024-02-17"));
        // 2023 is not a leap year, so February ends on the 28th.
        assertEquals("2023-02-28", DateUtil.getLastDayOfCurrentMonth("2023-02-01"));
    }

    @Test
    public void twelveMonthWindowAroundToday() {
        CustomDate today = new CustomDate();
        assertTrue(DateUtil.isToday(today));
        assertTrue(DateUtil.isCurrentMonth(today));
        assertTrue(DateUtil.isInLast12Month(today));
        assertTrue(DateUtil.inInNext12Month(today));
        assertTrue(DateUtil.isInLast12Month(DateUtil.getLast12MonthDay()));
        assertTrue(DateUtil.inInNext12Month(DateUtil.getNext12MonthDay()));
        // Two years back falls outside the last-twelve-months window, and two years ahead falls
        // outside the next-twelve-months window.
        assertFalse(DateUtil.isInLast12Month(new CustomDate(today.year - 2, today.month, 1)));
        assertFalse(DateUtil.inInNext12Month(new CustomDate(today.year + 2, today.month, 1)));
        assertEquals(today.year - 1, DateUtil.getLast12MonthDay().year);
        assertEquals(today.year + 1, DateUtil.getNext12MonthDay().year);
        // The maximum year is one past the current year; the minimum only has to lie before
        // today's year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, DateUtil.getMaxYear());
        assertTrue(DateUtil.getMinYear() < today.year);
    }
}
