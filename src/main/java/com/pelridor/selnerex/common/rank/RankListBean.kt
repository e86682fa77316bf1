/*
 * Wraps a RankVoListBean as a list item tagged with one of the four rank type codes below.
 * Top-three collection items can carry their sub-items in top3Bean. Equality and hashing look only
 * at rankType and bean, so rankTimes and top3Bean never affect whether two items match.
 */
package com.pelridor.selnerex.common.rank

import com.pelridor.xchat_core.home.bean.RankVoListBean
import com.ellevik.ybcomponent.base.adapter.IItemData
import java.io.Serializable

data class RankListBean(
    /**
     * [RANK_TYPE_TOP_THREE_DOUBLE] 全部、周榜、月榜合集数据
     *
     * [RANK_TYPE_TOP_THREE_STEP] 月、周、全部合集数据
     *
     * [RANK_TYPE_ITEM_DOUBLE] 全部、周榜、月榜子项数据
     *
     * [RANK_TYPE_ITEM_STEP] 月、周、全部子项数据
     */
    var rankType: Int,
    var bean: RankVoListBean
) : IItemData, Serializable {

    /**
     * Mutable and starts at 0; it is left out of equals and hashCode, so changing it does not
     * alter how the item compares or hashes.
     */
    var rankTimes = 0

    //合集数据列表
    var top3Bean: ArrayList<RankListBean>? = null

    //用于判断相同的数据，目前仅需要判断 rankType 和 RankVoListBean
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankListBean) return false
        if (rankType != other.rankType) return false
        if (bean != other.bean) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes rankType and then bean with the usual 31 multiplier. Items that are equal under
        // equals share rankType and bean, so they get the same hash.
        var result = rankType
        result = 31 * result + bean.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints only the size of top3Bean, not its items, and shows null when top3Bean is unset.
        return "RankListBean(rankType=$rankType, bean=$bean, rankTimes=$rankTimes, top3BeanSize=${top3Bean?.size})"
    }


}

/**
 * 全部、周榜、月榜合集数据
 */
const val RANK_TYPE_TOP_THREE_DOUBLE = 0

/**
 * 月、周、全部合集数据
 */
const val RANK_TYPE_TOP_THREE_STEP = 2

/**
 * 全部、周榜、月榜子项数据
 */
const val RANK_TYPE_ITEM_DOUBLE = 3

/**
 * 月、周、全部子项数据
 */
const val RANK_TYPE_ITEM_STEP = 5
