/*
 * Talk item that differs from its base only in reporting type 2001.
 */
package com.pelridor.xchat_core.room.talk.message;

public class RoomClearTalkMessage extends CommonMessage {

    @Override
    public int getRoomTalkType() {
        return 2001;
    }

}
