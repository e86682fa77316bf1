package com.dalvenix.core.util;

/**
 * Called when a heavy screen closes.
 */
public class ReleaseUtils {

    private ReleaseUtils() {
    }

    /** Asks the runtime to reclaim the memory the closed screen held. */
    public static void release() {
        Runtime.getRuntime().gc();
    }
}
