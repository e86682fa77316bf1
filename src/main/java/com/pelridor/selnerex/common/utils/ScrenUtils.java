package com.pelridor.selnerex.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers.
 */
public class ScrenUtils {

    private ScrenUtils() {
    }

    /**
     * {width, height} of the screen in pixels; with portrait true, the shorter side comes first
     * whatever the current orientation.
     */
    public static int[] getScreenSize(Context context, boolean portrait) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        if (portrait && w > h) {
            return new int[]{h, w};
        }
        return new int[]{w, h};
    }
}
