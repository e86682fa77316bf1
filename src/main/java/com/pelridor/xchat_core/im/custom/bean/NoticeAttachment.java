/*
 * Two text fields, title and content. packData writes them into data under the keys parseData
 * reads, so both survive a round trip.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 私聊通知消息(first 10)：标题与内容
 */
public class NoticeAttachment extends CustomAttachment {

    private String title;
    private String content;

    public NoticeAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("title", title);
        data.put("content", content);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Null when the key is absent; the same holds for content.
        title = data.getString("title");
        content = data.getString("content");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
