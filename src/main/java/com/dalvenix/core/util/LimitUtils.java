package com.dalvenix.core.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Rate limit by key: a key is limited while less than the given time has passed since it was
 * last let through.
 */
public class LimitUtils {
    private final Map<Object, Long> mLast = new HashMap<>();

    /** True when key passed less than limitMillis ago; otherwise records now and returns false. */
    public synchronized boolean isLimited(Object key, long limitMillis) {
        long now = SystemClock.elapsedRealtime();
        Long last = mLast.get(key);
        if (last != null && now - last < limitMillis) return true;
        mLast.put(key, now);
        return false;
    }
}
