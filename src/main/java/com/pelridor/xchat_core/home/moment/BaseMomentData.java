/*
 * Generic serializable page of moment-related items: the item list plus paging state, namely page
 * size, query id and whether more pages exist. MomentComment and MomentLike bind it to their item
 * types.
 */
package com.pelridor.xchat_core.home.moment;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class BaseMomentData<T> implements Serializable {
    private List<T> list;
    private long pageSize;
    private long queryId;
    private boolean hasMore;

    public List<T> getList() {
        return list;
    }

    public long getPageSize() {
        return pageSize;
    }

    public long getQueryId() {
        return queryId;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryId(long queryId) {
        this.queryId = queryId;
    }

    @NonNull
    @Override
    public String toString() {
        return "BaseMomentData{" +
                "hasMore=" + hasMore +
                ", list=" + (list == null ? "[]" : Arrays.toString(list.toArray())) +
                ", pageSize=" + pageSize +
                ", queryId=" + queryId +
                '}';
    }
}
