/*
 * Shows a badge icon with an obtained-date label inflated into this layout. setIconAndDate hides
 * both views for a blank URL. Otherwise it loads the icon, grays it for an unowned badge and lets
 * setDate show the date only for owned ones. Both setters return this so calls can be chained.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnerex.base_core.util.GlobalState
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.DateUtil
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.common.viewext.gone
import com.pelridor.selnerex.common.viewext.visible

/**
 * 自定义徽章图标组合视图
 *
 * @Description: 封装了图标ImageView与日期TextView的组合逻辑
 */
class BadgeIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {


    /** 灰色滤镜 */
    private val grayColorFilter by lazy {
        // Saturation 0 removes all colour, so unowned icons draw in grayscale; the filter is built
        // on first use and shared afterwards.
        val colorMatrix = ColorMatrix().apply { setSaturation(0f) }
        ColorMatrixColorFilter(colorMatrix)
    }

    init {
        // 加载布局
        LayoutInflater.from(context).inflate(
            R.layout.item_badge_icon_view,
            this,
            true
        )

        // 获取字体
        val typeFace = GlobalState.getDinBoldFont()
        findViewById<TextView>(R.id.tv_badge_obtain_date).typeface = typeFace

    }

    /** 设置日期 */
    private fun setDate(timeMillis: Long, isOwn: Boolean = false): BadgeIconView {
        // Owned badges show the formatted obtain time; otherwise the label is hidden and
        // timeMillis goes unused.
        when {
            isOwn -> {
                findViewById<TextView>(R.id.tv_badge_obtain_date).visible()
                findViewById<TextView>(R.id.tv_badge_obtain_date).text = DateUtil.ms2Date2(timeMillis)
            }

            else -> findViewById<TextView>(R.id.tv_badge_obtain_date).gone()
        }
        return this
    }

    /** 设置图标与日期 */
    fun setIconAndDate(
        url: String?,
        timeMillis: Long,
        isOwn: Boolean = false
    ): BadgeIconView {
        // Null, empty or whitespace-only URLs hide both views and skip loading, so timeMillis and
        // isOwn are ignored.
        if (url.isNullOrBlank()) {
            findViewById<ImageView>(R.id.iv_badge_icon).gone()
            findViewById<TextView>(R.id.tv_badge_obtain_date).gone()
            return this
        }
        findViewById<ImageView>(R.id.iv_badge_icon).visible()
        // The date is made visible first, and setDate below hides it again for an unowned badge.
        findViewById<TextView>(R.id.tv_badge_obtain_date).visible()

        ImageLoadUtils.loadImage(
            context,
            url,
            findViewById<ImageView>(R.id.iv_badge_icon),
            R.drawable.ic_badge_placeholder
        )

        when {
            // Setting null undoes a gray filter left by an earlier call, since the same view can
            // be rebound.
            isOwn -> findViewById<ImageView>(R.id.iv_badge_icon).colorFilter = null
            else -> findViewById<ImageView>(R.id.iv_badge_icon).colorFilter = grayColorFilter
        }

        setDate(timeMillis, isOwn)
        return this
    }

}
