/*
 * Callbacks for background music: three report play, pause and stop of the current track, one a
 * change of current track (possibly to null), and one a progress update with total and current
 * durations.
 */
package com.pelridor.xchat_core.player;

import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 音乐播放回调
 */
public interface IPlayerCoreClient extends CoreClient {

    void onMusicPlaying(MusicLocalInfo current);

    void onMusicPause(MusicLocalInfo current);

    void onMusicStop(MusicLocalInfo current);

    void onCurrentMusicUpdate(MusicLocalInfo current);

    void onMusicProgressUpdate(long totalDuration, long currentDuration);
}
