/*
 * Holds the data of one one-to-one call session: its price, paying user, initiation id, RTC room,
 * pull and push stream ids, cycle length in seconds, the two users and a status code. Each field
 * carries both a fastjson @JSONField and a Gson @SerializedName with the same JSON key, so either
 * library reads and writes the same format. fromJson builds an instance from a fastjson
 * JSONObject. getOther and isIncoming look up the current uid through IAuthCore on each call and
 * compare it with the calling user, from, to decide the call's direction.
 */
package com.pelridor.xchat_core.ovo;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.selnerex.base_core.coremanager.CoreManager;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.io.Serializable;

public class BaseOvo implements Serializable {
    /**
     * The Java name differs from the JSON key: both libraries map this field to goldNum, so
     * renaming the field keeps the format, while editing either annotation changes it.
     */
    @JSONField(name = "goldNum")
    @SerializedName("goldNum")
    private int price;
    /**
     * 付费用户id
     */
    @JSONField(name = "payUid")
    @SerializedName("payUid")
    private String payUid;

    /**
     * 发起人id
     */
    @JSONField(name = "initiateId")
    @SerializedName("initiateId")
    private String initiateId;

    /**
     * 房间id
     */
    @JSONField(name = "rtcRoomId")
    @SerializedName("rtcRoomId")
    private String roomId;
    /**
     * 拉流id
     */
    @JSONField(name = "pullStreamId")
    @SerializedName("pullStreamId")
    private String playingStreamId;
    /**
     * 推流id
     */
    @JSONField(name = "pushStreamId")
    @SerializedName("pushStreamId")
    private String pushStreamId;
    /**
     * 周期
     */
    @JSONField(name = "cycleSeconds")
    @SerializedName("cycleSeconds")
    private long cycleSeconds;
    /**
     * 主动方
     */
    @JSONField(alternateNames = {"fUser"}, name = "fuser")
    @SerializedName(value = "fuser", alternate = {"fUser"})
    private UserInfo from;
    /**
     * 被请求方
     */
    @JSONField(alternateNames = {"tUser"}, name = "tuser")
    @SerializedName(value = "tuser", alternate = {"tUser"})
    private UserInfo tUser;
    @JSONField(name = "statusType")
    @SerializedName("statusType")
    private int statusType;

    /**
     * 转Ovo格式类
     */
    @Nullable
    public static BaseOvo fromJson(JSONObject json) {
        // A null input gives null rather than an exception. The conversion follows the fastjson
        // annotations, so a payload holding fUser or fuser fills from in the same way.
        return json == null ? null : json.toJavaObject(BaseOvo.class);
    }

    public long getCycleSeconds() {
        return cycleSeconds;
    }

    /**
     * 主动方
     */
    @Nullable
    public UserInfo getFrom() {
        return from;
    }

    public String getInitiateId() {
        return initiateId;
    }

    /**
     * 获取对方
     */
    public UserInfo getOther() {
        // Example: if the current uid is 7 and from has uid 7, the result is tUser; if from has
        // uid 9, the result is from. When from is null the result is null, even if tUser is set.
        long currUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (from != null && from.getUid() == currUid) {
            return tUser;
        }
        return from;
    }

    /**
     * 付费用户id
     */
    public String getPayUid() {
        return payUid;
    }

    /**
     * 拉流id
     */
    public String getPlayingStreamId() {
        return playingStreamId;
    }

    public int getPrice() {
        return price;
    }

    /**
     * 推流id
     */
    public String getPushStreamId() {
        return pushStreamId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatusType() {
        return statusType;
    }

    /**
     * 被请求方
     */
    @Nullable
    public UserInfo getTo() {
        return tUser;
    }

    /**
     * 判断是否为呼入
     */
    public boolean isIncoming() {
        long currUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // This is the negation of the test in getOther, so isIncoming() is true exactly when
        // getOther() returns from. A missing from counts as incoming.
        return from == null || from.getUid() != currUid;
    }

    public void setCycleSeconds(long cycleSeconds) {
        this.cycleSeconds = cycleSeconds;
    }

    public void setFrom(UserInfo from) {
        this.from = from;
    }

    public void setInitiateId(String initiateId) {
        this.initiateId = initiateId;
    }

    public void setPayUid(String payUid) {
        this.payUid = payUid;
    }

    public void setPlayingStreamId(String playingStreamId) {
        this.playingStreamId = playingStreamId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPushStreamId(String pushStreamId) {
        this.pushStreamId = pushStreamId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    /**
     * Writes the same field that the JSON key tuser (or tUser) fills and that getTo and getOther
     * read.
     */
    public void setTo(UserInfo to) {
        this.tUser = to;
    }

    @Override
    public String toString() {
        // initiateId and payUid-related session data beyond the listed fields, such as initiateId,
        // are not part of this text.
        return "BaseOvo{" +
                "to=" + tUser +
                ", from=" + from +
                ", price=" + price +
                ", payUid='" + payUid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", playingStreamId='" + playingStreamId + '\'' +
                ", pushStreamId='" + pushStreamId + '\'' +
                ", cycleSeconds=" + cycleSeconds +
                ", statusType=" + statusType +
                '}';
    }
}
