/*
 * Carries a badge message in two language variants plus the obtained badge id. It writes all three
 * into the packed data on top of the base fields, and reads each one back only when its key is
 * present.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.utils.SystemUtils;

public class NewBadgeAttachment extends BaseMedalDtoAttachment {
    public String msg;
    public String msgAr;
    public String obtainedBadgeId;

    public NewBadgeAttachment(int type, int first) {
        super(type, first);
    }

    @Nullable
    public String getRoomShowMsg() {
        // Returns msgAr when the layout is right-to-left and msg otherwise; either may be null if
        // it was never set or parsed.
        return SystemUtils.isRtlLayout() ? msgAr : msg;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("msg", msg);
        data.put("msgAr", msgAr);
        data.put("obtainedBadgeId", obtainedBadgeId);
        return data;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        super.parseData(jsonObject);
        // A missing key leaves the current value, so fields set earlier survive a partial payload.
        if (jsonObject.containsKey("msg")) {
            msg = jsonObject.getString("msg");
        }

        if (jsonObject.containsKey("msgAr")) {
            msgAr = jsonObject.getString("msgAr");
        }

        if (jsonObject.containsKey("obtainedBadgeId")) {
            obtainedBadgeId = jsonObject.getString("obtainedBadgeId");
        }
    }
}
