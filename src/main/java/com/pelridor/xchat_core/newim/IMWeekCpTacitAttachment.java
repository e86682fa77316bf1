/*
 * Attachment that adds no fields: both overrides hand straight to the parent, so its JSON is
 * exactly the parent's, and it declares three int constants, 1 to 3.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;

public class IMWeekCpTacitAttachment extends IMCustomAttachment {

    public static final int ROOM_WEEK_CP_TACIT_TOPIC = 1;
    public static final int ROOM_WEEK_CP_TACIT_ANSWER = 2;
    public static final int ROOM_WEEK_CP_TACIT_EXIT = 3;
    public IMWeekCpTacitAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        return super.packData();
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
    }
}
