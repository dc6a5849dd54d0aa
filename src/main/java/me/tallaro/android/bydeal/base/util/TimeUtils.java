/*
 * Turns a timestamp into a relative Chinese label: just now, minutes ago, today, yesterday, days,
 * weeks, months or years ago. It compares both elapsed time and calendar days in the default time
 * zone.
 */
package me.tallaro.android.bydeal.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 获取相对事件描述
     *
     * @param now
     * @param compared
     */
    public static String formatRelativeTime(Date now, Date compared) {
        // Each unit is truncated from the one before, so 90 seconds gives 1 minute. A compared
        // date in the future gives negative values that land in the first branch.
        long diffMillis = now.getTime() - compared.getTime();
        SimpleDateFormat dfnow = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String strCurrentDate = dfnow.format(now);
        // Yesterday is found by stepping back 24 hours and comparing date strings. So the today
        // and yesterday checks are calendar checks, while later branches use elapsed days.
        Date yesDate = new Date(now.getTime() - 1000 * 60 * 60 * 24);
        String strYesDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(yesDate);
        String strComdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(compared);
        long seconds = diffMillis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        long weeks = days / 7;
        long months = days / 30;
        long years = days / 365;
        if (seconds <= 60) {
            return "刚刚";
        } else if (seconds > 60 && hours < 1) {
            return minutes + "分钟前";
        } else if (strCurrentDate.equals(strComdate)) {
            return "今天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(compared);
        } else if (strYesDate.equals(strComdate)) {

            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(compared);
        } else if (weeks < 1 && months == 0 && years == 0) {

            return daysBetween(strComdate, strCurrentDate) + "天前";
        } else if (weeks >= 1 && months == 0 && years == 0) {

            // Months are 30 days and years 365 days: 10 days gives 1周前, 40 days gives 1月前, and 400
            // days gives 1年前.
            return weeks + "周前";
        } else if (months >= 1 && years < 1) {

            return months + "月前";
        } else {

            return years + "年前";
        }
    }

    /**
     * 两个时间之间的天数
     *
     * @param compared
     * @param now
     * @return
     */
    public static int daysBetween(String compared, String now) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long days;
        try {
            Date date1 = format.parse(compared);
            Date date2 = format.parse(now);
            // Truncating division of the millisecond gap: two dates two days apart give -2,
            // returned as 2 after abs. Unparseable input returns 1.
            days = (date1.getTime() - date2.getTime()) / (1000 * 3600 * 24);
        } catch (ParseException e) {
            return 1;
        }
        int dayCount = (int) days;
        if (dayCount == 0) {
            dayCount = 0;
        } else if (dayCount < 0) {
            dayCount = Math.abs(dayCount);
        }
        return dayCount;
    }

    /**
     * 获取相对事件描述
     *
     * @param compared
     */
    public static String formatRelativeTime(long compared) {
        return formatRelativeTime(new Date(),new Date(compared));
    }

    public static String formatTime(long compared) {
        return formatRelativeTime(compared);
    }
}
