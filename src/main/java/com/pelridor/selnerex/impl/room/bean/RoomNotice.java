/*
 * Pairs a long room id with notice text through plain accessors; a new instance holds id 0 and a
 * null notice.
 */
package com.pelridor.selnerex.impl.room.bean;

public class RoomNotice {
    private long mRoomId;
    private String mRoomNotice;

    public long getRoomId() {
        return mRoomId;
    }

    public String getRoomNotice() {
        return mRoomNotice;
    }

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    public void setRoomNotice(String roomNotice) {
        mRoomNotice = roomNotice;
    }
}
