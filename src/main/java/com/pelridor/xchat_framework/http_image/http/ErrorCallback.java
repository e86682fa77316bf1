package com.pelridor.xchat_framework.http_image.http;

/**
 * Receives a request that failed before a reply could be parsed, on the main thread.
 */
public interface ErrorCallback extends ResponseErrorListener {
}
