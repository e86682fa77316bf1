package com.pelridor.xchat_framework.http_image.http;

import java.util.Map;

/**
 * A store of replies by key. initialize() must run (off the main thread) before the first get.
 */
public interface Cache {

    void initialize();

    /** The entry of that key, or null when there is none or it went stale. */
    Entry get(String key);

    void put(String key, Entry entry);

    void remove(String key);

    void clear();

    class Entry extends CacheEntry {
        public Entry(byte[] data, Map<String, String> headers, long expiresAt) {
            super(data, headers, expiresAt);
        }
    }
}
