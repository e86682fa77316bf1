package com.pelridor.selnerex.common.room.gift.box

/**
 * Implementers must supply only the two getters. The action callbacks default to no-ops.
 */
interface IGiftPanelOperator {

    /**
     * 获取当前分类页 Index
     */
    fun getCurCategoryPageIndex(): Int

    /**
     * 获取当前显示的[GiftCategoryItem]
     */
    fun getGiftPanelCategory(): GiftCategoryItem?

    /**
     * 礼物切换动作
     */
    fun onCheckedGiftAction(
        category: Int,
        pagePosition: Int,
        itemPosition: Int,
        globalItemPosition: Int
    ) {}

    /**
     * 礼物面板页面切换时的动作
     * @param category 当前选中的礼物分类
     * @param localItem 当前子Fragment的页面
     * @param giftItemPosition 子Fragment中选中的位置
     */
    fun onGiftPanelPageSelectedAction(
        category: GiftCategoryItem,
        localItem: Int,
        giftItemPosition: Int
    ) {}

    /**
     * 更新礼物 Diff 校验
     * @param newItem 需要校验的礼物 Model
     */
    fun updateGiftDiffAction(newItem: GiftCategoryItem) {}

}
