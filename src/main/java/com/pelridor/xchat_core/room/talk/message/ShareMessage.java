/*
 * A room talk message that holds a RoomShareAttachment and reports type code 1010; it gets a
 * millisecond-time local id when constructed.
 */
package com.pelridor.xchat_core.room.talk.message;

import com.pelridor.xchat_core.im.custom.bean.RoomShareAttachment;
import com.pelridor.xchat_framework.im.RoomTalkMessage;

/**
 * 房间内分享
 */
public class ShareMessage implements RoomTalkMessage {
    private String mLocalId;
    private RoomShareAttachment roomShareAttachment;

    /**
     * The id is the current time in milliseconds as a string, so instances built in one
     * millisecond share it until setLocalId is called.
     */
    public ShareMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    @Override
    public String getLocalId() {
        return mLocalId;
    }

    @Override
    public int getRoomTalkType() {
        return 1010;
    }

    public RoomShareAttachment getShareAttachment() {
        return roomShareAttachment;
    }

    public void setLocalId(String localId) {
        mLocalId = localId;
    }

    public void setShareAttachment(RoomShareAttachment shareAttachment) {
        this.roomShareAttachment = shareAttachment;
    }
}
