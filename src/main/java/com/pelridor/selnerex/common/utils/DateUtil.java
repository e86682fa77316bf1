package com.pelridor.selnerex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and comparison helpers (local time zone, English digits).
 */
public class DateUtil {

    private DateUtil() {
    }

    private static String format(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(timeMillis));
    }

    /** Whether the date falls on today. */
    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String today2yyyyMMddhhmmss() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String getdateAndTimeNew(long timeMillis) {
        return format("yyyy-MM-dd HH:mm", timeMillis);
    }

    /** "yyyy.MM.dd". */
    public static String ms2Date2(long timeMillis) {
        return format("yyyy.MM.dd", timeMillis);
    }

    /** "MM-dd" (a yearly date, e.g. a birthday). */
    public static String longTimeToStr1(long timeMillis) {
        return format("MM-dd", timeMillis);
    }

    /** Today as "MM-dd". */
    public static String nowDateToStr1() {
        return longTimeToStr1(System.currentTimeMillis());
    }

    /**
     * Compares end with start plus the given number of years: 1 when end is later, 0 when equal,
     * -1 when earlier (so >= 0 means at least that many years lie between them).
     */
    public static int compareDate(long start, long end, int years) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.add(Calendar.YEAR, years);
        return Long.compare(end, c.getTimeInMillis());
    }
}
