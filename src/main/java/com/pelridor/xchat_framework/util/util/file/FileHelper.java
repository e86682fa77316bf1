package com.pelridor.xchat_framework.util.util.file;

import android.content.Context;

import java.io.File;

public final class FileHelper {

    private FileHelper() {
    }

    /**
     * A file of that name in the app's own external files folder (the internal one when there is
     * no external storage). The file is not created.
     */
    public static File getFile(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return new File(dir, name);
    }
}
