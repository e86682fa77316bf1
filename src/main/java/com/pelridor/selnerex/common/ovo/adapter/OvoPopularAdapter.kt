/*
 * Binds each OvoUserInfo to a popular-list card showing the avatar as background, the nick, and
 * the gender with an age computed from the birth time. Tapping the image forwards the tap to the
 * OvoClickListener set through setOvoClickListener. If no listener is set, the tap does nothing.
 */
package com.pelridor.selnerex.common.ovo.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.dialog.user.UserGenderAgeView
import com.pelridor.selnerex.common.utils.AgeUtils
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.ovo.OvoUserInfo

class OvoPopularAdapter: BaseQuickAdapter<OvoUserInfo, BaseViewHolder>(R.layout.item_1v1_popular) {

    private var listener: OvoClickListener? = null

    fun setOvoClickListener(listener: OvoClickListener?) {
        this.listener = listener
    }

    override fun convert(vh: BaseViewHolder, info: OvoUserInfo?) {
        info ?: return
        ImageLoadUtils.loadAvatar(
            mContext,
            info.avatar,
            vh.getView<ImageView>(R.id.iv_bg),
            false,
            true
        )

        vh.getView<TextView>(R.id.tv_name).text = info.nick
        vh.getView<UserGenderAgeView>(R.id.user_gender_age_view).setGenderAndAge(
            info.gender,
            AgeUtils.getAgeFromBirthTime(info.birth)
        )

        // The lambda captures this row's info and reads listener at tap time, so a listener set
        // after binding still receives taps.
        vh.getView<ImageView>(R.id.image).setOnClickListener {
            listener?.startOvo(it, info)
        }
    }
}
