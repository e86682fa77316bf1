/*
 * Talk item of type 3004; passing an adder offsets the timestamp local id, e.g. adder 1 turns 7000
 * into "7001".
 */
package com.pelridor.xchat_core.room.talk.message;

/**
 * <p> 房间游戏中的系统通知
 */
public class RoomGameSystemNoticeMessage extends CommonMessage {

    public RoomGameSystemNoticeMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    public RoomGameSystemNoticeMessage(int adder) {
        setLocalId((System.currentTimeMillis() + adder) + "");
    }

    @Override
    public int getRoomTalkType() {
        return 3004;
    }
}
