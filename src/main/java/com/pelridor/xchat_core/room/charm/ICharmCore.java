package com.pelridor.xchat_core.room.charm;

import com.pelridor.xchat_framework.coremanager.CoreModule;

public interface ICharmCore extends CoreModule {

    /**
     * Returns immediately; the result arrives later via ICharmClient success or fail.
     */
    void requestRoomCharm(long roomId, long roomUid);

}
