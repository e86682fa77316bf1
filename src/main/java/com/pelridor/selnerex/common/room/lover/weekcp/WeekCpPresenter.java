/*
 * Runs the weekly CP pairing feature of a lover room for the local user. It decides whether to
 * request a pairing, add heart value, or show a description, and it reacts to chair, heart-value,
 * room-exit and tacit-test events that EventBus delivers on the main thread. Week CP state comes
 * from the room core's week manager, and seat data comes from AvRoomDataManager's mic queue map.
 * The owner's entry is read at index 0 of that map and the other player's at index 1. Requests go
 * out as RoomCpTicket objects that carry the user id, the room uid and a CP id. Handlers that
 * touch the view return early when getView() is null.
 */
package com.pelridor.selnerex.common.room.lover.weekcp;

import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.lover.BaseWeekPresenter;
import com.pelridor.selnerex.common.room.lover.weekcp.tacit.TacitTestAction;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.NewRoomEvent;
import com.pelridor.xchat_core.room.RoomAction;
import com.pelridor.xchat_core.room.bean.RoomCpTicket;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.weekcp.tacit.TacitTestEvent;
import com.pelridor.xchat_core.room.weekcp.tacit.TacitTextInfo;
import com.pelridor.selnerex.api.room.weekcp.week.WeekCpEvent;
import com.pelridor.xchat_core.room.weekcp.week.WeekCpInfo;
import com.pelridor.xchat_core.share.IShareCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Objects;

import com.pelridor.xchat_core.share.ShareCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeekCpPresenter  extends BaseWeekPresenter<IWeekCpView> {

    private String TAG = "WeekCpPresenter";




    /**
     * Decides what the local user sees for a pending tacit test. If the local user sent the ask, a
     * tip is shown; otherwise the receive view is shown for the current CP player. When the local
     * user id is empty, nothing happens.
     */
    private void checkAskUid(String askUid) {
        String userId = getUserId();
        LogUtil.i(TAG, "checkAskUid uid: %s, userId: %s", askUid, userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (userId.equals(askUid)) {
            getView().showTip();
        } else {
            getView().showReceiveView(getCpPlayerId());
        }
    }

    /**
     * An empty CP player id resets the UI and ignores heartValue. Any other id shows heartValue.
     * For example, updateView(0) with a CP present displays 0.
     */
    private void updateView(int heartValue) {
        if (getView() == null) {
            return;
        }
        String cpId = getCpPlayerId();
        LogUtil.d(TAG, "updateView cpId: %s, value: %d", cpId, heartValue);
        if (TextUtils.isEmpty(cpId)) {
            getView().resetUI();
        } else {
            getView().updateUI(heartValue);
        }
    }

    /**
     * Entry point for the week CP button. A user who is off the mic, or who is below 60 heart
     * value, gets the description instead. For example, 59 shows the description and 60 continues.
     * With 60 or more, the partner seat's account decides the request. If it matches the stored CP
     * id, heart is added. If another CP is already stored, that seat partner's nickname is shown.
     * If no CP is stored yet, a pairing with the partner is requested.
     */
    public void checkHasCp() {
        if (getView() == null) {
            return;
        }
        if (!isSelfOnMic()) {
            getView().showWeekCpDes();
            return;
        }
        int heartValue = getWeekCpInfo().getHeartValue();
        LogUtil.i(TAG, "requestCpHeart heartValue: %d", heartValue);
        if (heartValue >= 60) {
            SparseArray<RoomQueueInfo> infoList = AvRoomDataManager.get().mMicQueueMemberMap;
            // At least three mic entries are required. With two or fewer, the method returns
            // without showing anything, not even the description.
            if (infoList == null || infoList.size() <= 2) {
                return;
            }
            RoomQueueInfo selfQueueInfo = null;
            RoomQueueInfo cpQueueInfo = null;
            // SparseArray.valueAt follows ascending key order, so index 0 is the lowest mic
            // position. The owner treats it as self, and every other user treats it as the
            // partner.
            if (AvRoomDataManager.get().isRoomOwner()) {
                selfQueueInfo = infoList.valueAt(0);
                cpQueueInfo = infoList.valueAt(1);
            } else {
                cpQueueInfo = infoList.valueAt(0);
                selfQueueInfo = infoList.valueAt(1);
            }
            if (selfQueueInfo == null || cpQueueInfo == null || cpQueueInfo.getmChatRoomMember() == null) {
                return;
            }
            String cpId = getWeekCpInfo().getCpId();
            LogUtil.d(TAG, "cpPlayerId: %d, cpUid: %s, cpId: %s", Long.valueOf(selfQueueInfo.cpUserId), cpQueueInfo.getmChatRoomMember().getAccount(), cpId);
            if (!TextUtils.isEmpty(cpId)) {
                // The partner on the other seat is already this user's CP, so the same ticket
                // shape is used to add heart instead of asking for a new pairing.
                if (Objects.equals(cpId, cpQueueInfo.getmChatRoomMember().getAccount())) {
                    RoomCpTicket roomCpTicket = new RoomCpTicket();
                    roomCpTicket.setUserId(getUserId());
                    roomCpTicket.setRoomId(getRoomUid());
                    roomCpTicket.setCpId(cpId);
                    CoreManager.getCore(IRoomCore.class).getWeekManager().getWeekCpCtrl().requestAddCpHeart(roomCpTicket);
                    return;
                }
                String cpName = cpQueueInfo.getmChatRoomMember().getNick();
                // Nicknames are cut to their first 8 characters. For example, "abcdefghij" becomes
                // "abcdefgh".
                if (cpName.length() > 8) {
                    cpName = cpName.substring(0, 8);
                }
                getView().showMeHasCp(cpName);
                return;
            }
            // No CP is stored yet, so the account on the partner seat becomes the CP id of the
            // pairing request.
            String askUid = cpQueueInfo.getmChatRoomMember().getAccount();
            RoomCpTicket roomCpTicket2 = new RoomCpTicket();
            roomCpTicket2.setUserId(getUserId());
            roomCpTicket2.setRoomId(getRoomUid());
            roomCpTicket2.setCpId(askUid);
            CoreManager.getCore(IRoomCore.class).getWeekManager().getWeekCpCtrl().requestWeekCp(roomCpTicket2);
            return;
        }
        getView().showWeekCpDes();
    }

    public WeekCpInfo getWeekCpInfo() {
        return CoreManager.getCore(IRoomCore.class).getWeekManager().getWeekCpInfo();
    }

    public boolean hasCp() {
        return !TextUtils.isEmpty(getWeekCpInfo().getCpId());
    }

    /**
     * Uses the same seat mapping as checkHasCp. The result is true only when three or more mic
     * entries exist, both seats have a member, and the partner seat's account equals the stored CP
     * id.
     */
    public boolean isCpPlayer() {
        boolean isCp = false;
        SparseArray<RoomQueueInfo> infoList = AvRoomDataManager.get().mMicQueueMemberMap;
        if (infoList != null && infoList.size() > 2) {
            RoomQueueInfo selfQueueInfo = null;
            RoomQueueInfo cpQueueInfo = null;
            if (AvRoomDataManager.get().isRoomOwner()) {
                selfQueueInfo = infoList.valueAt(0);
                cpQueueInfo = infoList.valueAt(1);
            } else {
                cpQueueInfo = infoList.valueAt(0);
                selfQueueInfo = infoList.valueAt(1);
            }
            if (selfQueueInfo != null && cpQueueInfo != null && selfQueueInfo.getmChatRoomMember() != null && cpQueueInfo.getmChatRoomMember() != null) {
                String account = cpQueueInfo.getmChatRoomMember().getAccount();
                String cpId = getWeekCpInfo().getCpId();
                LogUtil.d(TAG, "cpId: %s, account: %s", cpId, account);
                isCp = Objects.equals(account, cpId);
            }
        }
        LogUtil.d(TAG, "isCp: %b", Boolean.valueOf(isCp));
        return isCp;
    }

    /**
     * Both this handler and onChairStateChange receive every OnChairStateChange event. This one
     * only resets the UI when someone stands up and no CP player remains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomAction.OnChairStateChange event) {
        if (getView() == null) {
            return;
        }
        boolean isSitDown = event.isSitDown();
        LogUtil.d(TAG, "onChairChange sitDown: %b", Boolean.valueOf(isSitDown));
        if (!isSitDown && TextUtils.isEmpty(getCpPlayerId())) {
            getView().resetUI();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairStateChange(RoomAction.OnChairStateChange event) {
        LogUtil.d(TAG, "onChairStateChange");
        if (getView() == null) {
            return;
        }
        // The whole CP view is shown or hidden according to whether the local user is on the mic.
        boolean isOnMic = isSelfOnMic();
        getView().showView(isOnMic);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCpValueResponse(WeekCpEvent.OnChangeHeartValue event) {
        if (getView() == null) {
            return;
        }
        int value = event.getHeartValue();
        LogUtil.d(TAG, "onCpValueResponse value: %d", Integer.valueOf(value));
        // The heart value from the event is shown directly, without checking whether a CP player
        // exists, unlike updateView.
        getView().updateUI(value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissTacitView(TacitTestAction.OnDismissTacitTestView view) {
        if (getView() == null) {
            return;
        }
        LogUtil.d(TAG, "onDismissTacitView ");
        getView().dismissTacitView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitRoom(NewRoomEvent.OnExitRoom event) {
        // Refreshes the view from the stored heart value. updateView does its own null check on
        // the view.
        LogUtil.d(TAG, "onExitRoom");
        WeekCpInfo weekCpInfo = getWeekCpInfo();
        updateView(weekCpInfo.getHeartValue());
    }

    /**
     * Re-sends a pairing request for the current CP player. It does nothing when there is none,
     * and it does not need the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveCurrentCpForNewWeekCp(WeekCpEvent.OnRemoveCurrentCpForNewWeekCp event) {
        String cpId = getCpPlayerId();
        LogUtil.d(TAG, "onRemoveCurrentCpForNewWeekCp cpId: %s", cpId);
        if (TextUtils.isEmpty(cpId)) {
            return;
        }
        RoomCpTicket roomCpTicket = new RoomCpTicket();
        roomCpTicket.setUserId(getUserId());
        roomCpTicket.setRoomId(getRoomUid());
        roomCpTicket.setCpId(cpId);
        CoreManager.getCore(IRoomCore.class).getWeekManager().getWeekCpCtrl().requestWeekCp(roomCpTicket);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTacitTestAsk(TacitTestEvent.OnTacitTestAskClick event) {
        if (getView() == null) {
            return;
        }
        // currentTime serves both as the long key into the room's tacit message map and as the id
        // passed to the result view, so it must be a decimal number.
        String currentTime = event.getCurrentTime();
        LogUtil.i(TAG, "currentTime: %s", currentTime);
        if (TextUtils.isEmpty(currentTime)) {
            return;
        }
        TacitTextInfo currentTextInfo = null;
        LongSparseArray<TacitTextInfo> currentInfoList = CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTestCtrl().getRoomTalkTacitMsgs();
        if (currentInfoList != null) {
            currentTextInfo = currentInfoList.get(Long.valueOf(currentTime).longValue());
        }
        // When the time has no entry in the room map, the week manager's current tacit info is
        // used instead.
        if (currentTextInfo == null) {
            currentTextInfo = CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTextInfo();
        }
        int state = currentTextInfo.getCurrentState();
        LogUtil.i(TAG, "currentState: %d", Integer.valueOf(state));
        // State 0 goes through the ask check, state 3 opens the result for this time, and states 4
        // and 5 show fixed toasts. Any other state opens the test view.
        if (state == 0) {
            String uId = event.getUid();
            checkAskUid(uId);
        } else if (state == 4) {
            ToastUtil.showToast("考验已过期");
        } else if (state == 3) {
            getView().showResultTestView(currentTime);
        } else if (state == 5) {
            ToastUtil.showToast("考验已取消");
        } else {
            getView().showTacitTestView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTacitTestAskExit(TacitTestEvent.OnTacitTestAskExit event) {
        LogUtil.d(TAG, "onTacitTestAskExit");
        if (getView() == null) {
            return;
        }
        boolean isInitiative = event.isInitiative();
        // A fixed notice is shown only when the exit was not initiated by this side. The view is
        // dismissed in both cases.
        if (!isInitiative) {
            String content = BaseApp.gContext.getString(R.string.room_lover_await_tacit_exit);
            ToastUtil.showToast(content);
        }
        getView().dismissTacitView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTacitTestAskFinish(TacitTestEvent.OnTacitTestAskFinishShowView finishShowView) {
        LogUtil.d(TAG, "onTacitTestAskFinish questionId: %s", finishShowView.getQuestionId());
        if (getView() == null) {
            return;
        }
        // The running test view is dismissed before the result view for the finished question is
        // opened.
        getView().dismissTacitView();
        getView().showResultTestView(finishShowView.getQuestionId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTacitTestAsk(TacitTestEvent.OnTacitTestAsk ask) {
        if (getView() == null) {
            return;
        }
        getView().showTacitTestView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekCpFailed(WeekCpEvent.OnWeekCpFailed weekCpFailed) {
        if (getView() == null) {
            return;
        }
        ToastUtil.showToast(weekCpFailed.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekCpMerry(WeekCpEvent.OnFromCpChange onFromCpChange) {
        int second = onFromCpChange.getWeekCpAttachment().getSecond();
        // Only attachment second values 2 and 5 refresh the view, and both pass heart value 0.
        // This resets the UI when no CP player remains and otherwise displays 0.
        if (second == 2 || second == 5) {
            updateView(0);
        }
    }

    /**
     * Shares the current room by its uid and title. When no room is current, nothing happens and
     * the callback is never invoked.
     */
    public void share(ShareCallback target) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            CoreManager.getCore(IShareCore.class).shareRoom(target, roomInfo.getUid(), roomInfo.getTitle());
        }
    }
}
