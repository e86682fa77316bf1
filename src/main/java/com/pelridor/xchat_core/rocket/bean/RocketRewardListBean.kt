/*
 * Lists the rewards for one user in one room; uid is a Long while roomUid is a String, and
 * toString prints the rewards through each RocketRewardBean.toString.
 */
package com.pelridor.xchat_core.rocket.bean

import java.io.Serializable

/**
 * 火箭奖励列表
 */
class RocketRewardListBean : Serializable {
    var uid: Long = 0           //用户uid
    var roomUid: String? = null    //房间uid
    var rewards: List<RocketRewardBean>? = null  //奖励列表
    override fun toString(): String {
        return "RocketRewardListBean(" +
                "uid=" + uid + ", " +
                "roomUid=" + roomUid + ", " +
                "rewards=" + rewards + ")"
    }
}
