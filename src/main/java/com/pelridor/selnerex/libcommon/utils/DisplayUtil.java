package com.pelridor.selnerex.libcommon.utils;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * dp to pixels on this screen, rounded.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
