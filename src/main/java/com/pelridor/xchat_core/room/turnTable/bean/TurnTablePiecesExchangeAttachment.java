/*
 * Carries a message and a uid in a custom chat attachment. Packing writes both under the keys
 * "message" and "uid" next to the base fields, and parsing reads them back from the same keys, so
 * the two methods are symmetric.
 */
package com.pelridor.xchat_core.room.turnTable.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;

public class TurnTablePiecesExchangeAttachment extends CustomAttachment {
    private String message;
    private long uid;

    public TurnTablePiecesExchangeAttachment(int first, int second) {
        super(first, second);
    }

    public String getMessage() {
        return message;
    }

    public long getUid() {
        return uid;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = super.packData();
        jsonObject.put("message", message);
        jsonObject.put("uid", uid);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        message = jsonObject.getString("message");
        // fastjson's getLong returns a boxed Long, so a missing "uid" key unboxes null and throws
        // instead of leaving uid at 0.
        uid = jsonObject.getLong("uid");
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
