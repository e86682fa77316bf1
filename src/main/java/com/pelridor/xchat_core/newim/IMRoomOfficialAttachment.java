/*
 * Carries one text field as the data of an official notice, written and read under the same
 * "content" key.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;

/**
 * 房间官方通知(first 55)
 */
public class IMRoomOfficialAttachment extends IMCustomAttachment {

    private String content;

    public IMRoomOfficialAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // A null content is still put under its key, so packing never fails for lack of text.
        data.put("content", content);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // If the key is missing, content becomes null.
        content = data.getString("content");
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
