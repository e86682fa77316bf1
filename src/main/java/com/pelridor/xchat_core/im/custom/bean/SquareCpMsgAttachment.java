/*
 * Carries the data of a CP message: gift and closeness levels, a countdown, display texts and
 * image URLs, the room and its CP count, and the two users involved. packData writes each field
 * under a key of the same name into a fresh JSONObject. parseData lets the superclass parse first
 * and then reads the same keys back. A field is overwritten only when its key is present, so
 * absent keys leave the field at its prior value. The nested users are rebuilt as new CpUserBean
 * objects on every parse.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.find.bean.CpUserBean;

public class SquareCpMsgAttachment extends CustomAttachment {

    private int cpGiftLevel;//礼物等级
    private int closeLevel;
    private int countTime;
    private String desc;
    private String picUrl;
    private int giftId;
    private String giftName;//礼物名称
    private long roomUid;//房间Uid
    private String title;
    private String vggUrl;
    private int cpNum;//房间CP数量

    /**
     * Declared here, this field hides the inherited second field that the subclasses in this
     * package read. getDataSecond, setDataSecond and the payload key "second" all use this one, so
     * it can differ from the subtype passed to the constructor.
     */
    private int second;

    private CpUserBean inviteUser;
    private CpUserBean recUser;


    /**
     * Package-private, so only classes in this package can create one; first and second go on to
     * the superclass.
     */
    SquareCpMsgAttachment(int first, int second) {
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

    @NonNull
    @Override
    protected JSONObject packData() {
        // Starts from an empty object instead of super.packData(), so no superclass keys are
        // written. The two users are stored as CpUserBean objects, not as JSONObjects.
        JSONObject jsonObject = new JSONObject();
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
        jsonObject.put("inviteUser", inviteUser);
        jsonObject.put("recUser", recUser);
        return jsonObject;
    }

    @Override
    protected void parseData(@NonNull JSONObject data) {
        // The superclass parses first. Then each key that is present overwrites its field, and a
        // missing key keeps whatever the field already held, such as a value set earlier through a
        // setter.
        super.parseData(data);
        if (data.containsKey("cpGiftLevel")) {
            cpGiftLevel = data.getInteger("cpGiftLevel");
        }
        if (data.containsKey("closeLevel")) {
            closeLevel = data.getInteger("closeLevel");
        }
        if (data.containsKey("countTime")) {
            countTime = data.getInteger("countTime");
        }
        if (data.containsKey("desc")) {
            desc = data.getString("desc");
        }
        if (data.containsKey("giftId")) {
            giftId = data.getInteger("giftId");
        }
        if (data.containsKey("giftName")) {
            giftName = data.getString("giftName");
        }
        if (data.containsKey("roomUid")) {
            roomUid = data.getLong("roomUid");
        }
        if (data.containsKey("title")) {
            title = data.getString("title");
        }
        if (data.containsKey("picUrl")) {
            picUrl = data.getString("picUrl");
        }
        if (data.containsKey("vggUrl")) {
            vggUrl = data.getString("vggUrl");
        }
        if (data.containsKey("cpNum")) {
            // Read as a float and truncated toward zero, so a payload of 3 or 3.0 gives 3, and 2.9
            // gives 2.
            cpNum = data.getFloat("cpNum").intValue();
        }
        if (data.containsKey("second")) {
            // Same float-then-truncate read as cpNum: for example, 59.5 becomes 59. The result is
            // stored in this class's own second field, not the inherited one.
            second = data.getFloat("second").intValue();
        }
        if (data.containsKey("inviteUser")) {
            // Only avatar, selnerexNo, nick and uid are copied into a new bean; other nested keys are
            // dropped. The key must map to an object, because a null value fails on containsKey.
            JSONObject jsonObject = data.getJSONObject("inviteUser");
            inviteUser = new CpUserBean();
            if (jsonObject.containsKey("avatar")) {
                inviteUser.setAvatar(jsonObject.getString("avatar"));
            }
            if (jsonObject.containsKey("selnerexNo")) {
                inviteUser.setSelnerexNo(jsonObject.getLong("selnerexNo"));
            }
            if (jsonObject.containsKey("nick")) {
                inviteUser.setNick(jsonObject.getString("nick"));
            }
            if (jsonObject.containsKey("uid")) {
                inviteUser.setUid(jsonObject.getLong("uid"));
            }
        }
        if (data.containsKey("recUser")) {
            // Copies the same four keys as inviteUser above into a new bean, replacing any earlier
            // recUser.
            JSONObject jsonObject = data.getJSONObject("recUser");
            recUser = new CpUserBean();
            if (jsonObject.containsKey("avatar")) {
                recUser.setAvatar(jsonObject.getString("avatar"));
            }
            if (jsonObject.containsKey("selnerexNo")) {
                recUser.setSelnerexNo(jsonObject.getLong("selnerexNo"));
            }
            if (jsonObject.containsKey("nick")) {
                recUser.setNick(jsonObject.getString("nick"));
            }
            if (jsonObject.containsKey("uid")) {
                recUser.setUid(jsonObject.getLong("uid"));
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
