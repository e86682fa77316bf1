/*
 * Wraps a TRTC voice engine for a chat room in a lazily created singleton. It joins a room,
 * controls local and remote audio and background music, and reports speaker volume. joinChannel
 * records the local uid, installs an engine event listener and enters the room. Engine callbacks
 * are forwarded as messages 0, 1 and 2 to a handler, which joins the IM room, works out from mic
 * positions which speakers may be heard, and resets a speaker's volume. Per-user
 * VolumeWorkerRunnable entries are rescheduled on each volume report and cancelled or run when a
 * user leaves or loses a mic position.
 */
package com.pelridor.xchat_core.manager;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.GlobalState;
import com.live.allo.rtc.RoomParams;
import com.live.allo.rtc.interfaces.IRtcEngine;
import com.live.allo.rtc.interfaces.TRTCEventListener;
import com.live.allo.rtc.trtc.TRTCEngine;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dalvenix.core.util.LimitUtils;
import com.tencent.trtc.TRTCCloudDef;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.im.avroom.IAVRoomCoreClient;
import com.pelridor.xchat_core.manager.agora.LiveEvent;
import com.pelridor.xchat_core.manager.agora.VolumeWorkerRunnable;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.CallbackAdapter;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.event.helper.EventHelper;

/**
 * A manager singleton class to provide convenient and consistent management for
 * the TRTC sdk and related events etc.
 */
public final class RtcEngineManager implements IBaseAudioEvent {
    /**
     * Lock for the double-checked creation in get(), paired with the volatile sEngineManager so
     * other threads see a fully built instance.
     */
    private static final Object SYNC_OBJECT = new Object();
    private static volatile RtcEngineManager sEngineManager;
    private final String TAG = "RtcEngineManager";
    /**
     * Set by setRole; leaveChannel sets it back to true.
     */
    protected boolean isAudienceRole;
    /**
     * Global remote mute flag, written at the end of setRemoteMute; while true,
     * onRemoteUserEnterRoom does not unmute newly joined users.
     */
    protected boolean isRemoteMute;
    /**
     * Local mute flag; joinChannel sets it to true, setMute drives the engine role from it, and
     * setRole reads it for anchors.
     */
    protected boolean isMute = true;
    /**
     * Becomes true on the first factory() call, so leaveChannel, pauseAudioMixing and
     * stopAudioMixing skip engine calls when the engine was never used.
     */
    private boolean mInitialFactory = false;

    /**
     * Decimal string of the uid given to joinChannel; message 1 uses it for volume entries whose
     * userId is empty or "0".
     */
    private String currentUserId;
    private boolean isOnMic;
    private String filePath;
    /**
     * When true, message 0 starts recording to an .aac file named by the current time;
     * leaveChannel clears it.
     */
    private boolean needRecord;
    private boolean mCurrentRoomIsMute;
    private boolean mCurrentRoomIsRemoteMute;
    /** 在麦队列成员的position */
    private final List<Integer> speakQueueMembersPosition = new ArrayList<>();

    /**
     * Volume workers keyed by numeric uid; onRemoteUserEnterRoom and onPlayerVolume add entries,
     * and removeVolumeWorker and onRemoteUserLeaveRoom drop them.
     */
    private final LongSparseArray<VolumeWorkerRunnable> mVolumeWorkerRunnableArray = new LongSparseArray<>();

    /**
     * Weak reference to the singleton, taken in startEventListener; the listener and
     * onPlayerVolume reach the handler through it and do nothing once it is cleared.
     */
    private WeakReference<RtcEngineManager> mReference;
    private final LimitUtils mLimitUtils = new LimitUtils();

    /**
     * The handler holds this instance as its weak object; handleMessage returns before any case in
     * debug mode or when that reference has been cleared.
     */
    private final Handler handler = HandlerManage.create(new CallbackAdapter<>(this) {
        @Override
        public boolean handleMessage(@NonNull Message msg, @Nullable RtcEngineManager weakObject) {
            boolean handled = super.handleMessage(msg, weakObject);
            if (GlobalState.isDebugMode()) return handled;
            if (weakObject == null) return handled;
            switch (msg.what) {
                case 0:
                    //初始化成功，加入IM聊天室
                    IMNetEaseManager.get().joinAvRoom();
                    //麦克风开始录制
                    if (weakObject.needRecord) {
                        // Recording can only start after the engine reports room entry, because
                        // message 0 is sent from enterRoomSuc.
                        weakObject.factory().startAudioRecording(Environment.getExternalStorageDirectory()
                                + File.separator + BasicConfig.INSTANCE.getContext().getPackageName()
                                + "/audio/" + System.currentTimeMillis() + ".aac"
                        );
                    }
                    break;
                case 1:
                    // Message 1 carries the speaker list from onUserVoiceVolume; the position list
                    // is cleared first, so it holds only the positions from this report.
                    List<TRTCCloudDef.TRTCVolumeInfo> speakers = (List<TRTCCloudDef.TRTCVolumeInfo>) msg.obj;
                    RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                    if (currentRoomInfo == null) return handled;
                    if (weakObject.speakQueueMembersPosition.size() > 0)
                        weakObject.speakQueueMembersPosition.clear();
                    // Comma-separated uids of off-mic speakers that raised the alarm; two such
                    // speakers 12 and 34 give "12,34".
                    String exceptionUserId = "";
                    if (speakers != null && speakers.size() > 0) {
                        for (TRTCCloudDef.TRTCVolumeInfo speaker : speakers) {
                            // An empty or "0" userId is the local user and is mapped to
                            // currentUserId.
                            String uid = (TextUtils.isEmpty(speaker.userId)
                                    || TextUtils.equals(speaker.userId, "0"))
                                    ? weakObject.currentUserId
                                    : speaker.userId;
                            //判断用户是否不在有效麦位上
                            boolean exceptionUid = isExceptionUid(ObjUtils.parseString(uid));
                            if (exceptionUid) {
                                // A speaker is reported only if the room alarm is on, their volume
                                // is above zero and more than getTimeInterval() has passed since
                                // their getTimeOnMicDown time; parseInt throws on a non-numeric
                                // uid.
                                if (currentRoomInfo.isAlarmEnable()
                                        && speaker.volume > 0
                                        && System.currentTimeMillis() - AvRoomDataManager.get().getTimeOnMicDown(Integer.parseInt(uid)) > currentRoomInfo.getTimeInterval()) {
                                    if (!TextUtils.isEmpty(exceptionUserId)) {
                                        exceptionUserId += "," + ObjUtils.parseString(uid);
                                    } else {
                                        exceptionUserId += ObjUtils.parseString(uid);
                                    }
                                }
                            } else {
                                //在麦队列
                                weakObject.speakQueueMembersPosition.add(
                                        AvRoomDataManager.get().getMicPosition(uid)
                                );
                            }
                            //Range：0~100（静音~最大）
                            if (TextUtils.isEmpty(exceptionUserId)) {
                                // Until an exception uid is collected, valid speakers play at 100
                                // and off-mic ones at 0 without the per-user engine mute. Once one
                                // is collected, that speaker and every later one in the list are
                                // fully muted. For speakers [valid A, alarming B, valid C], only A
                                // stays audible.
                                muteRemoteAudioStream(uid, exceptionUid, false);
                            } else {
                                // 如果异常，将所有语音流静音
                                muteRemoteAudioStream(uid, true, true);
                            }
                        }
                    }
                    // The exception is reported to clients only when the local user is on a mic.
                    if (!TextUtils.isEmpty(exceptionUserId)
                            && AvRoomDataManager.get().isOnMic(weakObject.currentUserId)
                    ) {
                        CoreManager.notifyClients(IAVRoomCoreClient.class, "onSpeakerException", exceptionUserId);
                        LogUtil.i(weakObject.TAG, "handleMessage -> exceptionUserId = " + exceptionUserId);
                    }
                    // Event 19 is posted after every report, carrying this round's valid speaker
                    // positions, even when the list is empty.
                    IMNetEaseManager.get().getChatRoomEventObservable()
                            .onNext(new RoomEvent()
                                    .setEvent(19)
                                    .setMicPositionList(weakObject.speakQueueMembersPosition));
                    break;
                case 2:
                    // Message 2 comes from onUserAudioAvailable with available false and posts
                    // volume 0 for that uid; parseLong throws on a non-numeric id.
                    String userId = (String) msg.obj;
                    EventHelper.post(new LiveEvent.OnSpeakerVolume(Long.parseLong(userId), 0.0F));
                    break;
            }
            return handled;
        }
    });

    /**
     * Every engine call goes through here: it marks the engine as used and returns the result of
     * init on the TRTCEngine singleton with the application context.
     */
    private IRtcEngine factory() {
        mInitialFactory = true;
        return TRTCEngine.getInstance().init(GlobalState.getAppContext());
    }

    /**
     * Double-checked lazy creation: the first call builds the instance, and later calls return it
     * without locking.
     */
    public static RtcEngineManager get() {
        if (sEngineManager == null) {
            synchronized (SYNC_OBJECT) {
                if (sEngineManager == null) {
                    sEngineManager = new RtcEngineManager();
                }
            }
        }
        return sEngineManager;
    }

    /**
     * 判断位置
     */
    private boolean isExceptionUid(String userId) {
        // With BasicConfig.micCount 9, positions 0 to 8 are valid and -1 or 9 are exceptions; a
        // valid position still counts as an exception when isOnMic is false.
        int micPosition = AvRoomDataManager.get().getMicPosition(userId);
        boolean exception = micPosition < 0 || micPosition >= BasicConfig.micCount;
        boolean onMic = AvRoomDataManager.get().isOnMic(userId);

        LogUtil.i(TAG, "isExceptionUid -> uid:%s, pos:%s, exception:%s, isOnMic:%s",
                userId, micPosition, exception, onMic);

        return exception || !onMic;
    }

    /**
     * Runs the user's worker once on the calling thread if there is one, drops it from the map,
     * then mutes the user both by volume and by per-user mute. A parse failure is only printed,
     * and the mute still happens.
     */
    private void removeVolumeWorker(String uid, String tag) {
        LogUtil.d(TAG, "removeVolumeWorker -> tag:%s, uid:%s", tag, uid);
        if (TextUtils.isEmpty(uid)) return;
        try {
            VolumeWorkerRunnable runnable = mVolumeWorkerRunnableArray.get(Long.parseLong(uid));
            if (runnable != null)
                runnable.run();
            mVolumeWorkerRunnableArray.remove(Long.parseLong(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        muteRemoteAudioStream(uid, true, true);
    }

    private void startEventListener() {
        // Must run after get() has created the singleton, since the weak reference is taken to
        // sEngineManager; joinChannel calls it before enterRoom so that room callbacks reach this
        // listener.
        mReference = new WeakReference<>(sEngineManager);
        factory().setRtcEventListener(new TRTCEventListener() {
            @Override
            public void enterRoomSuc() {
                LogUtil.d(TAG, "--event---enterRoomSuc");
                if (mReference.get() != null)
                    mReference.get().handler.sendEmptyMessage(0);
            }

            @Override
            public void exitRoom(int reason) {
                LogUtil.d(TAG, "--event---exitRoom---" + reason);
            }

            @Override
            public void onConnectionLost() {
                try {
                    // Connection loss is posted as event 39; a failure while posting is only
                    // printed.
                    IMNetEaseManager.get().getChatRoomEventObservable()
                            .onNext(new RoomEvent()
                                    .setEvent(39));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetworkQuality(@Nullable TRTCCloudDef.TRTCQuality trtcQuality) {
                // Qualities above 5 post event 38 to the chat room observable; lower values are
                // ignored.
                if (trtcQuality.quality > 5) {
                    try {
                        IMNetEaseManager.get().getChatRoomEventObservable()
                                .onNext(new RoomEvent()
                                        .setEvent(38));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onRecvCustomCommand(@Nullable String userID, @Nullable String command, @Nullable String message) {

            }

            @Override
            public void onRemoteUserEnterRoom(@Nullable String userId) {
                LogUtil.d(TAG, "--event---onRemoteUserEnterRoom---userId=%s--", userId);
                RtcEngineManager engineManager = mReference.get();
                if (engineManager == null) {
                    return;
                }
                // Only users on a valid mic get a volume worker and, unless remote mute is on,
                // full volume with the per-user mute lifted; other users are removed and muted.
                // parseLong requires a numeric userId.
                boolean exception = engineManager.isExceptionUid(userId);
                int myMicPos = AvRoomDataManager.get().getMicPosition(currentUserId);
                LogUtil.i(TAG, "onUserJoined-uid:%s,  micPos:%s, isExceptionUid:%s", userId, myMicPos, exception);
                if (exception) {
                    removeVolumeWorker(userId, "onUserJoined");
                } else {
                    mVolumeWorkerRunnableArray.put(Long.parseLong(userId), new VolumeWorkerRunnable(Long.parseLong(userId)));
                    if (!engineManager.isRemoteMute) {
                        engineManager.muteRemoteAudioStream(userId, false, true);
                    }
                    LogUtil.d(TAG, "--event---onRemoteUserEnterRoom-----mVolumeWorkerRunnableArray=" + mVolumeWorkerRunnableArray.size());
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(@Nullable String userId, int reason) {
                LogUtil.d(TAG, "--event---onRemoteUserLeaveRoom---userId=%s--reason=%d--", userId, reason);
                RtcEngineManager engineManager = mReference.get();
                if (engineManager == null) return;
                // A user leaving cancels and removes only that user's pending worker.
                for (int index = 0; index < mVolumeWorkerRunnableArray.size(); index++) {
                    if (!TextUtils.equals(String.valueOf(mVolumeWorkerRunnableArray.keyAt(index)), userId)) continue;
                    VolumeWorkerRunnable workerRunnable = mVolumeWorkerRunnableArray.valueAt(index);
                    if (workerRunnable != null) {
                        // Cancelling the worker's pending posts keeps it from running after the
                        // user has gone; break stops the loop right after removeAt, so the shifted
                        // indices are never read.
                        engineManager.handler.removeCallbacks(workerRunnable);
                    }
                    mVolumeWorkerRunnableArray.removeAt(index);
                    break;
                }
            }

            @Override
            public void onRoomError(int errCode, @Nullable String errMsg, @Nullable Bundle extInfo) {
                LogUtil.d(TAG, "--event---onRoomError---errCode=%d--errMsg=%s--", errCode, errMsg);
            }

            @Override
            public void onUserAudioAvailable(@Nullable String userId, boolean available) {
                LogUtil.d(TAG, "--event---onUserAudioAvailable--userId=%s--available=%b", userId, available);
                RtcEngineManager engineManager = mReference.get();
                if (engineManager == null) {
                    return;
                }
                // Only a loss of audio is acted on; the volume reset is handed to the handler as
                // message 2.
                if (!available) {
                    Message message = engineManager.handler.obtainMessage();
                    message.what = 2;
                    message.obj = userId;
                    engineManager.handler.sendMessage(message);
                }
            }

            @Override
            public void onUserVoiceVolume(@Nullable ArrayList<TRTCCloudDef.TRTCVolumeInfo>
                                                  speakers, int totalVolume) {
                LogUtil.d(TAG, "--event---onUserVoiceVolume---totalVolume=%d", totalVolume);
                RtcEngineManager engineManager = mReference.get();
                if (engineManager != null) {
                    //需要收发麦序事件
                    Message message = engineManager.handler.obtainMessage();
                    message.what = 1;
                    message.obj = speakers;
                    // The same list object is handed to the handler and also iterated below, so
                    // both see the same speakers.
                    engineManager.handler.sendMessage(message);
                }
                //speakers的集合个数表示有人在说话
                long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                // As in message 1, an empty or "0" userId is mapped to the local uid here.
                for (TRTCCloudDef.TRTCVolumeInfo speaker : speakers) {
                    String uid = speaker.userId;
                    uid = (TextUtils.isEmpty(uid) || TextUtils.equals(uid, "0")) ? String.valueOf(currentUid) : uid;
                    // A uid with no mic position loses its worker and is muted; otherwise its
                    // volume goes through onPlayerVolume, which reschedules its worker.
                    int micPos = AvRoomDataManager.get().getMicPosition(uid);
                    if (micPos < 0) {
                        // 在队列中找不到该用户，移除对应的地图值
                        removeVolumeWorker(uid, "onUserVoiceVolume");
                    } else {
                        onPlayerVolume(Long.parseLong(uid), speaker.volume);
                    }

                    // Per-speaker logging is gated by mLimitUtils under the key onUserVoiceVolume
                    // with 3000.
                    boolean limit = mLimitUtils.isLimited("onUserVoiceVolume", 3000);
                    if (!limit) {
                        LogUtil.i(TAG, "onUserVoiceVolume speaker:%s -> speaker.uid:%s, speaker.volume:%s, micPos:%s",
                                uid, speaker.userId, speaker.volume, micPos);
                    }
                }
            }
        });
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        //背景音乐音量设置
        factory().setAllMusicVolume(volume);
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        //麦克风音量设置
        factory().setAudioCaptureVolume(volume);
    }

    @Override
    public long getAudioMixingCurrentPosition() {
        //背景音乐播放进度
        return factory().getCurrentPlayProgress();
    }

    /**
     * Depends on filePath from startAudioMixing and returns 0 before any music has been started.
     */
    @Override
    public long getAudioMixingDuration() {
        //背景音乐总时长
        if (!TextUtils.isEmpty(filePath)) {
            return factory().getMusicDurationInMS(filePath);
        }
        return 0;
    }

    /**
     * The one flag sets the on-mic state and both current-room mute states.
     */
    public void initCurrentRoom(boolean isOnMic) {
        setOnMic(isOnMic);
        setCurrentRoomIsRemoteMute(isOnMic);
        setCurrentRoomIsMute(isOnMic);
    }

    @Override
    public boolean isAudienceRole() {
        return isAudienceRole;
    }

    public boolean isCurrentRoomIsMute() {
        return mCurrentRoomIsMute;
    }

    public boolean isCurrentRoomIsRemoteMute() {
        return mCurrentRoomIsRemoteMute;
    }

    @Override
    public boolean isMute() {
        //本人是否静音
        return isMute;
    }

    public Boolean isOnMic() {
        return isOnMic;
    }

    @Override
    public boolean isRemoteMute() {
        return isRemoteMute;
    }

    @Override
    public void joinChannel(long uid, String sign, long channelId, boolean isCreator) {
        // Kept as a string for the uid mapping in message 1.
        currentUserId = "" + uid;
        //加入频道前默认是麦克风静音，需要主动取消静音
        isMute = true;
        isRemoteMute = false;
        startEventListener();
        String roomID = String.valueOf(channelId);
        String userID = String.valueOf(uid);
        // The creator joins with role 1 and everyone else with role 2, as passed to
        // RoomParams.trtcParams.
        int role = (isCreator ? 1 : 2);
        RoomParams roomParams = RoomParams.Companion.trtcParams(roomID, userID, sign, role);
        factory().enterRoom(roomParams);
    }

    @Override
    public void leaveChannel() {
        // Music is stopped first, and the engine leaves the room only if it was ever used. The
        // flags are then reset to audience, unmuted, no remote mute and no recording.
        stopAudioMixing();
        if (mInitialFactory) {
            factory().exitRoom();
        }
        isAudienceRole = true;
        isMute = false;
        isRemoteMute = false;
        needRecord = false;
    }

    public void muteLocalAudio(boolean isMute) {
        factory().muteLocalAudio(isMute);
    }

    @Override
    public void muteRemoteAudioStream(String uid, boolean isMute, boolean isFilterLocalMute) {
        LogUtil.i(TAG, "muteRemoteAudioStream uid: %s, muted: %b", uid, isMute);
        if (isFilterLocalMute) {
            setUserMute(uid, isMute);
        }
        // Volume is 0 when muted and 100 otherwise; with isFilterLocalMute the engine's per-user
        // mute is set as well.
        factory().setRemoteAudioVolume(uid, isMute ? 0 : 100);
    }

    @Override
    public void pauseAudioMixing() {
        if (mInitialFactory) {
            factory().pausePlayMusic();
        }
    }

    @Override
    public void resumeAudioMixing() {
        // Unlike pause and stop, this calls the engine without the mInitialFactory check.
        factory().resumePlayMusic();
    }

    @Override
    public void setAudioMixingPosition(int pos) {
        // Seeks within whichever music id the engine currently reports as playing.
        factory().seekMusicToPosInMS(factory().getCurrentPlayMusicId(), pos);
    }

    public void setAudioOrganization(int value) {
    }

    public void setCurrentRoomIsMute(boolean mute) {
        mCurrentRoomIsMute = mute;
    }

    public void setCurrentRoomIsRemoteMute(boolean form) {
        mCurrentRoomIsRemoteMute = form;
    }

    @Override
    public void setMute(boolean mute) {
        // The engine role follows the mute state: unmuted passes true to switchRole, muted passes
        // false.
        isMute = mute;
        factory().switchRole(!isMute);
    }

    @Override
    public void setOnLoginCompletionListener(OnLoginCompletionListener listener) {
    }

    public void setOnMic(boolean onMic) {
        isOnMic = onMic;
    }

    @Override
    public void setRemoteMute(String tag, boolean mute) {
        // Mutes all remote audio on the engine, then walks mMicQueueMemberMap. Each member other
        // than the local user is muted if mute is set or they are an off-mic exception, so
        // unmuting still keeps exception users silent. isRemoteMute is updated only after the
        // loop.
        factory().muteAllRemoteAudio(mute);
        LogUtil.i(TAG, "setRemoteMute tag:%s, mute:%s", tag, mute);
        Map<Integer, RoomQueueInfo> map = AvRoomDataManager.get().mMicQueueMemberMap; // 麦上用户
        for (Integer position : map.keySet()) {
            RoomQueueInfo roomQueueInfo = map.get(position);
            ChatRoomMember chatRoomMember = roomQueueInfo == null ? null : roomQueueInfo.getChatRoomMember();
            if (chatRoomMember == null)
                continue;
            String uid = chatRoomMember.getAccount();
            if (TextUtils.equals(uid, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()))) {  // 自己不静音处理
                continue;
            }

            boolean exceptionUid = isExceptionUid(chatRoomMember.getAccount());
            boolean uidMute = (mute || exceptionUid);

            muteRemoteAudioStream(uid, uidMute, true);
            LogUtil.i(TAG, "setRemoteMute mute:%s, uid:%s, uidMute:%s, isExceptionUid:%s",
                    mute, uid, uidMute, exceptionUid);
        }
        isRemoteMute = mute;
    }

    @Override
    public void setRole(boolean isAnchor) {
        //设置身份：主播或观众
        if (isAnchor) {
            factory().switchRole(!isMute);
            isAudienceRole = false;
        } else {
            factory().switchRole(false);
            isAudienceRole = true;
        }
    }

    public void setUserMute(String uid, boolean isMute) {
        factory().muteRemoteAudio(uid, isMute);
    }

    @Override
    public int startAudioMixing(String path, boolean loopback, int replace, int cycle) {
        // Any current music is stopped first, and path is kept for getAudioMixingDuration.
        // loopback is passed inverted, replace is not used and the return is always 0.
        stopAudioMixing();
        filePath = path;
        factory().startPlayMusic(cycle, path, !loopback);
        return 0;
    }

    @Override
    public void startRtcEngine(long uid, String rtcToken, RoomInfo roomInfo, boolean isAnchor) {
        // The room id of roomInfo becomes the channel id, and isAnchor becomes the creator flag.
        joinChannel(uid, rtcToken, roomInfo.getRoomId(), isAnchor);
    }

    @Override
    public void stopAudioMixing() {
        if (mInitialFactory) {
            factory().stopPlayMusic();
        }
    }

    @Override
    public void stopPlayingStream(String identity) {
    }

    /**
     * 在麦位播放音量监听
     *
     * @param uid     uid
     * @param volumes value
     */
    private void onPlayerVolume(long uid, int volumes) {
        // A uid of 0 is the local user.
        if (uid == 0) {
            uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        }
        VolumeWorkerRunnable mVolumeWorkerRunnable =
                mVolumeWorkerRunnableArray.get(uid);
        LogUtil.d(TAG, "onPlayerVolume----runnable=" + mVolumeWorkerRunnable);
        if (mVolumeWorkerRunnable == null) {
            mVolumeWorkerRunnable = new VolumeWorkerRunnable(uid);
            mVolumeWorkerRunnableArray.put(uid, mVolumeWorkerRunnable);
        }
        LogUtil.d(TAG, "onPlayerVolume----mVolumeWorkerRunnableArray="
                + mVolumeWorkerRunnableArray.size());
        RtcEngineManager engineManager = mReference.get();
        if (engineManager == null) {
            return;
        }

        // Removing and reposting with 2000 ms means the worker runs only after 2 seconds with no
        // further report for this uid; reports at 0 ms and 1500 ms leave it due at 3500 ms.
        engineManager.handler.removeCallbacks(mVolumeWorkerRunnable);
        engineManager.handler.postDelayed(mVolumeWorkerRunnable, 2000);
        EventHelper.post(new LiveEvent.OnSpeakerVolume(uid, volumes));
        LogUtil.d(TAG, "onPlayerVolume -> uid:%s, volume:%s, isRemoteMute:%s",
                uid, volumes, engineManager.isRemoteMute);
    }
}
