/*
 * Renders each UniqueId as a shop row with its pretty number in italic font, a day label and a
 * formatted gold price, and registers the buy button for child-click callbacks.
 */
package com.pelridor.selnerex.common.ui.me.shopping.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnerex.base_core.util.GlobalState
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.NumberFormatUtils
import com.pelridor.xchat_core.user.bean.UniqueId
import com.ellevik.ybutils.utils.ResUtil

class UniqueIdAdapter : BaseQuickAdapter<UniqueId, BaseViewHolder>(R.layout.adapter_unique_id) {

    override fun convert(helper: BaseViewHolder, mUniqueId: UniqueId) {
        helper.addOnClickListener(R.id.text_buy)

        helper.itemView.findViewById<TextView>(R.id.tv_unique_id)?.run {
            text = mUniqueId.prettyNo
            typeface = GlobalState.getLatoItalicFont()
        }

        val days = mUniqueId.days
        val textTime = helper.getView<TextView>(R.id.text_time)
        // More than one day uses the plural word, exactly one uses the singular, and zero or
        // negative days leave the label empty.
        textTime.text = if (days > 1) {
            "$days ${ResUtil.getString(mContext, R.string.days)}"
        } else if (days == 1) {
            "$days ${ResUtil.getString(mContext, R.string.day)}"
        } else {
            ""
        }
        // With BaseViewHolder.setGone, true means visible, so the time label and its gold
        // separator are shown only when isEver is not 1 and are gone when it is 1.
        val isEver = mUniqueId.isEver == 1
        helper.setGone(R.id.text_time, !isEver)
        helper.setGone(R.id.text_gold_split, !isEver)

        helper.setText(R.id.text_gold_coin_number,
                NumberFormatUtils.getDoubleDollors(mUniqueId.goldPrice))
        // This second time view is always set to gone, whatever the item holds.
        helper.setGone(R.id.tv_unique_time, false)
    }

}
