package com.pelridor.xchat_framework.config.room;

/**
 * Which room module the app runs. The room screens work through AvRoomDataManager and the
 * xchat_core room cores; the service-based module (selnerex.api IRoomService and its week-CP
 * controllers) is not the one in use.
 */
public final class RoomModuleConfig {

    private RoomModuleConfig() {
    }

    public static boolean isNewRoom() {
        return false;
    }
}
