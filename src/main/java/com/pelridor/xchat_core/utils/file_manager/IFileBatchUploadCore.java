/*
 * Contract for a manager that uploads local files by path, reports whether a path is in flight,
 * and notifies callbacks registered per Context.
 */
package com.pelridor.xchat_core.utils.file_manager;

import android.content.Context;

import com.selnerex.base_core.coremanager.ICore;

public interface IFileBatchUploadCore extends ICore {

    void addUploadQueue(String localPath);

    boolean isUploading(String fromFile);

    void registerFileManagerCallback(Context context, FileManagerCallback fileManagerCallback);

    void unregisterFileManagerCallback(Context context);
}
