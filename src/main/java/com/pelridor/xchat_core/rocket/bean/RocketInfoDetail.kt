/*
 * Models a room's rocket state: the current rocket, a list of per-rocket entries and a status int.
 * Each DetailItem is a RocketInfo with its reward list and top-user list attached, TopUser adds a
 * currency value to UserInfo, and RocketReward describes one reward item. Every class here builds
 * its own toString for logging.
 */
package com.pelridor.xchat_core.rocket.bean

import com.pelridor.xchat_core.user.bean.UserInfo
import java.io.Serializable

/**
 * 解析当前火箭及对应火箭状态
 */
class RocketInfoDetail : Serializable {
    var curRocket: RocketInfo? = null   //当前火箭信息
    var roomRockets : MutableList<DetailItem>? = null //火箭相关信息【列表】
    var rocketReadyStatus = 0           //火箭状态
    override fun toString(): String {
        return "RocketInfoDetail(" +
                "curRocket=" + curRocket + ", " +
                "roomRockets=" + roomRockets + ", " +
                "rocketReadyStatus=" + rocketReadyStatus + ")"
    }

    /** 火箭相关信息实体 */
    class DetailItem : RocketInfo() {
        @JvmField
        var rewards: MutableList<RocketReward>? = null      //火箭奖励
        @JvmField
        var topUsers: MutableList<TopUser>? = null          //火箭榜
        override fun toString(): String {
            // Prints only rewards and topUsers, not the inherited RocketInfo fields, and a null
            // list prints as [] just like an empty one.
            return StringBuilder("DetailItem{").apply {
                append("rewards=").append(if (rewards == null) "[]" else rewards!!.toTypedArray().contentToString()).append(", ")
                append("topUsers=").append(if (topUsers == null) "[]" else topUsers!!.toTypedArray().contentToString())
                append('}')
            }.toString()
        }
    }

    /** 火箭榜 */
    class TopUser : UserInfo() {
        /**
         * Held as a String rather than a number, so sorting or summing these values needs parsing
         * first.
         */
        var `val`: String? = null   //当前货币值
        override fun toString(): String {
            // The UserInfo part is appended on a second line after the val field.
            return "TopUser(`val`=" + `val` + ")\ntoString(" + super.toString() + ")"
        }
    }

    /** 火箭奖励 */
    class RocketReward : Serializable {
        var id: String? = null
        var rewardType: String? = null      //奖励类型
        var num: String? = null             //数量
        @JvmField
        var goodsIcon: String? = null       //礼物（物品）icon
        var goodsId: String? = null         //礼物id
        var goodsNo: String? = null         //礼物num
        var goodsName: String? = null       //礼物名称
        var effectiveTime: Long = 0         //有效时间
        override fun toString(): String {
            return "RocketReward(" +
                    "id=" + id + ", " +
                    "rewardType=" + rewardType + ", " +
                    "num=" + num + ", " +
                    "goodsIcon=" + goodsIcon + ", " +
                    "goodsId=" + goodsId + ", " +
                    "goodsNo=" + goodsNo + ", " +
                    "goodsName=" + goodsName + ", " +
                    "effectiveTime=" + effectiveTime + ")"
        }
    }
}
