/*
 * A mutable value object that carries a cp id, room id, user id and an int chair change type, with
 * plain accessors and a toString that prints all four.
 */
package com.pelridor.selnerex.impl.room.weekcp.bean;

public class RoomCpTicket {
    private String mCpId;
    private String mRoomId;
    private String mUserId;
    /**
     * A raw int whose values this class does not define; it is 0 until set.
     */
    private int mChairChangeType;

    public int getChairChangeType() {
        return this.mChairChangeType;
    }

    public String getCpId() {
        return this.mCpId;
    }

    public String getRoomId() {
        return this.mRoomId;
    }

    public String getUserId() {
        return this.mUserId;
    }

    public void setChairChangeType(int chairChangeType) {
        this.mChairChangeType = chairChangeType;
    }

    public void setCpId(String cpId) {
        this.mCpId = cpId;
    }

    public void setRoomId(String roomId) {
        this.mRoomId = roomId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    /**
     * Prints the user id first although it is declared third, for example
     * RoomCpTicket{mUserId='u1', mCpId='c1', mRoomId='r1', mChairChangeType=2}. A null id prints
     * as the text null inside the quotes.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RoomCpTicket{mUserId='");
        stringBuilder.append(this.mUserId);
        stringBuilder.append('\'');
        stringBuilder.append(", mCpId='");
        stringBuilder.append(this.mCpId);
        stringBuilder.append('\'');
        stringBuilder.append(", mRoomId='");
        stringBuilder.append(this.mRoomId);
        stringBuilder.append('\'');
        stringBuilder.append(", mChairChangeType=");
        stringBuilder.append(this.mChairChangeType);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
