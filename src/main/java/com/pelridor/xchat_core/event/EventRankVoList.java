/*
 * Carries one page of an event's applicants, the data delivered by getEventApplicant: the RankVo
 * entries, a hasMore flag for paging and a totalGoldNum value.
 */
package com.pelridor.xchat_core.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.home.bean.RankVo;

import java.util.List;

public class EventRankVoList {
    /**
     * Kept as a String, so any arithmetic on it requires the caller to parse it first.
     */
    @JSONField(
            name = "totalGoldNum"
    )
    @SerializedName("totalGoldNum")
    private String totalGoldNum;
    @JSONField(
            name = "list"
    )
    @SerializedName("list")
    private List<RankVo> list;
    @JSONField(
            name = "hasMore"
    )
    @SerializedName("hasMore")
    private boolean hasMore;

    public EventRankVoList() {
    }

    public List<RankVo> getList() {
        return this.list;
    }

    public String getTotalGoldNum() {
        return this.totalGoldNum;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<RankVo> list) {
        this.list = list;
    }

    public void setTotalGoldNum(String totalGoldNum) {
        this.totalGoldNum = totalGoldNum;
    }
}
