/*
 * Talk item that differs from its base only in reporting type code 8.
 */
package com.pelridor.xchat_core.room.talk.message;

public class NotificationMessage extends CommonMessage {

    @Override
    public int getRoomTalkType() {
        return 8;
    }
}
