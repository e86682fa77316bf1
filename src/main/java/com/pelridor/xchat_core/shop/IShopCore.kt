/*
 * Shop operations: page through room locks, purse a lock, load my room.
 */
package com.pelridor.xchat_core.shop

import com.selnerex.base_core.coremanager.ICore

/**
 * 商城
 */
interface IShopCore : ICore {

    fun getRoomLockList(pageNum:Int, pageSize:Int)

    fun purseRoomLock(lockId :String)

    fun getMyRoomInfo()
}
