// Stand-in for zxing-library (com.uuzuche.lib_zxing) DisplayUtil, the display helper; dip2px(context, dp) converts
// dp to px.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
