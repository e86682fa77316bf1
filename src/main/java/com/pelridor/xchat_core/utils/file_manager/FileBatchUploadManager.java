package com.pelridor.xchat_core.utils.file_manager;

/**
 * Deprecated and empty; it has no members and does nothing.
 */
@Deprecated
public class FileBatchUploadManager {
}
