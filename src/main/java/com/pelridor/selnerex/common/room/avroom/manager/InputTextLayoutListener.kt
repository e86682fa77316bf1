/*
 * Chooses between marquee scrolling and ellipsizing for a TextView once its container has been
 * laid out, by comparing the measured width of the text with the view's width. It unregisters
 * itself on its first call, so each registration runs the check once.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import com.ellevik.ybutils.utils.log.LogUtil

import com.pelridor.selnerex.common.viewext.setEllipsize
import com.pelridor.selnerex.common.viewext.setMarquee

internal class InputTextLayoutListener(
    private val mLayoutInput: ViewGroup,
    private val mInputText: TextView
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        try {
            val vto = mLayoutInput.viewTreeObserver
            // Removing the listener first means an early return further down still leaves no
            // listener behind. If removal throws, the text mode is left untouched.
            if (vto.isAlive) vto.removeOnGlobalLayoutListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val textStr = mInputText.text?.toString() ?: return
        val paint = mInputText.paint ?: return

        val textWidth = paint.measureText(textStr).toInt()
        val viewTextWidth = mInputText.width
        // A width of zero means the view has not been measured yet, so no mode is applied. Without
        // this check every text would compare as too wide and get marquee.
        if (viewTextWidth <= 0) return

        // scroll the text when it does not fit, otherwise ellipsize it
        if (textWidth >= viewTextWidth) {
            mInputText.setMarquee()
        } else {
            mInputText.setEllipsize()
        }

        LogUtil.d("ViewWorkManager", "ViewWorkManager.initParam -> mInputText: textWidth:$textWidth, viewTextWidth:$viewTextWidth")
    }

}
