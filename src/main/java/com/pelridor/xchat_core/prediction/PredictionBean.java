/*
 * Carries what onOpenPredictionSuccess delivers: gold and total as Strings, whether the feature
 * must be bought first, the duration, level and put configuration lists, and the current
 * predictions paired with user entries. No field has an initializer, so any key absent from the
 * JSON leaves its field null or false.
 */
package com.pelridor.xchat_core.prediction;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class  PredictionBean implements Serializable {
    /**
     * gold : 100
     * needBuy : true
     * predictionDurationConfig : []
     * predictionLevelConfig : []
     * predictionVoList : []
     * total : 100
     */
    @JSONField(name = "gold")
    @SerializedName("gold")
    private String gold;
    /**
     * A missing needBuy key reads as false, which cannot be told apart from an explicit false.
     */
    @JSONField(name = "needBuy")
    @SerializedName("needBuy")
    private boolean needBuy;
    @JSONField(name = "predictionDurationConfig")
    @SerializedName("predictionDurationConfig")
    private List<PredictionTimeBean> predictionDurationConfig;
    @JSONField(name = "predictionLevelConfig")
    @SerializedName("predictionLevelConfig")
    private List<PredictionGood> predictionLevelConfig;
    @JSONField(name = "predictionVoList")
    @SerializedName("predictionVoList")
    private List<PredictionAndUser> predictionVoList;
    @JSONField(name = "total")
    @SerializedName("total")
    private String total;
    /**
     * Kept as Strings exactly as sent, so values need parsing before numeric use; the sample
     * comment above does not list this key.
     */
    @JSONField(name = "predictionPutConfig")
    @SerializedName("predictionPutConfig")
    private List<String> predictionPutConfig;

    public String getGold() {
        return gold;
    }

    public boolean isNeedBuy() {
        return needBuy;
    }

    @Nullable
    public List<PredictionTimeBean> getPredictionDurationConfig() {
        return predictionDurationConfig;
    }

    @Nullable
    public List<PredictionGood> getPredictionLevelConfig() {
        return predictionLevelConfig;
    }

    @Nullable
    public List<PredictionAndUser> getPredictionVoList() {
        return predictionVoList;
    }

    public String getTotal() {
        return total;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setNeedBuy(boolean needBuy) {
        this.needBuy = needBuy;
    }

    public void setPredictionDurationConfig(@Nullable List<PredictionTimeBean> predictionDurationConfig) {
        this.predictionDurationConfig = predictionDurationConfig;
    }

    public void setPredictionLevelConfig(@Nullable List<PredictionGood> predictionLevelConfig) {
        this.predictionLevelConfig = predictionLevelConfig;
    }

    public void setPredictionVoList(@Nullable List<PredictionAndUser> predictionVoList) {
        this.predictionVoList = predictionVoList;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Nullable
    public List<String> getPredictionPutConfig() {
        return predictionPutConfig;
    }

    public void setPredictionPutConfig(@Nullable List<String> predictionPutConfig) {
        this.predictionPutConfig = predictionPutConfig;
    }
}
