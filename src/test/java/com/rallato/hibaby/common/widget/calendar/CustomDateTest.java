package com.rallato.hibaby.common.widget.calendar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CustomDateTest {

    @Test
    public void writesPaddedDates() {
        assertEquals("2024-03-05", new CustomDate(2024, 3, 5).toString());
        assertEquals("2024-03-05 08:07:00", new CustomTime(2024, 3, 5, 8, 7, 0).toString());
    }

    @Test
    public void neighbourMonthsRollOverTheYear() {
        assertEquals("2023-12-31", new CustomDate(2024, 0, 31).toString());
        assertEquals("2025-01-02", new CustomDate(2024, 13, 2).toString());
        assertEquals("2024-02-29", CustomDate.modifiDayForObject(new CustomDate(2024, 2, 1), 29).toString());
    }

    @Test
    public void weekOfMonthIsTheGridRow() {
        // June 2024 starts on a Saturday, so the 2nd opens row 2 and the 30th sits in row 6.
        assertEquals(1, new CustomDate(2024, 6, 1).getWeekOfMonth());
        assertEquals(2, new CustomDate(2024, 6, 2).getWeekOfMonth());
        assertEquals(6, new CustomDate(2024, 6, 30).getWeekOfMonth());
        // September 2024 starts on a Sunday.
        assertEquals(1, new CustomDate(2024, 9, 7).getWeekOfMonth());
        assertEquals(5, new CustomDate(2024, 9, 30).getWeekOfMonth());
    }

    @Test
    public void dayOfWeekStartsOnSunday() {
        assertEquals(1, new CustomDate(2024, 9, 1).getDayOfWeek());
        assertEquals(7, new CustomDate(2024, 9, 7).getDayOfWeek());
    }
}
