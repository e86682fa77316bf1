package com.pelridor.xchat_framework.http_image.http;

/**
 * Where a request keeps and finds its cached reply (see DiskBasedCache), and how urgent requests
 * are.
 */
public interface RequestParams extends Cache {

    enum Level {
        LOW,
        NORMAL,
        HIGH
    }
}
