/*
 * Shows up to three avatars side by side in a horizontal row. Every constructor builds the same
 * three fixed-size framed slots up front, so the number of children never changes afterwards.
 * setData maps list positions to slots one to one. The first MAX entries fill slots 0 to 2, a null
 * or empty URL hides its own slot, and a null or empty list hides the whole row. Slots past the
 * end of a shorter list keep their earlier visibility and image.
 */
package com.pelridor.selnerex.common.room.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybcomponent.widget.shape.ShapeImageView

/**
 *
 *
 * 周星榜房间排名
 * */
class WeekStarUserListView : LinearLayout {
    companion object {
        /**最大支持数量*/
        const val MAX = 3
    }

    /**
     *
     * 需要代码构建
     * */
    constructor(context: Context) : super(context) {
        // The slots must exist before setData runs, because it casts getChildAt(i) to ViewGroup,
        // and a missing child (null) would throw on that cast.
        orientation = HORIZONTAL
        //头像
        for (i in 0 until MAX) {
            addView(newItem(i))
        }
    }

    constructor(context: Context,
                attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        //头像
        for (i in 0 until MAX) {
            addView(newItem(i))
        }
    }

    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        //头像
        for (i in 0 until MAX) {
            addView(newItem(i))
        }
    }

    /**
     * 新item
     * @param index View的下标
     * @return 返回新item的View
     * */
    private fun newItem(index: Int) = FrameLayout(context).apply {
        // Each slot is 30 by 35 dp with 1 dp after it, so three slots take 3 × 30 + 3 × 1 = 93 dp
        // of width.
        layoutParams = LayoutParams(
            Utils.dp2Px(
                context,
                30
            ),
            Utils.dp2Px(
                context,
                35
            )
        ).apply {
            marginEnd = Utils.dp2Px(
                context,
                1
            )
        }
        // The frame is set as the FrameLayout foreground, so it draws above the avatar child.
        foreground = resources.getDrawable(R.drawable.ic_week_star_top1_frame)
        // The avatar is the slot's only child, at index 0, which is where setSingleImageView looks
        // for it.
        addView(ShapeImageView(context).apply {
            val dp = Utils.dp2Px(
                context,
                28
            )
            // The 28 dp square sits bottom-centered with a 1 dp bottom margin, so in the 35 dp
            // slot the top 35 − 28 − 1 = 6 dp hold no avatar.
            layoutParams = FrameLayout.LayoutParams(
                dp, dp,
                Gravity.BOTTOM or Gravity.CENTER
            ).apply {
                bottomMargin = Utils.dp2Px(
                    context,
                    1
                )
            }
            setRadius(dp.toFloat())
        })
    }

    /**
     * 显示View的数据
     * @param view 元素View
     * @param url 图片链接
     * */
    private fun setSingleImageView(view: ViewGroup, url: String?) {
        //当图片链接为null或为空ViewGroup隐藏
        if(url.isNullOrEmpty()) {
            // GONE takes no space in a LinearLayout, so the later slots shift left to fill the
            // gap.
            view.visibility = GONE
            return
        }
        // A slot hidden by an earlier call must be made visible again here.
        view.visibility = VISIBLE
        //如果子View为0个无法进行设置
        if(view.childCount <= 0) return
        //显示图片
        ImageLoadUtils.loadAvatar(
            context,
            url,
            view.getChildAt(0) as? ImageView
        )
    }

    /**
     * 设置数据
     * @param data 显示的数据
     * */
    fun setData(data: List<String?>?) {
        //判断是否为空
        if(data.isNullOrEmpty()) {
            // Only the row is hidden; the slots keep whatever they last showed.
            visibility = GONE
            return
        }
        //显示
        visibility = VISIBLE
        //设置数据
        data.size.coerceAtMost(MAX).let {
            // With 5 entries only indices 0 to 2 are read. With 2 entries slots 0 and 1 update and
            // slot 2 keeps its previous state.
            for (i in 0 until it) {
                setSingleImageView(
                    getChildAt(i) as ViewGroup,
                    data[i]
                )
            }
        }
    }
}
