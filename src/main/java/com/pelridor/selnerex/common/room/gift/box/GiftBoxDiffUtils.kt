/*
 * Tells the adapter's diff which gift positions hold the same item, which kept their content and
 * what payload changed. It does this by asking each old GiftInfo to compare itself with the new
 * one at the given positions. A null list counts as empty, and mismatches are logged.
 */
package com.pelridor.selnerex.common.room.gift.box

import android.os.BaseBundle
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.netease.nim.uikit.bean.GiftInfo
import com.pelridor.xchat_core.gift.download.log
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 礼盒 diff
 */
class GiftBoxDiffUtils(
    private val old: List<GiftInfo>?,
    private val newList: List<GiftInfo>?
) : BaseQuickDiffCallback<GiftInfo>(newList) {

    /**
     * Returns false when either list is null, so every position then counts as a different item.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean = old?.run {
        newList?.run {
            old[oldPos].areItemsTheSame(newList[newPos]).also {
                if (!it)  LogUtil.i(TAG, ANCHOR + "areItemsTheSame isItemSame=$it" +
                        " oldPos=$oldPos,newPos=$newPos，oldItem=${oldList[oldPos].log()}" +
                        ", newItem=${newList[newPos].log()}")
            }
        }
    } ?: false

    override fun areItemsTheSame(oldItem: GiftInfo, newItem: GiftInfo) = false

    override fun areContentsTheSame(oldItem: GiftInfo, newItem: GiftInfo) = false

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean = old?.run {
        newList?.run {
            old[oldPos].areContentsTheSame(newList[newPos]).also {
                if (!it) LogUtil.d(TAG, ANCHOR + "areContentsTheSame isContentSame=$it" +
                        " oldPos=$oldPos,newPos=$newPos，oldItem=${oldList[oldPos].log()}" +
                        ", newItem=${newList[newPos].log()}")
            }
        }
    } ?: false

    /**
     * Returns the payload from GiftInfo.getChangePayload, or null when either list is null, there
     * is no payload, or its size is 0. The return inside the lambda leaves the whole method, so an
     * empty payload is neither logged nor returned.
     */
    override fun getChangePayload(oldPos: Int, newPos: Int): Any? = old?.run {
        newList?.run {
            old[oldPos].getChangePayload(newList[newPos])?.run {
                if (size() == 0) return null
                LogUtil.d(TAG, ANCHOR + "getChangePayload " +
                        "payloads=$this(${size()}) oldPos=$oldPos,newPos=$newPos，oldItem=${oldList[oldPos].log()}" +
                        ", newItem=${newList[newPos].log()}")
                this
            }
        }
    }

    override fun getOldListSize() = old?.size ?: 0

    override fun getNewListSize() = newList?.size ?: 0

    companion object {
        private const val TAG = "gift.diffutil"
        private const val ANCHOR = "------>> GiftBoxDiffUtils → "

    }
}
