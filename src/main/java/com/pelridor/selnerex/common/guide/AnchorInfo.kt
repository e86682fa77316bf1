package com.pelridor.selnerex.common.guide

import android.view.View

/**
 * Where a guide's anchor view sits on screen, read once when created: left and top from
 * getLocationOnScreen, width and height from the view's current size.
 */
class AnchorInfo(view: View) {
    val left: Int
    val top: Int
    val width: Int = view.width
    val height: Int = view.height

    init {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        left = location[0]
        top = location[1]
    }
}
