package com.pelridor.selnerex.common.ui.widget.marqueeview;

import android.content.Context;

/**
 * Size helpers of the marquee views.
 */
public class Utils {
    /** dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
