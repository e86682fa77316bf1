/*
 * Drives the room's top bar. It reacts to bus events about the room owner's seat, voice volume and
 * follow state, and about blacklist state, online count, room info and received faces, then
 * forwards each one to the IRoomTopView. Setup runs in init(), both at creation and again after a
 * successful room join, and only once a room session exists and the room has been entered. Most
 * handlers return early when no view is attached. The owner's seat is read from index 0 of the
 * session's chair list.
 */
package com.pelridor.selnerex.common.top;

import com.pelridor.selnerex.api.connect.ConnectEvent;
import com.pelridor.selnerex.api.room.RoomEvent;
import com.pelridor.selnerex.api.room.info.ChairPlayer;
import com.pelridor.selnerex.common.room.RoomBasePresenter;
import com.pelridor.selnerex.common.room.personal.profile.RoomProfileAction;
import com.pelridor.xchat_core.manager.agora.LiveEvent;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.room.NewRoomEvent;
import com.pelridor.xchat_core.room.RoomAction;
import com.pelridor.xchat_core.room.face.RoomFaceEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.friend.CheckBlackEvent;
import com.pelridor.xchat_framework.friend.AddBlackEvent;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomTopPresenter extends RoomBasePresenter<IRoomTopView> {
    private String TAG = "RoomTopPresenter";

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    protected void joinRoomSuccess() {
        // A join can complete after onCreate(), when init() returned early because the room was
        // not yet entered; calling it again fills the view at that point.
        init();
    }

    private void init() {
        /*
         * 未获取到 mRoomSession 不执行
         * 当前未加入房间也不执行
         * */
        if (mRoomSession == null || !mRoomSession.getRoomEnterInfo().isEnterRoom()) {
            return;
        }
        // The player list request is sent before the view check, so it goes out even when no view
        // is attached.
        mRoomBasicMgr.getUserListCtrl().requestPlayerList(0, 200);
        if (getView() == null) {
            return;
        }
        getView().initOwnerView(getRoomInfo());
        updateChairView();
        checkIsPraise();
    }

    private void updateChairView(){
        if (getView() == null) {
            return;
        }
        // Index 0 of the chair list is taken as the owner's seat, and an empty list leaves the
        // view unchanged. mRoomSession is read here without a null check, so the session must
        // already be set when any handler reaches this.
        if(mRoomSession.getChairsInfo().getChairBeans().size() > 0){
            getView().updateChairView((ChairPlayer) mRoomSession.getChairsInfo().getChairBeans().get(0));
        }
    }

    @Subscribe
    public void onAttentionClicked(RoomProfileAction.OnAttentionClicked clicked) {
        if (getView() == null) {
            return;
        }
        // The click reaches the view's attention() only when the current user has not yet followed
        // the room uid; if they already follow, the click does nothing.
        boolean isPraised = CoreManager.getCore(IPraiseCore.class).checkIsPraised(getRoomUid());
        if (!isPraised) {
            getView().attention();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionCancel(PraiseEvent.OnAttentionCancel temp) {
        if (getView() == null) {
            return;
        }
        getView().attentionCancel(temp.getUid());
    }

    //关注房主
    public void doAttention() {
        CoreManager.getCore(IPraiseCore.class).praise(getRoomUid());
    }

    /**
     * 通知前端关注成功了
     *
     * @param praiseEvent event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess praiseEvent) {
        if (getView() == null) {
            return;
        }
        LogUtil.d(TAG, "onAttentionSuccess uid: %d", praiseEvent.getUid());
        // Success events for other users are ignored, so only following the room owner updates the
        // top bar.
        if (isRoomOwner(praiseEvent.getUid())) {
            getView().attentionSuccess(praiseEvent.getUid(), praiseEvent.isAttention());
        }
    }

    /**
     * 检查是否关注过房主
     */
    private void checkIsPraise() {
        boolean roomOwner = isRoomOwner();
        LogUtil.d(TAG, "roomOwner: %b", roomOwner);
        // A visitor who has room info triggers an isPraised query with the current uid and the
        // room uid, and no result is used here. In the owner branch roomOwner is always true, so
        // the owner is shown as followed.
        if (!roomOwner) {
            if (getRoomInfo() != null) {
                CoreManager.getCore(IPraiseCore.class).isPraised(getUid(), getRoomUid());
            }
        } else {
            if (getView() == null) {
                return;
            }
            getView().setOwnerAttention(roomOwner);
        }
    }

    /**
     * 更新当前在线人数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOnlineNumberChange(RoomEvent.OnRoomOnlineNumberChange onlineNumberChange) {
        if (getView() == null) {
            return;
        }

        LogUtil.i(TAG, "onRoomOnlineNumberChange count: %d", onlineNumberChange.getCount());
        // The count arrives from both this event and player exits, and both pass the same selnerexNo.
        getView().updateOnlineUserNum(onlineNumberChange.getCount(), getErrorNo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NewRoomEvent.OnNetworkChange networkChange) {
        updateChairView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerExitRoom(ConnectEvent.OnPlayerExitRoom roomMemberComeInfo) {
        LogUtil.i(TAG, "onPlayerExitRoom count: %d", roomMemberComeInfo.getCount());
        if (getView() == null) {
            return;
        }
        getView().updateOnlineUserNum(roomMemberComeInfo.getCount(), getErrorNo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOwnerLeave(RoomEvent.OnOwnerLeave ownerLeave) {
        // The seat is redrawn first, and updateChairView() does its own view check. The speaking
        // indicator is then forced off because the owner has left.
        updateChairView();
        if (getView() == null) {
            return;
        }
        getView().updateSpeakState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitRoom(NewRoomEvent.OnExitRoom exitRoom) {
        String account = exitRoom.getAccount();
        LogUtil.d(TAG, "onExitRoom account: %s", account);
        // Only an exit by the owner's account redraws the seat; exits by other members are ignored
        // here.
        if (isRoomOwner(account)) {
            updateChairView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairStateChange(RoomAction.OnChairStateChange chairStateChange) {
        LogUtil.d(TAG, "onChairStateChange");
        if (getView() == null) {
            return;
        }
        // Chair changes for players other than the owner are ignored.
        if (isRoomOwner(chairStateChange.getPlayerId())) {
            updateChairView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate enterInfo) {
        LogUtil.d(TAG, "onRoomInfoUpdate");
        if (getView() == null) {
            return;
        }
        getView().initOwnerView(getRoomInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateChairView(RoomAction.OnUpdateChairView enterInfo) {
        LogUtil.d(TAG, "onUpdateChairView");
        updateChairView();
    }

    public void microPhonePositionClick() {

    }

    /**
     * 麦语音音量改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSpeak(LiveEvent.OnSpeakerVolume speakerVolume) {
        if (getView() == null) {
            return;
        }
        // Volume reports are filtered to the owner, so hasSound() drives the top bar's speaking
        // indicator only for the owner.
        if (isRoomOwner(speakerVolume.getPlayerId())) {
            getView().updateSpeakState(speakerVolume.hasSound());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBlackSuccess(AddBlackEvent addBlackEvent) {
        if (getView() == null) {
            return;
        }
        // Events with a null account are dropped before they reach the view.
        if (addBlackEvent.getAccount() != null) {
            getView().updateBlackState(addBlackEvent.getAccount(), addBlackEvent.isBlack());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckBlackSuccess(CheckBlackEvent checkBlackEvent) {
        if (getView() == null) {
            return;
        }
        if (checkBlackEvent.getAccount() != null) {
            // The blacklist flag comes from the event's black bean, whereas onAddBlackSuccess uses
            // isBlack().
            getView().updateBlackState(checkBlackEvent.getAccount(), checkBlackEvent.getBlackBean().isInBlacklist());
        }
    }

    public long getErrorNo() {
        // Requires mRoomSession to be set. It returns selnerexNo from the room base info.
        return mRoomSession.getBaseInfo().getSelnerexNo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(RoomFaceEvent.OnReceiveFace receiveFace) {
        // The log line runs before the view check, so received faces are logged even when nothing
        // is shown.
        LogUtil.d(TAG, "function:sendFace RoomLoverChairPresenter onReceiveFace faceReceiveInfos: %s", receiveFace.getReceiveInfos());
        if (getView() == null) {
            return;
        }
        getView().onReceiveFace(receiveFace.getReceiveInfos());
    }
}
