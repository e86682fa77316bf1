package com.pelridor.xchat_framework.http_image.http;

import java.util.Collections;
import java.util.Map;

/**
 * A cached reply: its body, its headers, and until when it may be used without asking again.
 */
public class CacheEntry {

    private final byte[] data;
    private final Map<String, String> headers;
    private final long expiresAt;

    /**
     * @param expiresAt time (ms since 1970) after which the entry is stale; 0 never goes stale
     */
    public CacheEntry(byte[] data, Map<String, String> headers, long expiresAt) {
        this.data = data;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.expiresAt = expiresAt;
    }

    public byte[] getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public boolean isExpired() {
        return expiresAt > 0 && System.currentTimeMillis() > expiresAt;
    }
}
