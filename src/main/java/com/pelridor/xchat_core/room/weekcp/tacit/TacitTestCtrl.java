/*
 * Tracks one tacit-test round at a time and keeps snapshots of rounds for the room talk list. The
 * live round is the TacitTextInfo held by the room core's week manager. The event-bus handlers for
 * ask, finish and exit copy it into mRoomTalkTacitMsgs; finish and exit then replace it with a
 * fresh instance. An ask also starts a countdown that posts the remaining time on each tick and
 * marks the round as state 4 when it reaches zero. The do* methods send GET requests using the
 * uid, room and ticket getters of the base class.
 */
package com.pelridor.xchat_core.room.weekcp.tacit;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.dalvenix.core.util.EasyTimer;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.im.custom.bean.WeekCpAttachment;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.weekcp.BaseWeekCtrl;
import com.pelridor.selnerex.api.room.weekcp.week.WeekCpEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 默契测试消息管理
 */
public class TacitTestCtrl extends BaseWeekCtrl implements ITacitTestCtrl {


    private String TAG = "TacitTestCtrl";
    /**
     * Holds snapshots keyed by question id, plus empty entries keyed by cp uid from
     * onFromCpChange. Both kinds of key share one map, and a put with an existing key replaces the
     * entry.
     */
    private LongSparseArray<TacitTextInfo> mRoomTalkTacitMsgs;
    /**
     * Created lazily by starAnswerTimer and set back to null by stopAnswerTimer, so null means no
     * countdown exists.
     */
    private EasyTimer mEasyTimer;
    //计时器间隔
    private int mTimerDuration = 1000;

    private int mCurrentTime;

    public TacitTestCtrl() {
        EventHelper.register(this);
        mRoomTalkTacitMsgs = new LongSparseArray<>();

    }

    @Subscribe
    public void onTacitTestAsk(TacitTestEvent.OnTacitTestAsk onTacitTestAsk) {
        long questionId = onTacitTestAsk.getQuestionId();
        // The entry is keyed by the event's question id but filled from the week manager's current
        // info.
        mRoomTalkTacitMsgs.put(questionId, getTacitTextInfo());
        starAnswerTimer();
    }

    private void starAnswerTimer() {
        LogUtil.i(TAG, "starAnswerTimer");
        // A countdown is built only when none exists, so an ask during an active countdown keeps
        // the remaining time instead of restarting it.
        if (mEasyTimer == null) {
            TacitTextInfo tacitTextInfo = getInfo();
            // 每道题 15 秒，另加 15 秒
            mCurrentTime = (tacitTextInfo.getDataBeans().size() + 1) * 15;
            LogUtil.i(TAG, "starAnswerTimer mCurrentTime: %d",mCurrentTime);
            mEasyTimer = new EasyTimer();
            mEasyTimer.setInterval(mTimerDuration);
            mEasyTimer.setTask(new Runnable() {
                @Override
                public void run() {
                    // The count is lowered before the check, so the time-change event posted on
                    // the final tick carries 0.
                    mCurrentTime--;
                    LogUtil.i(TAG, "run mCurrentTime: %d",mCurrentTime);
                    // At zero the live info is set to state 4, re-snapshotted under its own
                    // question id, and the timer is stopped; the time-change event is still posted
                    // afterwards.
                    if (mCurrentTime <= 0) {
                        TacitTextInfo tacitTextInfo = getInfo();
                        tacitTextInfo.setCurrentState(4);
                        mRoomTalkTacitMsgs.put(tacitTextInfo.getQuestionId(), getTacitTextInfo());
                        stopAnswerTimer();
                    }
                    EventHelper.post(new TacitTestEvent.OnTacitTestTimeChange(mCurrentTime));
                }
            });
        }

        // Also runs right after a fresh build; it is skipped when the existing timer is already
        // running.
        if (!mEasyTimer.isRunning()) {
            mEasyTimer.start(mTimerDuration);
        }

    }

    private void stopAnswerTimer() {
        LogUtil.i(TAG, "stopAnswerTimer");
        // Does nothing when no timer exists. Clearing the field lets the next ask build a
        // countdown with a newly computed length.
        if (mEasyTimer != null) {
            mEasyTimer.stop();
            mEasyTimer = null;
        }
    }

    /**
     * The state is set to 5 and the snapshot is stored before reset() swaps in a fresh info; in
     * the other order the map would receive the blank instance.
     */
    private void exit() {
        TacitTextInfo info = getInfo();
        info.setCurrentState(5);

        long questionId = info.getQuestionId();
        int currentState = info.getCurrentState();
        LogUtil.i(TAG, "onTacitTestAskExit questionId: %s, currentState: %d",String.valueOf(questionId), currentState);
        mRoomTalkTacitMsgs.put(questionId, getTacitTextInfo());
        reset();
        stopAnswerTimer();
    }

    private TacitTextInfo getInfo() {
        // Looked up on every call rather than cached, so after reset() the next call reads
        // whatever the week manager now holds.
        TacitTextInfo tacitTextInfo = CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTextInfo();
        return tacitTextInfo;
    }


    //重置状态
    private void reset() {
        LogUtil.i(TAG, "reset");
        // A new empty TacitTextInfo replaces the live one, so the next round starts from default
        // question id, state and data.
        TacitTextInfo tacitTextInfo = new TacitTextInfo();
        CoreManager.getCore(IRoomCore.class).getWeekManager().setTacitTextInfo(tacitTextInfo);
    }

    @Subscribe
    public void onTacitTestAskFinish(TacitTestEvent.OnTacitTestAskFinish onTacitTestAskFinish) {
        //把当前的状态保存
        TacitTextInfo info = getInfo();
        long questionId = info.getQuestionId();
        int currentState = info.getCurrentState();
        LogUtil.i(TAG, "onTacitTestAskFinish questionId: %s, currentState: %d",String.valueOf(questionId), currentState);
        // Stored before reset() so the snapshot keeps this round's question id and state.
        mRoomTalkTacitMsgs.put(questionId, getTacitTextInfo());

        // The finished question id is posted as a string before the reset clears it.
        TacitTestEvent.OnTacitTestAskFinishShowView onTacitTestAskFinishShowView = new TacitTestEvent.OnTacitTestAskFinishShowView(String.valueOf(questionId));
        EventHelper.post(onTacitTestAskFinishShowView);

        //结束的时候重置，方便下一次
        reset();
        stopAnswerTimer();
    }

    private TacitTextInfo getTacitTextInfo() {
        // Builds a new object from five fields of the live info, so later state changes on the
        // live info leave stored entries as they were.
        TacitTextInfo tacitTextInfo = new TacitTextInfo();

        //问，或者回答
        TacitTextInfo info = getInfo();
        long questionId = info.getQuestionId();
        int currentState = info.getCurrentState();
        LogUtil.i(TAG, "getTacitTextInfo questionId: %s, currentState: %d",String.valueOf(questionId), currentState);

        tacitTextInfo.setCurrentState(info.getCurrentState());
        tacitTextInfo.setQuestionId(info.getQuestionId());
        tacitTextInfo.setDataBeans(info.getDataBeans());
        tacitTextInfo.setQuestionAnswer(info.getQuestionAnswer());
        tacitTextInfo.setTacitAnswerBean(info.getTacitAnswerBean());
        return tacitTextInfo;
    }

    @Override
    public LongSparseArray<TacitTextInfo> getRoomTalkTacitMsgs() {
        return mRoomTalkTacitMsgs;
    }

    @Subscribe
    public void onTacitTestAskExit(TacitTestEvent.OnTacitTestAskExit onTacitTestAskExit) {
        LogUtil.i(TAG, "onTacitTestAskExit");
        exit();
    }


    public void setTacitTextInfo(TacitTextInfo tacitTextInfo) {

    }


    @Subscribe
    public void onFromCpChange(WeekCpEvent.OnFromCpChange event) {
        WeekCpAttachment weekCpAttachment = event.getWeekCpAttachment();
        // Only attachments whose second value is 3 are handled; any other value, or a null
        // attachment, leaves the map unchanged.
        if (weekCpAttachment != null) {
            int second = weekCpAttachment.getSecond();
            LogUtil.i(TAG, "onFromCpChange second: %d",second);
            if (second == 3) {
                String content = weekCpAttachment.getContent();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        // The content must be a decimal number. For example, "12345" adds an empty
                        // entry under key 12345, while non-numeric text makes Long.valueOf throw
                        // and the exception is reported.
                        Long cpUid = Long.valueOf(content);
                        TacitTextInfo tacitTextInfo = new TacitTextInfo();
                        mRoomTalkTacitMsgs.put(cpUid, tacitTextInfo);
                    } catch (Exception e) {
                        EventHelper.reportException(e, "onWeekCpMerry exception");
                    }
                }
            }
        }

    }


    @Override
    public void doAnswerTacit(String qid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", getUid());
        // The qid argument is sent as cpUid.
        params.put("cpUid", qid);
        params.put("roomUid", getRoomUid());
        params.put("ticket", getTicket());
        String tacitTestAnswerConfigUrl = UriProvider.getAnswerAsk();
        LogUtil.i(TAG, "doAnswerTacit url: %s, cpUid: %s", tacitTestAnswerConfigUrl, qid);
        // The response string is passed to showWeekCpFailedMsg, and errors are only logged.
        OkHttpManager.getInstance().doGetRequest(tacitTestAnswerConfigUrl,
                null,
                params, new OkHttpManager.MyCallBack<String>() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.e(TAG, "doAnswerTacit onError: ", e);

                    }

                    @Override
                    public void onResponse(String response) {
                        showWeekCpFailedMsg(response);

                        LogUtil.i(TAG, "doAnswerTacit onResponse: %s",response);
                    }
                });
    }

    @Override
    public void doAskTacit(String qid) {
        // Uses the same parameters as doAnswerTacit but sends them to the ask endpoint.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", getUid());
        params.put("cpUid", qid);
        params.put("roomUid", getRoomUid());
        params.put("ticket", getTicket());
        String askTacitTestQuestionConfigUrl = UriProvider.getAskTacit();
        LogUtil.i(TAG, "doAskTacit url: %s",askTacitTestQuestionConfigUrl);

        OkHttpManager.getInstance().doGetRequest(askTacitTestQuestionConfigUrl,
                null,
                params, new OkHttpManager.MyCallBack<String>() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.e(TAG, "doAskTacit onError: ", e);

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.i(TAG, "doAskTacit onResponse: %s",response);

                        showWeekCpFailedMsg(response);
                    }
                });
    }

    @Override
    public void doTacitAnswerCollect(String qid, String answer) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("answer", answer);
        params.put("uid", getUid());
        // Here the qid argument is the cp uid; the request field named qid instead gets the live
        // round's question id below.
        params.put("cpUid", qid);

        TacitTextInfo info = getInfo();
        // Read before the possible exit() below, since exit() resets the live info and a later
        // read would return the fresh instance's id.
        String id = String.valueOf(info.getQuestionId());
        params.put("qid", id);

        params.put("roomUid", getRoomUid());
        params.put("ticket", getTicket());
        String tacitTestAnswerCollect = UriProvider.getTacitAnswerCollect();
        //回答为空时，提交等于退出
        if (TextUtils.isEmpty(answer)) {
            exit();
        }
        LogUtil.i(TAG, "doTacitAnswerCollect url: %s, cpId: %s, answer: %s, qid: %s",tacitTestAnswerCollect,qid,answer,id);

        // Errors are only logged; responses go to showWeekCpFailedMsg.
        OkHttpManager.getInstance().doGetRequest(tacitTestAnswerCollect,
                null,
                params, new OkHttpManager.MyCallBack<String>() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.e(TAG, "doTacitAnswerCollect onError: ", e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.i(TAG, "doTacitAnswerCollect onResponse: %s",response);
                        showWeekCpFailedMsg(response);
                    }
                });
    }
}
