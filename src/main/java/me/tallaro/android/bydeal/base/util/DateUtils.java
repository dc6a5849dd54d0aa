/*
 * Formats and parses dates with SimpleDateFormat in the default locale, and also formats durations
 * and dates with or without the year. A new formatter is built on every call.
 */
package me.tallaro.android.bydeal.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(String format, Long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    public static Date parseDate(String dateString, String format) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        return df.parse(dateString);
    }

    /**
     * Returns 0 instead of throwing when the text does not match the pattern, so callers see 0 for
     * unparseable input.
     */
    public static long parseToMillis(String date, String pattern) {
        Date dateTime = null;
        try {
            dateTime = parseDate(date, pattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateTime == null) {
            return 0;
        }
        return dateTime.getTime();
    }

    /**
     * 时间戳转换成字符窜
     */
    public static String formatTimestamp(String format, Long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    /**
     * Hours are not wrapped at 24. For example, 3,725,000 ms is 3725 s, giving 05 seconds, 62 % 60
     * = 02 minutes and 1 hour, so "01:02:05".
     */
    public static String formatDuration(long duration) {
        long seconds = duration / 1000 % 60;
        long minutes = duration / 1000 / 60 % 60;
        long hours = duration / 1000 / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Compares the stamp's year with the current year in the default time zone. A date this year
     * prints as "3-05", while the same day in another year gets the year in front.
     */
    public static String formatSmartDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(timeStamp);
        int year = calendar.get(Calendar.YEAR);
        if (currentYear == year) {
            return DateUtils.formatDate("M-dd", timeStamp);
        } else {
            return DateUtils.formatDate("yyyy-M-dd", timeStamp);
        }
    }

    public static long getEndOfDayMillis() {
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, and one second less, 86,399,000, is the offset of
        // 23:59:59 from the start of a day.
        return (24 * 60 * 60 * 1000) - 1000;
    }

    /** The date of a time in milliseconds written as text; text that isn't a number comes back as is. */
    public static String formatDate(String format, String millis) {
        try {
            return formatDate(format, Long.valueOf(millis.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return millis;
        }
    }
}
