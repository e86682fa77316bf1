/*
 * Holds the nested redPacketInfo object as untyped JSON. packData writes it under the key that
 * parseData reads, so any fields inside pass through a round trip without a typed model.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包消息(first 11)
 */
public class RedPacketAttachment extends CustomAttachment {

    private JSONObject redPacketInfo;

    public RedPacketAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        // Puts this object itself into data, not a copy.
        data.put("redPacketInfo", redPacketInfo);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Null when the key is absent or set to null.
        redPacketInfo = data.getJSONObject("redPacketInfo");
    }

    public JSONObject getRedPacketInfo() {
        return redPacketInfo;
    }

    public void setRedPacketInfo(JSONObject redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
    }
}
