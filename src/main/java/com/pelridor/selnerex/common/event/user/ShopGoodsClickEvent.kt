/*
 * Carries one shop item click. clickType is one of the CLICK_TYPE constants (buy or send),
 * goodsType is one of the GOODS_TYPE codes 101 to 106, and prices come as a gold string and a
 * diamond float. The room-top-card fields are set after construction and default to 0 and empty.
 */
package com.pelridor.selnerex.common.event.user

class ShopGoodsClickEvent(val clickType: Int, val goodsType: Int, val goldPrice: String, val diamondPrice: Float, val goodsId: String) {

    companion object {
        /**
         * 购买
         */
        const val CLICK_TYPE_BUY = 1
        /**
         * 赠送
         */
        const val CLICK_TYPE_SEND = 2

        /**
         * 壁纸
         */
        const val GOODS_TYPE_WALLPAPER = 101
        /**
         * 房间置顶卡
         */
        const val GOODS_TYPE_ROOM_TOP_CARD = 102
        /**
         * 头饰
         */
        const val GOODS_TYPE_HEAD_WEAR = 103
        /**
         * 座驾
         */
        const val GOODS_TYPE_CAR = 104
        /**
         * 房间锁
         */
        const val GOODS_TYPE_ROOM_LOCK = 105
        /**
         * 靓号
         */
        const val GOODS_TYPE_UNIQUE_ID = 106
    }

    /**
     * 房间置顶卡时有用
     */
    var roomTopCardPosition: Int = 0
    /**
     * 房间置顶卡时有用
     */
    var roomTopCardTimestamp: String = ""
}
