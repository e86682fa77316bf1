/*
 * Derives every result from the current user id: the storage path is the app's internal files
 * directory plus a per-user folder, and the cache size is the summed length of the entries
 * directly inside it.
 */
package com.pelridor.xchat_core.music;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_core.auth.IAuthCore;

import java.io.File;

public class MusicCoreImpl extends BaseCoreManager implements IMusicCore {

    @Override
    public String getUserStoragePath() {
        long currentId = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The uid is read on each call, so the path follows whichever user is current; for uid 42
        // it ends in /local_music_42.
        return BasicConfig.INSTANCE.getApplication().getFilesDir().getAbsolutePath() + "/local_music_" + currentId;
    }

    @Override
    public long getMusicCacheSize() {
        File folder = new File(getUserStoragePath());
        long size = 0;
        // listFiles returns null when the folder does not exist or is not a directory, so in that
        // case the size is 0.
        File[] listFiles = folder.listFiles();
        if (null == listFiles || listFiles.length == 0) {
            return size;
        }
        for (File cacheFile : listFiles) {
            // Only direct children are summed; File.length of a subdirectory does not include the
            // files inside it.
            size += cacheFile.length();
        }
        return size;
    }

    @Override
    public String getCurrentUserFolderName() {
        return "local_music_" + CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

}
