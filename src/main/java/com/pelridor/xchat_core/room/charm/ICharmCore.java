/*
 * Core module that starts a charm request for a room identified by roomId and roomUid.
 */
package com.pelridor.xchat_core.room.charm;

import com.selnerex.base_core.coremanager.CoreModule;

public interface ICharmCore extends CoreModule {

    void requestRoomCharm(long roomId, long roomUid);

}
