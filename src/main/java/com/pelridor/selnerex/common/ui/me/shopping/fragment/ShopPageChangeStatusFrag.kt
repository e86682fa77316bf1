/*
 * Lets shop page fragments receive their page's visible or hidden state.
 */
package com.pelridor.selnerex.common.ui.me.shopping.fragment

/**
 * Description:商店页里各个Fragment监听的回调
 */
interface ShopPageChangeStatusFrag {
    fun notifyPageVisibleChangedEvent(isCurrentPageShow: Boolean)
}
