/*
 * A CommonMessage variant that adds a RoomBoxGiftAttachment and overrides getRoomTalkType to
 * report 1011.
 */
package com.pelridor.xchat_core.room.talk.message;

import com.pelridor.xchat_core.im.custom.bean.RoomBoxGiftAttachment;

public class BoxMessage extends CommonMessage {

    private RoomBoxGiftAttachment roomBoxGiftAttachment;

    public RoomBoxGiftAttachment getRoomBoxGiftAttachment() {
        return roomBoxGiftAttachment;
    }

    public void setRoomBoxGiftAttachment(RoomBoxGiftAttachment roomBoxGiftAttachment) {
        this.roomBoxGiftAttachment = roomBoxGiftAttachment;
    }

    @Override
    public int getRoomTalkType() {
        return 1011;
    }
}
