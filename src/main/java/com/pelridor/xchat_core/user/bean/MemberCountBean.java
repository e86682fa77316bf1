/*
 * Wraps a single room member count with a getter and setter, defaulting to 0 when unset.
 */
package com.pelridor.xchat_core.user.bean;

public class MemberCountBean {

    private int roomMemberNum;

    public int getRoomMemberNum() {
        return roomMemberNum;
    }

    public void setRoomMemberNum(int roomMemberNum) {
        this.roomMemberNum = roomMemberNum;
    }
}
