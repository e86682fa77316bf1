package com.pelridor.xchat_framework.http_image.http;

/**
 * Receives the parsed reply of a request, on the main thread.
 */
public interface ResponseListener<T> {

    void onResponse(T response);
}
