/*
 * Pairs an int room number with a String room id, both set by the constructor; there are no
 * setters, though the package-private fields remain writable inside this package.
 */
package com.pelridor.xchat_core.bean;

public class UpdateRoomInfo {
    int roomNum;
    String roomId;

    public UpdateRoomInfo(int roomNum, String roomId) {
        this.roomNum = roomNum;
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomNum() {
        return roomNum;
    }

    @Override
    public String toString() {
        return "UpdateRoomInfo{" +
                "roomNum=" + roomNum +
                ", roomId=" + roomId +
                '}';
    }
}
