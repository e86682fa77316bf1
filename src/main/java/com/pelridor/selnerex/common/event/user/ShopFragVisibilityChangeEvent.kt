/*
 * Serializable event that reports a shop page's visibility change, identified by an integer type
 * code from the constants below.
 */
package com.pelridor.selnerex.common.event.user

import java.io.Serializable

data class ShopFragVisibilityChangeEvent(val type : Int, val isVisible : Boolean) : Serializable {
    /**
     * The data class never validates type against these codes.
     */
    companion object{
        const val TYPE_SHOP_PAGE_ROOM_TOP_CARD = 1 // 房间置顶卡界面
        const val TYPE_SHOP_PAGE_ROOM_LOCK = 2      // 房间锁界面
        const val TYPE_SHOP_PAGE_WALLPAPER = 3      // 壁纸界面
        const val TYPE_SHOP_PAGE_HEADWEAR_VIEHICLE= 4 //头像框和坐骑界面
    }
}
