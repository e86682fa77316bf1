/*
 * Carries a room item event with an id, a picture URL and an SVGA animation URL on top of the
 * medal data of its base class. packData appends the three keys to the base JSON and logs it;
 * parseData lets the base class read its part first, then copies each of the three keys that is
 * present.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.ellevik.ybutils.utils.log.LogUtil;

public class LighthouseAttachment extends BaseMedalDtoAttachment {

    private String roomItemId;
    private String roomItemPicUrl;
    private String roomItemSvgaUrl;

    public LighthouseAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("roomItemId", this.roomItemId);
        data.put("roomItemPicUrl", this.roomItemPicUrl);
        data.put("roomItemSvgaUrl", this.roomItemSvgaUrl);
        LogUtil.d("LighthouseAttachment", "LighthouseAttachment packData: %s",data.toJSONString());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);

        try {
            // Each key is checked first, so a missing key leaves the field as it was rather than
            // setting it to null; on a fresh attachment that means null.
            if (data.containsKey("roomItemId")) {
                this.roomItemId = data.getString("roomItemId");
            }
            if (data.containsKey("roomItemPicUrl")) {
                this.roomItemPicUrl = data.getString("roomItemPicUrl");
            }
            if (data.containsKey("roomItemSvgaUrl")) {
                this.roomItemSvgaUrl = data.getString("roomItemSvgaUrl");
            }
            LogUtil.d("LighthouseAttachment", "LighthouseAttachment parseData: %s",data);
        } catch (Exception e) {
            // A failure here is logged and swallowed after super.parseData has already run, so
            // base fields stay parsed even when these three are not.
            LogUtil.e("LighthouseAttachment", "LighthouseAttachment parseData: %s, e:%s", data,e.getMessage());
        }
    }

    public String getRoomItemId() {
        return roomItemId;
    }

    public void setRoomItemId(String roomItemId) {
        this.roomItemId = roomItemId;
    }

    public String getRoomItemPicUrl() {
        return roomItemPicUrl;
    }

    public void setRoomItemPicUrl(String roomItemPicUrl) {
        this.roomItemPicUrl = roomItemPicUrl;
    }

    public String getRoomItemSvgaUrl() {
        return roomItemSvgaUrl;
    }

    public void setRoomItemSvgaUrl(String roomItemSvgaUrl) {
        this.roomItemSvgaUrl = roomItemSvgaUrl;
    }
    @NonNull
    @Override
    public String toString() {
        // Shows the inherited first and second values and the three item fields, but none of the
        // base medal fields.
        return "LighthouseAttachment{" +
                "first=" + first +
                ", second=" + second +
                ", roomItemId='" + roomItemId + '\'' +
                ", roomItemPicUrl='" + roomItemPicUrl + '\'' +
                ", roomItemSvgaUrl='" + roomItemSvgaUrl + '\'' +
                '}';
    }

}
