/*
 * Reads the SIM operator code from the telephony service.
 */
package com.selnerex.base_core.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimOperatorUtil {
	private static final String TAG = SimOperatorUtil.class.toString();

    /**
     * 获取当前正在使用的SIM卡的运营商
     */
    public static String getSimOperator(Context context) {
        String simOperatorIso = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Any Throwable from the read is swallowed and null is returned.
        try {
            simOperatorIso = tm.getSimOperator();
        } catch (Throwable e) {
        }

        return simOperatorIso;
    }
}
