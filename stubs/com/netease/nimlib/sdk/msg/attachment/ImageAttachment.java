// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the NetEase NIM SDK's ImageAttachment: a picture message. The local IM keeps the
 * picture where it is, so the url is the file's own uri and also serves as the thumbnail.
 */
public class ImageAttachment implements MsgAttachment {

    private final String url;
    private final String displayName;
    private final int width;
    private final int height;

    public ImageAttachment(String url, String displayName, int width, int height) {
        this.url = url;
        this.displayName = displayName;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("url", url);
        json.put("name", displayName);
        json.put("w", width);
        json.put("h", height);
        return json.toJSONString();
    }
}
