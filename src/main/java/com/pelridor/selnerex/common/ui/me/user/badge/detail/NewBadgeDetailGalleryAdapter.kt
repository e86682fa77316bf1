/*
 * Binds badge items into a gallery list, drawing each badge's large image, obtain time and owned
 * flag into its icon view, and dims every item except the selected one. curSelected holds the
 * selected position, or -1 for none. A change notified with PAYLODS_ALPHA makes onBindViewHolder
 * reapply only the alpha instead of rebinding the whole item. getSelectedItem maps curSelected
 * back to its bean and returns null when it lies outside the data.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.detail

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeBean
import com.pelridor.selnerex.common.ui.me.user.badge.view.BadgeIconView
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * Description:徽章详情
 */
class NewBadgeDetailGalleryAdapter(
    data: MutableList<NewBadgeBean>?
) : BaseQuickAdapter<NewBadgeBean,BaseViewHolder>(R.layout.item_new_badge_detail_gallery,data) {
    companion object{
        /**
         * Payload marker for a partial rebind that only updates item alpha.
         */
        const val PAYLODS_ALPHA = 0x11
    }

    private var mBadgeNoticePopWindowManager: BadgeNoticePopWindowManager? = null
    private val grayColorFilter by lazy {
        val grayscaleMatrix = ColorMatrix()
        grayscaleMatrix.setSaturation(0f)
        ColorMatrixColorFilter(grayscaleMatrix)
    }
    /**
     * A value of -1 means nothing is selected, so getSelectedItem returns null and every item is
     * dimmed.
     */
    var curSelected: Int = -1

    private class BadgeDetailGalleryViewHolder(view: View?) : BaseViewHolder(view)

    override fun createBaseViewHolder(view: View?): BaseViewHolder {
        return BadgeDetailGalleryViewHolder(view)
    }

    override fun convert(helper: BaseViewHolder, bean: NewBadgeBean?) {
        if(bean == null) return
        bind(helper, bean)
    }

    /**
     * Empty payloads fall through to a full bind through convert, while a non-empty list without
     * PAYLODS_ALPHA updates nothing.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isEmpty())  {
            LogUtil.d("badge-new","onBindViewHolder payloads empty. position=$position")
            super.onBindViewHolder(holder, position)
        }else{
            LogUtil.w("badge-new","onBindViewHolder payloads=${payloads}, position=$position")
            if(payloads.contains(PAYLODS_ALPHA)) bindAlpha(holder, position)
        }
    }

    /**
     * The selected position gets full opacity and every other item gets 0.6.
     */
    private fun bindAlpha(holder: BaseViewHolder, position: Int){
        if(curSelected == position){
            holder.itemView.alpha = 1f
        }else {
            holder.itemView.alpha = 0.6f
        }
    }

    fun getSelectedItem(): NewBadgeBean? =
        if(curSelected < 0 || curSelected >= data.size) null else data[curSelected]

    fun bind(helper: BaseViewHolder, data: NewBadgeBean){
        // The holder's layout position is the index compared against curSelected when alpha is
        // set.
        val position = helper.layoutPosition
        val ivBadge = helper.getView<BadgeIconView>(R.id.iv_badge_detail_gallery)
        ivBadge.setIconAndDate(
            data.badgeBigPicUrl,
            data.obtainTimestamp,
            data.isOwned()
        )
        bindAlpha(helper,position)

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mBadgeNoticePopWindowManager?.hidden()
    }
}
