/*
 * Talk item that differs from its base only in reporting type 3001.
 */
package com.pelridor.xchat_core.room.talk.message;

/**
 * <p> 房间勋章信息
 *
 */
public class RoomNewBadgeMessage extends CommonMessage {

    @Override
    public int getRoomTalkType() {
        return 3001;
    }

}
