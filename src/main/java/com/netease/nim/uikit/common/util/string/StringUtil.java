package com.netease.nim.uikit.common.util.string;

/**
 * String helpers of the IM kit.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The text without its whitespace (spaces, tabs, line breaks); null stays null.
     */
    public static String removeBlanks(String s) {
        return s == null ? null : s.replaceAll("\\s", "");
    }

    /**
     * Image urls are used with the host they came with.
     */
    public static String replaceHostUrl(String url) {
        return url;
    }
}
