/*
 * Prediction notice of type 4001; the adder constructor adds its argument to the millisecond
 * timestamp before storing it as the local id.
 */
package com.pelridor.xchat_core.room.talk.message;

/**
 * <p> 竞猜消息
 */
public class PredictionNoticeMessage extends CommonMessage{

    public PredictionNoticeMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    public PredictionNoticeMessage(int adder) {
        setLocalId((System.currentTimeMillis() + adder) + "");
    }

    @Override
    public int getRoomTalkType() {
        return 4001;
    }

}
