/*
 * Download priority levels where, per the comments, larger values rank higher.
 */
package com.pelridor.xchat_core.gift.download

/**
 * 资源下载优先级配置
 *
 */
interface ResDownloadPriority {
    companion object {
        const val MP4 = 1000
        const val GIFT = 10000 //礼物资源下载优先级
        const val CAR = 9000 // 车领的优先下载级比礼物低
        const val HIGH = 20000 //高优先级
    }
}
