// Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter) BGABaseAdapterUtil: dp to px by the system density.
package cn.bingoogolapple.baseadapter;

import android.content.res.Resources;

public class BGABaseAdapterUtil {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
