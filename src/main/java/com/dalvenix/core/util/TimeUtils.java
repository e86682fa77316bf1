package com.dalvenix.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for times given in milliseconds.
 */
public class TimeUtils {

    /** Date and minute, e.g. 2024-03-05 14:07. */
    public static final String FORMAT = "yyyy-MM-dd HH:mm";

    private TimeUtils() {
    }

    /** The time in milliseconds as text in the given pattern, in the device's time zone. */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
