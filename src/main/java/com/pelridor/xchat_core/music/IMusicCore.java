/*
 * Core interface giving a per-user music storage path and folder name, and a cache size.
 */
package com.pelridor.xchat_core.music;

import com.selnerex.base_core.coremanager.ICore;

/**
 * 音乐核心接口
 */
public interface IMusicCore extends ICore {
    /*缓存的类型*/
    int TEMP = 0x1;

    String getUserStoragePath();

    long getMusicCacheSize();

    String getCurrentUserFolderName();
}
