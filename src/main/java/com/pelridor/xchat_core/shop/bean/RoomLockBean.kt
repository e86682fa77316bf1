/*
 * One room lock entry listed inside a RoomLockListBean page.
 */
package com.pelridor.xchat_core.shop.bean

import java.io.Serializable

data class RoomLockBean (
        val id: Int,//商品id
        val validTime: Int,//有效期
        val goldPrice: Int,
        val isEver: Int//永久锁
) : Serializable
