/*
 * Callback contract for song upload events; each constant holds the name of the method declared
 * after it. Three methods share their name and parameter types with IMusicDownloaderCoreClient, so
 * a class implementing both writes one body for each of them.
 */
package com.pelridor.xchat_core.music;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.music.bean.HotMusicInfo;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;

public interface IMusicUploadCoreClient extends CoreClient {
    String METHOD_ON_MUSIC_START_UPLOAD = "onHotMusicStartUpload";

    void onHotMusicStartUpload(MusicLocalInfo localInfo);

    /*更新进度条*/
    String METHOD_ON_MUSIC_DOWNLOAD_PROGRESS_UPDATE = "onHotMusicDownloadProgressUpdate";

    /**
     * Has the same name and constant as the download progress callback in
     * IMusicDownloaderCoreClient; in a class implementing both interfaces, an unqualified use of
     * that constant does not compile because the name is ambiguous.
     */
    void onHotMusicDownloadProgressUpdate(MusicLocalInfo localInfo, HotMusicInfo onlineMusic, int percent);

    /*完成后本地信息已更新*/
    String METHOD_ON_MUSIC_DOWNLOAD_COMPLE_INFO_UPDATED = "onHotMusicDownloadCompleInfoUpdated";

    void onHotMusicDownloadCompleInfoUpdated(MusicLocalInfo musicLocalInfo, HotMusicInfo onlineMusic);

    String METHOD_ON_MUSIC_UPLOAD_COMPLETED = "onHotMusicUploadCompleted";

    /**
     * Unlike the download completion callback, which gets a HotMusicInfo, this one gets the local
     * record.
     */
    void onHotMusicUploadCompleted(MusicLocalInfo onlineMusic);

    /*热门音乐信息更新到本地完成*/
    String METHOD_ON_HOT_UPDATE_LOCAL_COMPLEED = "onHotMusicInfoUpdateToLocalCompleted";

    void onHotMusicInfoUpdateToLocalCompleted();

    //文件上传失败，回调
    String METHOD_ON_MUSIC_UPLOAD_ERROR = "onMusicUploadError";

    void onMusicUploadError(String strError, MusicLocalInfo localInfo);
}
