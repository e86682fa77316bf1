/*
 * Starts an OssService upload right away for each local path not already in flight, naming the
 * object after the current time and the file name. A set of in-flight paths blocks duplicate
 * requests until the result arrives. Success or failure removes the path, then notifies every
 * registered callback in registration order. One shared instance serves all callers.
 */
package com.pelridor.xchat_core.utils.file_manager;

import android.content.Context;

import com.pelridor.xchat_core.file.service.OssService;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Uploads queued local files one after another through OssService and tells every registered
 * FileManagerCallback how each file went.
 */
@Deprecated
public class FileBatchUploadManager implements IFileBatchUploadCore {

    private static final FileBatchUploadManager INSTANCE = new FileBatchUploadManager();

    /**
     * Keyed by Context, so each context holds one callback; registering again replaces it but
     * keeps its first position.
     */
    private final Map<Context, FileManagerCallback> callbacks = new LinkedHashMap<>();
    /**
     * Holds a path from addUploadQueue until its success or failure arrives.
     */
    private final Set<String> uploading = new HashSet<>();

    public static FileBatchUploadManager newInstance() {
        return INSTANCE;
    }

    @Override
    public void addUploadQueue(String localPath) {
        // Set.add returns false for a path already in flight, so a repeat request is dropped.
        if (localPath == null || !uploading.add(localPath)) {
            return;
        }
        // For "/sdcard/a/b.jpg" the name is "voicegroup_", the current milliseconds, "_", then
        // "b.jpg".
        String objectName = "voicegroup_" + System.currentTimeMillis() + "_" + new File(localPath).getName();
        OssService.get().upImage(new OssService.OssUpCallback() {
            @Override
            public void successImg(String url) {
                // Removing the path first means isUploading reports false while callbacks run, so
                // a callback can queue the same path again.
                uploading.remove(localPath);
                for (FileManagerCallback callback : callbacks.values()) {
                    callback.success(new UploadSucceedInfo(localPath, url));
                }
            }

            @Override
            public void failureImg() {
                uploading.remove(localPath);
                for (FileManagerCallback callback : callbacks.values()) {
                    callback.failure(new UploadFailureInfo("upload failed", localPath));
                }
            }

            @Override
            public void inProgress(long currentSize, long totalSize) {
            }
        }, objectName, localPath);
    }

    @Override
    public boolean isUploading(String fromFile) {
        return uploading.contains(fromFile);
    }

    @Override
    public void registerFileManagerCallback(Context context, FileManagerCallback fileManagerCallback) {
        callbacks.put(context, fileManagerCallback);
    }

    @Override
    public void unregisterFileManagerCallback(Context context) {
        callbacks.remove(context);
    }
}
