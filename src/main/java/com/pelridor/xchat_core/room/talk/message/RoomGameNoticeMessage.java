/*
 * Room game notice of type 1006. Its local id is the creation time in milliseconds, which the
 * adder constructor shifts by its argument.
 */
package com.pelridor.xchat_core.room.talk.message;

/**
 * <p> 房间游戏通知消息
 */
public class RoomGameNoticeMessage extends CommonMessage {

    public RoomGameNoticeMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    public RoomGameNoticeMessage(int adder) {
        setLocalId((System.currentTimeMillis() + adder) + "");
    }

    @Override
    public int getRoomTalkType() {
        return 1006;
    }

}
