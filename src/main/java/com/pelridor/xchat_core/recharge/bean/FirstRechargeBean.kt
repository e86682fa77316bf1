package com.pelridor.xchat_core.recharge.bean

import java.io.Serializable

/**
 * 首冲活动bean
 */
data class FirstRechargeBean(
        val giftUrl: String,
        val isFirstCharge: Boolean,
        val remainTime: String
) : Serializable
