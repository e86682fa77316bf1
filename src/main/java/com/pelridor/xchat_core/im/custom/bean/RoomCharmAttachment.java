/*
 * Adds one int, roomRole, to the base CustomAttachment JSON and reads it back after the base class
 * has parsed its own keys.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class RoomCharmAttachment extends CustomAttachment {
    private int roomRole;

    public RoomCharmAttachment(int type, int second) {
        super(type, second);
    }

    public int getRoomRole() {
        return this.roomRole;
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("roomRole", this.roomRole);
        return data;
    }

    @Override
    protected void parseData(JSONObject object) {
        super.parseData(object);
        try {
            // A missing roomRole gives 0. A value getIntValue cannot convert is logged and leaves
            // the previous role in place.
            this.roomRole = object.containsKey("roomRole") ? object.getIntValue("roomRole") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }
}
