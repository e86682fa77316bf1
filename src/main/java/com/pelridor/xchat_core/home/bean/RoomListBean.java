/*
 * Carries a list of RoomInfoBean entries. Its getter returns the stored list itself, not a copy.
 */
package com.pelridor.xchat_core.home.bean;

import java.io.Serializable;
import java.util.List;

public class RoomListBean implements Serializable {

    private List<RoomInfoBean> roomList;

    public List<RoomInfoBean> getListRoom() {
        return roomList;
    }

    public void setListRoom(List<RoomInfoBean> roomList) {
        this.roomList = roomList;
    }
}
