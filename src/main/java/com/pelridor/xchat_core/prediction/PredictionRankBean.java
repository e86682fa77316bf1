/*
 * Carries a ranking response: a list of PredictionRankVo under rankUsers and a separate
 * PredictionRankVo under rankUserMe.
 */
package com.pelridor.xchat_core.prediction;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PredictionRankBean implements Serializable {
    @JSONField(name = "rankUserMe")
    @SerializedName("rankUserMe")
    private PredictionRankVo rankUserMe;

    @JSONField(name = "rankUsers")
    @SerializedName("rankUsers")
    private List<PredictionRankVo> rankUsers;

    @Nullable
    public PredictionRankVo getRankUserMe() {
        return rankUserMe;
    }

    @Nullable
    public List<PredictionRankVo> getRankUsers() {
        return rankUsers;
    }

    public void setRankUserMe(@Nullable PredictionRankVo rankUserMe) {
        this.rankUserMe = rankUserMe;
    }

    public void setRankUsers(@Nullable List<PredictionRankVo> rankUsers) {
        this.rankUsers = rankUsers;
    }
}
