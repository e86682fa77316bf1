package com.pelridor.xchat_core.find.bean;

import java.io.Serializable;
import java.util.List;
import com.pelridor.xchat_core.room.bean.RoomInfo;

/**
 * One page of the rooms playing a game together.
 */
public class ConvertPlayGameInfo implements Serializable {

    private List<RoomInfo> roomList;

    public List<RoomInfo> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomInfo> roomList) {
        this.roomList = roomList;
    }
}
