/*
 * Holds one page of home games from the "games" key and whether more pages follow.
 */
package com.pelridor.xchat_core.game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页游戏列表
 */
@SuppressWarnings("ALL")
public class HomeGameList {
    /**
     * 游戏列表
     */
    @SerializedName("games")
    private List<HomeGame> list;
    /**
     * 是否有更多
     */
    @SerializedName("hasMore")
    private boolean hasMore = true;

    public List<HomeGame> getList() {
        return list;
    }

    /**
     * Defaults to true from the field initializer, so a response without "hasMore" reads as having
     * more.
     */
    public boolean isHasMore() {
        return hasMore;
    }

}
