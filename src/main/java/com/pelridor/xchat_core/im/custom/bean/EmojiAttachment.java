/*
 * Carries an emoji message's sender uid, avatar and nick plus a face id on top of the medal base
 * attachment. packData writes these four values into the base JSON and parseData reads them back
 * under the same keys.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class EmojiAttachment extends BaseMedalDtoAttachment {
    private long uid;
    private String avatar;
    private String faceId;
    private String nick;

    public EmojiAttachment(int first, int second) {
        super(first, second);
    }


    public EmojiAttachment() {

    }

    public String getFaceId() {
        return faceId;
    }

    @Override
    public String getNick() {
        return nick;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Base fields are written first, so these four keys are added to the object the superclass
        // built. The key strings must match those in parseData or a round trip loses the value.
        JSONObject jsonObject = super.packData();
        jsonObject.put("uid", uid);
        jsonObject.put("avatar", avatar);
        jsonObject.put("faceId", faceId);
        jsonObject.put("nick", nick);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject dataObject) {
        super.parseData(dataObject);
        try {
            // Each absent key resets its field to 0 or null, so parsing into a reused instance
            // never keeps values from an earlier payload.
            if (dataObject.containsKey("uid")) {
                uid = dataObject.getLongValue("uid");
            } else {
                uid = 0L;
            }
            if (dataObject.containsKey("avatar")) {
                avatar = dataObject.getString("avatar");
            } else {
                avatar = null;
            }
            if (dataObject.containsKey("faceId")) {
                faceId = dataObject.getString("faceId");
            } else {
                faceId = null;
            }
            if (dataObject.containsKey("nick")) {
                nick = dataObject.getString("nick");
            } else {
                nick = null;
            }
        } catch (Exception e) {
            // A failure is only printed, not rethrown. Fields assigned before the exception keep
            // their new values, and the later ones keep whatever they held before.
            e.printStackTrace();
        }
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    @Override
    public void setNick(String nick) {
        this.nick = nick;
    }

    @NonNull
    @Override
    public String toString() {
        return "EmojiAttachment{" +
                "avatar='" + avatar + '\'' +
                ", faceId='" + faceId + '\'' +
                ", nick='" + nick + '\'' +
                ", uid=" + uid +
                '}';
    }
}
