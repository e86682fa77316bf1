package com.pelridor.selnerex.common.room.api;

import com.selnerex.base_core.coremanager.ICore;

/**
 * Room operations that other modules can call.
 */
public interface IRoomModulesSvr extends ICore {

    /**
     * Lets modules outside the room package leave the current room.
     */
    void exitRoom();
}
