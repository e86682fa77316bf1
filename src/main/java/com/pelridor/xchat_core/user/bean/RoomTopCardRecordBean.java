/*
 * The room top cards the user holds, kept as one list that stays null until setList is called.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room top cards the user holds.
 */
public class RoomTopCardRecordBean implements Serializable {

    private List<RoomTopCardBean> list;

    public List<RoomTopCardBean> getList() {
        return list;
    }

    public void setList(List<RoomTopCardBean> list) {
        this.list = list;
    }
}
