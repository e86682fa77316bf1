/*
 * Carries a single text for weekly CP official room messages, sent and read under the key
 * "content" without the superclass payload.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class WeekCpMsgAttachment extends CustomAttachment {

    /**
     * 周CP官方，房间聊天消息，脱单，结婚提醒
     */

    public static final int ROOM_WEEK_CP_OFFICE_MSG_MERRY = 1;
    public static final int ROOM_WEEK_CP_OFFICE_MSG_TIP = 3;
    public static final int ROOM_WEEK_CP_OFFICE_MSG_UNBAN = 4;


    private String content;

    public WeekCpMsgAttachment(int first, int second) {
        super(first, second);
    }

    public String getContent() {
        return content;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data;
    }

    @Override
    protected void parseData(@NonNull JSONObject data) {
        // content is overwritten on every parse; a missing key gives null.
        content = data.getString("content");
    }
}
