package com.pelridor.xchat_framework.http_image.http;

import android.util.Log;

import java.util.Locale;

/**
 * Debug log of the request and image framework, under one tag; the message is a format string.
 */
public final class HttpLog {

    public static final String TAG = "HttpImage";

    private HttpLog() {
    }

    public static void d(String format, Object... args) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, args == null || args.length == 0 ? format : String.format(Locale.US, format, args));
        }
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, args == null || args.length == 0 ? format : String.format(Locale.US, format, args));
    }
}
