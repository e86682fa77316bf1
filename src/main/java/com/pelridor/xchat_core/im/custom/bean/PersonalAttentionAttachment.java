/*
 * Attention prompt holding title, content and an attention flag. packData writes all three into
 * data under the keys parseData reads, so a round trip keeps them.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 个人房关注引导：标题可点击关注，attention 表示已关注
 */
public class PersonalAttentionAttachment extends CustomAttachment {

    private String title;
    private String content;
    /**
     * Defaults to false until set or parsed.
     */
    private boolean attention;

    public PersonalAttentionAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("title", title);
        data.put("content", content);
        // Written as a JSON boolean.
        data.put("attention", attention);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        title = data.getString("title");
        content = data.getString("content");
        // getBooleanValue gives false for a missing key, so an absent flag reads the same as
        // false.
        attention = data.getBooleanValue("attention");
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

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
