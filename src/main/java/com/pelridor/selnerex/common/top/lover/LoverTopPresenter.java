/*
 * Keeps the lover room's top bar in step with room state. Once the room is joined it requests the
 * member list, then reacts to EventBus events for user lists, seat changes and online counts by
 * pushing counts and refresh calls to the view. Every path to the view first checks that getView()
 * is not null. The view reads the members it shows back through getUserList, which reads the room
 * session's user list.
 */
package com.pelridor.selnerex.common.top.lover;

import com.pelridor.selnerex.api.connect.ConnectEvent;
import com.pelridor.selnerex.api.room.RoomEvent;
import com.pelridor.selnerex.common.room.RoomBasePresenter;
import com.pelridor.xchat_core.newim.IMChatRoomMember;
import com.pelridor.xchat_core.room.RoomAction;
import com.pelridor.xchat_core.room.weekcp.RoomLoverEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoverTopPresenter extends RoomBasePresenter<ILoverTopView> {
    /**
     * Does nothing unless the session says the room has been entered; the requested members arrive
     * later through onGetUserListSuccess.
     */
    private void initData() {
        if (mRoomSession.getRoomEnterInfo().isEnterRoom()) {
            // 获取房间内人员列表信息
            mRoomBasicMgr.getUserListCtrl().requestPlayerList(0, 200);

            updateMusicView();
        }
    }

    private void updateMusicView() {
        if (getView() == null) {
            return;
        }
        getView().updateMusicView();
    }

    private void updateOnlineUserNum(int onlineNumber) {
        if (getView() == null) {
            return;
        }
        getView().updateOnlineUserNum(onlineNumber);
    }


    /**
     * Runs the base join handling first, then loads this bar's data.
     */
    @Override
    protected void joinRoomSuccess() {
        super.joinRoomSuccess();
        initData();
    }

    /**
     * The count comes from the session's user list size, and the view's updateOnlineUserNum also
     * refreshes the grid before updateAdapter runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserListSuccess(RoomEvent.OnGetUserListSuccess event) {
        if (getView() == null) {
            return;
        }

        updateOnlineUserNum(mRoomSession.getUserListInfo().getUserList().size());
        getView().updateAdapter();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomAction.OnChairStateChange event) {
        updateMusicView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomEvent.OnChairChange event) {
        updateMusicView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserListSuccess(RoomEvent.OnUpdateLoverTop event) {
        if (getView() == null) {
            return;
        }
        getView().updateAdapter();
    }


    /**
     * The same count label is fed by these three handlers: the count carried by exit events, the
     * count carried by number-change events, and the size of the paged chat member result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOnlineNumberChange(ConnectEvent.OnPlayerExitRoom event) {
        updateOnlineUserNum(event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOnlineNumberChange(RoomEvent.OnRoomOnlineNumberChange event) {
        updateOnlineUserNum(event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestChatMemberByPageSuccess(RoomLoverEvent.OnRequestSuccess event) {
        updateOnlineUserNum(event.getOnlineChatMembers().size());
    }

    /**
     * Caps the grid at three members. With five members it returns a new list of the first three.
     * With three or fewer it returns the session's list object itself, not a copy.
     */
    public List<IMChatRoomMember> getUserList() {
        List<IMChatRoomMember> imChatRoomMembers = mRoomSession.getUserListInfo().getUserList();
        if (imChatRoomMembers.size() > 3) {
            List<IMChatRoomMember> list = new ArrayList<>();
            list.add(imChatRoomMembers.get(0));
            list.add(imChatRoomMembers.get(1));
            list.add(imChatRoomMembers.get(2));
            return list;
        }
        return imChatRoomMembers;
    }

}
