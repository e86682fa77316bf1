/*
 * show, showToast and showError all use the application context from BasicConfig and behave alike.
 * showResToast takes the caller's context to look up the string. All of them end in the private
 * showToast.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.selnerex.base_core.BasicConfig;

/**
 * Short toasts from anywhere; a call off the main thread is moved to it, and empty text is not
 * shown.
 */
public final class ToastUtil {

    /**
     * Made once on the main looper, so a post from any thread runs there.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(String text) {
        showToast(BasicConfig.INSTANCE.getAppContext(), text);
    }

    public static void showToast(String text) {
        showToast(BasicConfig.INSTANCE.getAppContext(), text);
    }

    public static void showError(String text) {
        showToast(BasicConfig.INSTANCE.getAppContext(), text);
    }

    public static void showResToast(Context context, int resId) {
        if (context == null) return;
        showToast(context, context.getString(resId));
    }

    private static void showToast(final Context context, final CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context lets the toast appear even after the calling activity has
            // gone.
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show());
        }
    }
}
