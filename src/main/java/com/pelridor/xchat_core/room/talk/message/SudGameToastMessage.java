/*
 * Talk item of type 3002. Its only other change is a toString that names this class and lists the
 * wrapped message and the local id.
 */
package com.pelridor.xchat_core.room.talk.message;

import androidx.annotation.NonNull;

public class SudGameToastMessage extends CommonMessage {

    @Override
    public int getRoomTalkType() {
        return 3002;
    }

    @NonNull
    @Override
    public String toString() {
        return "SudGameToastMessage{" +
                ", mChatRoomMessage=" + mChatRoomMessage +
                ", mLocalId='" + mLocalId + '\'' +
                '}';
    }
}
