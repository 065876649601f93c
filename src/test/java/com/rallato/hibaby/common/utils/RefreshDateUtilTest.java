/*
 * Pins RefreshDateUtil's date arithmetic on fixed dates, so the results don't depend on the day
 * the tests run. It covers the bounds of the year, quarter and month around a day, splitting a
 * date-time string, and the range that one step back or forward gives for each
 * BillFilterTimeActivity time type.
 */
package com.rallato.hibaby.common.utils;

import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.CustomTime;
import com.rallato.hibaby.ui.bill.BillFilterTimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Ranges are yyyy-MM-dd; the header steps back one range of the time type, the footer forward.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshDateUtilTest {

    @Test
    public void boundsOfYearSeasonAndMonth() {
        assertEquals("2024-01-01", RefreshDateUtil.getFistDayOfCurrentYear("2024-05-17").toString());
        assertEquals("2024-12-31", RefreshDateUtil.getLastDayOfCurrentYear("2024-05-17").toString());
        // May falls in the second quarter, which runs from April to June.
        assertEquals("2024-04-01", RefreshDateUtil.getFirstDayOfCurrentSeason("2024-05-17").toString());
        assertEquals("2024-06-30", RefreshDateUtil.getLastDayOfCurrentSeason("2024-05-17").toString());
        assertEquals("2024-02-01", RefreshDateUtil.getFirstDayOfCurrentMonth("2024-02-10").toString());
        // 2024 is a leap year, so February ends on the 29th.
        assertEquals("2024-02-29", RefreshDateUtil.getLastDayOfCurrentMonth("2024-02-10").toString());
    }

    @Test
    public void parsesDayAndTime() {
        // The time part is dropped here; getTime below keeps the hour, minute and second.
        CustomDate day = RefreshDateUtil.getDay("2023-11-05 08:30:00");
        assertEquals("2023-11-05", day.toString());
        CustomTime time = RefreshDateUtil.getTime("2023-11-05 08:30:15");
        assertEquals(8, time.hour);
        assertEquals(30, time.minute);
        assertEquals(15, time.second);
    }

    @Test
    public void headerStepsBackFooterForward() {
        assertArrayEquals(new String[]{"2023-01-01", "2023-12-31"},
                RefreshDateUtil.getHeaderDate("2024-01-01", "2024-12-31", BillFilterTimeActivity.TYPE_YEAR));
        assertArrayEquals(new String[]{"2025-01-01", "2025-12-31"},
                RefreshDateUtil.getFooterDate("2024-01-01", "2024-12-31", BillFilterTimeActivity.TYPE_YEAR));
        // Stepping back one quarter from January to March 2024 crosses into October to December
        // 2023.
        assertArrayEquals(new String[]{"2023-10-01", "2023-12-31"},
                RefreshDateUtil.getHeaderDate("2024-01-01", "2024-03-31", BillFilterTimeActivity.TYPE_SEASON));
        assertArrayEquals(new String[]{"2024-02-01", "2024-02-29"},
                RefreshDateUtil.getFooterDate("2024-01-01", "2024-01-31", BillFilterTimeActivity.TYPE_MONTH));
        // A single day steps back one day, landing on the leap day: 1 March 2024 gives 29
        // February.
        assertArrayEquals(new String[]{"2024-02-29", "2024-02-29"},
                RefreshDateUtil.getHeaderDate("2024-03-01", "2024-03-01", BillFilterTimeActivity.TYPE_TODAY));
        // A custom range moves by its own length: 1 to 10 March is ten days, so the next range is
        // 11 to 20 March.
        assertArrayEquals(new String[]{"2024-03-11", "2024-03-20"},
                RefreshDateUtil.getFooterDate("2024-03-01", "2024-03-10", BillFilterTimeActivity.TYPE_CUSTOM));
    }
}
