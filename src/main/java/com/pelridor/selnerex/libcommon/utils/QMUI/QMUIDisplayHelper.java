/*
 * Reads the context's display metrics: dp2px scales by density and rounds, e.g. 3 dp at density
 * 2.75 gives 8 px.
 */
package com.pelridor.selnerex.libcommon.utils.QMUI;

import android.content.Context;

public final class QMUIDisplayHelper {

    private QMUIDisplayHelper() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
