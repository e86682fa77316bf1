/*
 * Shows lucky-win gift bubbles one after another in a stack of five full-size LuckyWinView
 * children. setData adds bubbles to a queue and starts the runnable if the queue was empty. The
 * runnable then shows one bubble every 600 ms on the next child in the ring. Once the queue runs
 * dry, it schedules dismissRunnable 1700 ms later. That fades the group out and, unless new
 * bubbles arrived meanwhile, hides it and destroys each child.
 */
package com.pelridor.selnerex.common.room.avroom.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.pelridor.xchat_core.gift.GiftBubble
import com.netease.nim.uikit.bean.GiftReceiveInfo
import com.ellevik.ybutils.utils.log.LogUtil
import java.util.PriorityQueue

/**
 * 中奖信息展示控件<br></br>
 */
class LuckyWinViewGroup : FrameLayout {

    private var autoDismiss: Boolean? = false
    /**
     * Child that showed the last bubble. It starts at 0, so the first bubble lands on child 1.
     */
    private var currentIndex = 0
    /**
     * Ordered by arrival. Indexes keep counting across setData calls, so a later batch's items
     * come after an earlier batch's remaining items.
     */
    private val queue = PriorityQueue<GiftBubbleWrapper>(4) { o1, o2 -> o1.index - o2.index }
    /**
     * Sequence number for the next queued bubble. It is never reset, so later bubbles always sort
     * after earlier ones.
     */
    private var nextSeq = 0
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // Takes the lowest sequence number first, so bubbles appear in the order they were
            // added.
            val wrapper = queue.poll()
            if (wrapper == null) {
                // Drops any pending copy of this runnable, so the loop stops until setData
                // restarts it.
                removeCallbacks(this)
                postDelayed(dismissRunnable, DISMISS_INTERVAL_MS.toLong())
                return
            }
            showItem(wrapper.data)
            postDelayed(this, MIN_DELAY_MS.toLong())
        }
    }
    private val dismissRunnable = Runnable { destroy() }

    init {
        if (isInEditMode) {
            setBackgroundColor(Color.YELLOW)
        } else {
            // All children overlap. Only elevation decides which visible one is on top.
            for (i in 0 until MAX_CHILD_COUNT) {
                val view = LuckyWinView(context)
                view.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                view.visibility = INVISIBLE
                addView(view)
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    )

    /**
     * Steps through the children as a ring. With five children, index 4 wraps to 0.
     */
    private fun nextIndex() = (currentIndex + 1) % MAX_CHILD_COUNT

    private fun prevIndex() = (currentIndex - 1 + MAX_CHILD_COUNT) % MAX_CHILD_COUNT

    private fun showItem(data: GiftBubble) {
        val currentView = getChildAt(currentIndex)
        val prevView = if (currentView is LuckyWinView) currentView else null
        currentIndex = nextIndex()
        val nowView = getChildAt(currentIndex)
        val nextView = if (nowView is LuckyWinView) nowView else null
        if (LogUtil.isDebug()) LogUtil.d(
            TAG,
            "showItem with $data @{$currentIndex} in $nextView"
        )
        //z高度重置
        prevView?.elevation = 0f
        nextView?.elevation = 1f
        nextView?.show(data)
    }

    fun destroy() {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "destroy......")
        //设置gone有延迟，使动画看起来更自然
        val animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Any bubbles queued during the 200 ms fade keep the group visible. destroy clears
                // the queue at once, and the restarted runnable waits 600 ms, so those bubbles are
                // still queued when the fade ends.
                if (queue.isNotEmpty()) {
                    alpha = 1F
                    return
                }
                visibility = GONE
                alpha = 1F
                for (i in 0 until childCount) {
                    val childAt = getChildAt(i)
                    val view: LuckyWinView? = if (childAt is LuckyWinView) childAt else null
                    view?.destroy()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.duration = 200L
        animator.start()
        // Runs right after the fade starts, so the end check only sees bubbles added after this
        // clear.
        removeCallbacks(runnable)
        queue.clear()
    }

    fun setData(giftReceiveInfo: GiftReceiveInfo?) {
        if (giftReceiveInfo == null || giftReceiveInfo.luckyBubbles == null) return
        // Records whether the show loop was idle before this batch, since only an idle loop needs
        // restarting.
        val pre = queue.isEmpty()
        for ((index, luckyBubble) in giftReceiveInfo.luckyBubbles.withIndex()) {
            val wrapper = GiftBubbleWrapper(luckyBubble, nextSeq++)
            queue.add(wrapper) //入队
        }
        // 队列不为空，并且之前为空，代表上一次显示已结束
        if (!queue.isEmpty() && pre) {
            if (LogUtil.isDebug()) LogUtil.d(TAG, "queue is pre empty and no empty now")
            // 消除销毁回调
            removeCallbacks(dismissRunnable)
            removeCallbacks(runnable)
            postDelayed(runnable, MIN_DELAY_MS.toLong())
        }
    }

    fun show(autoDismiss: Boolean? = false) {
        this.autoDismiss = autoDismiss
        // setData does not change visibility. After destroy sets GONE, the group stays hidden
        // until this is called again.
        visibility = VISIBLE
    }

    companion object {
        private const val TAG = "LuckyWinViewGroup"
        const val MAX_CHILD_COUNT = 5
        const val MIN_DELAY_MS = 600L
        const val DISMISS_INTERVAL_MS = 1700L

    }
}
