/*
 * Runs the weekly CP feature inside a room: it keeps a heart value ticking up once a minute while
 * the user sits with a partner, talks to the server over HTTP GET requests, and reacts to IM
 * messages and EventBus events for CP changes and tacit tests. The heart value and CP id live in
 * the session's WeekCpInfo, which onEnterRoom binds to mWeekCpInfo; handlers that write them
 * assume the room was entered first. The live tacit test lives in the session as a TacitTextInfo
 * that reset() replaces with a blank one. Before each reset, a copy is filed in mRoomTalkTacitMsgs
 * under its question id. Heart value writes from the minute timer and from callbacks all go
 * through mTimerLock.
 */
package com.pelridor.selnerex.impl.room.basicmgr;

import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dalvenix.core.util.EasyTimer;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.selnerex.api.connect.ConnectEvent;
import com.pelridor.selnerex.api.room.IRoomService;
import com.pelridor.selnerex.api.room.info.RoomIMInfo;
import com.pelridor.selnerex.api.room.weekcp.bean.CheckCpBean;
import com.pelridor.selnerex.api.room.weekcp.bean.HeartValueBean;
import com.pelridor.selnerex.api.room.weekcp.bean.RoomCpTicket;
import com.pelridor.selnerex.api.room.weekcp.bean.SoulTopicBean;
import com.pelridor.selnerex.api.room.weekcp.bean.TacitAnswerBean;
import com.pelridor.selnerex.api.room.weekcp.bean.TacitTestBean;
import com.pelridor.selnerex.api.room.weekcp.bean.TacitTextInfo;
import com.pelridor.selnerex.api.room.weekcp.bean.WeekCpInfo;
import com.pelridor.selnerex.api.room.weekcp.week.IWeekCpCtrl;
import com.pelridor.selnerex.api.room.weekcp.week.RoomWeekCpEvent;
import com.pelridor.selnerex.api.room.weekcp.week.WeekCpEvent;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.common.CommonEvent;
import com.pelridor.xchat_core.newim.IMChatRoomMember;
import com.pelridor.xchat_core.newim.IMCustomAttachParser;
import com.pelridor.xchat_core.newim.IMCustomAttachment;
import com.pelridor.xchat_core.newim.IMWeekCpAttachment;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_core.room.weekcp.RoomLoverEvent;
import com.pelridor.xchat_core.room.weekcp.tacit.TacitTestEvent;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mRoomSession, getUid, getUidStr and getTicket are used here without being declared, so they are
 * inherited. onEnterRoom and onLeaveRoom call super before doing their own work.
 */
public class WeekCpCtrl extends BaseCtrl implements IWeekCpCtrl {
    private final String TAG = "WeekCpCtrl";

    /**
     * Null until onEnterRoom points it at the session's WeekCpInfo object, so writes to it change
     * the shared session state directly.
     */
    private WeekCpInfo mWeekCpInfo;
    /**
     * Seconds left in the running tacit test countdown. It is set once when starAnswerTimer builds
     * the timer and lowered by one on each tick.
     */
    private int mCurrentTime;
    /**
     * Built fresh for each tacit test. stopAnswerTimer nulls it so that the next start rebuilds it
     * and recomputes mCurrentTime.
     */
    private EasyTimer mTacitTimer;

    /***心动开始的值*/
    private int mStartHeartType = 1;
    /***心动停止的值*/
    private int mStopHeartType = 2;
    /**
     * The heart timer fires once a minute and each tick adds one to the heart value, so climbing
     * from 0 to the 60 threshold takes 60 ticks.
     */
    private int mTimerDuration = 60 * 1000;
    /**
     * The tacit countdown ticks once a second, matching the per-second arithmetic in
     * starAnswerTimer.
     */
    private int mTacitDuration = 1000;
    /**
     * Built once and reused. stopHeartTimer only stops it, so a later starHeartTimer restarts the
     * same runnable and carries on from the current heart value.
     */
    private EasyTimer mEasyTimer;
    /**
     * Guards read-modify-write of the heart value between the timer runnable and the event and
     * network callbacks that overwrite it. Without the lock, a tick could increment a value that a
     * callback has just replaced.
     */
    private Lock mTimerLock = new ReentrantLock();

    /***房间中默契测试缓存 Key 为题目 id */
    private LongSparseArray<TacitTextInfo> mRoomTalkTacitMsgs = new LongSparseArray<>();

    public WeekCpCtrl() {
        LogUtil.i(TAG, "WeekCpCtrl");
    }

    /**
     * Only rooms whose tag type is 5 take part. Sitting down sends a start heart request for the
     * partner seat, and any other case sends a stop request with an empty CP id.
     */
    private void checkCp(boolean isSitDown) {
        LogUtil.i(TAG, "checkCp sitDown: %b", isSitDown);
        if (mRoomSession.getRoomInfo().getTagType() != 5) {
            return;
        }
        if (isSitDown) {
            IRoomService iRoomService = CoreManager.getCore(IRoomService.class);
            // Requires the current user to be on a chair and at least two chair entries, because
            // the partner is read from positions 0 and 1.
            if (iRoomService.getRoomBasicMgr().getChairCtrl().checkChairByUid(getUid())
                    && mRoomSession.getChairsInfo().getChairBeans().size() >= 2) {
                IMChatRoomMember chatRoomMember0 = mRoomSession.getChairsInfo().getChairBeans().get(0).getRoomQueue().getMember();
                IMChatRoomMember chatRoomMember1 = mRoomSession.getChairsInfo().getChairBeans().get(1).getRoomQueue().getMember();
                // Either seat being empty means there is no pair, so no request is sent.
                if (chatRoomMember0 != null && chatRoomMember1 != null) {
                    String cpId;
                    RoomCpTicket roomCpTicket = new RoomCpTicket();
                    roomCpTicket.setRoomId(getRoomUid());
                    roomCpTicket.setChairChangeType(mStartHeartType);
                    roomCpTicket.setUserId(getUidStr());
                    // When the room info uid equals the user's uid, the partner is on chair 1;
                    // otherwise the partner is on chair 0. For example, with uid 100 on chair 0
                    // and 200 on chair 1 in room 100, user 100 picks 200 and user 200 picks 100.
                    if (mRoomSession.getRoomInfo().getUid() == getUid()) {
                        cpId = chatRoomMember1.getAccount();
                    } else {
                        cpId = chatRoomMember0.getAccount();
                    }
                    roomCpTicket.setCpId(cpId);
                    // The CP check and the start heart request run in parallel, and neither waits
                    // for the other's response.
                    checkCpInfo(cpId);
                    requestRoomCpHeart(roomCpTicket);
                }
            }
        } else {
            // Covers leaving a chair, and it also stops the minute timer without clearing the
            // heart value.
            reset("");
        }
    }

    /**
     * Marks the live test with state 5 and files a copy. It then blanks the live info and stops
     * the countdown. The copy must be taken before reset(), or the filed entry would be an empty
     * TacitTextInfo.
     */
    private void exit() {
        TacitTextInfo tacitTextInfo = getInfo();
        tacitTextInfo.setCurrentState(5);
        long questionId = tacitTextInfo.getQuestionId();
        int currentState = tacitTextInfo.getCurrentState();
        LogUtil.i(TAG, "onTacitTestAskExit questionId: %s, currentState: %d", String.valueOf(questionId), currentState);
        mRoomTalkTacitMsgs.put(questionId, getTacitTextInfo());
        reset();
        stopAnswerTimer();
    }

    /**
     * Returns the live object held by the session, so setters on it change session state; after
     * reset() a different object is returned.
     */
    private TacitTextInfo getInfo() {
        return mRoomSession.getWeekInfo().getTacitTextInfo();
    }

    /**
     * The room info uid as a string, which every request sends as the roomUid or room id
     * parameter.
     */
    private String getRoomUid() {
        return String.valueOf(mRoomSession.getRoomInfo().getUid());
    }

    /**
     * Shallow copy of the live test: state and question id are values, while the question list and
     * answer bean are shared references, not copies.
     */
    private TacitTextInfo getTacitTextInfo() {
        TacitTextInfo tacitTextInfo = new TacitTextInfo();
        TacitTextInfo info = getInfo();
        long questionId = info.getQuestionId();
        int currentState = info.getCurrentState();
        LogUtil.i(TAG, "getTacitTextInfo questionId: %s, currentState: %d", String.valueOf(questionId), currentState);
        tacitTextInfo.setCurrentState(info.getCurrentState());
        tacitTextInfo.setQuestionId(info.getQuestionId());
        tacitTextInfo.setDataBeans(info.getDataBeans());
        tacitTextInfo.setQuestionAnswer(info.getQuestionAnswer());
        tacitTextInfo.setTacitAnswerBean(info.getTacitAnswerBean());
        return tacitTextInfo;
    }

    /**
     * Takes the CP id from the cached user info of the current user. When there is no cache entry
     * or no CP user, the CP id already in mWeekCpInfo is left unchanged.
     */
    private void initCp() {
        String cpId;
        UserInfo cacheLoginUserInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(getUid(), true);
        if (cacheLoginUserInfo != null && cacheLoginUserInfo.getCpUser() != null) {
            int uid = cacheLoginUserInfo.getCpUser().getUid();
            cpId = String.valueOf(uid);
            mWeekCpInfo.setCpId(cpId);
        }
    }

    /**
     * The current uid is turned into a string and compared with both sides of the message, so this
     * is true when the user is either the sender or the named CP.
     */
    private boolean isSelfOrCp(IMWeekCpAttachment msg) {
        String msgUid = msg.getUid();
        String msgCpId = msg.getCpId();
        String userId = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        LogUtil.d(TAG, "isSelfOrCp msgUid: %s, cpId: %s, userId: %s", msgUid, msgCpId, userId);
        return userId.equals(msgUid) || userId.equals(msgCpId);
    }

    /**
     * Only sub-type 3 is handled here: its content is a question id, and a blank TacitTextInfo is
     * filed under it. Content that is not numeric throws NumberFormatException, which is reported
     * rather than propagated.
     */
    private void onFromCpChange(IMWeekCpAttachment weekCpAttachment) {
        if (weekCpAttachment != null) {
            int childSecond = weekCpAttachment.getSecond();
            LogUtil.i(TAG, "onFromCpChange second: %d", childSecond);
            if (childSecond == 3) {
                String content = weekCpAttachment.getContent();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        long questionId = Long.valueOf(content);
                        TacitTextInfo tacitTextInfo = new TacitTextInfo();
                        mRoomTalkTacitMsgs.put(questionId, tacitTextInfo);
                    } catch (Exception e) {
                        EventHelper.reportException(e, "onWeekCpMerry exception");
                    }
                }
            }
        }
    }

    /**
     * Builds a stop-type ticket. requestRoomCpHeart ignores responses to stop tickets, so this is
     * fire-and-forget apart from stopping the local minute timer.
     */
    private void reset(String cpId) {
        LogUtil.i(TAG, "reset account: %s", cpId);
        RoomCpTicket roomCpTicket = new RoomCpTicket();
        roomCpTicket.setRoomId(getRoomUid());
        roomCpTicket.setChairChangeType(mStopHeartType);
        roomCpTicket.setUserId(getUidStr());
        roomCpTicket.setCpId(cpId);
        requestRoomCpHeart(roomCpTicket);
        stopHeartTimer();
    }

    /**
     * Any parsed code other than 200 posts a failure event with the server message. Parse errors
     * are reported and post nothing.
     */
    private void showWeekCpFailedMsg(String result) {
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            int code = jsonObject.getIntValue("code");
            String message = jsonObject.getString("message");
            if (code != 200) {
                EventHelper.post(new WeekCpEvent.OnWeekCpFailed(message));
            }
        } catch (Exception e) {
            EventHelper.reportException(e, "showWeekCpFailedMsg");
        }
    }

    /**
     * The countdown allows 15 seconds per question plus 15 extra: 4 questions give (4 + 1) * 15 =
     * 75 seconds. It is computed only when the timer is created, so calling this while a timer
     * exists does not restart the count.
     */
    private void starAnswerTimer() {
        LogUtil.i(TAG, "starAnswerTimer");
        if (mTacitTimer == null) {
            TacitTextInfo tacitTextInfo = getInfo();
            mCurrentTime = (tacitTextInfo.getDataBeans().size() + 1) * 15;
            LogUtil.i(TAG, "starAnswerTimer mCurrentTime: %d", mCurrentTime);
            mTacitTimer = new EasyTimer();
            mTacitTimer.setInterval(mTacitDuration);
            mTacitTimer.setRunnable(new Runnable() {
                @Override
                public void run() {
                    // When the count reaches zero, the live test is marked with state 4 and filed,
                    // and the timer is stopped. The time-change event is still posted after the
                    // stop, so listeners see the final 0.
                    mCurrentTime--;
                    LogUtil.i(TAG, "run mCurrentTime: %d", mCurrentTime);
                    if (mCurrentTime <= 0) {
                        TacitTextInfo tacitTextInfo = getInfo();
                        tacitTextInfo.setCurrentState(4);
                        mRoomTalkTacitMsgs.put(tacitTextInfo.getQuestionId(), getTacitTextInfo());
                        stopAnswerTimer();
                    }
                    EventHelper.post(new WeekCpEvent.OnTacitTestTimeChange(mCurrentTime));
                }
            });
        }
        // Guards against starting twice, for example when both a content event and an IM question
        // arrive for the same test.
        if (!mTacitTimer.isRunning()) {
            mTacitTimer.start(mTacitDuration);
        }
    }


    /**
     * Each tick, under the lock, adds one to the heart value and posts it. When the new value
     * reaches 60, for example 59 becoming 60, the timer stops and the server is asked whether the
     * threshold earned intimacy.
     */
    private void starHeartTimer() {
        if (mEasyTimer == null) {
            mEasyTimer = new EasyTimer();
            mEasyTimer.setInterval(mTimerDuration);
            mEasyTimer.setRunnable(new Runnable() {
                @Override
                public void run() {
                    mTimerLock.lock();
                    try {
                        int heartValue = mWeekCpInfo.getHeartValue();
                        LogUtil.i(TAG, "starHeartTimer heartValue: %d", heartValue);
                        // The pre-increment makes the local heartValue the new value, so the 60
                        // check below tests the value just stored.
                        mWeekCpInfo.setHeartValue(++heartValue);
                        if (heartValue >= 60) {//刷新亲密度
                            mEasyTimer.stop();
                            //请求心跳检测 是否得到亲密度
                            requestCheckCpHeart();
                        }
                        EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));
                    } finally {
                        mTimerLock.unlock();
                    }
                }
            });
        }
        LogUtil.i(TAG, "starHeartTimer running: %b", mEasyTimer.isRunning());
        // Starting only when the timer is idle means repeated calls from several callbacks don't
        // stack runs.
        if (!mEasyTimer.isRunning()) {
            mEasyTimer.start(mTimerDuration);
        }
    }

    /**
     * Nulling the timer forces the next starAnswerTimer to rebuild it and recompute the countdown
     * from the current question count.
     */
    private void stopAnswerTimer() {
        LogUtil.i(TAG, "stopAnswerTimer");
        if (mTacitTimer != null) {
            mTacitTimer.stop();
            mTacitTimer = null;
        }
    }

    /**
     * Only stops the timer; the instance and the heart value are kept for a later restart.
     */
    private void stopHeartTimer() {
        LogUtil.i(TAG, "stopHeartTimer");
        if (mEasyTimer != null) {
            mEasyTimer.stop();
        }
    }

    @Override
    public void checkCpInfo(final String queryId) {
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        String url = UriProvider.cpCheck();
        String uid = getUidStr();
        requestParams.put("uid", uid);
        requestParams.put("cid", queryId);
        requestParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        LogUtil.i(TAG, "checkCpInfo uid: %s, cid: %s, url: %s", uid, queryId, url);
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<CheckCpBean>() {

            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "checkCpInfo onError: ", e);
            }

            @Override
            public void onResponse(CheckCpBean response) {
                LogUtil.i(TAG, "checkCpInfo onResponse: %s", response);
                if (response == null) {
                    return;
                }
                if (response.getCode() == 200) {
                    CheckCpBean.DataBean data = response.getData();
                    if (data != null) {
                        String cpUid = data.getUid();
                        if (!TextUtils.isEmpty(cpUid)) {
                            if (cpUid.equals(String.valueOf(getUid()))) {
                                mWeekCpInfo.setCpId(queryId);
                            }
                        }
                    }
                } else {
                    EventHelper.post(new WeekCpEvent.OnWeekCpFailed(response.getMessage()));
                }
            }
        });
    }

    @Override
    public void doAnswerTacit(String cpUid) {
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("uid", getUidStr());
        requestParams.put("cpUid", cpUid);
        requestParams.put("roomUid", getRoomUid());
        requestParams.put("ticket", getTicket());
        String url = UriProvider.getAnswerAsk();
        LogUtil.i(TAG, "doAnswerTacit url: %s, cpUid: %s", url, cpUid);
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<String>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "doAnswerTacit onError: ", e);
            }

            @Override
            public void onResponse(String response) {
                showWeekCpFailedMsg(response);
                LogUtil.i(TAG, "doAnswerTacit onResponse: %s", response);
            }
        });
    }

    @Override
    public void doAskTacit(String cpUid) {
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("uid", getUidStr());
        requestParams.put("cpUid", cpUid);
        requestParams.put("roomUid", getRoomUid());
        requestParams.put("ticket", getTicket());
        String url = UriProvider.getAskTacit();
        LogUtil.i(TAG, "doAskTacit url: %s", url);
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<String>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "doAskTacit onError: ", e);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.i(TAG, "doAskTacit onResponse: %s", response);
                showWeekCpFailedMsg(response);
            }
        });
    }

    @Override
    public void doRoomPlay(String msg) {
        List<String> soulTittles = mRoomSession.getWeekInfo().getSoulTopicInfo().getSoulTittle();
        int scope = mRoomSession.getWeekInfo().getSoulTopicInfo().getQuestionTab();
        LogUtil.i(TAG, "doRoomPlay questionTab: %d, msg: %s", scope, msg);
        if (scope < soulTittles.size()) {
            String tag = soulTittles.get(scope);
            if (!TextUtils.isEmpty(tag)) {
                doRoomPlay(tag, msg);
            }
        }
    }

    @Override
    public void doTacitAnswerCollect(String cpId, String answer) {
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("answer", answer);
        requestParams.put("uid", getUidStr());
        requestParams.put("cpUid", cpId);
        long questionIdLong = getInfo().getQuestionId();
        String questionId = String.valueOf(questionIdLong);
        requestParams.put("qid", questionId);
        requestParams.put("roomUid", getRoomUid());
        requestParams.put("ticket", getTicket());
        String url = UriProvider.getTacitAnswerCollect();
        // An empty answer ends the test locally first, but the request below is still sent with
        // the empty answer.
        if (TextUtils.isEmpty(answer)) {
            exit();
        }
        LogUtil.i(TAG, "doTacitAnswerCollect url: %s, cpId: %s, answer: %s, qid: %s", url, cpId, answer, questionId);
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<String>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "doTacitAnswerCollect onError: ", e);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.i(TAG, "doTacitAnswerCollect onResponse: %s", response);
                showWeekCpFailedMsg(response);
            }
        });
    }

    @Override
    public LongSparseArray<TacitTextInfo> getRoomTalkTacitMsgs() {
        return mRoomTalkTacitMsgs;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCpStateChange(RoomLoverEvent.OnCpStateChange event) {
        LogUtil.d(TAG, "onWeekCpOffice: %s", event.getCpId());
        mWeekCpInfo.setCpId(event.getCpId());
        EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));

    }

    @Subscribe
    public void onCpTacitChange(ConnectEvent.OnCpTacitChange event) {
        LogUtil.i(TAG, "onCpTacitChange");
        TacitTextInfo info = mRoomSession.getWeekInfo().getTacitTextInfo();
        String content = String.valueOf(event.getJson().getJsonObject("custom"));
        IMCustomAttachment customAttachment = IMCustomAttachParser.parse(event.getJson().getJsonObject("custom"));
        // A new question set resets the state to 0, is filed under its qid and starts the
        // countdown before the ask event is posted.
        if (customAttachment.getSecond() == 1) {//默契测试 的提问
            try {
                TacitTestBean tacitTestBean = new Gson().fromJson(content, TacitTestBean.class);
                if (tacitTestBean == null) {
                    return;
                }
                TacitTestBean.DataBean data = tacitTestBean.getData();
                if (data == null) {
                    return;
                }
                List<TacitTestBean.DataBean.QuestionBean> question = data.getQuestion();
                if (question == null) {
                    return;
                }
                info.setDataBeans(question);
                long qid = data.getQid();
                LogUtil.d(TAG, "question size: %d, qid: %s", question.size(), String.valueOf(qid));
                info.setQuestionId(qid);
                info.setCurrentState(0);
                onTacitTestAsk(qid);
                EventHelper.post(new WeekCpEvent.OnTacitTestAsk(qid));
            } catch (Exception e) {
                LogUtil.e(TAG, "first:56, second: 1, gson fromJson Exception:", e);
            }
        } else if (customAttachment.getSecond() == 2) {//默契测试 回答的问题
            try {
                TacitAnswerBean answerBean = new Gson().fromJson(content, TacitAnswerBean.class);
                if (answerBean != null) {
                    info.setTacitAnswerBean(answerBean.getData());
                    info.setCurrentState(3);
                    onTacitTestAskFinish();
                    onTacitTestAskFinishAddHeart(answerBean.getData().getHeartValue());
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "first:56, second: 2, gson fromJson Exception:", e);
            }
        } else {//默契测试 的退出
            exit();
            EventHelper.post(new WeekCpEvent.OnTacitTestAskExit(false));
        }
    }

    @Subscribe
    public void onCpUnband(WeekCpEvent.OnCpUnband event) {
        LogUtil.i(TAG, "onCpUnband");
        checkCp(true);
    }

    @Override
    public void onEnterRoom(RoomIMInfo info) {
        super.onEnterRoom(info);
        mWeekCpInfo = mRoomSession.getWeekInfo().getWeekCpInfo();
        initCp();
        checkCp(mRoomSession.getChairsInfo().isSelfOnChair());
    }

    @Subscribe
    public void onLeaveChair(CommonEvent.OnLeaveChair event) {
        LogUtil.i(TAG, "onLeaveChair");
        checkCp(false);
    }

    @Override
    public void onLeaveRoom() {
        super.onLeaveRoom();
        stopHeartTimer();
    }

    @Subscribe
    public void onSitChair(CommonEvent.OnSitChair event) {
        LogUtil.i(TAG, "onSitChair");
        checkCp(true);
    }

    @Subscribe
    public void onTacitAnswerContent(TacitTestEvent.OnTacitAnswerContent event) {
        LogUtil.i(TAG, "onTacitAnswerContent");
        String content = event.getContent();
        TacitTextInfo tacitTextInfo = mRoomSession.getWeekInfo().getTacitTextInfo();
        TacitAnswerBean tacitAnswerBean = JsonParserUtil.fromJson(content, TacitAnswerBean.class);
        if (tacitAnswerBean != null) {
            tacitTextInfo.setTacitAnswerBean(tacitAnswerBean.getData());
            tacitTextInfo.setCurrentState(3);
            mTimerLock.lock();
            try {
                LogUtil.i(TAG, "OnTacitTestAskFinishAddHeart heart: %d", tacitAnswerBean.getData().getHeartValue());
                mWeekCpInfo.setHeartValue(tacitAnswerBean.getData().getHeartValue());
                EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));
            } finally {
                mTimerLock.unlock();
            }
            TacitTextInfo tacitTextInfo1 = getInfo();
            long questionId = tacitTextInfo1.getQuestionId();
            int currentState = tacitTextInfo1.getCurrentState();
            LogUtil.i(TAG, "onTacitTestAskFinish questionId: %s, currentState: %d", String.valueOf(questionId), currentState);
            // The copy must be made before reset() below, or the stored entry would lose the
            // answer bean and state.
            mRoomTalkTacitMsgs.put(questionId, getTacitTextInfo());
            EventHelper.post(new WeekCpEvent.OnTacitTestAskFinishShowView(String.valueOf(questionId)));
            reset();
            stopAnswerTimer();
        }
    }

    /**
     * Files the new test under its id and starts the countdown; the caller must already have set
     * the live info's question list, because the countdown length comes from it.
     */
    public void onTacitTestAsk(long questionId) {
        mRoomTalkTacitMsgs.put(questionId, getTacitTextInfo());
        starAnswerTimer();
    }

    @Subscribe
    public void onTacitTestAskExit(TacitTestEvent.OnTacitTestAskExit event) {
        LogUtil.i(TAG, "onTacitTestAskExit");
        exit();
    }


    /**
     * Files a copy, then blanks the live info and stops the countdown, and only then posts the
     * show-view event. Listeners must therefore read the result from getRoomTalkTacitMsgs by the
     * posted id, not from the live info.
     */
    public void onTacitTestAskFinish() {

        TacitTextInfo info = getInfo();
        long questionId = info.getQuestionId();
        int currentState = info.getCurrentState();
        LogUtil.i(TAG, "onTacitTestAskFinish questionId: %s, currentState: %d", String.valueOf(questionId), currentState);

        mRoomTalkTacitMsgs.put(questionId, getTacitTextInfo());
        reset();
        stopAnswerTimer();
        EventHelper.post(new WeekCpEvent.OnTacitTestAskFinishShowView(String.valueOf(questionId)));
    }

    /**
     * Replaces the heart value with the server total rather than adding to it, and posts the new
     * value.
     */
    public void onTacitTestAskFinishAddHeart(int heartValue) {
        mTimerLock.lock();
        try {
            LogUtil.i(TAG, "OnTacitTestAskFinishAddHeart heart: %d", heartValue);
            mWeekCpInfo.setHeartValue(heartValue);
            EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));
        } finally {
            mTimerLock.unlock();
        }
    }

    @Subscribe
    public void onTacitTestContent(TacitTestEvent.OnTacitTestContent event) {
        LogUtil.i(TAG, "onTacitTestContent");
        String content = event.getContent();
        TacitTextInfo tacitTextInfo = mRoomSession.getWeekInfo().getTacitTextInfo();
        TacitTestBean tacitTestBean = JsonParserUtil.fromJson(content, TacitTestBean.class);
        if (tacitTestBean != null) {
            TacitTestBean.DataBean data = tacitTestBean.getData();
            if (data != null) {
                List<TacitTestBean.DataBean.QuestionBean> question = data.getQuestion();
                if (question != null) {
                    tacitTextInfo.setDataBeans(question);
                    long qid = data.getQid();
                    LogUtil.d(TAG, "question size: %d, qid: %s", question.size(), String.valueOf(qid));
                    tacitTextInfo.setQuestionId(qid);
                    tacitTextInfo.setCurrentState(0);
                    mRoomTalkTacitMsgs.put(qid, getTacitTextInfo());
                    starAnswerTimer();
                }
            }
        }
    }

    /**
     * Only sub-types 2, 5 and 6 change state. For 2, the CP id is the other party: with uid 10,
     * cpId 20 and current user 20, the CP becomes 10 and the heart value drops to 0. For 5 and 6,
     * the heart value is taken from the message. Intimacy is then updated and the minute timer
     * started.
     */
    public void onWeekCpMerry(IMWeekCpAttachment weekCpAttachment) {
        LogUtil.i(TAG, "onWeekCpMerry");
        if (weekCpAttachment == null) {
            return;
        }
        int second = weekCpAttachment.getSecond();
        LogUtil.i(TAG, "onWeekCpMerry second: %d", second);
        if (second == 2 ||//2：结婚提示
                second == 5 ||
                second == 6) {
            mTimerLock.lock();
            try {
                int heartValue = weekCpAttachment.getHeartValue();
                LogUtil.i(TAG, "onWeekCpMerry heartValue: %d", heartValue);
                if (second == 2) {//2:结婚提示
                    String cpId = weekCpAttachment.getCpId();
                    String uid = weekCpAttachment.getUid();
                    String userId = getUidStr();
                    if (Objects.equals(cpId, userId)) {
                        cpId = uid;
                    }
                    mWeekCpInfo.setCpId(cpId);
                    mWeekCpInfo.setHeartValue(0);
                } else {
                    mWeekCpInfo.setHeartValue(heartValue);
                }
                mWeekCpInfo.setIntimacyValue(weekCpAttachment.getCloseLevel());
                EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));
                starHeartTimer();
            } finally {
                mTimerLock.unlock();
            }
        }
    }

    @Subscribe
    public void onWeekCpMsg(ConnectEvent.OnWeekCpMsg event) {
        LogUtil.i(TAG, "onWeekCpMsg");
        event.getMessage().setTalkType(1008);
        IMCustomAttachment customAttachment = event.getMessage().getAttachment();
        if (customAttachment.getFirst() == 541) {//周星CP
            // The cast relies on messages with these first values being parsed as
            // IMWeekCpAttachment.
            IMWeekCpAttachment weekCpAttachment = (IMWeekCpAttachment) customAttachment;
            if (weekCpAttachment.getSecond() == 7) {
                EventHelper.post(new RoomTalkEvent.OnChatMessageAccept(event.getMessage()));
            } else if (isSelfOrCp(weekCpAttachment)) {//自己和cp的消息
                onFromCpChange(weekCpAttachment);
                onWeekCpMerry(weekCpAttachment);
                EventHelper.post(new WeekCpEvent.OnFromCpChange(weekCpAttachment));
                EventHelper.post(new RoomTalkEvent.OnChatMessageAccept(event.getMessage()));
            } else if (weekCpAttachment.getSecond() == 2) {//结婚提示不为自己和cp的消息
                EventHelper.post(new WeekCpEvent.OnWeekCpMerry());
            } else if (weekCpAttachment.getSecond() == 4) {//离婚消息不论是否cp关系都需要处理
                EventHelper.post(new RoomTalkEvent.OnChatMessageAccept(event.getMessage()));
            }
        } else if (customAttachment.getFirst() == 551) {//周星CP官方消息
            IMWeekCpAttachment weekCpAttachment = (IMWeekCpAttachment) customAttachment;
            if (isSelfOrCp(weekCpAttachment)) {
                EventHelper.post(new WeekCpEvent.OnWeekCpOffice(customAttachment.getSecond(), weekCpAttachment.getCpId()));
            }
        }

    }

    @Subscribe
    public void onWeekCpOffice(WeekCpEvent.OnWeekCpOffice event) {
        LogUtil.i(TAG, "onWeekCpOffice cpId: %s", event.getCpId());
        if (event.getSecond() == 1) {//结婚时
            mWeekCpInfo.setCpId(event.getCpId());
        } else if (event.getSecond() == 4) {//离婚时
            mWeekCpInfo.setCpId("");
        }
    }

    @Subscribe
    public void onWeekCpSoulAddHeart(WeekCpEvent.OnWeekCpSoulAddHeart event) {
        mTimerLock.lock();
        try {
            LogUtil.i(TAG, "onWeekCpSoulAddHeart heart: %d", event.getHeart());
            mWeekCpInfo.setHeartValue(event.getHeart());
            EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));
        } finally {
            mTimerLock.unlock();
        }
    }

    @Override
    public void requestAddCpHeart(RoomCpTicket roomCpTicket) {
        if (roomCpTicket == null) {
            return;
        }
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("uid", roomCpTicket.getUserId());
        requestParams.put("cpUid", roomCpTicket.getCpId());
        requestParams.put("roomUid", roomCpTicket.getRoomId());
        requestParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        String url = UriProvider.getCpValue();
        LogUtil.i(TAG, "requestAddCpHeart url: %s, RoomCpTicket: %s", url, roomCpTicket.toString());
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<HeartValueBean>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "requestAddCpHeart onError: ", e);
            }

            @Override
            public void onResponse(HeartValueBean response) {
                LogUtil.i(TAG, "requestAddCpHeart onResponse: %s", response);
                if (response == null) {
                    return;
                }
                if (response.getCode() == 200) {
                    mTimerLock.lock();
                    try {
                        mWeekCpInfo.setIntimacyValue(response.getData());
                        mWeekCpInfo.setHeartValue(0);
                        starHeartTimer();
                        EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));
                    } finally {
                        mTimerLock.unlock();
                    }
                } else {//服务器失败消息
                    EventHelper.post(new WeekCpEvent.OnWeekCpFailed(response.getMessage()));
                }
            }
        });
    }

    @Override
    public void requestAskQuestion() {
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        String uid = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("uid", uid);
        requestParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        String url = UriProvider.getAskQuestion();
        LogUtil.i(TAG, "requestAskQuestion url: %s, uid: %s", url, uid);
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<SoulTopicBean>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "requestAskQuestion onError: ", e);
            }

            @Override
            public void onResponse(SoulTopicBean response) {
                LogUtil.i(TAG, "requestAskQuestion onResponse: %s", response);
                if (response != null && response.getCode() == 200) {
                    final List<SoulTopicBean.DataBean> data = response.getData();
                    if (data != null) {
                        final int size = data.size();
                        List<String> soulTittle = mRoomSession.getWeekInfo().getSoulTopicInfo().getSoulTittle();
                        soulTittle.clear();
                        SparseArray<List<String>> soulTopicQuestions = mRoomSession.getWeekInfo().getSoulTopicInfo().getSoulTopicQuestions();
                        soulTopicQuestions.clear();
                        for (int ii = 0; ii < size; ii++) {
                            SoulTopicBean.DataBean dataBean = data.get(ii);
                            String className = dataBean.getClassName();
                            soulTopicQuestions.put(ii, dataBean.getClassContent());
                            soulTittle.add(className);
                        }
                        mRoomSession.getWeekInfo().getSoulTopicInfo().setSoulTittle(soulTittle);
                        mRoomSession.getWeekInfo().getSoulTopicInfo().setSoulTopicQuestions(soulTopicQuestions);
                    }
                    EventHelper.post(new WeekCpEvent.OnSoulTopicSuccess());
                }
            }
        });
    }

    @Override
    public void requestCheckCpHeart() {
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("uid", getUidStr());
        requestParams.put("roomUid", getRoomUid());
        requestParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        String url = UriProvider.getCpHeartCheck();
        LogUtil.i(TAG, "requestCheckCpHeart url: %s, uid: %s, roomUid: %s", url, getUid(), getRoomUid());
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<String>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "requestCheckCpHeart onError: ", e);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.i(TAG, "requestCheckCpHeart onResponse: %s", response);
                EventHelper.post(new RoomWeekCpEvent.OnCheckCpHeart(response));
                showWeekCpFailedMsg(response);
            }
        });
    }

    @Override
    public void requestRoomCpHeart(final RoomCpTicket roomCpTicket) {
        if (roomCpTicket == null) {
            return;
        }
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("uid", roomCpTicket.getUserId());
        requestParams.put("cpUid", roomCpTicket.getCpId());
        requestParams.put("roomUid", roomCpTicket.getRoomId());
        requestParams.put("type", roomCpTicket.getChairChangeType() + "");
        requestParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        String url = UriProvider.getCpHeart();
        LogUtil.i(TAG, "requestRoomCpHeart url: %s, RoomCpTicket: %s", url, roomCpTicket.toString());
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<HeartValueBean>() {

            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "requestRoomCpHeart onError: ", e);
            }

            @Override
            public void onResponse(HeartValueBean response) {
                LogUtil.i(TAG, "requestRoomCpHeart onResponse: %s", response);
                if (response == null) {
                    return;
                }
                if (roomCpTicket.getChairChangeType() == mStartHeartType) {
                    if (response.getCode() == 200) {
                        mTimerLock.lock();
                        try {
                            int data = response.getData();
                            LogUtil.i(TAG, "requestRoomCpHeart data: %d", data);
                            mWeekCpInfo.setHeartValue(data);
                            LogUtil.i(TAG, "requestRoomCpHeart heartValue: %d", mRoomSession.getWeekInfo().getWeekCpInfo().getHeartValue());
                            EventHelper.post(new WeekCpEvent.OnChangeHeartValue(data));
                            if (data < 60) {//未满60时继续计时
                                starHeartTimer();
                            }
                        } finally {
                            mTimerLock.unlock();
                        }
                    } else {//接口返回的错误消息
                        EventHelper.post(new WeekCpEvent.OnWeekCpFailed(response.getMessage()));
                    }
                }
            }
        });
    }

    @Override
    public void requestWeekCp(RoomCpTicket roomCpTicket) {
        if (roomCpTicket == null) {
            return;
        }
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("uid", roomCpTicket.getUserId());
        requestParams.put("cpUid", roomCpTicket.getCpId());
        requestParams.put("roomUid", roomCpTicket.getRoomId());
        requestParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        String url = UriProvider.getWeekCp();
        LogUtil.i(TAG, "requestWeekCp url: %s, RoomCpTicket: %s", url, roomCpTicket.toString());
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<String>() {

            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "requestWeekCp onError: ", e);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.i(TAG, "requestWeekCp onResponse: %s", response);
                showWeekCpFailedMsg(response);
            }
        });
    }

    @Override
    public void requestWeekRank(RoomCpTicket roomCpTicket) {
        if (roomCpTicket == null) {
            return;
        }
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("uid", roomCpTicket.getUserId());
        requestParams.put("cpUid", roomCpTicket.getCpId());
        requestParams.put("roomUid", roomCpTicket.getRoomId());
        requestParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        String url = UriProvider.getWeekCpRank();
        LogUtil.i(TAG, "requestWeekRank url: %s, RoomCpTicket: %s", url, roomCpTicket.toString());
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<String>() {

            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "requestWeekRank onError: ", e);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.i(TAG, "requestWeekRank onResponse: %s", response);
                showWeekCpFailedMsg(response);
            }
        });
    }

    @Override
    public void unbandWeekCp(RoomCpTicket roomCpTicket) {
        if (roomCpTicket == null) {
            return;
        }
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("uid", roomCpTicket.getUserId());
        requestParams.put("cpUid", roomCpTicket.getCpId());
        requestParams.put("roomUid", roomCpTicket.getRoomId());
        requestParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        String url = UriProvider.getUnbandWeekCp();
        LogUtil.i(TAG, "unbandWeekCp url: %s, RoomCpTicket: %s", url, roomCpTicket.toString());
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<String>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "unbandWeekCp onError: ", e);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.i(TAG, "unbandWeekCp onResponse: %s", response);
                showWeekCpFailedMsg(response);
            }
        });
    }

    @Override
    public void doRoomPlay(String tittle, String msg) {
        String uid = getUidStr();
        String roomId = getRoomUid();
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("uid", uid);
        requestParams.put("roomUid", roomId);
        requestParams.put("text", tittle + "," + msg);
        requestParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        String url = UriProvider.getAddForRoomPlay();
        LogUtil.i(TAG, "doRoomPlay url: %s, uid: %s, roomId: %s, tittle: %s, msg: %s", url, uid, roomId, tittle, msg);
        OkHttpManager.getInstance().doGetRequest(url, null, requestParams, new OkHttpManager.MyCallBack<String>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "doRoomPlay onError: ", e);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.i(TAG, "doRoomPlay onResponse: %s", response);
                showWeekCpFailedMsg(response);
            }
        });
    }

    /**
     * Swaps in a blank TacitTextInfo on the session. Copies already filed stay intact, while
     * anything still holding the old getInfo result keeps the old object.
     */
    private void reset() {
        LogUtil.i(TAG, "reset");
        TacitTextInfo tacitTextInfo = new TacitTextInfo();
        mRoomSession.getWeekInfo().setTacitTextInfo(tacitTextInfo);
    }
}
