package com.pelridor.xchat_core.manager;

import com.pelridor.xchat_core.room.bean.RoomInfo;

/**
 * What the room screens ask of the audio engine: join and leave the room's channel, speak or
 * listen, mute the microphone or the room, and play background music into the room.
 */
public interface IBaseAudioEvent {

    void startRtcEngine(long uid, String rtcToken, RoomInfo roomInfo, boolean isAnchor);

    void joinChannel(long uid, String sign, long channelId, boolean isCreator);

    void leaveChannel();

    void setOnLoginCompletionListener(OnLoginCompletionListener listener);

    /** Speaker (true) or listener. */
    void setRole(boolean isAnchor);

    boolean isAudienceRole();

    void setMute(boolean mute);

    boolean isMute();

    /** Mutes every other speaker for this user. */
    void setRemoteMute(String tag, boolean mute);

    boolean isRemoteMute();

    void muteRemoteAudioStream(String uid, boolean isMute, boolean isFilterLocalMute);

    void stopPlayingStream(String identity);

    int startAudioMixing(String path, boolean loopback, int replace, int cycle);

    void stopAudioMixing();

    void pauseAudioMixing();

    void resumeAudioMixing();

    void setAudioMixingPosition(int pos);

    long getAudioMixingDuration();

    long getAudioMixingCurrentPosition();

    void adjustAudioMixingVolume(int volume);

    void adjustRecordingSignalVolume(int volume);
}
