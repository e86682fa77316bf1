/*
 * A room talk message that wraps a WeekCpAttachment and reports type code 1008; it gets a
 * millisecond-timestamp local id at construction.
 */
package com.pelridor.xchat_core.room.talk.message;

import com.pelridor.xchat_core.im.custom.bean.WeekCpAttachment;
import com.pelridor.xchat_framework.im.RoomTalkMessage;

/**
 * 情侣
 */
public class WeekCpMessage implements RoomTalkMessage {

    private String mLocalId;

    private WeekCpAttachment weekCpAttachment;

    /**
     * The id is only as unique as the clock: instances built in the same millisecond get equal
     * ids.
     */
    public WeekCpMessage() {
        setLocalId(System.currentTimeMillis() + "");
    }

    @Override
    public String getLocalId() {
        return mLocalId;
    }

    @Override
    public int getRoomTalkType() {
        return 1008;
    }

    public WeekCpAttachment getWeekCpAttachment() {
        return weekCpAttachment;
    }

    public void setLocalId(String localId) {
        mLocalId = localId;
    }

    public void setWeekCpAttachment(WeekCpAttachment weekCpAttachment) {
        this.weekCpAttachment = weekCpAttachment;
    }
}
