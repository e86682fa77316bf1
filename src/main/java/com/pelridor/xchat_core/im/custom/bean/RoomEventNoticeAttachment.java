/*
 * Wraps a DetailEvent as a room notice by flattening the event's properties into the same JSON
 * object as the base CustomAttachment keys. On receipt, it rebuilds the event from that whole
 * object.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.event.DetailEvent;

public class RoomEventNoticeAttachment extends CustomAttachment {
    private DetailEvent event;

    public RoomEventNoticeAttachment(int main, int sub) {
        super(main, sub);
    }

    public DetailEvent getEvent() {
        return this.event;
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        JSONObject data = super.packData();
        try {
            // Event properties are merged after the base keys, so one with the same name replaces
            // the base value. Any conversion or cast failure is caught, and the base data alone is
            // sent.
            data.putAll((JSONObject) JSON.toJSON(this.event));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject object) {
        super.parseData(object);
        try {
            // The whole object, base keys included, is mapped onto DetailEvent. A mapping failure
            // is logged and leaves the previous event in place.
            this.event = object.toJavaObject(DetailEvent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEvent(DetailEvent event) {
        this.event = event;
    }
}
