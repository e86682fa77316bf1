/*
 * Room module service: exitRoom posts a leave-room event instead of leaving directly, and onStart
 * logs the thread, then runs TalkFactoryInit.init.
 */
package com.pelridor.selnerex.common.room;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.pelridor.selnerex.common.room.api.IRoomModulesSvr;
import com.pelridor.selnerex.common.room.talk.manager.TalkFactoryInit;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

public class RoomModulesSvr extends BaseCoreManager implements IRoomModulesSvr {

    private String TAG = "RoomModulesSvr";

    @Override
    public void exitRoom() {
        // The qualified name is needed because this package has its own empty RoomAction class.
        EventHelper.post(new com.pelridor.xchat_core.room.RoomAction.OnLeaveRoom());
    }


    protected void onStart() {
        LogUtil.i(TAG, "onStart: " + Thread.currentThread());
        TalkFactoryInit.init();
    }
}
