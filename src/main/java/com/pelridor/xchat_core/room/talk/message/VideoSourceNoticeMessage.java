/*
 * Talk item of type 4002; the adder constructor adds its argument to the millisecond timestamp
 * that becomes the local id.
 */
package com.pelridor.xchat_core.room.talk.message;

/**
 * <p> 视频源通知消息
 */
public class VideoSourceNoticeMessage extends CommonMessage{

    public VideoSourceNoticeMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    public VideoSourceNoticeMessage(int adder) {
        setLocalId((System.currentTimeMillis() + adder) + "");
    }

    @Override
    public int getRoomTalkType() {
        return 4002;
    }

}
