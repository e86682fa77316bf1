/*
 * Extends RankVo with a rank string read from JSON key rank, and can build an entry from a
 * UserInfo.
 */
package com.pelridor.xchat_core.prediction;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.home.bean.RankVo;
import com.pelridor.xchat_core.user.bean.UserInfo;

public class PredictionRankVo extends RankVo {
    @JSONField(name = "rank")
    @SerializedName("rank")
    private String rank;

    /**
     * Returns null for null input; otherwise it copies only the avatar and nick, leaving rank
     * unset.
     */
    @Nullable
    public static PredictionRankVo from(@Nullable UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        PredictionRankVo predictionRankVo = new PredictionRankVo();
        predictionRankVo.setAvatar(userInfo.getAvatar());
        predictionRankVo.setNick(userInfo.getNick());
        return predictionRankVo;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
