/*
 * Binds each RoomInfoBean into a recommended-room row through VH.setData, and reports a tap on
 * that row to listener along with the same bean.
 */
package com.pelridor.selnerex.common.room.dialog

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.home.bean.RoomInfoBean

class ItemAdapter(list: List<RoomInfoBean>) :
    BaseQuickAdapter<RoomInfoBean, VH>(R.layout.item_recommend_other_room, list) {

    internal var listener: EnterRoomListener? = null

    override fun convert(vh: VH, bean: RoomInfoBean?) {
        if (bean == null) return
        vh.setData(bean)
        // If listener is unset, taps do nothing.
        vh.itemView.setOnClickListener { listener?.onEnterRoom(bean) }
    }

}
