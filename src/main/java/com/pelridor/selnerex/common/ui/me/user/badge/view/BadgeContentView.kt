/*
 * Builds a grid of badge tiles, three per row, split into an owned section and a not-owned section
 * that is shown only on request. bindView keeps only entries of type 3 that have data, splits them
 * by isOwned and pads each section with placeholder beans up to a multiple of three. It then
 * passes each section to bindBadgeLayout, which starts a 121 dp row every three items and adds
 * BadgeItemView tiles to it. Tile clicks come in through onBadgeItemClick and "view my badge"
 * clicks through onClick, and both are forwarded to the OnBadgeViewListener.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeBean
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeListDataBean
import com.pelridor.selnerex.common.view.LinearHorizontalGradientFontSpan
import com.pelridor.selnerex.libcommon.utils.QMUI.QMUIDisplayHelper
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.gone
import com.pelridor.selnerex.common.viewext.show

/**
 *
 * <pre>
 *     desc   :   勋章总列表内容视图
 * </pre>
 */
class BadgeContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), BadgeItemView.OnBadgeItemClickListener, View.OnClickListener {
    companion object {
        /**
         * This constant sets both where a new row starts and how many placeholders pad a section.
         */
        const val SPAN_COUNT = 3 //每一行数量
    }
    private var mOnBadgeViewListener: OnBadgeViewListener? = null
    private val tv_not_yet_avail: TextView get() = findViewById(R.id.tv_not_yet_avail)
    private val ll_badge_available: LinearLayout get() = findViewById(R.id.ll_badge_available)
    private val ll_badge_not_available: LinearLayout get() = findViewById(R.id.ll_badge_not_available)
    private val tv_badge_view_my_badge: TextView get() = findViewById(R.id.tv_badge_view_my_badge)

    /**
     * This method only appends rows; bindView clears both containers before calling it.
     * isAvailable picks the container, the tile size and alpha, and whether the gradient "not yet
     * available" title is shown.
     */
    private fun bindBadgeLayout(list: List<NewBadgeBean>, @DrawableRes bgRes: Int, isAvailable: Boolean = true) {
        if (!isAvailable) {
            val tvText = resources.getString(R.string.badge_list_not_yet_available)
            // The title gets a gradient that runs from 40% white through full white and back to
            // 40% white.
            tv_not_yet_avail.text = LinearHorizontalGradientFontSpan.getRadiusGradientSpan(
                tvText,
                resources.getColor(R.color.white_op_40), Color.WHITE, resources.getColor(R.color.white_op_40)
            )
            tv_not_yet_avail.show()
        }
        // One LayoutParams object is shared by every tile, and each loop pass sets the same size
        // on it for the section.
        val lpItem: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
        lpItem.gravity = Gravity.CENTER

        //定义一个layout包装每3个，高度121dp
        val layoutHeight = QMUIDisplayHelper.dp2px(context, 121)
        // Holds the current row, and tiles are added to it until the next row is created.
        var llItem: LinearLayout? = null

        list.forEachIndexed { index, badgeBean ->

            if ((index+1) % SPAN_COUNT == 1) {
                llItem = LinearLayout(context)
                val lp2 = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    layoutHeight
                )
                lp2.gravity = Gravity.CENTER
                llItem?.apply {
                    setBackgroundResource(bgRes)
                    // The row is added with no orientation set, so LinearLayout's default
                    // horizontal layout places its tiles side by side.
                    if (isAvailable) ll_badge_available.addView(this, lp2)
                    else ll_badge_not_available.addView(this, lp2)
                }

            }

            val badgeView = BadgeItemView(context)
            badgeView.bind(badgeBean)
            // This view is registered as the listener, so tile clicks pass through
            // onBadgeItemClick before reaching the outer listener.
            badgeView.setOnBadgeItemClick(this)

            if (isAvailable) {
                badgeView.alpha = 1f
                // Owned tiles are 109 dp at full opacity, while not-owned tiles are 101 dp at 75%
                // opacity.
                lpItem.width = QMUIDisplayHelper.dp2px(context, 109)
                lpItem.height = QMUIDisplayHelper.dp2px(context, 109)
            } else {
                badgeView.alpha = .75f
                lpItem.width = QMUIDisplayHelper.dp2px(context, 101)
                lpItem.height = QMUIDisplayHelper.dp2px(context, 101)
            }

            //添加到当前行
            llItem?.addView(badgeView, lpItem)


        }
    }

    fun bindView(list: List<NewBadgeListDataBean>?, isShowNotAvailable: Boolean = false) {
        // A null or empty list returns before the clearing below, so whatever was bound earlier
        // stays on screen.
        if (list.isNullOrEmpty()) return

        ll_badge_available.removeAllViews()
        ll_badge_not_available.removeAllViews()
        tv_not_yet_avail.gone()

        val availableList = mutableListOf<NewBadgeBean>()
        val notAvailableList = mutableListOf<NewBadgeBean>()
        list.forEach {
            // Entries that are not of type 3, or that have null data, are skipped, and not-owned
            // badges are collected only when isShowNotAvailable is set.
            if (it.type == 3 && it.data != null) {
                val isAvailable = it.data.isOwned()
                if (isAvailable)
                    availableList.add(it.data)
                else if (isShowNotAvailable)
                    notAvailableList.add(it.data)
            }
        }

        //可用的不足3的添加1-2个占位符
        val availableSurplus = availableList.size % SPAN_COUNT
        if (availableSurplus != 0) {
            val count = SPAN_COUNT - availableSurplus
            for (i in 1..count) {
                availableList.add(NewBadgeBean.placeholder())
            }
        }

        //不可用的不足3的添加1-2个占位符
        if (isShowNotAvailable) {
            val notAvailableSurplus = notAvailableList.size % SPAN_COUNT
            if (notAvailableSurplus != 0) {
                val count = SPAN_COUNT - notAvailableSurplus
                for (i in 1..count) {
                    notAvailableList.add(NewBadgeBean.placeholder())
                }
            }
        }

        // The owned section is always bound, while the not-owned section is bound only when it was
        // requested.
        bindBadgeLayout(availableList, R.drawable.ic_badge_bg_item_available)
        if (isShowNotAvailable)
            bindBadgeLayout(notAvailableList, R.drawable.ic_badge_bg_item_not_available, false)

        // The "view my badge" button is hidden whenever the not-owned section is shown.
        if (isShowNotAvailable) {
            tv_badge_view_my_badge.gone()
        } else {
            tv_badge_view_my_badge.show()
        }
    }

    fun setOnBadgeViewListener(mOnBadgeViewListener: OnBadgeViewListener?) {
        this.mOnBadgeViewListener = mOnBadgeViewListener
    }

    /**
     * Without a listener the click is only logged.
     */
    override fun onBadgeItemClick(itemView: BadgeItemView, data: NewBadgeBean) {
        LogUtil.i("badge-new", "onBadgeItemClick $data")
        mOnBadgeViewListener?.onBadgeItemClick(itemView, data)
    }

    init {
        // The layout must be inflated before the view lookups below can resolve.
        LayoutInflater.from(context).inflate(R.layout.badge_content_view, this, true)
        // This one click handler is registered here, and onClick picks the action by view id.
        tv_badge_view_my_badge.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks from any other view id are ignored.
        when (v?.id) {
            R.id.tv_badge_view_my_badge -> {
                mOnBadgeViewListener?.onBadgeViewMyBadgeClick()
            }
        }
    }

    interface OnBadgeViewListener {
        //勋章列表item被点击
        fun onBadgeItemClick(itemView: BadgeItemView, data: NewBadgeBean)

        //我的勋章被点击
        fun onBadgeViewMyBadgeClick()

    }

}
