/*
 * Refreshes the mood view when the room is joined and whenever a room info update event arrives on
 * the main thread. Both paths skip the refresh if no view is attached.
 */
package com.pelridor.selnerex.common.room.lover;

import com.pelridor.selnerex.api.room.RoomEvent;
import com.pelridor.selnerex.common.room.RoomBasePresenter;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomMoodPresenter extends RoomBasePresenter<IMoodView> {

    @Override
    protected void joinRoomSuccess() {
        super.joinRoomSuccess();
        if (getView() == null) return;
        getView().initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate update) {
        LogUtil.d(TAG, "onRoomInfoUpdate");
        if (getView() == null) return;
        getView().initView();
    }

}
