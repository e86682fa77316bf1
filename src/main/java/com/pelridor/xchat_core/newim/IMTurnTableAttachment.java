/*
 * Attachment holding a message string and a uid, written on top of the parent's JSON.
 */
package com.pelridor.xchat_core.newim;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class IMTurnTableAttachment extends IMCustomAttachment {

    private String message;
    private long uid;

    public IMTurnTableAttachment(int first, int second) {
        super(first, second);
    }

    public String getMessage() {
        return message;
    }

    public long getUid() {
        return uid;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("message", message);
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Unlike packData, this skips super.parseData and reads both keys unconditionally. A
        // missing "message" gives null, while a missing "uid" makes getLong return null, which
        // throws when unboxed.
        message = data.getString("message");
        uid = data.getLong("uid");
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
