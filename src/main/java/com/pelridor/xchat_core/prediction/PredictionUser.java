/*
 * Holds one user's figures for a prediction as returned by the server: yes and no put counts and
 * gold amounts, settlement and win gold, and the last put time. Amounts arrive as strings, and
 * hasPutYes and hasPutNo parse them to decide whether a side was backed.
 */
package com.pelridor.xchat_core.prediction;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PredictionUser implements Serializable {
    @JSONField(name = "lastPutTime")
    @SerializedName("lastPutTime")
    private long lastPutTime;

    @JSONField(name = "noPutCount")
    @SerializedName("noPutCount")
    private String noPutCount;

    @JSONField(name = "noPutGold")
    @SerializedName("noPutGold")
    private String noPutGold;

    @JSONField(name = "predictionId")
    @SerializedName("predictionId")
    private String predictionId;

    @JSONField(name = "settlementGold")
    @SerializedName("settlementGold")
    private String settlementGold;

    @JSONField(name = "uid")
    @SerializedName("uid")
    private String uid;

    @JSONField(name = "winGold")
    @SerializedName("winGold")
    private String winGold;

    @JSONField(name = "yesPutCount")
    @SerializedName("yesPutCount")
    private String yesPutCount;

    @JSONField(name = "yesPutGold")
    @SerializedName("yesPutGold")
    private String yesPutGold;

    public long getLastPutTime() {
        return lastPutTime;
    }

    @Nullable
    public String getNoPutCount() {
        return noPutCount;
    }

    public String getNoPutGold() {
        return noPutGold;
    }

    public String getPredictionId() {
        return predictionId;
    }

    public String getSettlementGold() {
        return settlementGold;
    }

    public String getUid() {
        return uid;
    }

    @Nullable
    public String getWinGold() {
        return winGold;
    }

    @Nullable
    public String getYesPutCount() {
        return yesPutCount;
    }

    public String getYesPutGold() {
        return yesPutGold;
    }

    /**
     * Returns true only when noPutGold parses as a positive long; null, empty, "0", negative,
     * non-numeric, decimal text such as "1.5", or a number beyond long range all give false,
     * because a failed parse leaves amount at 0.
     */
    public boolean hasPutNo() {
        if (TextUtils.isEmpty(noPutGold)) {
            return false;
        }
        long amount = 0;
        // Catching Throwable turns any parse failure into the default 0 instead of propagating to
        // the caller.
        try {
            amount = Long.parseLong(noPutGold);
        } catch (Throwable ignored) {

        }
        return amount > 0;
    }

    /**
     * Applies the same rule as hasPutNo to yesPutGold: "20" gives true, and "abc" or "" give
     * false.
     */
    public boolean hasPutYes() {
        if (TextUtils.isEmpty(yesPutGold)) {
            return false;
        }
        long amount = 0;
        try {
            amount = Long.parseLong(yesPutGold);
        } catch (Throwable ignored) {

        }
        return amount > 0;
    }

    public void setLastPutTime(long lastPutTime) {
        this.lastPutTime = lastPutTime;
    }

    public void setNoPutCount(String noPutCount) {
        this.noPutCount = noPutCount;
    }

    public void setNoPutGold(String noPutGold) {
        this.noPutGold = noPutGold;
    }

    public void setPredictionId(String predictionId) {
        this.predictionId = predictionId;
    }

    public void setSettlementGold(String settlementGold) {
        this.settlementGold = settlementGold;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWinGold(String winGold) {
        this.winGold = winGold;
    }

    public void setYesPutCount(String yesPutCount) {
        this.yesPutCount = yesPutCount;
    }

    public void setYesPutGold(String yesPutGold) {
        this.yesPutGold = yesPutGold;
    }
}
