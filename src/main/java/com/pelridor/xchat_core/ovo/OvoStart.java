/*
 * Holds the body returned when a call is started, which is passed to onStartWithSuc listeners.
 * Each server field is mapped to its JSON key for both Gson and fastjson. Several Java names
 * differ from those keys, so the annotation, not the field name, decides what is read. The two
 * transient fields have no JSON key and are filled only through their setters.
 */
package com.pelridor.xchat_core.ovo;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能说明：开始通话的接口返回内容
 */
public class OvoStart implements Serializable {
    @SerializedName("videoOtoStreamId")
    @JSONField(name = "videoOtoStreamId")
    private String id;//开始通话的号码,给(结束，关闭接口使用 )

    @SerializedName("perUnitCost")
    @JSONField(name = "perUnitCost")
    private int price;//价格


    @SerializedName("cycleSeconds")
    @JSONField(name = "cycleSeconds")
    private long cycleSeconds;//几秒扣费

    @SerializedName("purseGoldNum")
    @JSONField(name = "purseGoldNum")
    private long leftGold;//余额

    @SerializedName("afterFavorLevel")
    @JSONField(name = "afterFavorLevel")
    private int afterIntimacyLevel;//开始后的亲密度

    /**
     * Kept as the raw long from the response; no unit or clock conversion happens here.
     */
    @SerializedName("startTimestamp")
    @JSONField(name = "startTimestamp")
    private long startTimestamp;

    /**
     * transient keeps these out of Java serialization and Gson, and toString leaves them out too.
     * They stay null until a caller sets them.
     */
    private transient String otherUid;
    private transient String rtcRoomId;

    public int getAfterIntimacyLevel() {
        return afterIntimacyLevel;
    }

    public long getCycleSeconds() {
        return cycleSeconds;
    }

    /**
     * Returns the value read from the videoOtoStreamId key, which is the argument close expects.
     */
    public String getId() {
        return id;
    }

    public long getLeftGold() {
        return leftGold;
    }

    public String getOtherUid() {
        return otherUid;
    }

    public int getPrice() {
        return price;
    }

    public String getRtcRoomId() {
        return rtcRoomId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setAfterIntimacyLevel(int afterIntimacyLevel) {
        this.afterIntimacyLevel = afterIntimacyLevel;
    }

    public void setCycleSeconds(long cycleSeconds) {
        this.cycleSeconds = cycleSeconds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftGold(long leftGold) {
        this.leftGold = leftGold;
    }

    public void setOtherUid(String otherUid) {
        this.otherUid = otherUid;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRtcRoomId(String rtcRoomId) {
        this.rtcRoomId = rtcRoomId;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @Override
    @NonNull
    public String toString() {
        return "OvoStart{"
                +
                "id='"
                + id
                + '\''
                +
                ", price="
                + price
                +
                ", cycleSeconds="
                + cycleSeconds
                +
                ", leftGold="
                + leftGold
                +
                ", afterIntimacyLevel="
                + afterIntimacyLevel
                +
                ", startTimestamp="
                + startTimestamp
                +
                '}';
    }
}
