/*
 * Computes local-time day boundaries relative to today and formats timestamps as strings. Each
 * boundary moves a Calendar, set to the current time, by a day offset and then overwrites its time
 * fields. getProfitReportTime2 and getTimesmorning share startOfDay for the start of a day.
 */
package com.obvalia.library_base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 收益报表的起止时间
     *
     * @param type    0 当天开始（00:00:00），1 当天结束（23:59:59）
     * @param day     相对今天的天数，0 为今天，-1 为昨天
     * @param pattern 格式，如 yyyy-MM-dd
     */
    public static String getProfitReportTime2(int type, int day, String pattern) {
        // Any type other than 0 yields the end of the day, not just type 1.
        if (type == 0) {
            return stampToDate(startOfDay(day), pattern);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentTimeMillis());
        // Adding to DAY_OF_MONTH rolls across months and years. For example, day -1 on March 1
        // gives the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return stampToDate(calendar.getTimeInMillis(), pattern);
    }

    /**
     * 毫秒时间戳转日期字符串（本机时区）
     */
    public static String stampToDate(long timeMillis, String pattern) {
        // A new SimpleDateFormat is created on each call, so the formatter is never shared between
        // threads. The device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 今天 00:00 的毫秒时间戳
     */
    public static long getTimesmorning() {
        return startOfDay(0);
    }

    /**
     * 相对今天 dayOffset 天的 00:00 的毫秒时间戳
     */
    private static long startOfDay(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
