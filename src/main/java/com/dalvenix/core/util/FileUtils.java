package com.dalvenix.core.util;

import java.io.File;

/**
 * File helpers of the storage roots.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The directory name under parent, created when missing; null when it can't be had. */
    public static File getChildFile(File parent, String name) {
        if (parent == null) return null;
        File child = new File(parent, name);
        if (child.isDirectory() || child.mkdirs()) return child;
        return null;
    }
}
