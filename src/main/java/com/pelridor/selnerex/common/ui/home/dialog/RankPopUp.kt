/*
 * Shows a text from the new_rank_list_more layout in a transparent, wrap-content popup just below
 * an anchor view, pinned to the window's top-end corner. Touches outside the popup are allowed.
 */
package com.pelridor.selnerex.common.ui.home.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selnerex.ui.baseview.BasePopupWindow
import com.pelridor.selnerex.common.R
import com.ellevik.ybutils.utils.Utils

class RankPopUp(context: Context) : BasePopupWindow(context) {
    private var textView: TextView? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.new_rank_list_more, null)
        textView = root?.findViewById(R.id.rule)
        setOutsideTouchable(true)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(anchor: View, text: String?) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val verticalPos: Int = anchor.height
        // With Gravity.END the x offset is measured in from the end edge, so the popup sits 4dp
        // inside that edge.
        val offX: Int = Utils.dp2Px(contentView.context, 4)
        // Anchor top in the window plus anchor height gives its bottom: a top at 300 and a height
        // of 40 give a y offset of 340.
        val offY = verticalPos + location[1]
        textView?.text = text
        showAtLocation(anchor, Gravity.TOP or Gravity.END,offX, offY)
    }
}
