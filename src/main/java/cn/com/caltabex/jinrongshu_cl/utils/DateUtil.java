/*
 * Formats millisecond timestamps, or the current time, with fixed patterns in the device's default
 * time zone.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    private static String format(String pattern, long time) {
        // A new SimpleDateFormat is made per call, so no instance of this non-thread-safe class is
        // shared; time 0 gives "19700101" in UTC+8 but "19691231" west of UTC.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * yyyyMMdd
     */
    public static String timeYearMonthDay(long time) {
        return format("yyyyMMdd", time);
    }

    /**
     * MM-dd
     */
    public static String timeMonthAndDay(long time) {
        return format("MM-dd", time);
    }

    public static String currentYear() {
        return format("yyyy", System.currentTimeMillis());
    }

    public static String currentMonth() {
        return format("MM", System.currentTimeMillis());
    }

    public static String currentDay() {
        return format("dd", System.currentTimeMillis());
    }
}
