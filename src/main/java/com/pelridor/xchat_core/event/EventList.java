/*
 * Holds one page of events parsed from a reply, the data that getEvent and getEventInRoom deliver,
 * along with a hasMore flag for paging.
 */
package com.pelridor.xchat_core.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventList {
    /**
     * Both fastjson and Gson read this array from key activities, or from key list when a reply
     * uses that name instead.
     */
    @JSONField(
            alternateNames = {"list"},
            name = "activities"
    )
    @SerializedName(
            value = "activities",
            alternate = {"list"}
    )
    private List<BaseEvent> list;
    @JSONField(
            name = "hasMore"
    )
    @SerializedName("hasMore")
    private boolean hasMore;

    public EventList() {
    }

    public List<BaseEvent> getList() {
        return this.list;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<BaseEvent> list) {
        this.list = list;
    }
}
