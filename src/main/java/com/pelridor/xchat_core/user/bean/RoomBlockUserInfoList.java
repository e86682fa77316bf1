/*
 * Wraps the blocked-user list read from the JSON key "list". The list is stored and returned by
 * reference, and is null when absent.
 */
package com.pelridor.xchat_core.user.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomBlockUserInfoList {
    @JSONField(name = "list")
    @SerializedName("list")
    private List<RoomBlockUserInfo> list;

    public List<RoomBlockUserInfo> getList() {
        return list;
    }

    public void setList(List<RoomBlockUserInfo> list) {
        this.list = list;
    }
}
