/*
 * Room event notice of type 3008; the adder constructor offsets the timestamp-based local id, so
 * items built together can get distinct ids.
 */
package com.pelridor.xchat_core.room.talk.message;

/**
 * <p> 房间活动通知
 */
public class RoomEventNoticeMessage extends CommonMessage{

    public RoomEventNoticeMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    public RoomEventNoticeMessage(int adder) {
        setLocalId((System.currentTimeMillis() + adder) + "");
    }

    @Override
    public int getRoomTalkType() {
        return 3008;
    }

}
