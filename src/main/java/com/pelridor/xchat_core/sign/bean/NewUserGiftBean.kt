package com.pelridor.xchat_core.sign.bean

import java.io.Serializable

/**
 * canGet equal to 1 is the only value the sign core treats as claimable.
 */
class NewUserGiftBean : Serializable{
    /** 房间uid */
    var roomUid: String? = null

    /** 是否可领取 */
    var canGet: Int? = 0

    /** 礼物列表 */
    var rewards: List<NewUserGiftRewardBean>? = null

    /** 奖励图片链接: the one reward picture the room guide shows */
    var rewardPicUrl: String? = null

    override fun toString(): String {
        return "NewUserGiftBean{" +
            "roomUid='" + roomUid  + '\'' +
            ", canGet=" + canGet +
            ", rewards=" + rewards +
            '}'
    }
}
