package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting of the IM kit.
 */
public class TimeUtil {

    /**
     * A count of seconds as a clock: "mm:ss", or "HH:mm:ss" from one hour on; below 0 counts as 0.
     */
    public static String secToTime(int seconds) {
        int s = Math.max(seconds, 0);
        int h = s / 3600;
        int m = s % 3600 / 60;
        int sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, sec)
                : String.format(Locale.US, "%02d:%02d", m, sec);
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The day of the time, "yyyy-MM-dd". */
    public static String getDateFormatString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /**
     * How a message time is shown: today "HH:mm", yesterday "Yesterday HH:mm", earlier this year
     * "MM-dd HH:mm", before that "yyyy-MM-dd HH:mm". abbreviate drops the clock from all but
     * today's ("Yesterday", "MM-dd", "yyyy-MM-dd").
     */
    public static String getTimeShowString(long time, boolean abbreviate) {
        long now = System.currentTimeMillis();
        String clock = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(time));
        if (isSameDay(time, now)) {
            return clock;
        }
        String day;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        if (isSameDay(time, now - 24L * 3600 * 1000)) {
            day = "Yesterday";
        } else if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("MM-dd", Locale.US).format(new Date(time));
        } else {
            day = getDateFormatString(time);
        }
        return abbreviate ? day : day + " " + clock;
    }
}
