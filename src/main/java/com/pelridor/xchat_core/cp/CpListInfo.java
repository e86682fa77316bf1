/*
 * One page of CpInfoDetail entries plus a hasMore flag; list stays null and hasMore false when
 * never set.
 */
package com.pelridor.xchat_core.cp;

import java.io.Serializable;
import java.util.List;

public class CpListInfo implements Serializable {
    private List<CpInfoDetail> list;
    private boolean hasMore;


    public List<CpInfoDetail> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }


    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<CpInfoDetail> list) {
        this.list = list;
    }
}
