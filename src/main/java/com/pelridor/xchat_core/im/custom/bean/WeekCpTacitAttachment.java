/*
 * Marks messages for the subtypes named by the three constants. It adds no fields of its own, so
 * packData and parseData only pass through to the superclass.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class WeekCpTacitAttachment extends CustomAttachment{

    public static final int ROOM_WEEK_CP_TACIT_TOPIC = 1;

    public static final int ROOM_WEEK_CP_TACIT_ANSWER = 2;

    public static final int ROOM_WEEK_CP_TACIT_EXIT = 3;


    public WeekCpTacitAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Any field added to this class would need to be put here and read back in parseData
        // below.
        return super.packData();
    }

    @Override
    protected void parseData(@NonNull JSONObject data) {
        super.parseData(data);
    }
}
