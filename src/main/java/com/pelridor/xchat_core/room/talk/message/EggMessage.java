/*
 * Talk item that differs from its base only in reporting room talk type 56345.
 */
package com.pelridor.xchat_core.room.talk.message;

/**
 * <p> 砸蛋消息
 */
public class EggMessage extends CommonMessage{

    @Override
    public int getRoomTalkType() {
        return 56345;
    }
}
