/*
 * Formats dates and timestamps with SimpleDateFormat, using the China locale and the default time
 * zone, and computes whole-day differences.
 */
package com.torvotia.style.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与时间戳。
 */
public class DateUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    /**
     * 把时间戳格式化为 pattern 的样式；10 位及以下按秒，更长按毫秒。不是数字的原样返回 (null 返回 "")。
     */
    public static String timeStamp2Date(String timestamp, String pattern) {
        if (!StringUtils.isNumeric(timestamp)) {
            return StringUtils.security(timestamp);
        }
        long time = Long.parseLong(timestamp);
        // A 10-digit value such as "1704153600" is taken as seconds and multiplied by 1000; a
        // 13-digit value is used as milliseconds.
        return date2String(new Date(timestamp.length() <= 10 ? time * 1000 : time), pattern);
    }

    public static String date2String(Date date, String pattern) {
        // A new formatter is made on each call, so callers never share one formatter instance.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getCurrentTime(String pattern) {
        return date2String(new Date(), pattern);
    }

    /**
     * 当前时间的毫秒时间戳，如 "1704153600000"。
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 两个时刻 (毫秒) 之间相差的整天数。
     */
    public static long getDayOffset(long startMillis, long endMillis) {
        // Integer division truncates toward zero: a 47-hour gap gives 1, and an end before the
        // start gives a negative count.
        return (endMillis - startMillis) / DAY_MILLIS;
    }
}
