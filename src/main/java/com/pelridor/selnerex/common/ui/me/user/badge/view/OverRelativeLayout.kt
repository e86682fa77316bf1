/*
 * Makes a card-like layout that follows the finger and is either tapped, flung away in one of four
 * directions, or snapped back to its origin. onTouchEvent records the raw down position, moves the
 * view by the finger's offset, and fades it while it is dragged downward. On release, a tiny
 * movement counts as a click; otherwise fixed thresholds choose a dismiss animation that hides the
 * view and then reports the direction through OnTouchViewListener. If no threshold is passed,
 * animBack returns the view and reports onViewBack. downX and downY are shared between the down
 * event and the later move and up events.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

open class OverRelativeLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Raw screen coordinates of the last ACTION_DOWN; MOVE and UP measure the drag against them.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * Every callback has an empty default, so a listener overrides only the events it cares about.
     */
    interface OnTouchViewListener {
        fun onViewClick() {}
        fun onViewPress() {}
        fun onSlideTop() {}
        fun onSlideLeft() {}
        fun onSlideRight() {}
        fun onSlideBottom() {}
        fun onViewBack() {}
    }

    private var onTouchViewListener: OnTouchViewListener? = null

    fun setOnTouchViewListener(onTouchViewListener: OnTouchViewListener?) {
        this.onTouchViewListener = onTouchViewListener
    }

    private fun animTopDismiss() {
        // Ends one full height above the origin, off the top; the listener is attached after
        // start(), which still works because the 100 ms animation cannot end within this call.
        val animator = ObjectAnimator.ofFloat(this, "translationY", translationY, -measuredHeight.toFloat()).apply {
            duration = 100
            interpolator = LinearInterpolator()
        }

        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The view is hidden but keeps its off-screen translation and any faded alpha, so
                // reusing it needs translation, alpha and visibility restored.
                visibility = View.INVISIBLE
                onTouchViewListener?.onSlideTop()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationPause(animation: Animator) {
            }

            override fun onAnimationResume(animation: Animator) {
            }
        })
    }

    private fun animBottomDismiss() {
        // Goes 2.5 heights below the origin, farther than the top case; a 200 px view ends 500 px
        // down.
        val animator = ObjectAnimator.ofFloat(this, "translationY", translationY, measuredHeight * 2.5f).apply {
            duration = 100
            interpolator = LinearInterpolator()
        }
        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                visibility = View.INVISIBLE
                onTouchViewListener?.onSlideBottom()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationPause(animation: Animator) {
            }

            override fun onAnimationResume(animation: Animator) {
            }

        })
    }


    private fun animRightDismiss() {
        // Uses the full display width, so the view leaves the right edge wherever it sits in its
        // parent.
        val animator = ObjectAnimator.ofFloat(this, "translationX", translationX, screenWidth.toFloat()).apply {
            duration = 100
            interpolator = LinearInterpolator()
        }
        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                visibility = View.INVISIBLE
                onTouchViewListener?.onSlideRight()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationPause(animation: Animator) {
            }

            override fun onAnimationResume(animation: Animator) {
            }

        })
    }

    private fun animLeftDismiss() {
        val animator = ObjectAnimator.ofFloat(this, "translationX", translationX, -screenWidth.toFloat()).apply {
            duration = 100
            interpolator = LinearInterpolator()
        }
        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                visibility = View.INVISIBLE
                onTouchViewListener?.onSlideLeft()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationPause(animation: Animator) {
            }

            override fun onAnimationResume(animation: Animator) {
            }

        })
    }

    /**
     * Real display width in pixels, read fresh on each access through View.display, which is null
     * while the view is detached.
     */
    private val screenWidth: Int
        get() {
            val outMetrics = DisplayMetrics()
            display.getRealMetrics(outMetrics)
            return outMetrics.widthPixels
        }

    fun animBack() {
        // Both axes return to zero together over 100 ms; alpha is not animated, so callers reset
        // it before calling.
        val animatorHor: Animator = ObjectAnimator.ofFloat(this, "translationX", translationX, 0f).apply {
            interpolator = LinearInterpolator()
        }
        val animatorVer: Animator = ObjectAnimator.ofFloat(this, "translationY", translationY, 0f).apply {
            interpolator = LinearInterpolator()
        }

        AnimatorSet().apply {
            playTogether(animatorHor, animatorVer)
            duration = 100
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    onTouchViewListener?.onViewBack()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }
    }


    private fun animShow() {
        // Drops the view in from one full height above its origin to rest, over 300 ms.
        val animator = ObjectAnimator.ofFloat(this, "translationY", -measuredHeight.toFloat(), 0f)
        animator.duration = 300
        animator.start()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view refuses the gesture so it can reach the parent, and downX and downY are
        // left unchanged.
        if (!isEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Fires on every press, before the code knows whether the gesture will be a click
                // or a drag.
                onTouchViewListener?.onViewPress()
                downX = event.rawX
                downY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.rawX.toInt()
                val moveY = event.rawY.toInt()
                // The offset equals the finger's movement since the down event: moving from y 400
                // to 460 gives translationY 60.
                translationY = (moveY - downY)
                translationX = (moveX - downX)
                if (translationY > 0) {
                    // Fades only on downward drags: with height 200, a 50 px drag gives alpha
                    // 0.75; upward drags leave alpha unchanged.
                    alpha = 1 - translationY / measuredHeight
                }
            }

            MotionEvent.ACTION_UP -> {
                // A tap moves at most 10 px on each axis and counts as a click only when a
                // listener is set; otherwise it falls through to the checks below, where the
                // near-zero offset leads to animBack.
                if (Math.abs(downX - event.rawX) <= 10f && Math.abs(downY - event.rawY) <= 10f)
                    onTouchViewListener?.let {
                        translationX = 0f
                        translationY = 0f
                        alpha = 1f
                        it.onViewClick()
                        return true
                    }
                // The order sets priority, so vertical checks win over horizontal ones for a
                // diagonal drag. With height 300 and width 400: up 120 beats 100 and dismisses to
                // the top; down 120 misses 150, so an x of 120 beats 100 and dismisses to the
                // right.
                if (translationY < 0 && Math.abs(translationY) > measuredHeight / 3) {
                    animTopDismiss()
                } else if (translationY > 0 && Math.abs(translationY) > measuredHeight / 2) {  //下滑超过高度一半
                    animBottomDismiss()
                } else if (translationX > measuredWidth / 4) {
                    animRightDismiss()
                } else if (translationX < -measuredWidth / 4) {
                    animLeftDismiss()
                } else {
                    // Alpha is reset here because animBack only animates translation.
                    alpha = 1f
                    animBack()
                }

            }

            // A cancelled gesture always snaps back and never counts as a click.
            MotionEvent.ACTION_CANCEL -> {
                alpha = 1f
                animBack()
            }
        }
        // Claiming every event while enabled keeps the rest of the gesture coming to this view
        // after the down event.
        return true
    }
}
