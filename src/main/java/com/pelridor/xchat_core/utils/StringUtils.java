package com.pelridor.xchat_core.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Small string checks of the core.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /** Both null, or equal. */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** Looks like an e-mail address: name@domain.tld, no blanks. */
    public static boolean isEmail(CharSequence text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
