package com.pelridor.selnerex.libcommon.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The languages the app is translated to, and which of them are written right to left.
 */
public final class SystemUtils {

    private static final List<String> APP_SUPPORTED_LANG = Collections.unmodifiableList(
            Arrays.asList("en", "ar", "tr", "ur", "id", "ms", "pt", "fa", "vi"));

    private static final List<String> RTL_LANG = Collections.unmodifiableList(
            Arrays.asList("ar", "fa", "ur"));

    private SystemUtils() {
    }

    public static List<String> getAppSupportedLang() {
        return APP_SUPPORTED_LANG;
    }

    public static List<String> getRtlList() {
        return RTL_LANG;
    }

    /**
     * Whether text in this language (a tag such as "ar" or "ar-SA") runs right to left.
     */
    public static boolean isRtlLayout(String language) {
        if (language == null) return false;
        for (String rtl : RTL_LANG) {
            if (language.startsWith(rtl)) return true;
        }
        return false;
    }
}
