package com.dalvenix.core.util;

/**
 * Guards a tap as RelatedFragment reads it: isAllowed is true for a repeated tap of the same key
 * within a second, which the caller then ignores; a first tap is false and goes on.
 */
public class ClickLimitUtils extends LimitClickUtils {
    public boolean isAllowed(Object key) {
        return isLimited(key);
    }
}
