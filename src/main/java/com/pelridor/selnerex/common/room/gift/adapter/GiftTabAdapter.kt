/*
 * Binds each gift panel tag to a row, showing its name and marking the row whose tag id equals
 * selectId as selected, with its divider visible.
 */
package com.pelridor.selnerex.common.room.gift.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.R.id as ViewId
import com.pelridor.xchat_core.gift.GiftPanelTagInfo

/**
 * 礼物 tabAdapter
 */
@Deprecated("已过期.")
class GiftTabAdapter(
    data: List<GiftPanelTagInfo>
) : BaseQuickAdapter<GiftPanelTagInfo, BaseViewHolder>(R.layout.adapter_gift_table, data) {
    /**
     * Selected tag id, read only when a row binds, so notify the adapter after changing it.
     */
    var selectId = -1

    override fun convert(helper: BaseViewHolder, item: GiftPanelTagInfo) {
        helper.setText(ViewId.tv_table_content, item.tagName)
        helper.getView<TextView>(ViewId.tv_table_content).isSelected = item.tagId == selectId
        if (item.tagId == selectId) {
            helper.setVisible(ViewId.v_table_div, true)
        } else {
            helper.setVisible(ViewId.v_table_div, false)
        }
    }
}
