package com.pelridor.xchat_core.user.bean

import java.io.Serializable

/**
 * 背包
 */
data class BagUniqueIdBeanList(
        val pageNum: Int,
        val pageSize: Int,
        val list: List<UniqueUserBean>
) : Serializable
