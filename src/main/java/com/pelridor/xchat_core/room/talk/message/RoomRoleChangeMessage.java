/*
 * Role-change talk item of type 62 whose local id is the creation time in milliseconds, or that
 * time plus adder.
 */
package com.pelridor.xchat_core.room.talk.message;

import androidx.annotation.NonNull;

/**
 * <p> 角色变更消息
 */
public class RoomRoleChangeMessage extends CommonMessage{

    public RoomRoleChangeMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    /**
     * Overwrites the id set by the base constructor, e.g. adder 4 on timestamp 9000 gives "9004".
     */
    public RoomRoleChangeMessage(int adder) {
        setLocalId((System.currentTimeMillis() + adder) + "");
    }

    @Override
    public int getRoomTalkType() {
        return 62;
    }

    @NonNull
    @Override
    public String toString() {
        return "RoomRoleChangeMessage{" +
                "mLocalId='" + mLocalId + '\'' +
                ", mChatRoomMessage=" + mChatRoomMessage +
                '}';
    }
}
