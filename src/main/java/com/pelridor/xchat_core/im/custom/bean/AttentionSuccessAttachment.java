/*
 * Carries a single text field, content. packData adds it to the base's empty data object and
 * parseData reads it back under the same key, so the value survives a toJson/fromJson round trip.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 房间内关注成功提示(first 55)
 */
public class AttentionSuccessAttachment extends CustomAttachment {

    private String content;

    public AttentionSuccessAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("content", content);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // getString gives null when the key is absent, so content can be null after parsing.
        content = data.getString("content");
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
