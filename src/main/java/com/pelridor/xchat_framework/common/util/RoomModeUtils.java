package com.pelridor.xchat_framework.common.util;

import com.pelridor.xchat_framework.config.room.RoomModuleConfig;

/**
 * Branches between the service-based room module and the one in use (see RoomModuleConfig).
 */
public final class RoomModeUtils {

    private RoomModeUtils() {
    }

    /** Whether room state comes from the room service (IRoomService) rather than AvRoomDataManager. */
    public static boolean isRoomMode() {
        return RoomModuleConfig.isNewRoom();
    }

    public static boolean isServiceRoomMode() {
        return RoomModuleConfig.isNewRoom();
    }

    /** Whether week-CP events go to the service module's controllers. */
    public static boolean isNewWeekCpEnabled() {
        return RoomModuleConfig.isNewRoom();
    }
}
