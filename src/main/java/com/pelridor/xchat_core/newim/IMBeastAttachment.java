/*
 * Carries a chat custom-message payload that describes a user, a room and an attached
 * BlessingBeastInfo, and converts it to and from fastjson. packData flattens the scalar fields and
 * nests the beast fields under "mascot" as a serialized JSON string. parseData reads the same keys
 * back and rebuilds a BlessingBeastInfo only when "mascot" is present and non-null. Both
 * directions use the key "context" for the content field, so the two stay symmetric.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.bean.BlessingBeastInfo;

public class IMBeastAttachment extends IMCustomAttachment {
    private long uid;
    private int type;
    private long roomUid;
    private long roomId;
    private String content;
    private BlessingBeastInfo blessingBeastInfo;

    /**
     * Package-private, so only code in this package can create it; first and second go unchanged
     * to IMCustomAttachment.
     */
    IMBeastAttachment(int first, int second) {
        super(first, second);
    }


    public BlessingBeastInfo getBlessingBeastInfo() {
        return blessingBeastInfo;
    }

    public void setBlessingBeastInfo(BlessingBeastInfo beastInfo) {
        blessingBeastInfo = beastInfo;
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

    /**
     * blessingBeastInfo is dereferenced without a check, so it must be set before packing. The
     * mascot object is stored as JSON text rather than as a nested object.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("type", type);
        jsonObject.put("context", content);
        jsonObject.put("roomUid", roomUid);
        jsonObject.put("roomId", roomId);

        JSONObject mascotJson = new JSONObject();
        mascotJson.put("icon", blessingBeastInfo.getIcon());
        mascotJson.put("name", blessingBeastInfo.getName());
        mascotJson.put("webUrl", blessingBeastInfo.getWebUrl());
        mascotJson.put("remainTime", blessingBeastInfo.getRemainTime());
        mascotJson.put("svgaUrl", blessingBeastInfo.getSvgaUrl());
        jsonObject.put("mascot", mascotJson.toJSONString());
        return jsonObject;
    }

    /**
     * uid, type, roomUid and roomId are read as boxed values and unboxed into primitives, so a
     * missing key among them throws a NullPointerException.
     */
    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLong("uid");
        type = data.getInteger("type");
        content = data.getString("context");
        roomUid = data.getLong("roomUid");
        roomId = data.getLong("roomId");
        // When "mascot" is absent or null, blessingBeastInfo keeps whatever value it had before
        // this call.
        if (data.containsKey("mascot")) {
            final JSONObject jsonObject = data.getJSONObject("mascot");
            if (jsonObject != null) {
                BlessingBeastInfo blessingBeastInfo = new BlessingBeastInfo();
                blessingBeastInfo.setIcon(jsonObject.getString("icon"));
                blessingBeastInfo.setName(jsonObject.getString("name"));
                blessingBeastInfo.setWebUrl(jsonObject.getString("webUrl"));
                blessingBeastInfo.setRemainTime(jsonObject.getLong("remainTime"));
                blessingBeastInfo.setSvgaUrl(jsonObject.getString("svgaUrl"));
                this.blessingBeastInfo = blessingBeastInfo;
            }
        }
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
