/*
 * Extends the event record with its creator, the nested room and a user list, and keeps the room
 * uid readable from either the nested room or the flat inherited field.
 */
package com.pelridor.xchat_core.event;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

public class DetailEvent extends BaseEvent {

    @SerializedName("creator")
    @JSONField(name = "creator")
    private UserInfo creator;
    @SerializedName("room")
    @JSONField(name = "room")
    private BaseRoom room;
    @SerializedName("users")
    @JSONField(name = "users")
    private List<BaseUser> users;

    public UserInfo getCreator() {
        return creator;
    }

    public BaseRoom getRoom() {
        return room;
    }

    @Override
    public String getRoomUid() {
        // The nested room wins only when present with a non-zero uid; otherwise the inherited
        // string is returned, which may itself be null.
        if (room != null && room.getRoomUid() != 0L) {
            return String.valueOf(room.getRoomUid());
        }
        return super.getRoomUid();
    }

    public List<BaseUser> getUsers() {
        return users;
    }

    public void setCreator(UserInfo creator) {
        this.creator = creator;
    }

    public void setRoom(BaseRoom room) {
        this.room = room;
    }

    @Override
    public void setRoomUid(String roomUid) {
        // The inherited field is set first, so it stays updated even if Long.parseLong then throws
        // NumberFormatException on non-numeric text; with no room object only the flat field
        // changes.
        super.setRoomUid(roomUid);
        if (room != null && !TextUtils.isEmpty(roomUid)) {
            room.setRoomUid(Long.parseLong(roomUid));
        }
    }

    public void setUsers(List<BaseUser> users) {
        this.users = users;
    }
}
