/*
 * Wraps one row of a multi-type list: the adapter library's MultiItemEntity contract reads
 * itemType to pick the row's layout, and the row carries a UserInfo and a RoomStatus.
 */
package com.pelridor.xchat_core.find.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.room.bean.RoomStatus;
import com.pelridor.xchat_core.user.bean.UserInfo;

public class DatumPageInfo implements MultiItemEntity {

    /**
     * Stays 0 when setItemType is never called, so such a row gets the type-0 layout.
     */
    private int itemType;
    private UserInfo userInfo;
    private RoomStatus roomStatus;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public RoomStatus getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(RoomStatus roomStatus) {
        this.roomStatus = roomStatus;
    }
}
