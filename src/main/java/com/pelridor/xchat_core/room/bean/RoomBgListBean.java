/*
 * Wraps a list of room background items under data; the list stays null until setData is called.
 */
package com.pelridor.xchat_core.room.bean;

import java.util.List;

public class RoomBgListBean {
    private List<RoomBgInfo> data;

    public List<RoomBgInfo> getData() {
        return data;
    }

    public void setData(List<RoomBgInfo> data) {
        this.data = data;
    }
}
