/*
 * Names the callbacks that ShopCoreImpl raises through notifyClients for room-lock shop results,
 * plus a goods-type code passed along with purse outcomes.
 */
package com.pelridor.xchat_core.shop

import com.selnerex.base_core.coremanager.CoreClient

/**
 * 商城回调
 */
interface IShopClient : CoreClient {

    companion object{

        /**
         * Goods-type code sent with both purse success and purse failure events.
         */
        const val TYPE_SHOP_GOODS_ROOM_LOCK = 1001

        const val METHOD_GET_ROOM_LOCK_LIST = "onGetRoomLockList"
        const val METHOD_GET_ROOM_LOCK_LIST_FAIL = "onGetRoomLockListFail"
        const val METHOD_SHOP_PURSE_SEC = "onShopPurseSuc"
        const val METHOD_SHOP_PURSE_FAIL = "onShopPurseFail"
        const val METHOD_GET_MY_ROOM_INFO_SUC = "onGetMyRoomInfoSuc"
        const val METHOD_GET_MY_ROOM_INFO_FAIL = "onGetMyRoomInfoFail"
    }
}
