/*
 * Shows a small popup menu with two entries, fixed at 130 by 70 dp. A tap on either entry closes
 * the popup and then reports 0 for the how entry or 1 for the mine entry to an ItemClickListener.
 * Each call to show refreshes the red dot and drops the popup below the anchor view.
 */
package com.pelridor.selnerex.common.prediction

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.PopupWindowCompat
import com.selnerex.ui.baseview.BasePopupWindow
import com.pelridor.selnerex.common.R

class PredictionTitleBarMore : BasePopupWindow, View.OnClickListener {

    private var moreContainerView: View? = null
    private var moreHowView: View? = null
    private var moreMineView: View? = null
    private var redDotView: View? = null
    private var itemClickListener: ItemClickListener? = null

    constructor(context: Context) : super(context) {
        // Inflated with a null parent, so the popup's size comes from the width and height set
        // below rather than from the layout root.
        moreContainerView = LayoutInflater.from(context)
            .inflate(R.layout.prediction_title_bar_more, null)
        moreHowView = moreContainerView?.findViewById(R.id.how)
        moreMineView = moreContainerView?.findViewById(R.id.mine)
        redDotView = moreContainerView?.findViewById(R.id.red_dot_function)
        moreHowView?.setOnClickListener(this)
        moreMineView?.setOnClickListener(this)
        isOutsideTouchable = true
        width = com.ellevik.ybutils.utils.Utils.dp2Px(context, 130)
        height = com.ellevik.ybutils.utils.Utils.dp2Px(context, 70)
        contentView = moreContainerView
        // A background drawable is set along with isOutsideTouchable, so a tap outside the popup
        // can close it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    override fun onClick(v: View?) {
        // The popup is dismissed before the callback runs, so any screen the listener opens starts
        // with the menu already closed.
        dismiss()
        if (v === moreHowView) {
            itemClickListener?.onItemClick(0)
        } else if (v === moreMineView) {
            itemClickListener?.onItemClick(1)
        }
    }

    fun show(anchor: View) {
        // Re-evaluated on every show, so the dot matches the current result of
        // Utils.shouldShowRedDot.
        redDotView?.visibility = if (Utils.shouldShowRedDot(anchor.context))  View.VISIBLE else View.GONE
        val loc = IntArray(2)
        anchor.getLocationInWindow(loc)
        // The x offset shifts the popup 90 dp toward the start, and the y offset adds the anchor's
        // window y. For example, an anchor at y = 60 px puts the popup 60 px below the anchor's
        // bottom edge.
        PopupWindowCompat.showAsDropDown(
            this, anchor,
            -com.ellevik.ybutils.utils.Utils.dp2Px(
                contentView.context,
                90
            ), loc[1], Gravity.START
        )
    }
}
