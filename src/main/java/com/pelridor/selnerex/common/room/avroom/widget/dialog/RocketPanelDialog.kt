/*
 * Wraps a RocketPanelView in a dialog that slides in from the bottom, shared through one lazily
 * created instance. init must be called before the other methods, which otherwise do nothing, and
 * the listener and data setters return the same instance so calls can be chained.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog

import android.content.Context

import com.pelridor.selnerex.common.room.avroom.widget.rocket.RocketPanelView
import com.pelridor.xchat_core.rocket.bean.RocketInfoDetail
import com.ellevik.ybcomponent.widget.dialog.Dialog
import com.ellevik.ybcomponent.widget.dialog.DialogOption

import kotlin.jvm.JvmStatic

class RocketPanelDialog : DialogOption() {
    private var rpvRocketPanelView: RocketPanelView? = null

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so every get() returns this one object.
         */
        private val instance by lazy { RocketPanelDialog() }

        @JvmStatic
        fun get(): RocketPanelDialog = instance
    }

    fun init(context: Context): RocketPanelDialog {
        // Each init builds a new view for the given context and drops the previous one, so the
        // listener and data must be set again afterwards.
        rpvRocketPanelView = RocketPanelView(context)
        Dialog.with(context).setDialogOption(this)
            .animOfBottomTranslate()
            .defaultDimAmount().transparentBackground()
            .createOfFree(rpvRocketPanelView!!)
        return this
    }

    fun setOnClickRocketPanelListener(listener: RocketPanelView.OnClickRocketPanelListener): RocketPanelDialog {
        rpvRocketPanelView?.setOnClickRocketPanelListener(listener)
        return this
    }

    fun setData(curLevel: Int, list: MutableList<RocketInfoDetail.DetailItem>): RocketPanelDialog {
        rpvRocketPanelView?.setData(curLevel, list)
        return this
    }

    fun updateProgress(progress: Int, max: Int) {
        rpvRocketPanelView?.updateProgress(progress, max)
    }

    fun select(position: Int) {
        rpvRocketPanelView?.select(position)
    }
}
