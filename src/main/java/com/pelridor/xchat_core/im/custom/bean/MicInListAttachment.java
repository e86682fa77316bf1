/*
 * Carries a mic list message as one opaque params string, written under "params" by packData
 * beside the base class keys and read back by parseData, which yields null when that key is
 * missing.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class MicInListAttachment extends CustomAttachment {

    private String params;

    public MicInListAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject object = super.packData();
        object.put("params", this.params);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.params = data.getString("params");
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
