/*
 * Process-wide cache of gift data keyed by gift id, filled as gifts are checked or downloaded.
 * Because it is a ConcurrentHashMap, writes from background threads are visible to readers.
 */
package com.pelridor.xchat_core.gift.download

import com.netease.nim.uikit.bean.GiftInfo

import java.util.concurrent.ConcurrentHashMap

internal object AllGiftResCache {
    /**
     * 注意：此Map中存放的是GiftInfo数据，以礼物id为键
     */
    private val allGiftResMap: ConcurrentHashMap<Int, GiftInfo> = ConcurrentHashMap()

    fun getAllGiftResMap(): ConcurrentHashMap<Int, GiftInfo> {
        return allGiftResMap
    }

    fun clear() {
        allGiftResMap.clear()
    }

    /**
     * A null gift is ignored, and a gift whose id is already present replaces the old entry.
     */
    fun updateGift(info: GiftInfo?) {
        if (info == null) {
            return
        }
        allGiftResMap[info.giftId] = info
    }
}
