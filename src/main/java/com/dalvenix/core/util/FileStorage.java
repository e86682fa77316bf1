/*
 * Chooses the app's working directories when init is called on the process-wide singleton, which
 * the lazily loaded Holder class creates. init takes the app cache dir and a "TAG" subdirectory of
 * external storage, keeping each only if it is a readable, writable directory. It fills whichever
 * is missing from the other, then places mediaDir under externalDir.
 */
package com.dalvenix.core.util;

import android.app.Application;
import android.os.Environment;

import java.io.File;

public class FileStorage {
    public enum Location {
        Cache, SDCard, Media;
    }

    private File cacheDir;
    private File externalDir;
    private File mediaDir;

    private File getTaggedDir(File dir) {
        return FileUtils.getChildFile(dir, "TAG");
    }

    public static FileStorage getInstance() {
        return Holder.INSTANCE;
    }

    private boolean isUsableDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            return dir.canRead() && dir.canWrite();
        }
        return false;
    }

    private File getAppCacheDir(Application app) {
        File res = app.getCacheDir();
        return isUsableDir(res) ? res : null;
    }

    private File getExternalDir() {
        File baseDir;

        try {
            baseDir = Environment.getExternalStorageDirectory();
        } catch (Exception e) {
            return null;
        }

        // try first possible dir
        File dir = getTaggedDir(baseDir);
        if (isUsableDir(dir)) {
            return dir;
        }

        // try second possible dir
        String baseDirSecond = baseDir.getAbsolutePath().replace("0", "1");
        File baseDirF = new File(baseDirSecond);
        dir = getTaggedDir(baseDirF);
        if (isUsableDir(dir)) {
            return dir;
        }

        // fallback
        return null;
    }

    public void init(Application app) {
        cacheDir = getAppCacheDir(app);
        externalDir = getExternalDir();

        // derive whichever of the two directories is missing from the other
        if (cacheDir == null && externalDir != null) {
            cacheDir = FileUtils.getChildFile(externalDir, "cache");
        } else if (cacheDir != null && externalDir == null) {
            externalDir = getTaggedDir(cacheDir);
        }
        mediaDir = FileUtils.getChildFile(externalDir, ".nomedia");
        // Falls back to externalDir itself when no child file is produced.
        if (mediaDir == null) {
            mediaDir = externalDir;
        }
    }

    private FileStorage() {
    }

    private static final class Holder {
        private static final FileStorage INSTANCE = new FileStorage();
    }
}
