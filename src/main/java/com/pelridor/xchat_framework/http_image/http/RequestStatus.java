package com.pelridor.xchat_framework.http_image.http;

/**
 * Whether a request processor is taking work.
 */
public enum RequestStatus {
    IDLE,
    RUNNING,
    STOPPED
}
