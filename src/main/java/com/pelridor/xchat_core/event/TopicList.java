/*
 * One page of HotTopic entries with a hasMore flag, the data delivered by getOptionalTopics and
 * getWeekHotTopic.
 */
package com.pelridor.xchat_core.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopicList implements Serializable {
    /**
     * Both fastjson and Gson read the entries from key list and the flag from key hasMore.
     */
    @JSONField(
            name = "list"
    )
    @SerializedName("list")
    private List<HotTopic> list;
    @JSONField(
            name = "hasMore"
    )
    @SerializedName("hasMore")
    private boolean hasMore;

    public TopicList() {
    }

    public List<HotTopic> getList() {
        return this.list;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<HotTopic> list) {
        this.list = list;
    }
}
