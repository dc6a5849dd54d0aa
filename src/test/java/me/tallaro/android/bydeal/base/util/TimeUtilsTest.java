/*
 * Pins the relative-time labels and day counting of TimeUtils against a fixed now built by at, so
 * the results never depend on the real clock.
 */
package me.tallaro.android.bydeal.base.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** The relative times that message, reply and comment rows show. */
public class TimeUtilsTest {

    /**
     * Months are one-based here and shifted for Calendar; clear() zeroes seconds and milliseconds,
     * so differences are whole minutes.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTime();
    }

    @Test
    public void labelsFollowElapsedTimeAndCalendarDays() {
        Date now = at(2026, 6, 15, 12, 0);
        assertEquals("刚刚", TimeUtils.formatRelativeTime(now, at(2026, 6, 15, 11, 59)));
        assertEquals("30分钟前", TimeUtils.formatRelativeTime(now, at(2026, 6, 15, 11, 30)));
        assertEquals("今天 08:05", TimeUtils.formatRelativeTime(now, at(2026, 6, 15, 8, 5)));
        assertEquals("昨天 23:10", TimeUtils.formatRelativeTime(now, at(2026, 6, 14, 23, 10)));
        // Three days back gives a day count, ten days back gives one week, forty days gives one
        // month and four hundred and one days gives one year.
        assertEquals("3天前", TimeUtils.formatRelativeTime(now, at(2026, 6, 12, 12, 0)));
        assertEquals("1周前", TimeUtils.formatRelativeTime(now, at(2026, 6, 5, 12, 0)));
        assertEquals("1月前", TimeUtils.formatRelativeTime(now, at(2026, 5, 6, 12, 0)));
        assertEquals("1年前", TimeUtils.formatRelativeTime(now, at(2025, 5, 10, 12, 0)));
    }

    @Test
    public void daysBetweenIsUnsignedAndOneForUnreadableDates() {
        assertEquals(2, TimeUtils.daysBetween("2026-06-13", "2026-06-15"));
        // Two days apart gives 2; a date that cannot be parsed gives 1 instead of throwing.
        assertEquals(1, TimeUtils.daysBetween("not a date", "2026-06-15"));
    }
}
