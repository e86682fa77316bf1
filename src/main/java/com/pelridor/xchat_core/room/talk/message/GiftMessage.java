/*
 * Gift talk item whose type code is fixed per instance at construction, defaulting to 1003. The
 * two-argument constructor also adds adder to the timestamp used as the local id.
 */
package com.pelridor.xchat_core.room.talk.message;

public class GiftMessage extends CommonMessage {
    private final int talkType;

    public GiftMessage() {
        this(1003);
    }

    public GiftMessage(int talkType) {
        this.talkType = talkType;
        setLocalId(System.currentTimeMillis() + "");
    }

    public GiftMessage(int adder, int talkType) {
        setLocalId((System.currentTimeMillis() + adder) + "");
        this.talkType = talkType;
    }

    @Override
    public int getRoomTalkType() {
        return talkType;
    }

}
