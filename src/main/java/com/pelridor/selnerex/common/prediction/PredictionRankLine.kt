/*
 * Fills a row of three avatar images from the top of a ranking list. Each slot shows the avatar of
 * the item at the same index and hides itself when the list has no item at that index.
 */
package com.pelridor.selnerex.common.prediction

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.selnerex.base_core.util.ActivityUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.prediction.PredictionRankVo

/**
 * 排行前3头像行布局
 */
class PredictionRankLine(view: View) : BaseViewHolder(view) {
    private val ivs: List<ImageView> = listOf(
        view.findViewById(R.id.image0),
        view.findViewById(R.id.image1),
        view.findViewById(R.id.image2)
    )

    fun setData(items: List<PredictionRankVo>?) {
        // A null or empty list returns before any view is touched, so avatars already shown stay
        // visible.
        if (items.isNullOrEmpty()) return
        ivs.forEachIndexed { index, iv ->
            if (index < items.size) {
                iv.visibility = View.VISIBLE
                // The view is made visible even when the context is no longer alive; only the
                // image load is skipped.
                if (ActivityUtil.isContextAlive(iv.context)) {
                    ImageLoadUtils.loadAvatar(iv.context, items[index].avatar, iv)
                }
            } else iv.visibility = View.GONE
        }
    }
}
