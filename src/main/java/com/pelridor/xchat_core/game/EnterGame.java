/*
 * Holds one roomUid that Gson fills from the JSON field of that name, with a getter and setter.
 */
package com.pelridor.xchat_core.game;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class EnterGame {

    @SerializedName("roomUid")
    private long roomUid;

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }
}
