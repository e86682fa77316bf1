/*
 * Attachment carrying one content string. packData writes only that key to a new object, without
 * the parent's keys, and parseData sets content to null when the key is absent.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;

public class IMWeekCpMsgAttachment extends IMCustomAttachment {

    /**
     * Same values as the OFFICE_MSG constants in IMWeekCpAttachment.
     */
    public static final int ROOM_WEEK_CP_OFFICE_MSG_MERRY = 1;
    public static final int ROOM_WEEK_CP_OFFICE_MSG_TIP = 3;
    public static final int ROOM_WEEK_CP_OFFICE_MSG_UNBAN = 4;
    private String content;


    public IMWeekCpMsgAttachment(int first, int second) {
        super(first, second);
    }


    public String getContent() {
        return content;
    }


    @Override
    protected JSONObject packData() {
        JSONObject packData = new JSONObject();
        packData.put("content", content);
        return packData;
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString("content");
    }
}
