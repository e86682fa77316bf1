/*
 * Callback contract for song download and add events. Each string constant is equal to the name of
 * the method declared after it.
 */
package com.pelridor.xchat_core.music;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.music.bean.HotMusicInfo;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;

public interface IMusicDownloaderCoreClient extends CoreClient {
    /*数据准备开始下载*/
    String METHOD_ON_MUSIC_START_DOWNLOAD = "onHotMusicStartDownload";

    void onHotMusicStartDownload(HotMusicInfo hotMusicInfo);

    /*下载出错回调*/
    String METHOD_ON_MUSIC_DOWNLOAD_ERROR = "onHotMusicDownloadError";

    /**
     * Receives the error text together with the local and online records of the song whose
     * download failed.
     */
    void onHotMusicDownloadError(String strError, MusicLocalInfo localInfo, HotMusicInfo hotMusicInfo);

    /*下载中更新进度条*/
    String METHOD_ON_MUSIC_DOWNLOAD_PROGRESS_UPDATE = "onHotMusicDownloadProgressUpdate";

    /**
     * percent arrives as a plain int; nothing in this interface limits its range.
     */
    void onHotMusicDownloadProgressUpdate(MusicLocalInfo localInfo, HotMusicInfo hotMusicInfo, int percent);

    /*下载完成后本地信息已更新*/
    String METHOD_ON_MUSIC_DOWNLOAD_COMPLE_INFO_UPDATED = "onHotMusicDownloadCompleInfoUpdated";

    /**
     * Separate from onHotMusicDownloadCompleted, which gets only the online record; this callback
     * also gets the updated local record.
     */
    void onHotMusicDownloadCompleInfoUpdated(MusicLocalInfo musicLocalInfo, HotMusicInfo onlineMusic);

    /*下载完成*/
    String METHOD_ON_MUSIC_DOWNLOAD_COMPLETED = "onHotMusicDownloadCompleted";

    void onHotMusicDownloadCompleted(HotMusicInfo onlineMusic);

    /*热门音乐信息更新到本地完成*/
    String METHOD_ON_HOT_UPDATE_LOCAL_COMPLEED = "onHotMusicInfoUpdateToLocalCompleted";

    void onHotMusicInfoUpdateToLocalCompleted();

    //添加歌曲成功，回调
    String METHOD_ON_MUSIC_ADD_SONG_SUCCEED = "addSongSucceed";

    void addSongSucceed(HotMusicInfo hotMusicInfo);

    //添加歌曲失败，回调
    String METHOD_ON_MUSIC_ADD_SONG_FAILURE = "addSongFailure";

    void addSongFailure(HotMusicInfo hotMusicInfo);
}
