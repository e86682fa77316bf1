/*
 * Carries one params string as a single-key JSON payload. packData writes it into a fresh object
 * and parseData reads it back.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class ShareFansAttachment extends CustomAttachment {
    private String params;

    public ShareFansAttachment(int first, int second) {
        super(first, second);
    }

    public String getParams() {
        return params;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("params", this.params);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key sets params to null rather than keeping the old value.
        setParams(data.getString("params"));
    }

    public void setParams(String params) {
        this.params = params;
    }
}
