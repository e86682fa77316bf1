package com.pelridor.xchat_framework.util.util;

import android.content.Context;

import com.pelridor.xchat_framework.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Times as shown in lists and countdowns.
 */
public final class TimeUtils {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;

    private TimeUtils() {
    }

    /**
     * A remaining time as "mm:ss", or "h:mm:ss" from one hour up.
     */
    public static String formatCountDown(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Same as formatCountDown.
     */
    public static String formatTime(long millis) {
        return formatCountDown(millis);
    }

    /**
     * A point in time as "yyyy-MM-dd HH:mm".
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * When something was posted. relative: within the last hour "just now" / "n min ago", earlier
     * today "n h ago", yesterday "Yesterday HH:mm"; older times (and all times when relative is
     * false) as "MM-dd HH:mm", with the year in front when it is not this year or withYear is set.
     */
    public static String formatTime(Context context, long time, boolean relative, boolean withYear) {
        long now = System.currentTimeMillis();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        boolean sameYear = then.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        if (relative && time <= now) {
            long ago = now - time;
            if (ago < MINUTE) {
                return context.getString(R.string.time_just_now);
            }
            if (ago < HOUR) {
                return context.getString(R.string.time_minutes_ago, ago / MINUTE);
            }
            if (sameYear && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                return context.getString(R.string.time_hours_ago, ago / HOUR);
            }
            Calendar yesterday = (Calendar) today.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                    && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                return context.getString(R.string.time_yesterday,
                        new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time)));
            }
        }
        String pattern = withYear || !sameYear ? "yyyy-MM-dd HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Local midnight of today plus the given number of days, in milliseconds. */
    public static long getDayTimestamp(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return c.getTimeInMillis();
    }

    /** The day of a page of a seven-day pager: page 0 is today. */
    public static long getDayByPosition(int position) {
        return getDayTimestamp(position);
    }

    /** Day and month of a time, as "dd/MM". */
    public static String getDayMonFormat(long time) {
        return new SimpleDateFormat("dd/MM", Locale.getDefault()).format(new Date(time));
    }

    /** Short week-day names of the seven days from the day of {@code time} on. */
    public static List<String> getFuture7Weeks(long time) {
        return future7(time, "EEE");
    }

    /** Days of the month ("dd") of the seven days from the day of {@code time} on. */
    public static List<String> getFuture7Days(long time) {
        return future7(time, "dd");
    }

    private static List<String> future7(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        List<String> out = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            out.add(format.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }
}
