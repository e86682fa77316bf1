// Stand-in for zxing-library (com.uuzuche.lib_zxing): a is the decompiled name under which the project uses the
// library's display helper; a(context, dp) converts dp to px.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class a {
    public static int a(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
