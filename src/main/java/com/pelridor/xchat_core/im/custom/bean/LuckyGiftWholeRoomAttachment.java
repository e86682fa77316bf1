/*
 * Reports a lucky-gift result sent to a whole room. It holds the room uid, the gift id, giftName
 * and giftNameAr, a times count, backCoins and a specialType, plus the sender uid, nick and avatar
 * kept by the base class. packData writes all of these under flat keys and parseData reads the
 * same keys back, so the key strings in the two methods must match. toString prints only the
 * fields declared in this class.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.ellevik.ybutils.utils.log.LogUtil;

public class LuckyGiftWholeRoomAttachment extends BaseMedalDtoAttachment {

    private long roomUid;
    private int giftId;
    private String giftName;
    private String giftNameAr;
    private int times;
    private long backCoins;
    private int specialType;

    public LuckyGiftWholeRoomAttachment(int first, int second) {
        super(first, second);
    }

    public long getBackCoins() {
        return backCoins;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNameAr() {
        return giftNameAr;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public int getSpecialType() {
        return specialType;
    }

    public int getTimes() {
        return times;
    }

    @Override
    protected @NonNull JSONObject packData() {
        // The base payload is built first and these keys are added to it. A key of the same name
        // already in the base payload is overwritten here.
        final JSONObject json = super.packData();
        json.put("roomUid", getRoomUid());
        // uid, nick and avatar come from base-class getters; no field of this class holds them.
        json.put("uid", getUid());
        json.put("nick", getNick());
        json.put("avatar", getAvatar());
        json.put("giftId", getGiftId());
        json.put("giftName", getGiftName());
        json.put("giftNameAr", getGiftNameAr());
        json.put("times", getTimes());
        json.put("backCoins", getBackCoins());
        json.put("specialType", getSpecialType());
        // The JSON string is only built and logged when LogUtil.isDebug() is true.
        if (LogUtil.isDebug()) LogUtil.d("LuckyGiftWholeRoomAttachment",
                "LuckyGiftWholeRoomAttachment packData: %s", json.toJSONString());
        return json;
    }

    /**
     * 具体实现原则参考pack data 注意基类解析
     */
    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // One try block covers every field. If a read throws, the fields set before it keep their
        // new values and the rest keep their old ones. The exception is then only logged, and only
        // when debug logging is on.
        try {
            if (data.containsKey("roomUid")) {
                // getLong returns a boxed Long. A present key with a null value therefore unboxes
                // to a NullPointerException, which the catch swallows. The getIntValue and
                // getLongValue reads below give 0 for the same input.
                setRoomUid(data.getLong("roomUid"));
            }
            if (data.containsKey("uid")) {
                setUid(data.getLong("uid"));
            }
            if (data.containsKey("nick")) {
                // The text fields take the value as given, so a present key with a null value sets
                // the field to null.
                setNick(data.getString("nick"));
            }
            if (data.containsKey("avatar")) {
                setAvatar(data.getString("avatar"));
            }
            if (data.containsKey("giftId")) {
                setGiftId(data.getIntValue("giftId"));
            }
            if (data.containsKey("giftName")) {
                setGiftName(data.getString("giftName"));
            }
            if (data.containsKey("giftNameAr")) {
                setGiftNameAr(data.getString("giftNameAr"));
            }
            if (data.containsKey("times")) {
                setTimes(data.getIntValue("times"));
            }
            if (data.containsKey("backCoins")) {
                setBackCoins(data.getLongValue("backCoins"));
            }
            if (data.containsKey("specialType")) {
                setSpecialType(data.getIntValue("specialType"));
            }
        } catch (Exception e) {
            if (LogUtil.isDebug()) LogUtil.e("LuckyGiftWholeRoomAttachment",
                    "LuckyGiftWholeRoomAttachment parseData: %s, e:%s",
                    data, e.getMessage());
        }
    }

    public void setBackCoins(long backCoins) {
        this.backCoins = backCoins;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNameAr(String giftNameAr) {
        this.giftNameAr = giftNameAr;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    @NonNull
    @Override
    public String toString() {
        // uid, nick and avatar are left out, so two objects that differ only in sender print the
        // same text.
        return "LuckyGiftWholeRoomAttachment{"
                + "roomUid=" + roomUid
                + ", giftId=" + giftId
                + ", giftName='" + giftName + '\''
                + ", giftNameAr='" + giftNameAr + '\''
                + ", times=" + times
                + ", backCoins=" + backCoins
                + ", specialType=" + specialType
                + '}';
    }

}
