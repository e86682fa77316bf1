/*
 * Lays out a row of round, white-bordered avatar images that overlap horizontally inside a
 * FrameLayout. The avatar size and the overlap fraction come from the AvatarListLayout styleable
 * attributes when the view is constructed. addAvatar then rebuilds every child from a URL list,
 * shifting each one by size × (1 − offset) and giving earlier avatars a higher elevation so they
 * draw on top. A click on an avatar is passed, with its list index, to the listener set through
 * setOnAvatarClickListener.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_framework.util.GlideRequestManagers
import com.ellevik.ybcomponent.widget.shape.ShapeImageView
import com.pelridor.selnerex.common.viewext.dp2px
import com.pelridor.selnerex.common.viewext.dp

/**
 * 头像集合展示
 */
@SuppressLint("CustomViewStyleable")
class AvatarListStackLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * While this is null, clicks on avatars do nothing.
     */
    private var mOnAvatarClickListener: OnAvatarClickListener? = null

    //头像大小
    private var imageSize = dp2px(20F)
    //偏移量（值：0~1 表达一个百分比）
    private var imageOffset = .3f

    init {
        // The finally block recycles the typed array even if reading an attribute throws.
        var array : TypedArray? = null
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.AvatarListLayout)
            imageSize = array.getDimension(
                R.styleable.AvatarListLayout_image_size, imageSize.toFloat()
            ).toInt()

            imageOffset = array.getFloat(R.styleable.AvatarListLayout_image_offset, imageOffset)
            // Only values above 1 are reduced, to 1; at 1 the step between avatars is 0, so all of
            // them sit at the same spot.
            imageOffset = if(imageOffset > 1) 1f else imageOffset
        }catch (e: Exception) { e.printStackTrace() }
        finally { array?.recycle() }
    }

    /**
     * The + 0.5 rounds to the nearest pixel; at a density of 3, the default 20 dp gives 60.5,
     * which becomes 60 px.
     */
    private fun dp2px(dpValue: Float) : Int{
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun setOnAvatarClickListener(mOnAvatarClickListener: OnAvatarClickListener?) {
        this.mOnAvatarClickListener = mOnAvatarClickListener
    }

    fun addAvatar(list: List<String?>?) {
        // A null list leaves the current avatars in place, while an empty list clears them all.
        if (list == null) return
        // 清空布局
        removeAllViews()
        // 循环添加每一个头像
        var offsetStart = 0f
        list.indices.forEach { i ->
            val view = ShapeImageView(context).apply {
                id = hashCode() + i

                setBorderColor(Color.WHITE)

                setBorderSize(1.dp2px())

                setRadius(100F.dp())

                // The captured i gives the listener the avatar's position in the list passed to
                // addAvatar.
                setOnClickListener {
                    mOnAvatarClickListener?.onAvatarClick(this, i)
                }
            }
            // 头像的宽高
            val lp = LayoutParams(imageSize, imageSize)
            // 通过起始边距错开排列
            lp.marginStart = offsetStart.toInt()
            // 因为每个头像都是相同的大小，所以 offset 的值也保持不变
            offsetStart += imageSize - imageSize * imageOffset
            // 将 View 添加到布局末尾
            addView(view, lp)
            // 越靠前的头像 elevation 越大，叠在上层
            view.elevation = (list.size - i).toFloat()

            // 显示头像
            val url = list[i] ?: ""
            // A null URL was turned into an empty string above so the placeholder is shown; if no
            // request manager is returned, no image is loaded.
            GlideRequestManagers.getRequestManager(context)
                ?.load(url)
                ?.placeholder(R.drawable.ic_no_avatar)
                ?.into(view)
        }
    }

    interface OnAvatarClickListener{
        fun onAvatarClick(imageView: ImageView?, position: Int)
    }
}
