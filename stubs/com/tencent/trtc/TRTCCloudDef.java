// Stand-in for Tencent TRTC (com.tencent.trtc) TRTCCloudDef: the SDK's constants and parameter / report types.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VOICE_CHATROOM = 3;
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;
    public static final int TRTC_VIDEO_QOS_PREFERENCE_SMOOTH = 1;

    /** What enterRoom needs: the app, the user and the room (by string id). */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        /** 20: anchor (may publish audio), 21: audience. */
        public int role;
    }

    public static class TRTCNetworkQosParam {
        public int preference;
        public int controlMode;
    }

    public static class TRTCAudioRecordingParams {
        public String filePath;
        /** What is recorded: 0 local and remote audio, 1 local only, 2 remote only. */
        public int recordingContent;
    }

    /** A user's voice volume, 0..100. */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    /** A user's network quality, 0 unknown, 1 best .. 6 down. */
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
