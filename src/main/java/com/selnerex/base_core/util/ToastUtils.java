/*
 * Shows short toasts by passing text, a string resource or an explicit duration on to ToastUtil;
 * overloads without a context go through its default variant.
 */
package com.selnerex.base_core.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.selnerex.base_core.BasicConfig;

/**
 * Short toasts by text or string resource (the app context when none is given).
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String msg) {
        // Same as showToast(String); kept as a shorter name.
        showToast(msg);
    }

    public static void showToast(String msg) {
        ToastUtil.showShortDefault(msg);
    }

    public static void showToast(Context context, String msg) {
        ToastUtil.showShort(context, msg);
    }

    public static void showToast(Context context, @StringRes int resId) {
        ToastUtil.showShortRes(context, resId);
    }

    public static void showToast(Context context, String msg, int duration) {
        // The duration goes to ToastUtil unchanged, so this is the only overload that can show a
        // toast other than a short one.
        ToastUtil.showToast(context, msg, duration);
    }
}
