package com.pelridor.xchat_framework.http_image.http;

/**
 * How a request is sent: its time-out and whether its reply may be cached.
 */
public class RequestConfig {
    public int timeoutMs = 15000;
    public boolean shouldCache = true;
}
