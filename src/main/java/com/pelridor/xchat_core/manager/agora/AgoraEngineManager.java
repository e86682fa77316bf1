/*
 * Wraps the Agora RtcEngine as a lazily created singleton audio engine, covering channel
 * join/leave, broadcaster/audience role switching, muting, audio mixing, recording and local voice
 * effects. Engine callbacks arrive in EngineEventHandler, which posts numbered messages to
 * RtcEngineHandler on the main looper. Messages 0 and 1 lead to room-level work there: joining the
 * IM room and starting recording after a successful join, and building the list of speaking mic
 * positions from volume reports. Connection, mixing-finished and network-quality callbacks are
 * pushed straight into the IMNetEaseManager room event stream. joinChannel must run first, because
 * it creates the engine and stores the uid that volume handling later parses.
 */
package com.pelridor.xchat_core.manager.agora;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.dalvenix.core.util.LimitUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.avroom.IAVRoomCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.OnLoginCompletionListener;
import com.pelridor.xchat_core.manager.RoomEvent;
import com.pelridor.xchat_core.manager.zego.BaseAudioEngine;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.common.util.RoomModeUtils;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.BasicConfig;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：声网相关封装类
 */
public final class AgoraEngineManager extends BaseAudioEngine {
    private static final String TAG = "AgoraEngineManager";
    private static final Object SYNC_OBJECT = new Object();
    /**
     * Volatile so the double-checked locking in get() never hands out a partly built instance.
     */
    private static volatile AgoraEngineManager sEngineManager;
    private EngineEventHandler engineEventHandler;

    private boolean isPause;
    /**
     * Stays null until initRtcEngine succeeds; most public methods check it and become no-ops, or
     * return -1, while it is null.
     */
    private RtcEngine mRtcEngine;
    /**
     * Decimal string of the roomId passed to joinChannel, which is also the numeric user id the
     * engine joins with; RtcEngineHandler parses it back to an int for local speaker reports.
     */
    private String uid;
    private boolean needRecord;
    /**
     * Mic positions of on-mic users in the latest volume report, rebuilt by each message 1 and
     * read by isQueueSpeaking.
     */
    private List<Integer> speakQueueMembersPosition;

    private boolean mIsInit = false;
    private Handler handler;

    /**
     * Static nested class holding the manager through a WeakReference, so each callback checks for
     * a null manager before using its handler.
     */
    private static class EngineEventHandler extends IRtcEngineEventHandler {
        private WeakReference<AgoraEngineManager> mReference;
        /**
         * Per-uid VolumeWorkerRunnable, created on join or on the first volume report and posted
         * with a 2000 ms delay on the manager's handler.
         */
        private LongSparseArray<VolumeWorkerRunnable> mVolumeWorkerRunnableArray = new LongSparseArray<>();
        private LimitUtils mLimitUtils = new LimitUtils();

        EngineEventHandler(AgoraEngineManager engineManager) {
            mReference = new WeakReference<>(engineManager);
        }

        @Override
        public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            AgoraEngineManager manager = getRefAgoraEngine();
            if (manager != null) {
                // The speakers array is handed to the main-looper handler as message 1, and the
                // mic-position work happens there rather than on the callback thread.
                Message message = manager.handler.obtainMessage();
                message.obj = speakers;
                message.what = 1;
                manager.handler.sendMessage(message);
            }
            for (AudioVolumeInfo speaker : speakers) {
                if (!mLimitUtils.isLimited("onAudioVolumeIndication", 3000)) {
                    LogUtil.i(TAG, "onAudioVolumeIndication speaker:%d -> %d ",
                            speaker.uid, speaker.volume);
                }
                // Runs for every reported speaker, even when the manager is gone; in that case
                // onPlayerVolume only records the runnable.
                onPlayerVolume(speaker.uid, speaker.volume);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            LogUtil.i(TAG, "onLeaveChannel");
            // Pending runnables are removed from the handler before the map is cleared, so none
            // fire after the channel has been left.
            if (mVolumeWorkerRunnableArray != null) {
                AgoraEngineManager manager = getRefAgoraEngine();
                if (manager != null) {
                    for (int i = 0; i < mVolumeWorkerRunnableArray.size(); i++) {
                        manager.handler.removeCallbacks(
                                mVolumeWorkerRunnableArray.valueAt(i)
                        );
                    }
                    mVolumeWorkerRunnableArray.clear();
                }
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            LogUtil.i(TAG, "onJoinChannelSuccess  --  " + this);
            AgoraEngineManager manager = getRefAgoraEngine();
            if (manager != null) {
                // Message 0 makes RtcEngineHandler join the IM room and start recording if
                // needRecord is set.
                manager.handler.sendEmptyMessage(0);
            }

        }

        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            LogUtil.i(TAG, "onUserJoined-uid:" + uid + " elapsed:" + elapsed);
            // Replaces any runnable already stored for this uid.
            mVolumeWorkerRunnableArray.put(uid, new VolumeWorkerRunnable(uid));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            LogUtil.i(TAG, "onUserOffline-uid:" + uid + " reason:" + reason);
            if (uid > 0) {
                // The uid's runnable is run at once instead of waiting for its delayed post, then
                // dropped from the map.
                mVolumeWorkerRunnableArray.get(uid).run();
                mVolumeWorkerRunnableArray.remove(uid);
            }
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            LogUtil.i(TAG, "onConnectionLost");
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(39));
        }

        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();
            LogUtil.i(TAG, "onConnectionInterrupted");
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(39));
        }

        @Override
        public void onAudioMixingFinished() {
            super.onAudioMixingFinished();
            LogUtil.i(TAG, "onAudioMixingFinished");
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(40));
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            LogUtil.i(TAG, "onUserMuteAudio uid: %d, muted: %b", uid, muted);
            AgoraEngineManager manager = getRefAgoraEngine();
            // Only mute events are forwarded, as message 2; unmute events are just logged.
            if (manager != null && muted) {
                Message message = manager.handler.obtainMessage();
                message.what = 2;
                message.obj = uid;
                manager.handler.sendMessage(message);
            }
        }

        @Override
        public void onLastmileQuality(int quality) {
            super.onLastmileQuality(quality);
            // Agora quality values grow as quality drops, so 3 and above post room event 38.
            if (quality >= 3) {
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(38));
            }
        }

        /**
         * Reports with uid 0 refer to the local user and are keyed by the logged-in uid from
         * IAuthCore. Removing and reposting the runnable restarts its 2000 ms delay on every
         * report. For example, reports at 0 ms and 600 ms for one uid leave a single run at 2600
         * ms, unless another report comes first.
         */
        private void onPlayerVolume(long uid, int v) {
            if (uid == 0) {
                uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            }

            VolumeWorkerRunnable workerRunnable;

            workerRunnable = mVolumeWorkerRunnableArray.get(uid);
            if (workerRunnable == null) {
                workerRunnable = new VolumeWorkerRunnable(uid);
                mVolumeWorkerRunnableArray.put(uid, workerRunnable);
            }

            AgoraEngineManager manager = getRefAgoraEngine();
            if (manager != null) {
                manager.handler.removeCallbacks(workerRunnable);
                manager.handler.postDelayed(workerRunnable, 2000);
                EventHelper.post(new LiveEvent.OnSpeakerVolume(uid, v));
            }

        }

        private AgoraEngineManager getRefAgoraEngine() {
            return mReference != null ? mReference.get() : null;
        }
    }

    /**
     * Bound to the main looper, so message handling and the delayed volume runnables run on the UI
     * thread.
     */
    private static class RtcEngineHandler extends Handler {

        private WeakReference<AgoraEngineManager> mReference;

        RtcEngineHandler(AgoraEngineManager engineManager) {
            super(Looper.getMainLooper());
            mReference = new WeakReference<>(engineManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //房间模式下不做处理
            if (RoomModeUtils.isRoomMode())
                return;

            AgoraEngineManager manager = getRefAgoraEngine();
            if (manager == null)
                return;
            if (msg.what == 1) {
                IRtcEngineEventHandler.AudioVolumeInfo[] speakers = (IRtcEngineEventHandler.AudioVolumeInfo[]) msg.obj;

                RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                if (roomInfo == null)
                    return;
                // Cleared and refilled in place, so holders of this list, including the event
                // posted below, see the next report's contents.
                if (manager.speakQueueMembersPosition.size() > 0)
                    manager.speakQueueMembersPosition.clear();
                String exceptionUserId = "";
                if (speakers != null && speakers.length > 0) {
                    for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                        int uid = info.uid;
                        // uid 为 0 表示本地用户
                        if (uid == 0) {
                            // Throws NumberFormatException if joinChannel has not stored a numeric
                            // uid yet.
                            uid = Integer.valueOf(manager.uid);
                        }
                        int micPosition = AvRoomDataManager.get().getMicPosition(uid);
                        // Integer.MIN_VALUE from getMicPosition marks a speaker who is not on a
                        // mic.
                        if (micPosition == Integer.MIN_VALUE) {
                            //将那些正在说话但是不在麦上的语音控制起来(静音)
                            if (roomInfo.isAlarmEnable()
                                    && (info.volume > 0)
                                    && (System.currentTimeMillis() - AvRoomDataManager.get().getTimeOnMicDown(uid) > roomInfo.getTimeInterval())) {
                                // All three must hold to mute an off-mic speaker: room alarm
                                // enabled, volume above zero, and more than the room's interval
                                // elapsed since the user left the mic. Muted uids are joined with
                                // commas, for example 101 then 205 gives "101,205".
                                AgoraEngineManager.get().muteRemoteAudioStream(uid, true);
                                if (!TextUtils.isEmpty(exceptionUserId))
                                    exceptionUserId += ("," + uid);
                                else exceptionUserId += uid;
                            }
                        } else {
                            manager.speakQueueMembersPosition.add(micPosition);
                        }
                    }
                }

                // onSpeakerException is only raised when the local user is on a mic.
                if (!TextUtils.isEmpty(exceptionUserId)
                        && AvRoomDataManager.get().isOnMic(manager.uid)) {
                    LogUtil.i(TAG, "exceptionUserId = " + exceptionUserId);
                    CoreManager.callClient(IAVRoomCoreClient.class, "onSpeakerException", exceptionUserId);
                }
                // Room event 19 with the mic positions is posted for every volume report,
                // including when the list is empty.
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(
                                new RoomEvent()
                                        .setEvent(19)
                                        .setMicPositionList(manager.speakQueueMembersPosition)
                        );
            } else if (msg.what == 0) {
                IMNetEaseManager.get().joinAvRoom();
                if (manager.needRecord) {
                    // Recording is written as <external storage>/<package name>/audio/<current
                    // millis>.aac, with 0 as the quality argument.
                    manager.mRtcEngine.startAudioRecording(Environment.getExternalStorageDirectory() + File.separator + BasicConfig.INSTANCE.getAppContext().getPackageName() + "/audio/" + System.currentTimeMillis() + ".aac", 0);
                }

            } else if (msg.what == 2) {
                Integer uid = (Integer) msg.obj;

            }
        }

        private AgoraEngineManager getRefAgoraEngine() {
            return mReference != null ? mReference.get() : null;
        }
    }

    /**
     * Private; instances come only from get().
     */
    private AgoraEngineManager() {
        this.handler = new RtcEngineHandler(this);
        this.speakQueueMembersPosition = new ArrayList<>();
    }

    public static AgoraEngineManager get() {
        if (null == sEngineManager) {
            synchronized (SYNC_OBJECT) {
                if (null == sEngineManager) {
                    sEngineManager = new AgoraEngineManager();
                }
            }
        }
        return sEngineManager;
    }

    /**
     * Synchronized and guarded by the null check, so only the first successful call builds the
     * engine. If create throws, the exception is logged, mRtcEngine stays null and mIsInit stays
     * false, so the next joinChannel retries.
     */
    private synchronized void initRtcEngine() {
        LogUtil.i(TAG, "initRtcEngine mIsInit: %b", mIsInit);

        if (null == mRtcEngine) {
            try {
                if (null == engineEventHandler) {
                    engineEventHandler = new EngineEventHandler(this);
                }
                mRtcEngine = RtcEngine.create(BasicConfig.INSTANCE.getAppContext(),
                        "YOUR_AGORA_APP_ID",
                        engineEventHandler);
            } catch (Exception e) {
                LogUtil.i(TAG, e.getMessage());
                return;
            }
            // Agora's live-broadcasting profile, which setClientRole relies on. Volume reports are
            // requested every 600 ms and drive the volume flow above.
            mRtcEngine.setChannelProfile(1);
            mRtcEngine.enableAudioVolumeIndication(600, 10, true);
            mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            mRtcEngine.setLogFile(LogUtil.getLogSavePath() + File.separator + "agora-rtc.log");
            mIsInit = true;
        }
    }


    @Override
    public void setOnLoginCompletionListener(OnLoginCompletionListener listener) {

    }

    @Override
    public void startRtcEngine(long roomId, String channelKey, RoomInfo curRoomInfo, boolean hasMic) {
        LogUtil.i(TAG, "curRoomInfo.getAudioLevel() = " + curRoomInfo.getAudioLevel());
        joinChannel(roomId, channelKey, curRoomInfo.getAudioLevel(), curRoomInfo.getRoomId(), hasMic);
    }

    @Override
    public void joinChannel(
            long roomId,
            String channelKey,
            int channelQuality,
            long channelId,
            final boolean isBroadcaster) {
        // Any nonzero quality selects audio profile 4 and zero selects 2; for example, audio level
        // 1 gives 4.
        int t_channelQuality = (channelQuality != 0) ? 4 : 2;
        LogUtil.i(TAG, "joinChannel channelId: %d, uid: %d, quality: %d", channelId, roomId, t_channelQuality);
        this.uid = roomId + "";

        // Mute flags are reset before joining, so setRole below picks the broadcaster role
        // whenever isBroadcaster is true.
        isMute = false;
        isRemoteMute = false;
        initRtcEngine();
        if (null != mRtcEngine) {
            mRtcEngine.setAudioProfile(t_channelQuality, 3);
            // The channel id is used as the channel name string, and roomId is narrowed to int as
            // the engine user id.
            mRtcEngine.joinChannel(channelKey, String.valueOf(channelId), null, (int) roomId);
        }
        setRole(isBroadcaster);
    }

    @Override
    public void stopPlayingStream(String streamID) {
        LogUtil.i(TAG, "stopPlayingStream uid: %d", streamID);
    }

    @Override
    public void muteRemoteAudioStream(int uid, boolean muted) {
        LogUtil.i(TAG, "setRemoteMute uid: %d, mute: %b", uid, muted);
        if (null != mRtcEngine) {
            mRtcEngine.muteRemoteAudioStream(uid, muted);
        }
    }

    @Override
    public long getAudioMixingDuration() {
        if (null != mRtcEngine) {
            return mRtcEngine.getAudioMixingDuration();
        } else {
            return -1;
        }
    }

    @Override
    public long getAudioMixingCurrentPosition() {
        if (null != mRtcEngine) {
            return mRtcEngine.getAudioMixingCurrentPosition();
        } else {
            return -1;
        }
    }

    /**
     * Broadcaster (1) only when asked and not muted, otherwise audience (2); isAudienceRole tracks
     * the request, not the muted fallback.
     */
    @Override
    public void setRole(boolean isBroadcaster) {
        LogUtil.i(TAG, "setRole isBroadcaster: %b, isMute: %b", isBroadcaster, isMute);
        if (mRtcEngine != null) {
            if (isBroadcaster) {
                mRtcEngine.setClientRole(!isMute ? 1 : 2);
                isAudienceRole = false;
            } else {
                mRtcEngine.setClientRole(2);
                isAudienceRole = true;
            }
        }
    }

    /**
     * Mute is done by switching roles, audience to mute and broadcaster to unmute. isMute changes
     * only when the engine returns 0, so a failed switch leaves the flag as it was.
     */
    @Override
    public void setMute(boolean mute) {
        if (null != mRtcEngine) {
            int result;
            if (!mute) {
                result = mRtcEngine.setClientRole(1);
                if (result == 0) {
                    isMute = false;
                } else {
                    LogUtil.i(TAG, "mute = " + mute + "  result = " + result);
                }
            } else {
                result = mRtcEngine.setClientRole(2);
                if (result == 0) {
                    isMute = true;
                } else {
                    LogUtil.i(TAG, "mute = " + mute + "  result = " + result);
                }
            }
            if (result == 0) {
                LogUtil.i(TAG, "setRole-isMicOpen:" + (!isAudienceRole && !isMute));
            }
        }
        LogUtil.i(TAG, "setMute mute: %b, isMute: %B", mute, isMute);
    }

    @Override
    public void setRemoteMute(boolean mute) {
        if (null != mRtcEngine) {
            // isRemoteMute follows the engine only on a 0 result.
            int result = mRtcEngine.muteAllRemoteAudioStreams(mute);
            LogUtil.i(TAG, "setRemoteMute mute: %b, result: %d", mute, result);

            if (result == 0) {
                isRemoteMute = mute;
            } else {
                LogUtil.i(TAG, "mute = " + mute + "  result = " + result);
            }
        }
    }

    @Override
    public void leaveChannel() {
        LogUtil.i(TAG, "leaveChannel");

        if (mRtcEngine != null) {
            stopAudioMixing();
            mRtcEngine.leaveChannel();
        }
        if (handler != null) {
            // Removing every callback and message also drops queued volume messages and pending
            // VolumeWorkerRunnables posted on this handler.
            handler.removeCallbacksAndMessages(null);
        }

        // Flags go back to the defaults joinChannel expects; needRecord is cleared so the next
        // join does not record.
        isAudienceRole = true;
        isMute = false;
        isRemoteMute = false;
        needRecord = false;
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, int replace) {
        LogUtil.i(TAG, "startAudioMixing filePath: %s, loopback: %b, uid: %d", filePath, loopback, replace);
        if (null != mRtcEngine) {
            // 先停止当前混音
            mRtcEngine.stopAudioMixing();
            try {
                // The third engine argument is fixed to false and the int parameter goes into the
                // fourth. Returns the engine's result, or -1 when there is no engine or the call
                // throws.
                return mRtcEngine.startAudioMixing(filePath, loopback, false, replace);
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public void stopAudioMixing() {
        LogUtil.i(TAG, "stopAudioMixing");
        if (null != mRtcEngine)
            mRtcEngine.stopAudioMixing();
    }

    @Override
    public void pauseAudioMixing() {
        LogUtil.i(TAG, "pauseAudioMixing");
        if (null != mRtcEngine) {
            mRtcEngine.pauseAudioMixing();
        }

    }

    @Override
    public void resumeAudioMixing() {
        LogUtil.i(TAG, "resumeAudioMixing");
        if (null != mRtcEngine) {
            mRtcEngine.resumeAudioMixing();
        }
    }

    /**
     * pos is a percentage of the track length; for example, pos 25 with a duration of 200000 seeks
     * to 50000. Nothing happens when the duration is not positive.
     */
    @Override
    public void setAudioMixingPosition(int pos) {
        if (null != mRtcEngine) {
            int total = mRtcEngine.getAudioMixingDuration();
            if (total > 0) {
                int curPos = pos * total / 100;
                mRtcEngine.setAudioMixingPosition(curPos);
            }
        }
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        LogUtil.i(TAG, "adjustAudioMixingVolume volume: %d", volume);
        if (null != mRtcEngine)
            mRtcEngine.adjustAudioMixingVolume(volume);
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        LogUtil.i(TAG, "adjustRecordingSignalVolume volume: %d", volume);
        if (null != mRtcEngine) {
            mRtcEngine.adjustRecordingSignalVolume(volume);
        }
    }

    /**
     * Calls the engine directly, so it requires a successful initRtcEngine.
     */
    public void enableInEarMonitoring(boolean isOn) {
        mRtcEngine.enableInEarMonitoring(isOn);
    }

    public boolean isQueueSpeaking(int position) {
        return speakQueueMembersPosition != null && speakQueueMembersPosition.contains(position);
    }

    /*
     * 设置音效
     * */
    public void setVideoFilter(int pitch, int eq0, int eq1, int eq2, int eq3,
                               int eq4, int eq5, int eq6, int eq7, int eq8, int eq9,
                               int roomSize, int wetGain, int dry, int damp, int width) {
        // pitch is given in hundredths and clamped to a minimum of 0.5; for example, 80 gives 0.8
        // and 30 gives 0.5. Like the rest of this method, it needs an initialised engine.
        float pitchValue = pitch * 1.0f / 100;
        mRtcEngine.setLocalVoicePitch(pitchValue > 0.5f ? pitchValue : 0.5);
        // The ten equalization arguments are applied to bands 0 to 9 in order.
        mRtcEngine.setLocalVoiceEqualization(0, eq0);
        mRtcEngine.setLocalVoiceEqualization(1, eq1);
        mRtcEngine.setLocalVoiceEqualization(2, eq2);
        mRtcEngine.setLocalVoiceEqualization(3, eq3);
        mRtcEngine.setLocalVoiceEqualization(4, eq4);
        mRtcEngine.setLocalVoiceEqualization(5, eq5);
        mRtcEngine.setLocalVoiceEqualization(6, eq6);
        mRtcEngine.setLocalVoiceEqualization(7, eq7);
        mRtcEngine.setLocalVoiceEqualization(8, eq8);
        mRtcEngine.setLocalVoiceEqualization(9, eq9);
        // The reverb arguments go to fixed engine reverb keys in this order: roomSize 2, wetGain
        // 3, dry 4, damp 0, width 1.
        mRtcEngine.setLocalVoiceReverb(2, roomSize);
        mRtcEngine.setLocalVoiceReverb(3, wetGain);
        mRtcEngine.setLocalVoiceReverb(4, dry);
        mRtcEngine.setLocalVoiceReverb(0, damp);
        mRtcEngine.setLocalVoiceReverb(1, width);
    }
}
