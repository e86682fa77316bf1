/*
 * One ranked user with the rewards they won, and it implements IItemData from the adapter package.
 */
package com.pelridor.xchat_core.rocket.bean

import com.ellevik.ybcomponent.base.adapter.IItemData
import java.io.Serializable

class RocketRankUserBean : Serializable, IItemData {
    var uid: Long = 0
    var avatar: String? = null
    var nick: String? = null
    var rewards: List<RocketRewardBean>? = null
    override fun toString(): String {
        return "RocketRankUserBean(" +
                "uid=" + uid + ", " +
                "avatar=" + avatar + ", " +
                "nick=" + nick + ", " +
                "rewards=" + rewards?.toTypedArray()?.contentToString() + ')'
    }
}
