package com.pelridor.xchat_framework.util.util;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a new one.
 */
public final class ClickUtil {

    public static final long MIN_INTERVAL_MS = 500;

    private static long sLastClick;

    private ClickUtil() {
    }

    /**
     * True when the previous tap was less than MIN_INTERVAL_MS ago; the caller then ignores this
     * one.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClick < MIN_INTERVAL_MS;
        if (!fast) {
            sLastClick = now;
        }
        return fast;
    }
}
