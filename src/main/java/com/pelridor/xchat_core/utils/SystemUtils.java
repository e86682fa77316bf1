/*
 * Reads the app's saved language from DemoCache and decides right-to-left layout from that saved
 * value rather than from the device.
 */
package com.pelridor.xchat_core.utils;

import com.pelridor.xchat_core.DemoCache;

/**
 * <p> 系统相关信息 </p>
 */
public final class SystemUtils {

    /**
     * 系统语言相关参数
     */
    public static String getLanguage() {
        return DemoCache.readLanguage();
    }

    /**
     * 是否从右到左排版
     */
    public static boolean isRtlLayout() {
        return com.pelridor.selnerex.libcommon.utils.SystemUtils.isRtlLayout(DemoCache.readLanguage());
    }

}
