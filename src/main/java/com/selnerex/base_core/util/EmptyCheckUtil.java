/*
 * Null-tolerant emptiness tests: a null or zero-length CharSequence, or a null or empty
 * Collection, counts as empty.
 */
package com.selnerex.base_core.util;

import java.util.Collection;

public class EmptyCheckUtil {
    public static boolean isCharSequenceEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isCollectionEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

}
