/*
 * Contract for room background music: a play list, play, pause and stop driving a three-state
 * machine named by the constants below, position and volume control, and ways to refill the list.
 * Implementations report changes to IPlayerCoreClient listeners rather than through return values,
 * except play, which returns a status code.
 */
package com.pelridor.xchat_core.player;

import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.selnerex.base_core.coremanager.ICore;

import java.util.List;

/**
 * 房间背景音乐播放：播放列表、播放/暂停/停止、进度与音量。状态变化通知 IPlayerCoreClient
 */
public interface IPlayerCore extends ICore {

    int STATE_STOP = 0;
    int STATE_PLAY = 1;
    int STATE_PAUSE = 2;

    /**
     * 播放列表
     */
    List<MusicLocalInfo> getPlayerListMusicInfos();

    /**
     * 选中的(加入播放的)音乐
     */
    List<MusicLocalInfo> getSelectedMusicLocalInfo();

    /**
     * Empties the play list and drops the current track.
     */
    void clearPlayerListMusicInfos();

    /**
     * 播放；正在暂停的同一首则继续播放
     *
     * @param tag 调用方，用于日志
     * @return 0 成功，小于 0 失败(没有音乐或文件)
     */
    int play(String tag, MusicLocalInfo info);

    void pause();

    void stop();

    /**
     * @return {@link #STATE_STOP}、{@link #STATE_PLAY} 或 {@link #STATE_PAUSE}
     */
    int getState();

    MusicLocalInfo getCurrent();

    long getCurrentDuration();

    long getTotalDuration();

    /**
     * Seeks within the track being played; the position is handed to the mixing engine as given.
     */
    void setAudioMixCurrPosition(int position);

    int getCurrentVolume();

    int getCurrentRecordingVolume();

    /**
     * 背景音乐音量 0~100
     */
    void seekVolume(int volume);

    /**
     * 麦克风音量 0~100
     */
    void seekRecordingVolume(int volume);

    /**
     * The play mode is only stored and returned; this contract gives its values no meaning.
     */
    void setPlayMode(int playMode);

    int getPlayMode();

    /**
     * 用本地音乐列表中的选中项更新播放列表
     */
    void updateSelected(List<MusicLocalInfo> musics);

    /**
     * 用给定的音乐替换播放列表
     */
    void replaceMusicList(List<MusicLocalInfo> musics);

    /**
     * 通知界面刷新当前播放列表
     */
    void updateMusicList();
}
