package com.pelridor.xchat_framework.im;

/**
 * A message shown on the room's public screen.
 */
public interface RoomTalkMessage {

    /** An id the app gives the message when it makes it. */
    String getLocalId();

    /** The kind of message, which decides how the screen shows it. */
    int getRoomTalkType();
}
