/*
 * Carries a single room rule string as a one-key JSON payload.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 房间规则
 */
public class RoomRuleAttachment extends CustomAttachment {
    private String rule;

    public String getRule() {
        return rule;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Starts a fresh object instead of super.packData(), and parseData reads only "rule", so
        // the round trip carries that one key. A missing key gives null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("rule", this.rule);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        setRule(data.getString("rule"));
    }

    public RoomRuleAttachment(int first, int second) {
        super(first, second);
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
