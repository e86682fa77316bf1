/*
 * Holds one newcomer reward entry that is deserialized and serializable, and turns its effective
 * time in seconds into a display text counted from the current time.
 */
package com.pelridor.xchat_core.sign.bean

import com.pelridor.selnerex.libcommon.utils.Utils
import com.ellevik.ybutils.utils.time.DateTime
import java.io.Serializable

open class NewUserGiftRewardBean : Serializable {
    
    var id: String? = null

    /** 奖励类型 */
    var rewardType: String? = null

    var num: String? = null

    /** 商品id */
    var goodsId: String? = null

    /** 商品编号 */
    var goodsNo: String? = null

    /** 有效时间(秒) */
    var effectiveTime: Long? = 0

    /** 奖励名称 */
    var goodsName: String? = null

    /** 图标地址 */
    var goodsIcon: String? = null

    /**
     * The window runs from now to now plus effectiveTime seconds in milliseconds; for example,
     * 86400 seconds gives an end 86,400,000 ms later. A null effectiveTime makes the start and the
     * end equal, and any exception from calcExpiredTime yields an empty string.
     */
    fun getEffectiveDateText() = DateTime.currentTimeMillis().let {
        try {
            Utils.calcExpiredTime(
                it, it + (effectiveTime ?: 0) * 1000
            )
        } catch (ignored: Exception) {
            ""
        }
    }

    override fun toString(): String {
        return "NewUserGiftRewardBean(id=$id, rewardType=$rewardType, num=$num," +
            " goodsId=$goodsId, goodsNo=$goodsNo, effectiveTime=$effectiveTime," +
            " goodsName=$goodsName, goodsIcon=$goodsIcon" +
            ")"
    }
}
