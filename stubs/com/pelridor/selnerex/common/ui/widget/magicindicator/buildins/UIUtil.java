// Stand-in for a tab-indicator library (the app holds its own copy of it): UIUtil, size helpers.
package com.pelridor.selnerex.common.ui.widget.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
