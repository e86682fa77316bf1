/*
 * Carries the follow prompt shown in a room: packData writes uid, title, content and the attention
 * flag into the data object, and parseData reads the same four keys back, so a packed attachment
 * parses into equal fields. The first and second codes stay in the base class, which wraps this
 * data with them when the message is built.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;

/**
 * 房间关注提示(first 54)
 */
public class IMAttentionAttachment extends IMCustomAttachment {

    private long uid;
    private String title;
    private String content;
    private boolean attention;

    public IMAttentionAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("title", title);
        data.put("content", content);
        data.put("attention", attention);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key does not fail here: getLongValue gives 0, getBooleanValue gives false and
        // getString gives null, so a partial payload leaves those defaults.
        uid = data.getLongValue("uid");
        title = data.getString("title");
        content = data.getString("content");
        attention = data.getBooleanValue("attention");
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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
