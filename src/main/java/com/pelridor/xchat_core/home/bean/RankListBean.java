/*
 * Pairs two independent lists: the date-grouped rankings in rankInfo and the rewards in reward.
 * Nothing here links an entry of one list to the other, and both stay null until set.
 */
package com.pelridor.xchat_core.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房间榜单：按日期类型分组的榜单和奖励
 */
public class RankListBean implements Serializable {

    private List<RankListDateBean> rankInfo;
    private List<RankRewardBean> reward;

    public List<RankListDateBean> getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(List<RankListDateBean> rankInfo) {
        this.rankInfo = rankInfo;
    }

    public List<RankRewardBean> getReward() {
        return reward;
    }

    public void setReward(List<RankRewardBean> reward) {
        this.reward = reward;
    }
}
