// Stand-in for ZEGO Express (im.zego.zegoexpress) ZegoExpressEngine: the real-time audio/video engine. The stand-in
// has no network, media or native code: it keeps the engine's state (settings, the room it is logged into, the
// streams it publishes and plays, mute flags) and reports logins, logouts and extra-info results to the caller's
// callbacks and the event handler on the main thread, the way the service would for a room with only this user.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

public class ZegoExpressEngine {
    /** The stand-in's error codes: a bad argument, and an action that needs a login or a publish first. */
    private static final int ERROR_INVALID_PARAMETER = 1000002;
    private static final int ERROR_NOT_LOGGED_IN = 1000003;
    private static final int ERROR_NOT_PUBLISHING = 1000004;

    private static ZegoExpressEngine engine;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ZegoEngineProfile profile;
    private IZegoEventHandler eventHandler;
    private boolean debugAssistant;
    private ZegoAudioConfig audioConfig;
    private ZegoAudioDeviceMode audioDeviceMode;

    private String roomID;
    private ZegoUser user;
    private ZegoRoomConfig roomConfig;
    private final Map<ZegoPublishChannel, String> publishedStreams = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, String> streamExtraInfo = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, ZegoCanvas> previews = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<String, ZegoCanvas> playingStreams = new HashMap<>();
    private boolean audioMuted;
    private final Map<ZegoPublishChannel, Boolean> videoMuted = new EnumMap<>(ZegoPublishChannel.class);

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        this.profile = profile;
        this.eventHandler = eventHandler;
    }

    /** Creates the one engine, or returns it (with the new handler) when it exists. */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile,
                                                              IZegoEventHandler eventHandler) {
        if (engine == null) engine = new ZegoExpressEngine(profile, eventHandler);
        else engine.eventHandler = eventHandler;
        return engine;
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void enableDebugAssistant(boolean enable) {
        debugAssistant = enable;
    }

    public void setAudioConfig(ZegoAudioConfig config) {
        audioConfig = config;
    }

    public void setAudioDeviceMode(ZegoAudioDeviceMode mode) {
        audioDeviceMode = mode;
    }

    // ---- room ----

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        if (TextUtils.isEmpty(roomID) || user == null || TextUtils.isEmpty(user.userID)) {
            post(() -> {
                if (callback != null) callback.onRoomLoginResult(ERROR_INVALID_PARAMETER, new JSONObject());
                if (eventHandler != null) {
                    eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGIN_FAILED,
                            ERROR_INVALID_PARAMETER, new JSONObject());
                }
            });
            return;
        }
        if (this.roomID != null) logoutRoom();
        this.roomID = roomID;
        this.user = user;
        this.roomConfig = config;
        post(() -> {
            if (callback != null) callback.onRoomLoginResult(0, new JSONObject());
            if (eventHandler != null) {
                eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject());
            }
        });
    }

    /** Leaves the room: publishing and playing stop. */
    public void logoutRoom() {
        final String left = roomID;
        if (left == null) return;
        roomID = null;
        user = null;
        roomConfig = null;
        publishedStreams.clear();
        streamExtraInfo.clear();
        playingStreams.clear();
        post(() -> {
            if (eventHandler != null) {
                eventHandler.onRoomStateChanged(left, ZegoRoomStateChangedReason.LOGOUT, 0, new JSONObject());
            }
        });
    }

    // ---- preview and publishing ----

    public void startPreview(ZegoCanvas canvas) {
        startPreview(canvas, ZegoPublishChannel.MAIN);
    }

    public void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {
        previews.put(channel == null ? ZegoPublishChannel.MAIN : channel, canvas);
    }

    public void stopPreview() {
        previews.remove(ZegoPublishChannel.MAIN);
    }

    public void startPublishingStream(String streamID) {
        startPublishingStream(streamID, null, ZegoPublishChannel.MAIN);
    }

    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        startPublishingStream(streamID, null, channel);
    }

    /** Publishing needs a login; the stream is kept per channel until stopped or logged out. */
    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        if (roomID == null || TextUtils.isEmpty(streamID)) return;
        publishedStreams.put(channel == null ? ZegoPublishChannel.MAIN : channel, streamID);
    }

    public void stopPublishingStream() {
        publishedStreams.remove(ZegoPublishChannel.MAIN);
        streamExtraInfo.remove(ZegoPublishChannel.MAIN);
    }

    public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback) {
        setStreamExtraInfo(extraInfo, ZegoPublishChannel.MAIN, callback);
    }

    /** Sets the extra info of the stream published on the channel; fails when nothing is published there. */
    public void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel,
                                   IZegoPublisherSetStreamExtraInfoCallback callback) {
        ZegoPublishChannel ch = channel == null ? ZegoPublishChannel.MAIN : channel;
        final int result;
        if (roomID == null) {
            result = ERROR_NOT_LOGGED_IN;
        } else if (!publishedStreams.containsKey(ch)) {
            result = ERROR_NOT_PUBLISHING;
        } else {
            streamExtraInfo.put(ch, extraInfo);
            result = 0;
        }
        if (callback != null) post(() -> callback.onPublisherSetStreamExtraInfoResult(result));
    }

    public void mutePublishStreamAudio(boolean mute) {
        audioMuted = mute;
    }

    public void mutePublishStreamVideo(boolean mute) {
        mutePublishStreamVideo(mute, ZegoPublishChannel.MAIN);
    }

    public void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
        videoMuted.put(channel == null ? ZegoPublishChannel.MAIN : channel, mute);
    }

    // ---- playing ----

    public void startPlayingStream(String streamID) {
        startPlayingStream(streamID, null, null);
    }

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, null);
    }

    /** Playing needs a login; the stream and its canvas are kept until stopped or logged out. */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        if (roomID == null || TextUtils.isEmpty(streamID)) return;
        playingStreams.put(streamID, canvas);
    }

    public void updatePlayingCanvas(String streamID, ZegoCanvas canvas) {
        if (playingStreams.containsKey(streamID)) playingStreams.put(streamID, canvas);
    }

    public void stopPlayingStream(String streamID) {
        playingStreams.remove(streamID);
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
