package com.selnerex.base_core.util;

import java.util.HashMap;

/**
 * Map helpers.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /** A new, empty parameter map. */
    public static HashMap<String, Object> create() {
        return new HashMap<>();
    }
}
