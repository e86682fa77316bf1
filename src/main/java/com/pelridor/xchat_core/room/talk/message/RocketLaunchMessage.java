/*
 * Rocket-launch talk item of type 3005. Its only other change is a toString that names this class
 * and lists the wrapped message and the local id.
 */
package com.pelridor.xchat_core.room.talk.message;

import androidx.annotation.NonNull;

/**
 * <p> 火箭发射
 */
public class RocketLaunchMessage extends CommonMessage {

    @Override
    public int getRoomTalkType() {
        return 3005;
    }

    @NonNull
    @Override
    public String toString() {
        return "RocketLaunchMessage{" +
                ", mChatRoomMessage=" + mChatRoomMessage +
                ", mLocalId='" + mLocalId + '\'' +
                '}';
    }
}
