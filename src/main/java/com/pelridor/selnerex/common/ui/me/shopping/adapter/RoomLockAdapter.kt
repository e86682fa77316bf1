/*
 * Binds each RoomLockBean to a shop row with its duration, gold price and a lock picture, and
 * registers the buy button for child-click callbacks.
 */
package com.pelridor.selnerex.common.ui.me.shopping.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.shop.bean.RoomLockBean

class RoomLockAdapter(private var context: Context?) : BaseQuickAdapter<RoomLockBean, BaseViewHolder>(R.layout.adapter_room_lock) {
    override fun convert(helper: BaseViewHolder, item: RoomLockBean) {
        helper.addOnClickListener(R.id.text_buy)
        helper.setText(R.id.text_day,
                if (item.validTime > 1) item.validTime.toString() + " " + context?.resources?.getString(R.string.days) else item.validTime.toString() + " " + context?.resources?.getString(R.string.day))
        helper.setText(R.id.text_gold_coin_number, item.goldPrice.toString() + "")
        val validTime = item.validTime
        // Picks the picture by validTime: 4 to 29 gives the 7-day image, 30 or more gives the
        // 30-day one, and 3 or less (including 0) gives the 3-day one; for example, 15 maps to the
        // 7-day image.
        helper.setImageResource(R.id.image_lock, if (validTime in 4..29) {
            R.drawable.store_image_7_day
        } else if (validTime >= 30) {
            R.drawable.store_image_30_day
        } else {
            R.drawable.store_image_3_day
        })
    }

}
