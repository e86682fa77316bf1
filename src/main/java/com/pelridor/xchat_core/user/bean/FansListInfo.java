/*
 * Pairs a pageCount int with a list of AttentionInfo entries, not FansInfo. The list is stored by
 * reference and stays null until setFansList is called.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;
import java.util.List;

public class FansListInfo implements Serializable {

    private int pageCount;
    private List<AttentionInfo> fansList;

    public List<AttentionInfo> getFansList() {
        return fansList;
    }

    public int getPageCount() {
        return pageCount;
    }


    public void setFansList(List<AttentionInfo> fansList) {
        this.fansList = fansList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
