/*
 * Converts dp and sp lengths to pixels by the display metrics of the given context's resources.
 */
package com.selnerex.base_core.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp to pixels at the context's screen density.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel, so 1.5 dp at density 2.0 gives 3, while 0.2 dp gives 0.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static float sp2px(Context context, float sp) {
        // Returns an unrounded float, also scaled by the user's font size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
