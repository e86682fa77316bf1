/*
 * Page of room locks delivered to onGetRoomLockList on success; list holds this page's
 * RoomLockBean items beside paging counters. total and showType are typed as String and
 * navigatepageNums as Any, so callers convert them before use.
 */
package com.pelridor.xchat_core.shop.bean

import java.io.Serializable

data class RoomLockListBean(
        val endRow: Int,
        val firstPage: Int,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean,
        val isFirstPage: Boolean,
        val isLastPage: Boolean,
        val lastPage: Int,
        val list: List<RoomLockBean>,
        val navigateFirstPage: Int,
        val navigateLastPage: Int,
        val navigatePages: Int,
        val navigatepageNums: Any,
        val nextPage: Int,
        val pageNum: Int,
        val pageSize: Int,
        val pages: Int,
        val prePage: Int,
        val size: Int,
        val startRow: Int,
        val total: String,
        val showType:String
) : Serializable
