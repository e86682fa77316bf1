/*
 * Carries the room fields nested inside an event's JSON, mapped for both Gson and fastjson under
 * the same keys.
 */
package com.pelridor.xchat_core.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseRoom implements Serializable {

    @SerializedName("roomNo")
    @JSONField(name = "roomNo")
    private String roomNo;
    /**
     * Held as a long here while BaseEvent keeps its room uid as a String; DetailEvent converts
     * between the two and treats 0 as unset.
     */
    @SerializedName("roomUid")
    @JSONField(name = "roomUid")
    private long roomUid;
    @SerializedName("roomTitle")
    @JSONField(name = "roomTitle")
    private String title;
    @SerializedName("avatar")
    @JSONField(name = "avatar")
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
