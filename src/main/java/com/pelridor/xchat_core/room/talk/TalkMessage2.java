package com.pelridor.xchat_core.room.talk;

/**
 * An item of the room's public chat screen. The adapter tells items apart by their local id and
 * picks the view holder by the talk type.
 */
public interface TalkMessage2 {

    String getLocalId();

    int getRoomTalkType();
}
