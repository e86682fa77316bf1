/*
 * Picks the channel label from BasicConfig.payType alone: 1 selects one store name and any other
 * value selects the second.
 */
package com.selnerex.base_core.util;

import android.content.Context;

import com.selnerex.base_core.BasicConfig;

public class ChannelNameUtil {

    public static String getChannelName(Context context) {
        return BasicConfig.payType == 1 ? "Huawei Play" : "Google Play";
    }
}
