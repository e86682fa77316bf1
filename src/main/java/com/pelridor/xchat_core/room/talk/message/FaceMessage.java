/*
 * A CommonMessage variant whose only change is the type code 1005.
 */
package com.pelridor.xchat_core.room.talk.message;

/**
 * 表情
 */
public class FaceMessage extends CommonMessage {

    @Override
    public int getRoomTalkType() {
        return 1005;
    }
}
