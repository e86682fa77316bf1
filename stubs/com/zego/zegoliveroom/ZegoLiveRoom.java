// Stand-in for the ZEGO LiveRoom SDK (com.zego.zegoliveroom) ZegoLiveRoom: the SDK's process-wide settings that
// AbstractAudioRoom forwards to. The stand-in has no network, media or native code: it keeps the settings, plays
// no streams and has no logs to upload.
package com.zego.zegoliveroom;

import android.text.TextUtils;

import com.zego.zegoliveroom.entity.ZegoExtPrepSet;

public final class ZegoLiveRoom {
    private static final String VERSION = "stand-in";

    private static boolean testEnv;
    private static boolean verbose;
    private static int businessType;
    private static int audioDeviceMode;
    private static String userID;
    private static String userName;
    private static boolean audioPrep;
    private static ZegoExtPrepSet audioPrepSet;

    private ZegoLiveRoom() {
    }

    public static String version() {
        return VERSION;
    }

    public static String version2() {
        return VERSION;
    }

    public static void setTestEnv(boolean useTestEnv) {
        testEnv = useTestEnv;
    }

    public static void setVerbose(boolean enable) {
        verbose = enable;
    }

    /** No logs are kept, so there is nothing to upload. */
    public static void uploadLog() {
    }

    /** The stand-in plays no streams. */
    public static int getMaxPlayChannelCount() {
        return 0;
    }

    public static void setBusinessType(int type) {
        businessType = type;
    }

    public static void setAudioDeviceMode(int mode) {
        audioDeviceMode = mode;
    }

    /** Sets the user; false when the id or the name is empty. */
    public static boolean setUser(String id, String name) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) return false;
        userID = id;
        userName = name;
        return true;
    }

    public static void enableAudioPrep(boolean enable) {
        audioPrep = enable;
        audioPrepSet = null;
    }

    public static void enableAudioPrep2(boolean enable, ZegoExtPrepSet prepSet) {
        audioPrep = enable;
        audioPrepSet = enable ? prepSet : null;
    }
}
