/*
 * Joins two strings around a separator and swaps their order for right-to-left languages: ("A",
 * "-", "B") gives "A-B", or "B-A" under RTL.
 */
package com.pelridor.selnerex.common.utils;

import com.selnerex.base_core.util.DeviceIdUtil;

public class TextJointUtil {

    public static String joint(String main, String separator, String sub) {
        boolean isRtlLanguage = DeviceIdUtil.isRtlLanguage();
        if (isRtlLanguage) {
            return sub + separator + main;
        } else {
            return main + separator + sub;
        }
    }
}
