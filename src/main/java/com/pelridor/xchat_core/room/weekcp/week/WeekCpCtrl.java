/*
 * Keeps the current user's pair heart value and partner id in rooms of tag type 5 and updates them
 * from chair changes, IM attachments, bus events and server replies. The constructor registers the
 * instance on the event bus, and every handler reads or writes the shared mWeekCpInfo, so
 * setWeekCpInfo must run before any event arrives. Most handlers that change the heart value do so
 * under mTimerLock and then post WeekCpEvent.OnChangeHeartValue so listeners can refresh. A
 * one-minute EasyTimer adds one heart point per tick; at 60 it stops and asks the server to check
 * the pair.
 */
package com.pelridor.xchat_core.room.weekcp.week;

import android.text.TextUtils;
import android.util.SparseArray;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dalvenix.core.util.EasyTimer;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.im.custom.bean.WeekCpAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.NewRoomEvent;
import com.pelridor.xchat_core.room.RoomAction;
import com.pelridor.xchat_core.room.bean.RoomCpTicket;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.weekcp.BaseWeekCtrl;
import com.pelridor.xchat_core.room.weekcp.RoomLoverEvent;
import com.pelridor.xchat_core.room.weekcp.bean.CheckCpBean;
import com.pelridor.xchat_core.room.weekcp.bean.HeartValueBean;
import com.pelridor.xchat_core.room.weekcp.tacit.TacitTestEvent;
import com.pelridor.selnerex.api.room.weekcp.week.WeekCpEvent;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeekCpCtrl extends BaseWeekCtrl implements IWeekCpCtrl {
    /**
     * Created lazily by starHeartTimer and kept for the life of this controller, so stopHeartTimer
     * has to allow for null.
     */
    private EasyTimer mEasyTimer;

    private String TAG = "WeekCpCtrl";
    /**
     * Minimum number of mic queue entries before a pairing can be checked; checkCp reads the
     * entries at indices 0 and 1.
     */
    private int mCpMemberSize = 2;
    /**
     * Sent as the "type" parameter when a seated user starts accumulating heart;
     * requestRoomCpHeart only handles replies for this type.
     */
    private int mStartHeartType = 1;
    /**
     * Sent as the "type" parameter when a user leaves a chair; reset sends it and stops the local
     * timer without waiting for the reply.
     */
    private int mStopHeartType = 2;
    private WeekCpInfo mWeekCpInfo;
    /**
     * Timer period in milliseconds: 1000 * 60 = 60,000 ms, so one heart point per minute.
     */
    private int mTimerDuration = 1000 * 60;

    /**
     * Guards mWeekCpInfo's heart value between the timer task, bus handlers and HTTP callbacks,
     * which can run on different threads.
     */
    private Lock mTimerLock = new ReentrantLock();

    public WeekCpCtrl() {
        LogUtil.i(TAG, "WeekCpCtrl");

        // Registration is what lets the @Subscribe methods below receive chair, exit-room and pair
        // events.
        EventHelper.register(this);
    }


    /**
     * Acts only in rooms whose tag type is 5. On sit-down it requires the user to be on the mic
     * and at least two queue entries with non-null members, then checks the partner and sends a
     * start request. On stand-up it sends a stop request for playerId.
     */
    private void checkCp(String playerId, boolean sitDown) {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (currentRoomInfo != null && currentRoomInfo.getTagType() == 5) {
            if (sitDown) {
                String uid = getUid();
                if (!AvRoomDataManager.get().isOnMic(uid))
                    return;

                SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
                if (mMicQueueMemberMap == null || mMicQueueMemberMap.size() < mCpMemberSize)
                    return;


                // SparseArray.valueAt indexes entries in ascending key order, so these are the two
                // lowest-keyed mic positions, whatever their keys are.
                RoomQueueInfo lookQueue = mMicQueueMemberMap.valueAt(0);
                RoomQueueInfo tacitQueue = mMicQueueMemberMap.valueAt(1);
                if (lookQueue == null||tacitQueue == null)
                    return;

                ChatRoomMember mLookMember = lookQueue.getmChatRoomMember();
                ChatRoomMember mTacitMember = tacitQueue.getmChatRoomMember();
                if (mLookMember == null||mTacitMember == null)
                    return;

                RoomCpTicket roomCpTicket = new RoomCpTicket();
                roomCpTicket.setRoomId(getRoomUid());
                roomCpTicket.setChairChangeType(mStartHeartType);
                roomCpTicket.setUserId(getUid());
                // The owner pairs with the member at the second position; anyone else pairs with
                // the member at the first position.
                String cpAccount = isOwner() ? mTacitMember.getAccount() : mLookMember.getAccount();
                roomCpTicket.setCpId(cpAccount);

                // Both calls are asynchronous and independent, so the cp id check and the heart
                // reply can complete in either order.
                checkCpInfo(cpAccount);
                requestRoomCpHeart(roomCpTicket);
            } else {
                LogUtil.i(TAG, "onChairChange reset playerId: %s", playerId);
                reset(playerId);
            }
        }
    }

    /**
     * Seeds the partner id from the cached profile of getUserId(). If the profile has a cp user
     * with uid 123, the stored cp id becomes "123". With no cached profile or no cp user, the id
     * is left unchanged.
     */
    private void initCp() {
        UserInfo cacheUserInfoByUid = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(getUserId(), true);
        if (cacheUserInfoByUid != null && cacheUserInfoByUid.getCpUser() != null) {
            int uid = cacheUserInfoByUid.getCpUser().getUid();
            mWeekCpInfo.setCpId(String.valueOf(uid));
        }
    }

    private boolean isOwner() {
        return AvRoomDataManager.get().isRoomOwner();
    }

    /**
     * Sends a stop-type request naming account as the partner and stops the timer at once; the
     * reply is ignored because requestRoomCpHeart only acts on start-type tickets.
     */
    private void reset(String account) {
        LogUtil.i(TAG, "reset account: %s", account);
        RoomCpTicket roomCpTicket = new RoomCpTicket();
        roomCpTicket.setRoomId(getRoomUid());
        roomCpTicket.setChairChangeType(mStopHeartType);
        roomCpTicket.setUserId(getUid());
        roomCpTicket.setCpId(account);

        requestRoomCpHeart(roomCpTicket);
        stopHeartTimer();
    }

    /**
     * Builds the timer once and starts it only when it is not already running, so repeated calls
     * keep the current schedule. Example: heart 58 ticks to 59 and posts 59. The next tick reaches
     * 60, stops the timer, calls requestCheckCpHeart and posts 60.
     */
    private void starHeartTimer() {
        if (mEasyTimer == null) {
            mEasyTimer = new EasyTimer();
            mEasyTimer.setPeriod(mTimerDuration);
            mEasyTimer.setTask(new Runnable() {
                @Override
                public void run() {
                    mTimerLock.lock();
                    try {
                        int heartValue = mWeekCpInfo.getHeartValue();
                        LogUtil.i(TAG, "starHeartTimer heartValue: %d", heartValue);
                        heartValue = heartValue + 1;
                        mWeekCpInfo.setHeartValue(heartValue);
                        // Uses >= because other handlers can set the value at or above 60; a value
                        // of 65 ticks to 66 and still stops the timer.
                        if (heartValue >= 60) {
                            mEasyTimer.stop();
                            requestCheckCpHeart();
                        }

                        // Posted on every tick, including the one that reaches 60, so listeners
                        // see the final value.
                        EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));
                    } finally {
                        mTimerLock.unlock();
                    }
                }
            });
        }
        LogUtil.i(TAG, "starHeartTimer running: %b", mEasyTimer.isRunning());
        if (!mEasyTimer.isRunning())
            mEasyTimer.start(mTimerDuration);
    }

    private void stopHeartTimer() {
        LogUtil.i(TAG, "stopHeartTimer");
        // A stop before the first start does nothing because the timer has not been created yet.
        if (mEasyTimer != null)
            mEasyTimer.stop();
    }


    /**
     * Sets the heart to the event's absolute value rather than adding to it; the running timer
     * keeps counting from this new value.
     */
    @Subscribe
    public void OnTacitTestAskFinishAddHeart(TacitTestEvent.OnTacitTestAskFinish onTacitTestAskFinish) {
        mTimerLock.lock();
        try {
            LogUtil.i(TAG, "OnTacitTestAskFinishAddHeart heart: %d", onTacitTestAskFinish.getHeart());
            mWeekCpInfo.setHeartValue(onTacitTestAskFinish.getHeart());

            EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));
        } finally {
            mTimerLock.unlock();
        }
    }

    /**
     * Sends uid, cid and the auth ticket. The partner id is stored only when the server answers
     * 200 and its returned uid equals the caller's uid. Any other code posts OnWeekCpFailed with
     * the server message. Network errors are only logged.
     */
    @Override
    public void checkCpInfo(final String queryId) {
        Map params = CommonParams.getDefaultParams();
        String requestUrl = UriProvider.cpCheck();

        String uid = getUid();
        params.put("uid", uid);
        params.put("cid", queryId);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        LogUtil.i(TAG, "checkCpInfo uid: %s, cid: %s, url: %s", uid, queryId, requestUrl);
        OkHttpManager.getInstance().doGetRequest(
                requestUrl,
                null,
                params,
                new OkHttpManager.MyCallBack<CheckCpBean>() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.e(TAG, "checkCpInfo onError: ", e);
                    }

                    @Override
                    public void onResponse(CheckCpBean response) {
                        LogUtil.i(TAG, "checkCpInfo onResponse: %s", response);
                        if (response == null)
                            return;

                        if (response.getCode() == 200) {
                            CheckCpBean.DataBean data = response.getData();
                            // An empty or missing uid in the data leaves the stored partner
                            // unchanged.
                            if (data != null && !TextUtils.isEmpty(data.getUid()))
                                if (data.getUid().equals(getUid()))
                                    mWeekCpInfo.setCpId(queryId);
                        } else {
                            EventHelper.post(new WeekCpEvent.OnWeekCpFailed(response.getMessage()));
                        }
                    }
                });
    }

    /**
     * Uses the default thread mode, so checkCp runs on whichever thread posted the chair event.
     */
    @Subscribe
    public void onChairChange(RoomAction.OnChairStateChange onChairStateChange) {
        boolean sitDown = onChairStateChange.isSitDown();
        LogUtil.i(TAG, "onChairChange sitDown: %b", sitDown);
        checkCp(onChairStateChange.getPlayerId(), sitDown);
    }

    /**
     * Runs on the main thread and stores the given cp id as is. It then reposts the unchanged
     * heart value so listeners redraw with the new partner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCpStateChange(RoomLoverEvent.OnCpStateChange onCpChange) {
        LogUtil.d(TAG, "onWeekCpOffice: %s", onCpChange.getCpId());
        mWeekCpInfo.setCpId(onCpChange.getCpId());

        EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));
    }

    /**
     * Re-runs the sit-down path to find and check the new partner; the empty player id is never
     * read on that path.
     */
    @Subscribe
    public void onCpUnband(WeekCpEvent.OnCpUnband onCpUnband) {
        checkCp("", true);
    }

    /**
     * Only the user's own exit clears state: a fresh WeekCpInfo drops both partner id and heart
     * value, and the timer is stopped.
     */
    @Subscribe
    public void onExitRoom(NewRoomEvent.OnExitRoom onExitRoom) {
        String account = onExitRoom.getAccount();
        LogUtil.i(TAG, "onExitRoom account: %s", account);
        if (!TextUtils.isEmpty(account) && AvRoomDataManager.get().isSelf(account)) {
            mWeekCpInfo = new WeekCpInfo();
            stopHeartTimer();
        }
    }

    /**
     * Handles only attachment sub-types 2, 5 and 6; all others are ignored. Type 2 sets a new
     * partner and resets heart to 0, while 5 and 6 take the attachment's heart value. All three
     * copy the close level into intimacy, post the heart and make sure the timer runs.
     */
    @Subscribe
    public void onWeekCpMerry(WeekCpEvent.OnFromCpChange onFromCpChange) {
        LogUtil.i(TAG, "onWeekCpMerry");

        WeekCpAttachment weekCpAttachment = onFromCpChange.getWeekCpAttachment();
        if (weekCpAttachment == null)
            return;

        int second = weekCpAttachment.getSecond();
        LogUtil.i(TAG, "onWeekCpMerry second: %d", second);
        if (second == 2 || second == 5 || second == 6) {
            mTimerLock.lock();
            try {
                int heartValue = weekCpAttachment.getHeartValue();
                LogUtil.i(TAG, "onWeekCpMerry heartValue: %d", heartValue);
                if (second == 2) {
                    String houseUid = weekCpAttachment.getCpId();
                    String fromUid = weekCpAttachment.getUid();

                    // The partner is whichever id is not the user's own. If cpId is "A", uid is
                    // "B" and the user is "A", realCpId is "B"; otherwise it is "A".
                    String realCpId = Objects.equals(houseUid, getUid()) ? fromUid : houseUid;
                    mWeekCpInfo.setCpId(realCpId);
                    mWeekCpInfo.setHeartValue(0);
                } else {
                    mWeekCpInfo.setHeartValue(heartValue);
                }
                mWeekCpInfo.setIntimacyValue(weekCpAttachment.getCloseLevel());

                EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));
                // Called while holding mTimerLock; a tick on another thread waits for the unlock
                // below before reading the heart.
                starHeartTimer();
            } finally {
                mTimerLock.unlock();
            }
        }
    }

    /**
     * Sub-type 1 sets the partner, 4 clears it to an empty string, and other values change
     * nothing; the heart value is never touched here.
     */
    @Subscribe
    public void onWeekCpOffice(WeekCpEvent.OnWeekCpOffice onWeekCpOffice) {
        LogUtil.i(TAG, "onWeekCpOffice cpId: %s", onWeekCpOffice.getCpId());

        if (onWeekCpOffice.getSecond() == 1)
            mWeekCpInfo.setCpId(onWeekCpOffice.getCpId());
        else if (onWeekCpOffice.getSecond() == 4)
            mWeekCpInfo.setCpId("");
    }

    /**
     * Like the tacit-test handler, this replaces the heart with the event's value rather than
     * adding to it.
     */
    @Subscribe
    public void onWeekCpSoulAddHeart(WeekCpEvent.OnWeekCpSoulAddHeart onWeekCpSoulAddHeart) {
        mTimerLock.lock();
        try {
            LogUtil.i(TAG, "onWeekCpSoulAddHeart heart: %d", onWeekCpSoulAddHeart.getHeart());

            mWeekCpInfo.setHeartValue(onWeekCpSoulAddHeart.getHeart());

            EventHelper.post(new WeekCpEvent.OnChangeHeartValue(mWeekCpInfo.getHeartValue()));
        } finally {
            mTimerLock.unlock();
        }
    }

    /**
     * A null ticket sends nothing. On a 200 reply the data becomes the intimacy value, the heart
     * resets to 0 and the timer is started. Because starHeartTimer does not restart a running
     * timer, the count resumes from 0 on the existing minute schedule.
     */
    @Override
    public void requestAddCpHeart(RoomCpTicket roomCpTicket) {
        if (roomCpTicket == null) {
            return;
        }

        Map params = CommonParams.getDefaultParams();
        params.put("uid", roomCpTicket.getUserId());
        params.put("cpUid", roomCpTicket.getCpId());
        params.put("roomUid", roomCpTicket.getRoomId());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        String requestUrl = UriProvider.getCpValue();
        LogUtil.i(TAG, "requestAddCpHeart url: %s, RoomCpTicket: %s", requestUrl, roomCpTicket.toString());
        OkHttpManager.getInstance().doGetRequest(
                requestUrl,
                null,
                params,
                new OkHttpManager.MyCallBack<HeartValueBean>() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.e(TAG, "requestAddCpHeart onError: ", e);
                    }

                    @Override
                    public void onResponse(HeartValueBean response) {
                        LogUtil.i(TAG, "requestAddCpHeart onResponse: %s", response);
                        if (response != null) {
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
                            } else {
                                EventHelper.post(new WeekCpEvent.OnWeekCpFailed(response.getMessage()));
                            }
                        }

                    }
                });
    }

    /**
     * Uses the current uid and room uid rather than a ticket; the timer calls it when the heart
     * reaches 60. The raw string reply is posted as OnCheckCpHeart and then passed to
     * showWeekCpFailedMsg.
     */
    @Override
    public void requestCheckCpHeart() {
        Map params = CommonParams.getDefaultParams();
        params.put("uid", getUid());
        params.put("roomUid", getRoomUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        String requestUrl = UriProvider.getCpHeartCheck();
        LogUtil.i(TAG, "requestCheckCpHeart url: %s, uid: %s, roomUid: %s", requestUrl, getUid(), getRoomUid());
        OkHttpManager.getInstance().doGetRequest(
                requestUrl,
                null,
                params,
                new OkHttpManager.MyCallBack<String>() {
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

    /**
     * Sends the chair change type as a string so the server can tell start from stop. A null
     * ticket sends nothing.
     */
    @Override
    public void requestRoomCpHeart(RoomCpTicket roomCpTicket) {
        if (roomCpTicket == null) {
            return;
        }

        Map params = CommonParams.getDefaultParams();
        params.put("uid", roomCpTicket.getUserId());
        params.put("cpUid", roomCpTicket.getCpId());
        params.put("roomUid", roomCpTicket.getRoomId());
        params.put("type", roomCpTicket.getChairChangeType() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        String requestUrl = UriProvider.getCpHeart();
        LogUtil.i(TAG, "requestRoomCpHeart url: %s, RoomCpTicket: %s", requestUrl, roomCpTicket.toString());
        OkHttpManager.getInstance().doGetRequest(
                UriProvider.getCpHeart(),
                null,
                params,
                new OkHttpManager.MyCallBack<HeartValueBean>() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.e(TAG, "requestRoomCpHeart onError: ", e);
                    }

                    @Override
                    public void onResponse(HeartValueBean response) {
                        LogUtil.i(TAG, "requestRoomCpHeart onResponse: %s", response);
                        if (response == null)
                            return;

                        // Only start-type replies are handled; stop-type replies are dropped after
                        // logging.
                        if (roomCpTicket.getChairChangeType() == mStartHeartType) {
                            if (response.getCode() == 200) {
                                mTimerLock.lock();
                                try {
                                    int data = response.getData();
                                    LogUtil.i(TAG, "requestRoomCpHeart data: %d", data);
                                    mWeekCpInfo.setHeartValue(data);
                                    // This value is read only for the log line below; the posted
                                    // value and the timer decision both use data.
                                    int heartValue = CoreManager.getCore(IRoomCore.class).getWeekManager().getWeekCpInfo().getHeartValue();
                                    LogUtil.i(TAG, "requestRoomCpHeart heartValue: %d", heartValue);

                                    EventHelper.post(new WeekCpEvent.OnChangeHeartValue(data));
                                    // Example: data 45 starts the one-minute timer and reaches 60
                                    // after 15 ticks; data 60 or more leaves it stopped.
                                    if (data < 60)
                                        starHeartTimer();
                                } finally {
                                    mTimerLock.unlock();
                                }
                            } else {
                                EventHelper.post(new WeekCpEvent.OnWeekCpFailed(response.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Changes no local state; the raw reply goes only to showWeekCpFailedMsg. A null ticket sends
     * nothing.
     */
    @Override
    public void requestWeekCp(RoomCpTicket roomCpTicket) {
        if (roomCpTicket == null) {
            return;
        }

        Map params = CommonParams.getDefaultParams();
        params.put("uid", roomCpTicket.getUserId());
        params.put("cpUid", roomCpTicket.getCpId());
        params.put("roomUid", roomCpTicket.getRoomId());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        String requestUrl = UriProvider.getWeekCp();
        LogUtil.i(TAG, "requestWeekCp url: %s, RoomCpTicket: %s", requestUrl, roomCpTicket.toString());
        OkHttpManager.getInstance().doGetRequest(
                requestUrl,
                null,
                params,
                new OkHttpManager.MyCallBack<String>() {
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

    /**
     * Same parameters as requestWeekCp against the rank URL; the reply is handled only by
     * showWeekCpFailedMsg.
     */
    @Override
    public void requestWeekRank(RoomCpTicket roomCpTicket) {
        if (roomCpTicket == null) {
            return;
        }

        Map params = CommonParams.getDefaultParams();
        params.put("uid", roomCpTicket.getUserId());
        params.put("cpUid", roomCpTicket.getCpId());
        params.put("roomUid", roomCpTicket.getRoomId());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        String requestUrl = UriProvider.getWeekCpRank();
        LogUtil.i(TAG, "requestWeekRank url: %s, RoomCpTicket: %s", requestUrl, roomCpTicket.toString());
        OkHttpManager.getInstance().doGetRequest(
                requestUrl,
                null,
                params,
                new OkHttpManager.MyCallBack<String>() {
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

    /**
     * Replaces the shared info and fills the partner id from the cached profile. Handlers
     * dereference mWeekCpInfo without null checks, so this has to be called before events are
     * delivered.
     */
    public void setWeekCpInfo(WeekCpInfo weekCpInfo) {
        mWeekCpInfo = weekCpInfo;
        initCp();
    }

    /**
     * Sends the unbind request and leaves the stored partner id as it is; only the reply goes to
     * showWeekCpFailedMsg. A null ticket sends nothing.
     */
    @Override
    public void unbandWeekCp(RoomCpTicket roomCpTicket) {
        if (roomCpTicket == null) {
            return;
        }

        Map params = CommonParams.getDefaultParams();
        params.put("uid", roomCpTicket.getUserId());
        params.put("cpUid", roomCpTicket.getCpId());
        params.put("roomUid", roomCpTicket.getRoomId());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        String requestUrl = UriProvider.getUnbandWeekCp();
        LogUtil.i(TAG, "unbandWeekCp url: %s, RoomCpTicket: %s", requestUrl, roomCpTicket.toString());
        OkHttpManager.getInstance().doGetRequest(
                requestUrl,
                null,
                params,
                new OkHttpManager.MyCallBack<String>() {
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
}
