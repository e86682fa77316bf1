/*
 * Supplies the dialog with the members seated in room chairs, read from the shared room session.
 * Whenever a chair-change event arrives on the main thread, it rebuilds that list and pushes it to
 * the attached view.
 */
package com.pelridor.selnerex.common.pk.micuser;

import com.pelridor.selnerex.api.room.RoomEvent;
import com.pelridor.selnerex.api.room.info.ChairPlayer;
import com.pelridor.selnerex.common.room.RoomBasePresenter;
import com.pelridor.xchat_core.newim.IMChatRoomMember;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicUserPresenter extends RoomBasePresenter<IMicUserView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnChairPlayerChange(RoomEvent.OnChairChange event) {
        // The event can arrive while no view is attached; it is ignored in that case.
        if (getView() == null) {
            return;
        }
        getView().refreshView(getRoomMembers());
    }

    /**
     * Walks the chairs in order and keeps only those whose queue holds a member. For example, 8
     * chairs with 3 occupied give a list of 3 members in chair order.
     */
    public List<IMChatRoomMember> getRoomMembers() {
        LogUtil.i(TAG, "getRoomMembers");
        List<IMChatRoomMember> roomMembers = new ArrayList<>();

        List<ChairPlayer> chairPlayers = mRoomSession.getChairsInfo().getChairBeans();
        for (ChairPlayer chairPlayer : chairPlayers) {
            if (chairPlayer.getRoomQueue().getMember() != null) {
                roomMembers.add(chairPlayer.getRoomQueue().getMember());
            }
        }

        return roomMembers;
    }
}
