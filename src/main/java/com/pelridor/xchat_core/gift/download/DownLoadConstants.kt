/*
 * Shared download settings: the cache version, the parallel-download limit, and a one-line gift
 * description for logs.
 */
package com.pelridor.xchat_core.gift.download

import com.netease.nim.uikit.bean.GiftInfo

const val GIFT_VERSION = "1"
const val MAX_PARALLEL_RUNNING_COUNT = 3
internal fun GiftInfo.log(): String =
        "[id=$giftId,name=$giftName,url=${plainVggUrl},type=${localGiftType}]"
