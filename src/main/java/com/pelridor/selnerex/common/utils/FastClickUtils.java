package com.pelridor.selnerex.common.utils;

/**
 * Lets a click through at most once per {@link #MIN_CLICK_DELAY_TIME}.
 */
public class FastClickUtils {

    static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long sLastClickTime;

    private FastClickUtils() {
    }

    /**
     * True when the click may go ahead (the last one let through was long enough ago); false for
     * a repeated click in between.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime >= MIN_CLICK_DELAY_TIME) {
            sLastClickTime = now;
            return true;
        }
        return false;
    }
}
