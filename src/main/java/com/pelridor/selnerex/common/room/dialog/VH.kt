/*
 * Holds one recommended room row: its three views are looked up once when the holder is made, and
 * setData then fills them from a RoomInfoBean.
 */
package com.pelridor.selnerex.common.room.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.home.bean.RoomInfoBean

/**
 * One recommended room in the exit-room dialog: its cover, title and online count.
 */
class VH(view: View) : BaseViewHolder(view) {
    private val avatarView: ImageView = view.findViewById(R.id.avatar)
    private val titleView: TextView = view.findViewById(R.id.name)
    private val onlineView: TextView = view.findViewById(R.id.online)

    fun setData(bean: RoomInfoBean) {
        ImageLoadUtils.loadImageView(itemView.context, bean.avatar, avatarView)
        // A null title is shown as an empty string.
        titleView.text = bean.title ?: ""
        onlineView.text = bean.onlineNum.toString()
    }
}
