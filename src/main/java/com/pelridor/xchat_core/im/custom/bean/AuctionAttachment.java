/*
 * Keeps params as one opaque string. packData writes it under the same key that parseData reads,
 * so the text passes through a round trip unchanged. Nothing here interprets it.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 竞拍消息，房间公屏不展示
 */
public class AuctionAttachment extends CustomAttachment {

    private String params;

    public AuctionAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("params", params);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Null when the key is missing. Any structure inside must be parsed by the caller.
        params = data.getString("params");
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
