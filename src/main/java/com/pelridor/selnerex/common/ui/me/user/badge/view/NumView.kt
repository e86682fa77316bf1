/*
 * Shows a number as a horizontal row of digit images, one ImageView per character of the string
 * given to setNum. Each call clears the previous digits first, and the Int overload just formats
 * the value as a string.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelridor.selnerex.common.R

class NumView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, set, defStyleAttr) {

    init {
        // Forces left-to-right order so the digits keep their written order even under a
        // right-to-left locale.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    private fun getImageResByNum(num: Int) = when (num) {
        1 -> R.drawable.ic_badge_1
        2 -> R.drawable.ic_badge_2
        3 -> R.drawable.ic_badge_3
        4 -> R.drawable.ic_badge_4
        5 -> R.drawable.ic_badge_5
        6 -> R.drawable.ic_badge_6
        7 -> R.drawable.ic_badge_7
        8 -> R.drawable.ic_badge_8
        9 -> R.drawable.ic_badge_9
        else -> R.drawable.ic_badge_0
    }

    fun setNum(i: Int) {
        setNum(i.toString())
    }

    fun setNum(numStr: String) {
        removeAllViews()

        val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        for (c in numStr.toCharArray()) {

            val view = ImageView(context)
            // Any non-digit character falls back to the 0 image, so setNum(-5) renders 0 then 5.
            val num = try {
                c.digitToInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }

            view.setImageResource(getImageResByNum(num))

            addView(view, params)
        }
    }
}
