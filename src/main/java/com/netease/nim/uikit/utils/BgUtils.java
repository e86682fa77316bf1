/*
 * Tells whether the current locale's language is written right to left by prefix-matching its
 * language code against a list fetched once from SystemUtils.
 */
package com.netease.nim.uikit.utils;

import android.content.Context;
import android.os.Build;

import com.pelridor.selnerex.libcommon.utils.SystemUtils;

import java.util.List;

public class BgUtils {

    private static final List<String> sRtlList = SystemUtils.getRtlList();

    /**
     * 判断当前语言是否为从右到左书写的语言
     */
    public static boolean isRtlLanguage(Context context) {
        String lang;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lang = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            lang = context.getResources().getConfiguration().locale.getLanguage();
        }
        boolean stData = false;
        for (String rtl : sRtlList) {
            // A startsWith check, so an entry also matches any longer code beginning with it. The
            // first match ends the loop.
            if (lang.startsWith(rtl)) {
                stData = true;
                break;
            }
        }
        return stData;
    }
}
