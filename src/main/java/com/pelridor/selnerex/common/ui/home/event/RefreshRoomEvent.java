package com.pelridor.selnerex.common.ui.home.event;

import com.pelridor.xchat_core.room.bean.RoomInfo;

/**
 * Posted on the event bus when the current room's info changed here (background, tags, mic
 * permission, a new room), so the room screen shows the new info.
 */
public class RefreshRoomEvent {
    private final RoomInfo roomInfo;

    public RefreshRoomEvent(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
