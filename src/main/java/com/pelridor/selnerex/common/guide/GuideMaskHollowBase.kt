/*
 * Full-screen guide base with no dim. Tapping the root view dismisses it, and every dismissal
 * reports a save.
 */
package com.pelridor.selnerex.common.guide

import android.content.Context
import android.view.View
import com.pelridor.selnerex.common.R

/**
 * 带镂空背景蒙层
 */
abstract class GuideMaskHollowBase : GuideBaseV2() {

    override fun themeId(): Int = R.style.fullDialog

    /**
     * With a zero amount the window is never dimmed, whatever backgroundDimEnabled returns.
     */
    override fun dimAmount(): Float = 0f

    override fun onAutoSaveData() = true

    override fun onCanceledOnTouchOutside() = true

    override fun onCancelable() = true

    override fun onGuideCancel(v: GuideBaseV2?) {
    }

    override fun onGuideDismiss(v: GuideBaseV2?) {
    }

    override fun onInit(context: Context?) {
        // The root covers the whole dialog, so a tap anywhere dismisses it unless a subclass
        // replaces this listener.
        val listener = View.OnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.root)?.setOnClickListener(listener)
    }
}
