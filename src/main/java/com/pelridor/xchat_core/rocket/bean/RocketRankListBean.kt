package com.pelridor.xchat_core.rocket.bean

import java.io.Serializable

/**
 * One page of rocket ranking users plus paging state; it starts at page 1 with 20 per page, and
 * hasMore stays false until a response sets it.
 */
class RocketRankListBean : Serializable {
    var rankUsers: MutableList<RocketRankUserBean>? = null
    var hasMore = false
    var pageNum = 1
    var pageSize = 20

    override fun toString(): String {
        return "RocketRankListBean(" +
                "rankUsers=" + rankUsers + ", " +
                "hasMore=" + hasMore + ", " +
                "pageNum=" + pageNum + ", " +
                "pageSize=" + pageSize + ")"
    }
}
