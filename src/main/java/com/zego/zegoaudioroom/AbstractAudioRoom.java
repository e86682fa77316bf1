/*
 * Gathers the audio room API in one base type. The static setup methods forward their arguments to
 * the matching static ZegoLiveRoom calls. The abstract package-private methods list the instance
 * operations a subclass must implement: engine init, delegates, volumes, audio processing,
 * publishing, playing, login and messaging. Two setup calls also keep a copy of their argument in
 * the static fields currentUserId and businessType, which every instance shares and subclasses can
 * read.
 */
package com.zego.zegoaudioroom;

import android.content.Context;

import com.zego.zegoaudioroom.callback.ZegoBigRoomMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoConversationMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoCreateConversationDelegate;
import com.zego.zegoaudioroom.callback.ZegoCustomCommandDelegate;
import com.zego.zegoaudioroom.callback.ZegoGetConversationInfoDelegate;
import com.zego.zegoaudioroom.callback.ZegoRoomMessageDelegate;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoExtPrepSet;
import com.zego.zegoliveroom.entity.ZegoUser;

/**
 * Because the class is package-private, it can only be extended and referenced from within
 * com.zego.zegoaudioroom.
 */
abstract class AbstractAudioRoom {
    protected static String currentUserId;
    /**
     * Holds Integer.MIN_VALUE until setBusinessType stores a caller's value.
     */
    protected static int businessType = Integer.MIN_VALUE;

    // ---------------------- Setup ----------------------
    public static String version() {
        return ZegoLiveRoom.version();
    }

    public static String version2() {
        return ZegoLiveRoom.version2();
    }

    public static void setUseTestEnv(boolean useTestEnv) {
        ZegoLiveRoom.setTestEnv(useTestEnv);
    }

    public static void setVerbose(boolean enable) {
        ZegoLiveRoom.setVerbose(enable);
    }

    public static void uploadLog() {
        ZegoLiveRoom.uploadLog();
    }

    public static int getMaxPlayChannelCount() {
        return ZegoLiveRoom.getMaxPlayChannelCount();
    }

    public static void setBusinessType(int type) {
        // The value is saved before it is forwarded, so subclasses can read the last type set
        // through this method.
        businessType = type;
        ZegoLiveRoom.setBusinessType(type);
    }

    public static void setAudioDeviceMode(int mode) {
        ZegoLiveRoom.setAudioDeviceMode(mode);
    }

    public static boolean setUser(String userID, String userName) {
        // The id is stored before ZegoLiveRoom.setUser runs, and it stays stored whatever that
        // call returns.
        currentUserId = userID;
        return ZegoLiveRoom.setUser(userID, userName);
    }

    /**
     * Kept beside enableAudioPrep2, which additionally takes a ZegoExtPrepSet.
     */
    @Deprecated
    public static void enableAudioPrep(boolean enable) {
        ZegoLiveRoom.enableAudioPrep(enable);
    }

    public static void enableAudioPrep2(boolean enable, ZegoExtPrepSet prepSet) {
        ZegoLiveRoom.enableAudioPrep2(enable, prepSet);
    }

    // --------------- abstract methods ----------------------
    abstract ZegoLiveRoom getLiveRoomInstance();

    abstract void pauseAudioModule();

    abstract void resumeAudioModule();

    abstract void pauseModule(int modules);

    abstract void resumeModule(int modules);

    abstract boolean initWithAppId(long appId, byte[] signKey, final Context context);

    abstract void setAudioChannelCount(int channelCount);

    abstract void setAudioAVEngineDelegate(ZegoAudioAVEngineDelegate delegate);

    /**
     * Deprecated; setAudioPrepDelegate2 further down is the non-deprecated setter with a similar
     * name.
     */
    @Deprecated
    abstract void setAudioPrepareDelegate(ZegoAudioPrepareDelegate delegate);

    abstract void setAudioLiveEventDelegate(ZegoAudioLiveEventDelegate delegate);

    abstract void setAudioPublisherExDelegate(ZegoAudioLivePublisherExDelegate delegate);

    abstract void setAudioPlayerDelegate(ZegoAudioLivePlayerDelegate delegate);

    abstract void setAudioPublisherDelegate(ZegoAudioLivePublisherDelegate delegate);

    abstract void setAudioRoomDelegate(ZegoAudioRoomDelegate delegate);

    abstract void setAudioRecordDelegate(ZegoAudioLiveRecordDelegate delegate);

    abstract void setAudioDeviceEventDelegate(ZegoAudioDeviceEventDelegate delegate);

    abstract void setAudioPrepDelegate2(final ZegoAudioPrepDelegate2 delegate);

    abstract void setLoopbackVolume(int volume);

    abstract void setAuxVolume(int volume);

    abstract void setCaptureVolume(int volume);

    /**
     * This overload takes only a volume and returns nothing; the next one also names a streamID
     * and returns a boolean.
     */
    abstract void setPlayVolume(int volume);

    abstract boolean setPlayVolume(int volume, String streamID);

    abstract float getSoundLevelOfStream(String streamID);

    abstract float getCaptureSoundLevel();

    abstract void setLatencyMode(int mode);

    abstract void setAECMode(int mode);

    abstract void enableAEC(boolean enable);

    abstract void enableAudioTrafficControl(boolean enable);

    abstract void enableAGC(boolean enable);

    abstract boolean setAudioBitrate(int bitrate);

    abstract void enableDTX(boolean enable);

    abstract void setUserStateUpdate(boolean enable);

    abstract void setManualPublish(boolean manual);

    abstract void setManualPlay(boolean manual);

    abstract void enableAECWhenHeadsetDetected(boolean enable);

    abstract void enableVAD(boolean enable);

    abstract boolean enableNoiseSuppress(boolean enable);

    abstract boolean restartPublishStream();

    abstract boolean restartPlayStream(final String streamID);

    abstract boolean muteAux(boolean muted);

    abstract boolean enableAux(boolean enabled);

    abstract boolean enableLoopback(boolean enabled);

    abstract boolean enableMicDevice(boolean on);

    abstract boolean enableMic(boolean enabled);

    abstract boolean enableSpeaker(boolean enable);

    abstract boolean setBuiltinSpeakerOn(boolean enable);

    /**
     * Deprecated form that takes a record type and a channel count; the overload below takes a
     * ZegoAudioRecordConfig instead.
     */
    @Deprecated
    abstract boolean enableSelectedAudioRecord(int type, int channelCount);

    abstract boolean enableSelectedAudioRecord(final ZegoAudioRecordConfig config);

    abstract boolean loginRoom(String roomName, ZegoLoginAudioRoomCallback callback);

    abstract boolean logoutRoom();

    /**
     * Overloaded with and without a title argument.
     */
    abstract boolean startPublish(String title);

    abstract boolean startPublish();

    abstract boolean stopPublish();

    abstract boolean startPlay(String streamID);

    abstract boolean stopPlay(final String streamID);

    abstract boolean getConversationInfo(final String userID, final ZegoGetConversationInfoDelegate delegate);

    abstract boolean createConversation(
            final String userID,
            final ZegoUser[] conversationMember,
            final ZegoCreateConversationDelegate delegate);

    abstract boolean sendConversationMessage(
            final int type,
            final String toConversationID,
            final String content,
            final ZegoConversationMessageDelegate setter);

    /**
     * The two sendRoomMessage overloads order their int arguments differently: type, priority,
     * category here, but category then type below. Moving a call from one to the other needs the
     * arguments reordered, and the compiler will not catch a mix-up because every one of them is
     * an int.
     */
    abstract boolean sendRoomMessage(final int type, final int priority, final int category, final String message,
                                     final ZegoRoomMessageDelegate delegate);

    abstract boolean sendRoomMessage(final int category, final int type, final String message,
                                     final ZegoRoomMessageDelegate delegate);

    /**
     * Takes category and type in the same order as the shorter sendRoomMessage overload, but
     * reports through a ZegoBigRoomMessageDelegate.
     */
    abstract boolean sendBigRoomMessage(final int category, final int type, final String message,
                                        final ZegoBigRoomMessageDelegate delegate);

    /**
     * Addresses an array of ZegoUser recipients rather than a room or conversation id.
     */
    abstract boolean sendCustomCommand(final ZegoUser[] toUserList, final String content,
                                       final ZegoCustomCommandDelegate delegate);

    abstract void unInit();
}
