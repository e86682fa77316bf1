// Stand-in for Tencent TRTC (com.tencent.trtc) TRTCCloud: the real-time audio engine. The stand-in has no network,
// audio or native code: it keeps the engine's state (the room it is in, role, local audio, mute flags, volumes,
// audio route, recording) and reports entering and leaving the room, role switches and route changes to its
// TRTCCloudListener on the main thread, the way the service would for a room with only this user. Without audio
// it sends no volume reports.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {
    private static final int ROLE_ANCHOR = 20;
    /** onError / onEnterRoom code when enterRoom lacks the room or the user. */
    private static final int ERR_ENTER_ROOM_PARAM = -3301;

    private static TRTCCloud instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCNetworkQosParam qosParam;

    private TRTCCloudDef.TRTCParams roomParams;
    private int scene;
    private int role;
    private boolean localAudio;
    private int audioQuality;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private final Set<String> mutedRemoteUsers = new HashSet<>();
    private final Map<String, Integer> remoteVolumes = new HashMap<>();
    private int captureVolume = 100;
    private int audioRoute;
    private int volumeEvaluationInterval;
    private String recordingPath;

    private TRTCCloud(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud(context);
        return instance;
    }

    /** Leaves any room and drops the shared instance; the next sharedInstance makes a new one. */
    public static synchronized void destroySharedInstance() {
        if (instance == null) return;
        instance.exitRoom();
        instance.listener = null;
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
        qosParam = param;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    // ---- room ----

    /** Enters the room; onEnterRoom gets the time taken (ms, > 0) or, without room or user id, an error code. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int appScene) {
        final long started = SystemClock.uptimeMillis();
        if (params == null || TextUtils.isEmpty(params.strRoomId) || TextUtils.isEmpty(params.userId)) {
            post(() -> {
                if (listener == null) return;
                listener.onError(ERR_ENTER_ROOM_PARAM, "enterRoom needs a room id and a user id", null);
                listener.onEnterRoom(ERR_ENTER_ROOM_PARAM);
            });
            return;
        }
        if (roomParams != null) exitRoom();
        roomParams = params;
        scene = appScene;
        role = params.role;
        post(() -> {
            if (roomParams != params || listener == null) return;
            listener.onEnterRoom(Math.max(1, SystemClock.uptimeMillis() - started));
            if (sendsAudio()) listener.onSendFirstLocalAudioFrame();
        });
    }

    public void exitRoom() {
        if (roomParams == null) return;
        roomParams = null;
        mutedRemoteUsers.clear();
        remoteVolumes.clear();
        stopAudioRecording();
        post(() -> {
            if (listener != null) listener.onExitRoom(0);
        });
    }

    /** 20: anchor, 21: audience. */
    public void switchRole(int role) {
        this.role = role;
        post(() -> {
            if (listener != null) listener.onSwitchRole(0, "");
        });
    }

    private boolean sendsAudio() {
        return roomParams != null && role == ROLE_ANCHOR && localAudio && !localAudioMuted;
    }

    // ---- local audio ----

    public void startLocalAudio(int quality) {
        boolean was = sendsAudio();
        localAudio = true;
        audioQuality = quality;
        if (!was && sendsAudio()) {
            post(() -> {
                if (listener != null && sendsAudio()) listener.onSendFirstLocalAudioFrame();
            });
        }
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void setAudioCaptureVolume(int volume) {
        captureVolume = Math.max(0, Math.min(150, volume));
    }

    public int getAudioCaptureVolume() {
        return captureVolume;
    }

    /** The interval of volume reports in ms (0: none). */
    public void enableAudioVolumeEvaluation(int interval, boolean enableVadDetection) {
        volumeEvaluationInterval = Math.max(0, interval);
    }

    // ---- remote audio ----

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) mutedRemoteUsers.add(userId);
        else mutedRemoteUsers.remove(userId);
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    public void setRemoteAudioVolume(String userId, int volume) {
        remoteVolumes.put(userId, Math.max(0, Math.min(100, volume)));
    }

    /** route: TXDeviceManager.TXAudioRoute ordinal. */
    public void setAudioRoute(int route) {
        final int old = audioRoute;
        if (old == route) return;
        audioRoute = route;
        post(() -> {
            if (listener != null) listener.onAudioRouteChanged(route, old);
        });
    }

    // ---- recording ----

    /**
     * Starts recording the room's audio to the file: 0 started, -1 already recording, -2 the file's folder can't be
     * made. With no audio the stand-in writes nothing to the file.
     */
    public int startAudioRecording(TRTCCloudDef.TRTCAudioRecordingParams params) {
        if (recordingPath != null) return -1;
        if (params == null || TextUtils.isEmpty(params.filePath)) return -2;
        File parent = new File(params.filePath).getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return -2;
        recordingPath = params.filePath;
        return 0;
    }

    public void stopAudioRecording() {
        recordingPath = null;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
