/*
 * Holds one page of user list results: the users, and whether more pages follow.
 */
package com.pelridor.xchat_core.ovo;

import java.util.List;

/**
 * Ovo用户列表返回数据
 */
public class ListUserInfo {
    //是否有更多
    private boolean hasMore;
    //用户信息列表
    private List<OvoUserInfo> list;

    // 是否有更多
    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    //用户信息列表
    public List<OvoUserInfo> getList() {
        return list;
    }

    public void setList(List<OvoUserInfo> list) {
        this.list = list;
    }
}
