/*
 * Mutable holder for three string ids (user, cp and room) plus an int chair change type, set and
 * read only through plain accessors, with no validation, derived state or serialization support.
 */
package com.pelridor.xchat_core.room.bean;

public class RoomCpTicket {

    private String mUserId;
    private String mCpId;
    private String mRoomId;
    private int mChairChangeType;

    public int getChairChangeType() {
        return mChairChangeType;
    }

    public String getCpId() {
        return mCpId;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setChairChangeType(int chairChangeType) {
        mChairChangeType = chairChangeType;
    }

    public void setCpId(String cpId) {
        mCpId = cpId;
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so an unset id prints as mUserId='null' instead of
        // throwing; the int prints bare and shows 0 when never set.
        return "RoomCpTicket{" +
                "mUserId='" + mUserId + '\'' +
                ", mCpId='" + mCpId + '\'' +
                ", mRoomId='" + mRoomId + '\'' +
                ", mChairChangeType=" + mChairChangeType +
                '}';
    }
}
