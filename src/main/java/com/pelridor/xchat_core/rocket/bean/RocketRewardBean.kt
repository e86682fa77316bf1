/*
 * Adds reward display text to NewUserGiftRewardBean, whose fields it reads, and prints those
 * fields for logging.
 */
package com.pelridor.xchat_core.rocket.bean

import android.content.Context
import com.pelridor.xchat_core.sign.bean.NewUserGiftRewardBean
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.base.adapter.IItemData
import com.ellevik.ybutils.utils.ResUtil

/**
 * 火箭奖励
 */
open class RocketRewardBean : NewUserGiftRewardBean(), IItemData {
    /**
     * Picks the text by rewardType. EXP and GIFT give a count, such as ×5, or 5× under a
     * right-to-left layout. The listed permission and decoration types give
     * getEffectiveDateText(). Any other type, or a null type, keeps the ban_permanently string.
     */
    fun getRewardVirtualValue(context: Context): String? {
        var s: String? = ResUtil.getString(context, "ban_permanently")
        when (rewardType) {
            "EXP", "GIFT" -> return if (SystemUtils.isRtlLayout()) num.toString() + "×" else "×$num"
            "ROOM_MIC_PERMISSIONS",
            "ROOM_CUSTOM_BG_PERMISSIONS",
            "CAR",
            "VIP",
            "PICTURE_FRAME",
            "BUBBLE_FRAME" -> s = getEffectiveDateText()
        }
        return s
    }

    override fun toString(): String {
        return "RocketRewardBean{" +
                "id='" + id + '\'' +
                ", rewardType='" + rewardType + '\'' +
                ", num='" + num + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsNo='" + goodsNo + '\'' +
                ", effectiveTime=" + effectiveTime +
                ", goodsName='" + goodsName + '\'' +
                ", goodsIcon='" + goodsIcon + '\'' +
                '}'
    }
}
