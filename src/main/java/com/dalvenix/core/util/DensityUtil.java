/*
 * Multiplies dp by the display density and rounds to pixels, and all three methods give the same
 * result: for example, 10 dp at density 2.75 gives 27.5, which rounds to 28.
 */
package com.dalvenix.core.util;

import android.content.Context;

/**
 * dp to pixels at the context's screen density (rounded).
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}
