/*
 * Shows a small floating video player over the current screen. The constructor picks a parent
 * container, inflates the floating view once and styles its player. showVideo and hideVideo then
 * attach or detach that same view and bind or clear the media3 Player. Taps on the scale-up button
 * go to whatever consumer is set at the moment of the tap.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player

import com.allo.player.AlloPlayerView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.view.FloatingMagnetView
import com.ellevik.ybcomponent.Utils

class MiniVideoManager(val activity: FragmentActivity) {

    private var container: ViewGroup?
    private var floatingView: FloatingMagnetView?
    private var miniPlayerView: AlloPlayerView?
    private var scaleUpView:View? = null

    init {
        // Prefers the party-room host view and falls back to the activity's content root; the
        // floating view is later added to this container.
        container = activity.findViewById<ViewGroup>(R.id.rl_home_party_room_fragment)
            ?: activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Inflating against the container with attachToRoot false gives the view layout params of
        // the container's type without adding it, so attaching is left to showVideo.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_mini_video, container, false)
        floatingView = view as FloatingMagnetView
        miniPlayerView = floatingView?.findViewById(R.id.player)
        miniPlayerView?.resizeMode = 1
        miniPlayerView?.radius = Utils.dp2Px(activity, 10)
        miniPlayerView?.pauseRes = 0
        miniPlayerView?.playRes = 0
        miniPlayerView?.playPauseButton?.layoutParams?.let {
            it.width = Utils.dp2Px(activity, 16)
            it.height = it.height
            miniPlayerView?.playPauseButton?.layoutParams = it
        }
        scaleUpView = floatingView?.findViewById(R.id.player_scale_up)
        // The consumer is read only when the click happens, so setConsumer may be called after
        // construction.
        scaleUpView?.setOnClickListener { consumer?.accept(it) }

        updateLayoutParams()
    }

    private fun updateLayoutParams() {
        floatingView?.also {
            val lp = (it.layoutParams as? ViewGroup.MarginLayoutParams
                ?: ViewGroup.MarginLayoutParams(
                    Utils.dp2Px(it.context, 100), Utils.dp2Px(it.context, 56)
                ))
            (it.layoutParams as? FrameLayout.LayoutParams)?.gravity =
                Gravity.END or Gravity.CENTER_VERTICAL

            (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // 0 is ConstraintLayout's parent id, so the view is pinned to the parent's top,
                // bottom and end, which centers it vertically on the end edge.
                bottomToBottom = 0
                topToTop = 0
                endToEnd = 0
            }
            lp.bottomMargin = Utils.dp2Px(it.context, 44)
        }
    }

    fun showVideo(player: Player?) {
        // A View can have only one parent, so it is removed from any other parent before being
        // added here; otherwise addView would throw.
        if (floatingView?.parent != container) {
            (floatingView?.parent as? ViewGroup)?.removeView(floatingView)
            container?.addView(floatingView)
        }

        miniPlayerView?.player = player
    }

    fun hideVideo() {
        (floatingView?.parent as? ViewGroup)?.removeView(floatingView)
        // Clearing the player drops the link to the Player that showVideo bound.
        miniPlayerView?.player = null
    }

    private var consumer: Consumer<View>? = null

    fun setConsumer(consumer: Consumer<View>?) {
        this.consumer = consumer
    }

    fun getConsumer(): Consumer<View>? {
        return consumer
    }

}
