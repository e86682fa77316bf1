/*
 * Room action notice of type 3006; both constructors overwrite the timestamp id set by the base
 * constructor, and the second shifts it by adder milliseconds.
 */
package com.pelridor.xchat_core.room.talk.message;

/**
 * <p> 房间行为通知
 */
public class RoomActionNoticeMessage extends CommonMessage {

    public RoomActionNoticeMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    public RoomActionNoticeMessage(int adder) {
        setLocalId((System.currentTimeMillis() + adder) + "");
    }

    @Override
    public int getRoomTalkType() {
        return 3006;
    }

}
