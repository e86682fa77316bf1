/*
 * Room-entry notice of type 61; the adder constructor adds its argument to the millisecond local
 * id, so items built in the same millisecond can get different ids.
 */
package com.pelridor.xchat_core.room.talk.message;

/**
 * <p> 进入房间的通知
 */
public class EnterRoomNoticeMessage extends CommonMessage{

    @Override
    public int getRoomTalkType() {
        return 61;
    }

    public EnterRoomNoticeMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    public EnterRoomNoticeMessage(int adder) {
        setLocalId((System.currentTimeMillis() + adder) + "");
    }
}
