/*
 * Carries a user id and an end timestamp as a two-key payload. parseData reads them back and sends
 * any failure to EventHelper.reportException.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import app.event.helper.EventHelper;

public class ShoppingMallAttachment extends CustomAttachment {
    private int uid;
    private long endTimestamp;

    public ShoppingMallAttachment(int first, int second) {
        super(first, second);
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public int getUid() {
        return uid;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Builds a fresh object, so only uid and endTimestamp are written; super.packData() is not
        // called here.
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        object.put("endTimestamp", endTimestamp);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);

        try {
            // Absent keys leave the fields at their current values instead of resetting them. For
            // example, {"uid":3} sets uid to 3 and keeps endTimestamp.
            if (data.containsKey("uid")) {
                this.uid = data.getIntValue("uid");
            }
            if (data.containsKey("endTimestamp")) {
                this.endTimestamp = data.getLongValue("endTimestamp");
            }
        } catch (Exception e) {
            EventHelper.reportException(e, "ShoppingMallAttachment parseData");
        }
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // The string opens with a comma right after the brace, and it quotes both numeric values.
        return "ShoppingMallAttachment{" +
                ", uid='" + uid + '\'' +
                ", endTimestamp='" + endTimestamp + '\'' +
                '}';
    }
}
