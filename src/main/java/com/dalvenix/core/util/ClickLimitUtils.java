package com.dalvenix.core.util;

/**
 * Lets a tap through unless the same key was let through less than a second ago.
 */
public class ClickLimitUtils extends LimitClickUtils {
    public boolean isAllowed(Object key) {
        return !isLimited(key);
    }
}
