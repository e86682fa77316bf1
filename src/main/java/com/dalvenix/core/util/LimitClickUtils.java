package com.dalvenix.core.util;

/**
 * Guards against repeated taps: the same key tapped again within a second is a limited (fast)
 * click.
 */
public class LimitClickUtils extends LimitUtils {
    public static final long LIMIT_MILLIS = 1000;

    public boolean isLimited(Object key) {
        return isLimited(key, LIMIT_MILLIS);
    }

    public boolean isLimitClick(Object key) {
        return isLimited(key);
    }

    public boolean isFastClick(Object key) {
        return isLimited(key);
    }
}
