/*
 * Send callback that, when a private chat message succeeds with both uids set and a sender other
 * than "0", reports it through the IIMMessageSendCore core unless a per-user preference marks the
 * task finished. Success, failure and exception then pass true or false to the optional consumer.
 */
package com.netease.nim.uikit.callback;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nim.uikit.callback.sendmsg.IIMMessageSendCore;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dalvenix.core.util.PrefsConfig;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 云信消息的发送回调
 *
 */
public class MsgSendCallBack implements RequestCallback<Void> {
    private static final String TAG = "MsgSendCallBack";

    private Consumer<Boolean> mCallResult;

    private String mMyUid;
    private String mReUid;
    private SessionTypeEnum mSessionType;

    /**
     * With this constructor every field is null, so success never reports and no consumer is
     * called.
     */
    public MsgSendCallBack(){}

    public MsgSendCallBack(String myUid, String reUid, SessionTypeEnum sessionType) {
        this(myUid,reUid,sessionType,null);
    }

    public MsgSendCallBack(String myUid, String reUid, SessionTypeEnum sessionType, Consumer<Boolean> callResult){
        mMyUid = myUid;
        mReUid = reUid;
        mSessionType = sessionType;
        mCallResult = callResult;
    }

    @Override
    public void onSuccess(Void aVoid) {
        LogUtil.d(TAG, "onSuccess");
        // 私聊发送成功且任务消息未完成时，向服务器上报
        if (SessionTypeEnum.P2P == mSessionType
                && !TextUtils.isEmpty(mReUid)
                && !TextUtils.isEmpty(mMyUid)
                && !TextUtils.equals(mMyUid, "0")) {
            // The report runs before the consumer hears true, and only while the flag is unset.
            if (!isTaskMsgFinished(mMyUid)) {
                CoreManager.getCore(IIMMessageSendCore.class).reportMsgSentToServer(BasicConfig.INSTANCE.getAppContext(), mMyUid, mReUid);
            }
        }
        if(mCallResult != null)
            mCallResult.accept(true);
    }

    @Override
    public void onFailed(int errorCode) {
        LogUtil.d(TAG, "onFailed. code= " + errorCode);

        if(mCallResult != null)
            mCallResult.accept(false);
    }

    @Override
    public void onException(Throwable e) {
        LogUtil.d(TAG, "onException. exception= " + e.getMessage());

        if(mCallResult != null)
            mCallResult.accept(false);
    }

    /**
     * Reads "task_msg_finished_" plus the uid from the default preferences; a missing key counts
     * as false, so a user with no flag gets reported.
     */
    private boolean isTaskMsgFinished(String uid) {
        return PrefsConfig.getDefault(BasicConfig.INSTANCE.getAppContext()).getBoolean("task_msg_finished_" + uid, false);
    }
}
