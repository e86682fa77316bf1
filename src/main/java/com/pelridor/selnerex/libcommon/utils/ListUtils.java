/*
 * True for a null or empty collection, so callers need no separate null check.
 */
package com.pelridor.selnerex.libcommon.utils;

import java.util.Collection;

public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
