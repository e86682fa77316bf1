/*
 * Sets out the gift resource cache and download contract that callers get through create().
 * Downloads report through LiveData of GiftInfo and default to the GIFT priority.
 */
package com.pelridor.xchat_core.gift.download

import android.content.Context

import androidx.lifecycle.LiveData

import com.netease.nim.uikit.bean.GiftInfo
import com.pelridor.xchat_core.gift.GiftListInfo

import java.io.File

/**
 * 礼物下载
 *
 */
interface IGiftConfig {

    /**
     * Returns the GiftConfig object itself, so every call yields the same instance.
     */
    companion object {
        // 获取 Gift Config对象
        fun create(): IGiftConfig =
            GiftConfig
    }

    /**
     * Nullable, so callers must handle a gift that has no resolvable cache location.
     */
    fun getGiftCachePath(giftId: Int) : File?

    fun init(context: Context)

    /// 检查礼物列表是否已缓存
    fun checkGiftCached(gifts: GiftListInfo? = null)

    /// 是否已经缓存
    fun isGiftCached(giftId: Int): Boolean

    /// 是否已经缓存
    fun isGiftCached(gift: GiftInfo?): Boolean

    /// 下载任务
    fun downloadGift(gift: GiftInfo?, priority: Int = ResDownloadPriority.GIFT): LiveData<GiftInfo>

    /// 下载任务
    fun downloadGift(giftId: Int?, priority: Int = ResDownloadPriority.GIFT): LiveData<GiftInfo>

    /// 带进度的下载任务
    fun downloadGiftProgress(gift: GiftInfo?, priority: Int = ResDownloadPriority.GIFT): LiveData<GiftInfo>

    /// 订阅全部礼物
    fun subscribeAllGift(): LiveData<GiftInfo>

    /// 通过礼物id从本地获取礼物信息
    fun getGiftDataByGiftId(giftId: Int?): GiftInfo?

}
