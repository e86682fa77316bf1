/*
 * Serializes a mascot notice for a room (user, type, text, room identifiers and mascot details) to
 * and from a fastjson object. packData nests the mascot as a JSON string under "mascot", and
 * parseData rebuilds a BlessingBeastInfo from that value.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.bean.BlessingBeastInfo;

public class BlessingBeastAttachment extends CustomAttachment{

    /**
     * 用户id
     */
    private long uid;
    /**
     * 类型
     */
    private int type;

    /**
     * 内容
     */
    private String content;

    /**
     * 房间UID
     */
    private long roomUid;

    private long roomId;

    /**
     * 吉祥物对象
     */
    private BlessingBeastInfo mBlessingBeastInfo;

    /**
     * Package-private, so only code in this package can create the attachment directly.
     */
    BlessingBeastAttachment(int first, int second) {
        super(first, second);
    }

    public BlessingBeastInfo getBlessingBeastInfo() {
        return mBlessingBeastInfo;
    }

    public String getContent() {
        return content;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    @Override
    protected @NonNull
    JSONObject packData() {
        JSONObject data = super.packData();
        data.put("uid", uid);
        data.put("type", type);
        // The text travels under the key "context", not "content", and parseData reads the same
        // key.
        data.put("context",content);
        data.put("roomUid",roomUid);
        data.put("roomId",roomId);
        JSONObject jsonObject = new JSONObject();
        // mBlessingBeastInfo must be set before packing, since its getters are called without a
        // null check.
        jsonObject.put("icon", mBlessingBeastInfo.getIcon());
        jsonObject.put("name", mBlessingBeastInfo.getName());
        jsonObject.put("webUrl", mBlessingBeastInfo.getWebUrl());
        jsonObject.put("remainTime", mBlessingBeastInfo.getRemainTime());
        jsonObject.put("svgaUrl", mBlessingBeastInfo.getSvgaUrl());
        // The mascot is stored as a serialized JSON string, not as a nested object.
        data.put("mascot", jsonObject.toJSONString());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getLong and getInteger return boxed values that are unboxed into primitives, so a
        // missing uid, type, roomUid or roomId key throws instead of defaulting to 0.
        uid = data.getLong("uid");
        type = data.getInteger("type");
        content = data.getString("context");
        roomUid = data.getLong("roomUid");
        roomId = data.getLong("roomId");
        // When "mascot" is absent or null, the previously held mascot info is kept.
        if (data.containsKey("mascot")) {
            // fastjson's getJSONObject parses a string value into an object, which reads back the
            // string form written by packData.
            JSONObject jsonObject = data.getJSONObject("mascot");
            if (jsonObject != null) {
                BlessingBeastInfo beastInfo = new BlessingBeastInfo();
                beastInfo.setIcon(jsonObject.getString("icon"));
                beastInfo.setName(jsonObject.getString("name"));
                beastInfo.setWebUrl(jsonObject.getString("webUrl"));
                beastInfo.setRemainTime(jsonObject.getLong("remainTime"));
                beastInfo.setSvgaUrl(jsonObject.getString("svgaUrl"));
                this.mBlessingBeastInfo = beastInfo;
            }
        }
    }

    public void setBlessingBeastInfo(BlessingBeastInfo blessingBeastInfo) {
        mBlessingBeastInfo = blessingBeastInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
