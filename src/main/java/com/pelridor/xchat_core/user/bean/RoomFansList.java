package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a room's followers, with the page count and the total.
 */
public class RoomFansList implements Serializable {

    private List<UserInfo> list;
    private int pages;
    private int total;

    public List<UserInfo> getList() {
        return list;
    }

    public void setList(List<UserInfo> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
