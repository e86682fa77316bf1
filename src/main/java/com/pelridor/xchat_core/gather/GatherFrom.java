/*
 * Holds the room uid, nick and avatar of a gather source as a Serializable value. Each field
 * carries the same key in both a fastjson @JSONField and a Gson @SerializedName, so both libraries
 * read and write identical JSON names. fromJson turns a fastjson JSONObject into an instance,
 * giving null for null input.
 */
package com.pelridor.xchat_core.gather;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GatherFrom implements Serializable {

    @JSONField(name = "roomUid")
    @SerializedName("roomUid")
    private String roomUid;
    @JSONField(name = "nick")
    @SerializedName("nick")
    private String nick;
    @JSONField(name = "avatar")
    @SerializedName("avatar")
    private String avatar;

    @Nullable
    public static GatherFrom fromJson(JSONObject json) {
        // A null object yields null rather than an empty instance, so callers must check the
        // result.
        if (json == null) {
            return null;
        }
        // Keys map to fields through the @JSONField names; any key missing from the object leaves
        // its field null.
        return json.toJavaObject(GatherFrom.class);
    }

    public String getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @NonNull
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null'.
        return "GatherFrom{" +
                "roomUid='" + roomUid + '\'' +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
