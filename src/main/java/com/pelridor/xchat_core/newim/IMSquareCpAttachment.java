/*
 * Carries the fields of one CP gift notice as a custom IM attachment and moves them to and from
 * JSON. packData builds on the parent's JSON object and adds fourteen keys, with the two user
 * beans stored as objects. parseData lets the parent read first, then copies back only the keys
 * that are present, so a missing key keeps the field's current value (0 or null on a fresh
 * object). Getters and setters give direct access to the same fields, and the second field is
 * exposed as getDataSecond/setDataSecond while its JSON key stays "second".
 */
package com.pelridor.xchat_core.newim;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.find.bean.CpUserBean;

public class IMSquareCpAttachment extends IMCustomAttachment {

    /**
     * Each of these fields maps one-to-one to a JSON key of the same name in packData and
     * parseData.
     */
    private int cpGiftLevel;
    private int closeLevel;
    private int countTime;
    private String desc;
    private String picUrl;
    private int giftId;
    private String giftName;
    private long roomUid;
    private String title;
    private String vggUrl;
    private int cpNum;

    /**
     * 送礼时间
     */
    private int second;
    /**
     * 自己的信息
     */
    private CpUserBean inviteUser;

    /**
     * 被赠送人的信息
     */
    private CpUserBean recUser;

    /**
     * Package-private, so only code in this package can build one. Both arguments go to the
     * parent, and this second is not the second field, which stays 0 until it is set or parsed.
     */
    IMSquareCpAttachment(int first, int second) {
        super(first, second);
    }


    public int getCloseLevel() {
        return closeLevel;
    }

    public int getCountTime() {
        return countTime;
    }

    public int getCpGiftLevel() {
        return cpGiftLevel;
    }

    public int getCpNum() {
        return cpNum;
    }

    /**
     * Reads the field stored under JSON key "second", not the constructor's second argument, which
     * went to the parent.
     */
    public int getDataSecond() {
        return second;
    }

    public String getDesc() {
        return desc;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public CpUserBean getInviteUser() {
        return inviteUser;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public CpUserBean getRecUser() {
        return recUser;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public String getTitle() {
        return title;
    }


    public String getVggUrl() {
        return vggUrl;
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        // Starting from super.packData() keeps the parent's keys in the same object; a key added
        // here replaces any parent key of the same name.
        JSONObject jsonObject = super.packData();
        jsonObject.put("cpGiftLevel", cpGiftLevel);
        jsonObject.put("closeLevel", closeLevel);
        jsonObject.put("countTime", countTime);
        jsonObject.put("desc", desc);
        jsonObject.put("picUrl", picUrl);
        jsonObject.put("giftId", giftId);
        jsonObject.put("giftName", giftName);
        jsonObject.put("roomUid", roomUid);
        jsonObject.put("title", title);
        jsonObject.put("vggUrl", vggUrl);
        jsonObject.put("cpNum", cpNum);
        jsonObject.put("second", second);
        // The beans go in as Java objects, not nested JSONObjects, so their shape on the wire
        // depends on how fastjson serializes CpUserBean.
        jsonObject.put("inviteUser", inviteUser);
        jsonObject.put("recUser", recUser);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // The parent reads its own keys first; every field below is then set only when its key
        // exists.
        super.parseData(jsonObject);
        if (jsonObject.containsKey("cpGiftLevel")) {
            // getInteger returns an Integer that is unboxed here, so a key that is present with a
            // null value throws NullPointerException instead of being skipped.
            cpGiftLevel = jsonObject.getInteger("cpGiftLevel");
        }

        if (jsonObject.containsKey("closeLevel")) {
            closeLevel = jsonObject.getInteger("closeLevel");
        }

        if (jsonObject.containsKey("countTime")) {
            countTime = jsonObject.getInteger("countTime");
        }

        if (jsonObject.containsKey("desc")) {
            desc = jsonObject.getString("desc");
        }

        if (jsonObject.containsKey("giftId")) {
            giftId = jsonObject.getInteger("giftId");
        }

        if (jsonObject.containsKey("giftName")) {
            giftName = jsonObject.getString("giftName");
        }

        if (jsonObject.containsKey("roomUid")) {
            roomUid = jsonObject.getLong("roomUid");
        }

        if (jsonObject.containsKey("title")) {
            title = jsonObject.getString("title");
        }

        if (jsonObject.containsKey("picUrl")) {
            picUrl = jsonObject.getString("picUrl");
        }

        if (jsonObject.containsKey("vggUrl")) {
            vggUrl = jsonObject.getString("vggUrl");
        }

        if (jsonObject.containsKey("cpNum")) {
            // Read as a float and truncated toward zero, so a value of 3.7 gives 3; second below
            // is read the same way.
            cpNum = jsonObject.getFloat("cpNum").intValue();
        }

        if (jsonObject.containsKey("second")) {
            second = jsonObject.getFloat("second").intValue();
        }

        // A new bean replaces any earlier one. Only avatar, selnerexNo, nick and uid are copied;
        // other keys in the nested object are dropped.
        if (jsonObject.containsKey("inviteUser")) {
            JSONObject tUser = jsonObject.getJSONObject("inviteUser");
            inviteUser = new CpUserBean();
            if (tUser.containsKey("avatar")) {
                inviteUser.setAvatar(tUser.getString("avatar"));
            }
            if (tUser.containsKey("selnerexNo")) {
                inviteUser.setSelnerexNo(tUser.getLong("selnerexNo"));
            }
            if (tUser.containsKey("nick")) {
                inviteUser.setNick(tUser.getString("nick"));
            }
            if (tUser.containsKey("uid")) {
                inviteUser.setUid(tUser.getLong("uid"));
            }
        }

        // recUser is rebuilt the same way but independently, so a message with only one of the two
        // keys leaves the other bean as it was.
        if (jsonObject.containsKey("recUser")) {
            JSONObject tUser = jsonObject.getJSONObject("recUser");
            recUser = new CpUserBean();
            if (tUser.containsKey("avatar")) {
                recUser.setAvatar(tUser.getString("avatar"));
            }
            if (tUser.containsKey("selnerexNo")) {
                recUser.setSelnerexNo(tUser.getLong("selnerexNo"));
            }
            if (tUser.containsKey("nick")) {
                recUser.setNick(tUser.getString("nick"));
            }
            if (tUser.containsKey("uid")) {
                recUser.setUid(tUser.getLong("uid"));
            }
        }
    }

    public void setCloseLevel(int closeLevel) {
        this.closeLevel = closeLevel;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public void setCpGiftLevel(int cpGiftLevel) {
        this.cpGiftLevel = cpGiftLevel;
    }

    public void setCpNum(int cpNum) {
        this.cpNum = cpNum;
    }

    /**
     * Sets the value that packData writes under "second".
     */
    public void setDataSecond(int second) {
        this.second = second;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setInviteUser(CpUserBean inviteUser) {
        this.inviteUser = inviteUser;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRecUser(CpUserBean recUser) {
        this.recUser = recUser;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }
}
