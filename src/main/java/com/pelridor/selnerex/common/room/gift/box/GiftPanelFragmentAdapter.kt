/*
 * Feeds a ViewPager2 with one gift panel page per entry in data, reusing the Fragment each entry
 * already holds instead of building a new one. Pages are keyed by categoryId: getItemId and
 * containsItem both use it, and onBindViewHolder turns it back into a fragment tag to find a page
 * that is already live. updateCategoryItemData swaps category info inside existing entries without
 * notifying the pager.
 */
package com.pelridor.selnerex.common.room.gift.box

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

import com.ellevik.ybutils.utils.log.LogUtil

class GiftPanelFragmentAdapter(
    private val fragAct: FragmentActivity,
    var data: List<GiftVP2PanelCategoryItem> = emptyList()
) : FragmentStateAdapter(fragAct) {
    companion object {
        // DIFF
        const val PAYLOADS_INFO = 1
        /**
         * Payload flags are separate bits, 1 and 1 shl 4 = 16.
         */
        const val PAYLOADS_GIFT_DATA = 1 shl 4
    }

    /** 获取 Fragment 的标签 */
    private fun getFragmentTag(itemId: Long) = "f$itemId"

    /** 判断 Adapter 中是否存在指定 itemId 的 Item */
    override fun containsItem(itemId: Long): Boolean {
        // Must agree with getItemId: an id counts as present only if some entry's categoryId
        // converts to it, found by a linear scan.
        data.forEach {
            if (it.item.categoryId.toLong() == itemId) return true
        }
        return false
    }

    override fun createFragment(position: Int): Fragment {
        LogUtil.v("gift.box", "createFragment ,position=$position，" +
                "${data[position % data.size].fragment}")
        // The index is taken modulo data.size, so with 3 entries position 4 would give entry 1.
        return data[position % data.size].fragment
    }

    override fun getItemCount(): Int = data.size

    override fun getItemId(position: Int): Long {
        return data[position].item.categoryId.toLong()
    }

    /**
     * 获取 Item 分类信息
     */
    fun getCategoryItems(): List<GiftCategoryItem> = ArrayList<GiftCategoryItem>(data.size).apply {
        data.forEach { add(it.item) }
    }

    /**
     * 更新分类信息
     * @param newCategoryItems 分类信息
     */
    fun updateCategoryItemData(newCategoryItems: List<GiftCategoryItem>) {
        // New items with no matching categoryId are dropped, and no notify call follows.
        newCategoryItems.forEach { item ->
            data.find {
                it.item.categoryId == item.categoryId
            }?.item = item
        }
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        LogUtil.v("gift.box", "onBindViewHolder, position=$position，payloads=$payloads")
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // If no fragment has been added under this tag yet, fall back to a full bind.
        fragAct.supportFragmentManager.findFragmentByTag(
            getFragmentTag(holder.itemId)
        ) ?: run {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        if (payloads.contains(PAYLOADS_GIFT_DATA)) {
        }
    }
}
