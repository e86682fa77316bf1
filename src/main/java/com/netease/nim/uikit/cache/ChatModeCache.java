/*
 * Process-wide singleton that keeps a mode string per account in a 100-entry LruCache, stamped
 * with its write time, and returns it only while it is at most five seconds old.
 */
package com.netease.nim.uikit.cache;

import android.util.LruCache;

public class ChatModeCache {

    /**
     * 缓存数据的有效期，相隔不超过该时长的数据才有效
     */
    private static final long INTERVAL_MS = 5000;

    /**
     * 默认缓存容量 <accountId, [mode, curTimeMs]>
     */
    private final LruCache<String, Object[]> chatModeCache = new LruCache<>(100);

    private static class SingletonHolder {
        static ChatModeCache INSTANCE = new ChatModeCache();
    }

    public static ChatModeCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ChatModeCache() {}

    /**
     * Example: a put at 1000 ms read at 6000 returns the mode, read at 6001 returns "-1"; abs also
     * accepts stamps up to five seconds ahead of now, and stale entries stay cached until replaced
     * or evicted.
     */
    public String getMode(String accountId) {
        Object[] mode = chatModeCache.get(accountId);
        if (mode != null) {
            long lastTime = (long) mode[1];
            long diff = System.currentTimeMillis() - lastTime;
            if (Math.abs(diff) <= INTERVAL_MS) {
                return (String) mode[0];
            }
        }
        return "-1";
    }

    public void put(String accountId, String mode) {
        Object[] result = new Object[]{mode, System.currentTimeMillis()};
        chatModeCache.put(accountId, result);
    }

}
