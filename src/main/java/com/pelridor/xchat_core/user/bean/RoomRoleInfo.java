/*
 * Pairs a user id, kept as a String, with that user's room role as a raw int code, which this
 * class stores without interpreting.
 */
package com.pelridor.xchat_core.user.bean;

/**
 * 房间角色
 */
public class RoomRoleInfo {

    /**
     * 角色
     */
    private int roomRole;

    /**
     * 用户ID
     */
    private String uid;

    public int getRoomRole() {
        return roomRole;
    }

    public String getUid() {
        return uid;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
