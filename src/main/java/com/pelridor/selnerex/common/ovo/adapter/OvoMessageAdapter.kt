/*
 * Binds a mixed list of message items to one of three layouts, picked by each item's view type.
 * Every non-null item that is an OvoMessage first gets the shared binding from CommonViewHolder. A
 * type-specific binder then fills in the rest. Any other view type goes to UnknownViewHolder.
 */
package com.pelridor.selnerex.common.ovo.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ovo.model.ItemType
import com.pelridor.selnerex.common.ovo.model.OvoMessage
import com.pelridor.selnerex.common.ovo.vh.CommonViewHolder
import com.pelridor.selnerex.common.ovo.vh.GiftViewHolder
import com.pelridor.selnerex.common.ovo.vh.TextViewHolder
import com.pelridor.selnerex.common.ovo.vh.UnknownViewHolder
import com.ellevik.ybutils.utils.log.LogUtil

class OvoMessageAdapter(data: List<MultiItemEntity>): BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Maps each type code to its layout; convert below dispatches on the same three codes.
     */
    init {
        addItemType(ItemType.TYPE_GIFT, R.layout.item_1v1_message_gift)
        addItemType(ItemType.TYPE_TEXT, R.layout.item_1v1_message_text)
        addItemType(ItemType.TYPE_UNKNOWN, R.layout.item_1v1_message_unknown)
    }

    override fun convert(vh: BaseViewHolder, entity: MultiItemEntity?) {
        if (entity == null) {
            if (LogUtil.isDebug()) {
                LogUtil.e(TAG, "convert meet invalid item:$entity. ")
            }
            return
        }
        if (entity is OvoMessage) {
            CommonViewHolder.convert(vh, entity)
        }
        // The gift and text branches cast to OvoMessage, so items with those type codes must be
        // OvoMessage instances or the cast throws ClassCastException.
        when (vh.itemViewType) {
            ItemType.TYPE_GIFT -> {
                GiftViewHolder.convert(vh, entity as OvoMessage)
            }
            ItemType.TYPE_TEXT -> {
                TextViewHolder.convert(vh, entity as OvoMessage)
            }
            else -> {
                UnknownViewHolder.convert(vh, entity)
            }
        }
    }

    companion object {
        private const val TAG = "OvoMessageAdapter"
    }
}
