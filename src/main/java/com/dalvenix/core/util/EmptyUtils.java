/*
 * Null-safe emptiness checks: null or zero-length text and null or empty collections all count as
 * empty.
 */
package com.dalvenix.core.util;

import java.util.Collection;

public class EmptyUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> data) {
        return data == null || data.isEmpty();
    }
}
