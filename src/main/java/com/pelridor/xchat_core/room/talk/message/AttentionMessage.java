/*
 * A room talk message that carries a PersonalAttentionAttachment and reports the fixed type code
 * 1009, unlike FaceMessage, WeekCpMessage, ShareMessage and BoxMessage.
 */
package com.pelridor.xchat_core.room.talk.message;

import com.pelridor.xchat_core.im.custom.bean.PersonalAttentionAttachment;
import com.pelridor.xchat_framework.im.RoomTalkMessage;

/**
 * 房间内弹性关注
 */
public class AttentionMessage implements RoomTalkMessage {

    private String mLocalId;

    private PersonalAttentionAttachment mAttentionAttachment;

    /**
     * The local id is the creation time in milliseconds as a decimal string, so two instances made
     * in the same millisecond share an id unless setLocalId replaces it.
     */
    public AttentionMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    @Override
    public String getLocalId() {
        return mLocalId;
    }

    @Override
    public int getRoomTalkType() {
        return 1009;
    }

    public PersonalAttentionAttachment getAttentionAttachment() {
        return mAttentionAttachment;
    }

    public void setAttentionAttachment(PersonalAttentionAttachment attentionAttachment) {
        mAttentionAttachment = attentionAttachment;
    }

    public void setLocalId(String localId) {
        mLocalId = localId;
    }
}
