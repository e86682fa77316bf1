package com.pelridor.xchat_core.utils.file_manager;

/**
 * Told how each file of a batch upload went.
 */
public interface FileManagerCallback {

    void success(UploadSucceedInfo succeedInfo);

    void failure(UploadFailureInfo failureInfo);
}
