/*
 * Screen helpers: width, height and dp conversion are handed to ScreenUtil2 and DensityUtil, while
 * the status bar height is read from the system's own resources.
 */
package com.selnerex.base_core.util;

import android.content.Context;

/**
 * Screen size, status bar height and dp conversion.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil2.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil2.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's "status_bar_height" dimension by name; an id of 0 means it is
        // absent, so the height falls back to 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
