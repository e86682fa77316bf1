/*
 * Connects microphone actions in the voice room to a web page: requests to mute, unmute or query
 * the mic run on the main thread, and replies go back as "javascript:" URLs through the registered
 * IJsToMicCtrlCall. A single shared instance is used. sendJsToWebView turns a method name and
 * arguments into a call string, and the two toH5Param helpers build the quoted JSON argument.
 * micResult takes mic outcomes for the current user and maps them to replies. Until
 * setJsToMicCtrlCall supplies a callback, replies are only built and logged.
 */
package com.pelridor.selnerex.common.room.avroom.manager;

import android.os.Looper;

import androidx.annotation.IntDef;

import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.common.game.SudGameUIManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Arrays;

public class JsToMicCtrlManager {
    private final static String TAG = "JsToMicCtrlManager";

    /**
     * Used only by post, and only when the caller is not already on the main looper.
     */
    private final Handler mHandler = HandlerManage.create();

    /**
     * When null, sendJsToWebView still builds and logs the script but delivers nothing.
     */
    private IJsToMicCtrlCall mJsToMicCtrlCall;

    public interface IJsToMicCtrlCall {
        void onWebViewLoadUrl(String url);
    }

    /**
     * Holder idiom: the instance is created by class initialization on the first getInstance call,
     * which the JVM runs once.
     */
    private static final class InstanceHolder {
        private static final JsToMicCtrlManager instance = new JsToMicCtrlManager();
    }

    public static JsToMicCtrlManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * On the main looper the runnable runs synchronously, before post returns. From any other
     * thread it is queued on mHandler, so it runs later.
     */
    private void post(Runnable runnable) {
        if(Looper.myLooper() == Looper.getMainLooper()){
            runnable.run();
            return;
        }
        mHandler.post(runnable);
    }

    /**
     * Arguments are inserted raw, with no quoting or escaping. Strings must carry their own
     * quotes, which is why the toH5Param helpers wrap their JSON in single quotes. For example,
     * method "f" with values "a" and "b" gives "f(a,b)", and with the single value "x" gives
     * "f(x)".
     */
    private void sendJsToWebView(String method, String... value) {
        String s = method + "(%s)";
        if (value != null && value.length > 0) {
            StringBuilder param = new StringBuilder();
            if (value.length == 1) {
                param = new StringBuilder(value[0]);
            } else {
                for (int i = 0; i < value.length; i++) {
                    param.append(value[i]);
                    if (i < value.length - 1)
                        param.append(",");
                }
            }
            s = String.format(s, param);
        }
        // A failure inside the callback is printed and swallowed, so the log line below still
        // runs.
        try {
            if (mJsToMicCtrlCall != null) {
                mJsToMicCtrlCall.onWebViewLoadUrl("javascript:" + s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "sendJsToWebView -> method:%s, param:%s, s:%s",
                method, Arrays.toString(value), s);
    }

    /**
     * 麦克风工作状态
     */
    private String toH5ParamByMic(boolean isUpMic, boolean isOpenMic) {
        // Flags become the strings "1" or "0". For example, (true, false) gives
        // '{"isOnMIC":"1","isOpenMIC":"0"}'.
        return String.format("'{\"isOnMIC\":\"%s\",\"isOpenMIC\":\"%s\"}'",isUpMic ? 1 : 0, isOpenMic ? 1 : 0);
    }

    /**
     * 上下麦结果
     */
    private String toH5ParamByResult(int isSucceed, boolean isType) {
        // type is inverted from the flag: true gives "0" and false gives "1". For example, (0,
        // true) gives '{"isSucced":"0","type":"0"}'.
        return String.format("'{\"isSucced\":\"%s\",\"type\":\"%s\"}'",isSucceed, isType ? 0 : 1);
    }

    public void setJsToMicCtrlCall(IJsToMicCtrlCall jsToMicCtrlCall) {
        mJsToMicCtrlCall = jsToMicCtrlCall;
    }

    /**
     * Only the failure path replies from here, and it passes isMute as the type flag, so a failed
     * mute reports type 0. On success this method only switches the mute state and logs.
     */
    public void jsDealMicMute(boolean isMute) {
        post(() -> {
            final AvRoomDataManager instance = AvRoomDataManager.get();
            RoomInfo currentRoomInfo = instance.getCurrentRoomInfo();

            // The values read here only gate the action or are logged. If any check fails, the page gets a
            // failure reply with isSucced 0.
            String roomId = currentRoomInfo == null ? null : ObjUtils.parseString(currentRoomInfo.getRoomId());
            int pos = instance.findFreePosition();
            ChatRoomMember chatRoomMemberBySelf = instance.getChatRoomMemberBySelf();
            String account = chatRoomMemberBySelf == null ? null : chatRoomMemberBySelf.getAccount();
            boolean isGameStatus = SudGameUIManager.getInstance().isGaming();

            if (roomId != null &&
                    account != null &&
                    !isGameStatus) {
                // Being on a mic is checked last, so a user who is in the room but holds no mic
                // also gets the failure reply.
                if (instance.isOnMic(account)) {
                    MicWorkManager.getInstance().switchMicMuteState(isMute);
                    LogUtil.d(TAG, "dealMic -> pos:%s, mute:%s, result:%s", pos, isMute, true);
                    return;
                }
            }

            sendJsToWebView("openCloseMICStateCtrlRespond", toH5ParamByResult(0, isMute));
            LogUtil.d(TAG, "dealMic -> pos:%s, mute:%s, result:%s", pos, isMute, false);
        });
    }

    /**
     * Reads live engine state. isOpenMIC is the inverse of isMute, so a user who is on a mic and
     * unmuted gets "1" for both fields.
     */
    public void jsQueryMicStatus() {
        post(() ->
                sendJsToWebView("queryUserMICStateRespond",
                toH5ParamByMic(
                        RtcEngineManager.get().isOnMic(),
                        !RtcEngineManager.get().isMute()
                ))
        );
    }

    public void micResult(@MicResult int type, long uid, boolean isSuccess) {
        // Results for any other uid are dropped without a reply or a log.
        if (CoreManager.getCore(IAuthCore.class).getCurrentUid() != uid) {
            return;
        }

        int isSucceed = -1;
        boolean isType = true;
        switch (type) {
            case MicResult.TYPE_UP_MIC:
            case MicResult.TYPE_DOWN_MIC:
            case MicResult.TYPE_MUTE_MIC:
            case MicResult.TYPE_UN_MUTE_MIC:
                // Up-mic and unmute report type 1, and down-mic and mute report type 0. All four
                // report 1 on success and 0 on failure.
                if (type == MicResult.TYPE_UP_MIC ||
                        type == MicResult.TYPE_UN_MUTE_MIC) {
                    isSucceed = isSuccess ? 1 : 0;
                    isType = false;
                }else {
                    isSucceed = isSuccess ? 1 : 0;
                }
                break;
            // A kick always reports failure with type 0, because isType stays true.
            case MicResult.TYPE_KICK_MIC:
                isSucceed = 0;
                break;
        }
        // Effectively-final copies so the lambda below can capture them.
        boolean finalIsType = isType;
        int finalIsSucceed = isSucceed;
        // -1 means no reply. Lock, unlock and any unlisted value reach this point unchanged, so
        // they are only logged.
        if (finalIsSucceed != -1) {
            post(() -> sendJsToWebView("openCloseMICStateCtrlRespond", toH5ParamByResult(finalIsSucceed, finalIsType)));
        }
        LogUtil.d(TAG, "micResult -> type:%s, uid:%s, result:%s", type, uid, isSuccess);
    }

    /**
     * UN_MUTE is 0x5 and UN_LOCK is 0x6. Their numeric order differs from their declaration order.
     */
    @IntDef({MicResult.TYPE_UP_MIC, MicResult.TYPE_DOWN_MIC,
            MicResult.TYPE_LOCK_MIC, MicResult.TYPE_MUTE_MIC,
            MicResult.TYPE_UN_LOCK_MIC, MicResult.TYPE_UN_MUTE_MIC,
            MicResult.TYPE_KICK_MIC})
    public @interface MicResult {
        /**
         * 上麦
         */
        int TYPE_UP_MIC     = 0X1;
        /**
         * 下麦
         */
        int TYPE_DOWN_MIC   = 0X2;
        /**
         * 锁麦
         */
        int TYPE_LOCK_MIC   = 0X3;
        /**
         * 禁麦
         */
        int TYPE_MUTE_MIC   = 0X4;
        /**
         * 解锁
         */
        int TYPE_UN_LOCK_MIC= 0X6;
        /**
         * 解除禁麦
         */
        int TYPE_UN_MUTE_MIC= 0X5;
        /**
         * 踢出麦位
         */
        int TYPE_KICK_MIC   = 0X7;
    }
}
