package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.home.moment.MomentNotificationInfo;

/**
 * Wraps one MomentNotificationInfo in a custom IM attachment. packData nests the info's JSON under
 * a "data" key, and parseData reads it back from that key or, when the key is missing, from the
 * flat payload.
 */
public class MomentNotifyContentAttachment extends CustomAttachment {

    private MomentNotificationInfo info;

    public MomentNotifyContentAttachment(int main, int sub) {
        super(main, sub);
    }

    public MomentNotificationInfo getInfo() {
        return info;
    }

    public void setInfo(MomentNotificationInfo info) {
        this.info = info;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = super.packData();
        // With info null no "data" key is written, so a later parseData of that payload hands the
        // whole object to MomentNotificationInfo.parse.
        if (info != null) {
            jsonObject.put("data", info.jsonObject());
        }
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Reads the "data" entry when present, else the whole payload. info is replaced on every parse.
        JSONObject entry = data != null ? data.getJSONObject("data") : null;
        info = MomentNotificationInfo.parse(entry != null ? entry : data);
    }
}
