/*
 * Measures strings by a width where chars below 128 count 1 and all others count 2. handleText
 * returns that width, and getLimitText cuts a string to fit a width without splitting a 2-wide
 * char.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.text.TextUtils;

public class CalTextLength {

    public static String getLimitText(String text, int count) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int len = 0;
        int dex = 0;                         //要截取的子符串长度
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {//小于128为单字节字符，占一个长度
                len++;
            } else {
                len = len + 2;
            }
            // For "ab中文" with count 3: b brings len to 2, then 中 brings it to 4, which is count+1,
            // so dex is 2. Len reaches 6, so "ab" is returned. A count of 0 or less leaves dex at
            // 0, and the result is "".
            if (count == len) {//刚好达到限制长度，包含当前字符
                dex = i + 1;
            } else if (c >= 128 && count + 1 == len) {//双字节字符超出限制一个长度，不包含当前字符
                dex = i;
            }
        }
        if (len <= count) {
            //若字符串的长度小于限制长度  则返回整个
            return text;
        }
        return text.substring(0, dex);
    }

    /**
     * 计算字符串的实际长度
     */
    public static int handleText(String text) {
        int len = 0;
        if (TextUtils.isEmpty(text)) {
            return len;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {//小于128为单字节字符，占一个长度
                len++;
            } else {
                len = len + 2;
            }
        }
        return len;
    }


}
