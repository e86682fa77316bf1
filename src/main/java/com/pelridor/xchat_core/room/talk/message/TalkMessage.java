/*
 * Talk item that differs from its base only in reporting type 2.
 */
package com.pelridor.xchat_core.room.talk.message;

/**
 * <p> 普通消息
 */
public class TalkMessage extends CommonMessage{

    @Override
    public int getRoomTalkType() {
        return 2;
    }

}
