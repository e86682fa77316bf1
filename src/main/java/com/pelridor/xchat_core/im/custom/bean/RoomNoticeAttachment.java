/*
 * Holds a room notice with the room uid, fee and member limit. packData adds them to the object
 * super.packData() returns, and parseData reads them back with a default for each key. The fee and
 * maxNum setters return this so they can be chained.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 房间公告信息
 */
public class RoomNoticeAttachment extends CustomAttachment {
    private String roomNotice;
    /**
     * 房间号
     */
    private long roomUid;
    /**
     * 房间收费
     */
    private String fee;
    /**
     * 房间人数
     */
    private String maxNum;

    public RoomNoticeAttachment() {
        super();
    }

    public String getFee() {
        return fee;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public RoomNoticeAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = super.packData();
        jsonObject.put("roomNotice", this.roomNotice);
        jsonObject.put("roomUid", this.roomUid);
        jsonObject.put("fee", this.fee);
        jsonObject.put("maxNum", this.maxNum);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Absent keys reset roomNotice to null and roomUid to 0. A conversion failure here is
        // printed and skips only this block, so fee and maxNum are still read.
        try {
            this.roomNotice = data.containsKey("roomNotice") ? data.getString("roomNotice") : null;
            this.roomUid = data.containsKey("roomUid") ? data.getLongValue("roomUid") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unlike the first block, an absent fee or maxNum falls back to the string "9" or "1".
            // A payload of {} therefore yields fee "9", maxNum "1", roomUid 0 and roomNotice null.
            this.fee = data.containsKey("fee") ? data.getString("fee") : "9";
            this.maxNum = data.containsKey("maxNum") ? data.getString("maxNum") : "1";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this so calls can chain, for example setFee("5").setMaxNum("2").
     */
    public RoomNoticeAttachment setFee(String fee) {
        this.fee = fee;
        return this;
    }

    public RoomNoticeAttachment setMaxNum(String maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    @NonNull
    @Override
    public String toString() {
        return "RoomNoticeAttachment{" +
                "roomNotice='" + roomNotice + '\'' +
                ", roomUid=" + roomUid +
                ", fee=" + fee +
                ", maxNum=" + maxNum +
                '}';
    }
}
