/*
 * Carries two strings, params and uid, on top of the base CustomAttachment JSON; packData writes
 * them and parseData reads the same two keys back.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class RoomCharmListAttachment extends CustomAttachment {
    private String params;
    private String uid;

    public RoomCharmListAttachment(int type, int second) {
        super(type, second);
    }

    public String getParams() {
        return this.params;
    }

    public String getUid() {
        return this.uid;
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("params", this.params);
        data.put("uid", this.uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject object) {
        // getString returns null for an absent key, and it gives the value's text form when the
        // sender wrote uid as a number.
        this.params = object.getString("params");
        this.uid = object.getString("uid");
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
