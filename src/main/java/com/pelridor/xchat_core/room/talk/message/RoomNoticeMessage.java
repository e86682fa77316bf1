/*
 * Room notice of type 1004 whose local id is the creation time in milliseconds, optionally shifted
 * by the adder constructor argument.
 */
package com.pelridor.xchat_core.room.talk.message;

import androidx.annotation.NonNull;

/**
 * <p> 房间通知消息
 */
public class RoomNoticeMessage extends CommonMessage {

    public RoomNoticeMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    public RoomNoticeMessage(int adder) {
        setLocalId((System.currentTimeMillis() + adder) + "");
    }

    @Override
    public int getRoomTalkType() {
        return 1004;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the local id first and then the wrapped message, under this class's name.
        return "RoomNoticeMessage{" +
                "mLocalId='" + mLocalId + '\'' +
                ", mChatRoomMessage=" + mChatRoomMessage +
                '}';
    }
}
