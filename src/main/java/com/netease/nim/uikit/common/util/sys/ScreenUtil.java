package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes of the IM kit, in pixels, from the display's metrics.
 */
public class ScreenUtil {

    public static int screenWidth = metrics().widthPixels;
    public static int screenHeight = metrics().heightPixels;

    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
