/*
 * Plays local music files through the voice engine's audio mixing, keeping a play list, the
 * current track and a stop/play/pause state. play, pause and stop change the engine and the state
 * together and then notify IPlayerCoreClient listeners. List updates stop playback and clear the
 * current track when that track is no longer in the list. Methods that touch the list or the state
 * are synchronized on this object; the duration, volume and play-mode methods are not.
 */
package com.pelridor.xchat_core.player;

import android.text.TextUtils;

import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过语音引擎的混音播放本地音乐
 */
public class PlayerCoreImpl extends BaseCoreManager implements IPlayerCore {

    private static final String TAG = "PlayerCoreImpl";
    private static final int DEFAULT_VOLUME = 50;

    /**
     * The list is owned here; both list getters hand out new ArrayList copies, so changing a
     * returned list leaves this one alone.
     */
    private final List<MusicLocalInfo> playerList = new ArrayList<>();
    private MusicLocalInfo current;
    private int state = STATE_STOP;
    private int playMode;
    private int volume = DEFAULT_VOLUME;
    private int recordingVolume = DEFAULT_VOLUME;

    @Override
    public synchronized List<MusicLocalInfo> getPlayerListMusicInfos() {
        return new ArrayList<>(playerList);
    }

    @Override
    public synchronized List<MusicLocalInfo> getSelectedMusicLocalInfo() {
        List<MusicLocalInfo> selected = new ArrayList<>();
        for (MusicLocalInfo info : playerList) {
            if (info != null && info.isSelected()) {
                selected.add(info);
            }
        }
        // With nothing selected the whole list comes back: three tracks, none selected, returns
        // all three.
        return selected.isEmpty() ? new ArrayList<>(playerList) : selected;
    }

    @Override
    public synchronized void clearPlayerListMusicInfos() {
        // stop runs before the list is cleared so onMusicStop still receives the track that was
        // playing; a null onCurrentMusicUpdate then tells listeners nothing is current.
        stop();
        playerList.clear();
        current = null;
        // The cast makes null a single argument instead of a null varargs array.
        notifyClients(IPlayerCoreClient.class, "onCurrentMusicUpdate", (Object) null);
    }

    @Override
    public synchronized int play(String tag, MusicLocalInfo info) {
        LogUtil.i(TAG, "play -> tag:%s, info:%s, state:%s", tag, info, state);
        // Returns -1 without touching the engine when there is no track or it has no local path.
        if (info == null || TextUtils.isEmpty(info.getLocalUri())) {
            return -1;
        }
        RtcEngineManager engine = RtcEngineManager.get();
        // Resuming only happens when the same track, by equals, is paused; a different track, or
        // the same one after stop, starts mixing from the beginning.
        if (state == STATE_PAUSE && info.equals(current)) {
            engine.resumeAudioMixing();
        } else {
            int result = engine.startAudioMixing(info.getLocalUri(), false, 1, 1);
            // A negative engine result goes back to the caller unchanged, and state, current track
            // and list stay as they were.
            if (result < 0) {
                return result;
            }
            // The stored volume is applied to every newly started track, so a level set through
            // seekVolume carries over to the next song.
            engine.adjustAudioMixingVolume(volume);
            current = info;
            // A track played from outside the list is appended, so after a successful start the
            // list contains the current track.
            if (!playerList.contains(info)) {
                playerList.add(info);
            }
            notifyClients(IPlayerCoreClient.class, "onCurrentMusicUpdate", current);
        }
        state = STATE_PLAY;
        notifyClients(IPlayerCoreClient.class, "onMusicPlaying", current);
        return 0;
    }

    @Override
    public synchronized void pause() {
        // Pausing while stopped or already paused does nothing and sends no event.
        if (state != STATE_PLAY) {
            return;
        }
        RtcEngineManager.get().pauseAudioMixing();
        state = STATE_PAUSE;
        notifyClients(IPlayerCoreClient.class, "onMusicPause", current);
    }

    @Override
    public synchronized void stop() {
        // Stopping twice is a no-op; current is kept, so onMusicStop carries the last track
        // played.
        if (state == STATE_STOP) {
            return;
        }
        RtcEngineManager.get().stopAudioMixing();
        state = STATE_STOP;
        notifyClients(IPlayerCoreClient.class, "onMusicStop", current);
    }

    @Override
    public synchronized int getState() {
        return state;
    }

    @Override
    public synchronized MusicLocalInfo getCurrent() {
        return current;
    }

    @Override
    public long getCurrentDuration() {
        // Reports 0 when stopped instead of asking the engine.
        return state == STATE_STOP ? 0 : RtcEngineManager.get().getAudioMixingCurrentPosition();
    }

    @Override
    public long getTotalDuration() {
        return state == STATE_STOP ? 0 : RtcEngineManager.get().getAudioMixingDuration();
    }

    @Override
    public void setAudioMixCurrPosition(int position) {
        if (state == STATE_STOP) {
            return;
        }
        RtcEngineManager.get().setAudioMixingPosition(position);
        // Listeners get the requested position, not one read back from the engine.
        notifyClients(IPlayerCoreClient.class, "onMusicProgressUpdate", getTotalDuration(), (long) position);
    }

    @Override
    public int getCurrentVolume() {
        return volume;
    }

    @Override
    public int getCurrentRecordingVolume() {
        return recordingVolume;
    }

    @Override
    public void seekVolume(int volume) {
        // The value is kept even when nothing plays and is applied again at the next start; no 0
        // to 100 range check is made here.
        this.volume = volume;
        RtcEngineManager.get().adjustAudioMixingVolume(volume);
    }

    @Override
    public void seekRecordingVolume(int volume) {
        this.recordingVolume = volume;
        RtcEngineManager.get().adjustRecordingSignalVolume(volume);
    }

    @Override
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    @Override
    public int getPlayMode() {
        return playMode;
    }

    @Override
    public synchronized void updateSelected(List<MusicLocalInfo> musics) {
        // Only entries flagged selected are kept; null entries are skipped, and a null list leaves
        // the play list empty.
        playerList.clear();
        if (musics != null) {
            for (MusicLocalInfo info : musics) {
                if (info != null && info.isSelected()) {
                    playerList.add(info);
                }
            }
        }
        updateMusicList();
    }

    @Override
    public synchronized void replaceMusicList(List<MusicLocalInfo> musics) {
        playerList.clear();
        if (musics != null) {
            playerList.addAll(musics);
        }
        updateMusicList();
    }

    @Override
    public synchronized void updateMusicList() {
        // If the current track was dropped from the list, playback stops and current becomes null
        // before the update is sent, so listeners see null.
        if (current != null && !playerList.contains(current)) {
            stop();
            current = null;
        }
        notifyClients(IPlayerCoreClient.class, "onCurrentMusicUpdate", current);
    }
}
