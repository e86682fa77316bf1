/*
 * Handles PK submission for a room. A posted OnDoPk event, or a direct savePk call, hands the vote
 * info to the room's PK controller. The later save-result events are then forwarded to the view as
 * a success notice or a failure message.
 */
package com.pelridor.selnerex.common.pk;

import com.pelridor.selnerex.api.room.RoomEvent;
import com.pelridor.selnerex.common.room.RoomBasePresenter;
import com.pelridor.xchat_core.pk.bean.PkVoteInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPkPresenter extends RoomBasePresenter<IPkView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoPk(RoomEvent.OnDoPk event) {
        savePk(event.getInfo());
    }

    public void savePk(PkVoteInfo info) {
        mRoomBasicMgr.getPkCtrl().savePK(getRoomId(), info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPkSaveSuccess(RoomEvent.OnPkSaveSuccess event) {
        // The view may already be detached when the asynchronous result arrives, and in that case
        // the event is dropped.
        if (getView() == null) {
            return;
        }
        getView().showPkSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPkSaveSuccess(RoomEvent.OnPkSaveFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showPkFailedMsg(event.getMsg());
    }
}
