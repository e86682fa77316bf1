package com.pelridor.selnerex.common.room.avroom.widget

import com.pelridor.xchat_core.gift.GiftBubble

/**
 *
 * 礼物bubble数据包装类
 */
data class GiftBubbleWrapper (
    val data : GiftBubble,
    val index : Int
)
