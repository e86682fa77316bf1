/*
 * An AppBarLayout behavior that adds a pull-to-stretch effect. When the user pulls down on a fully
 * expanded bar, it scales a tagged target view, moves the bar's bottom down and reports progress.
 * When the finger lifts, it returns to scale 1 and the original bottom, either animated or at
 * once. It also fades the toolbar, avatar and top view as the bar collapses. Views are found by
 * tag in onLayoutChild, and initial records heights once. Per gesture: onStartNestedScroll turns
 * animation on, a fast fling turns it off, onNestedPreScroll stretches, and onStopNestedScroll
 * recovers.
 */
package com.pelridor.selnerex.common.view.behavior

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class AppBarScrollBehavior(context: Context?, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {
    /**
     * Unstretched bar height, recorded in initial; it is the baseline for the stretch test and the
     * target of recovery.
     */
    private var mParentHeight = 0 // 父布局高度
    /**
     * Bar bottom after the last stretch; the recovery animation starts from here.
     */
    private var mLastBottom = 0 // 下边界
    private val TAG = "AppBarScrollBehavior" // TAG
    private val TAG_TOOLBAR = "toolbar"
    private val TAG_TOP_VIEW = "topView"
    private val TAG_MIDDLE = "middle"
    private val TAG_AVATAR = "avatarView"
    /**
     * Scale applied by the last stretch; the recovery animator starts from this value.
     */
    private var mLastScale = 0f // 最后一次缩放比例
    /**
     * Total downward pull, kept within 0 to TARGET_HEIGHT; a positive value means the bar is
     * stretched.
     */
    private var mTotalDy = 0f // 总拖动距离
    private var mToolBar: Toolbar? = null
    private var mTargetView: View? = null // 拉伸的view
    private var mTargetViewHeight = 0 // 拉伸view的高度
    /**
     * Chooses animated (true) or instant (false) recovery; set at gesture start, cleared by a fast
     * fling.
     */
    private var isAnimate = false
    private var view: View? = null
    private var middleLayout: ViewGroup? = null
    private var layoutAvatar: View? = null
    private var mMiddleHeight = 0
    /**
     * Keeps the offset listener from being added again on later layout passes.
     */
    private var isOffsetListenerAdded = false
    /**
     * While true, new stretching and a second recovery are blocked.
     */
    private var isRecovering = false // 正在恢复动画中
    /**
     * The pull distance that doubles the scale: a full 1500 pull gives scale 2.
     */
    private val TARGET_HEIGHT = 1500f // 拉伸view的目标高度，要根据实际需求填写，如果不好估算，那么设置一个very big number，然后在xml布局中对imageView进行控制
    /**
     * Progress reaches 1 at scale 1.3, which is a 450 pull.
     */
    private val MAX_REFRESH_LIMIT = 0.3f // 刷新进度达到满值时的缩放增量
    private var changeListener: onProgressChangeListener? = null

    /**
     * 首次定位,获得目标view高度
     *
     * @param child
     */
    private fun initial(child: AppBarLayout) {
        // Lets the scaled target draw outside the bar's bounds.
        child.clipChildren = false // 必须设置false以使填充超出父布局
        mParentHeight = child.height
        // Safe to dereference here because initial is only called after the target view has been
        // found.
        mTargetViewHeight = mTargetView!!.height
        // 0 when there is no middle layout.
        mMiddleHeight = middleLayout?.height ?: 0

    }

    /**
     * 开启恢复动画
     *
     * @param child
     */
    private fun recovery(child: AppBarLayout) {
        // 1、恢复后高度为父布局高度，即不被拉伸
        // 2、恢复后缩放比例为1f，即不缩放
        // 3、如果手指抬起时处于拉伸状态，则开始恢复，否则不进行恢复
        if (isRecovering) {
            return
        }
        // Only a stretched bar recovers; clearing mTotalDy now means the next pull starts from
        // zero.
        if (mTotalDy > 0) { // 拉伸后缩小回去,恢复到原始位置
            isRecovering = true
            mTotalDy = 0f
            if (isAnimate) {
                val animator = ValueAnimator.ofFloat(mLastScale, 1f).setDuration(200L)
                animator.addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float
                    ViewCompat.setScaleX(mTargetView, scale)
                    ViewCompat.setScaleY(mTargetView, scale)
                    // Moves the bottom linearly from mLastBottom to mParentHeight: from 1700 to
                    // 1000 at fraction 0.5 gives 1350.
                    child.bottom = (mLastBottom - (mLastBottom - mParentHeight) * animation.animatedFraction).toInt()
                    // Keeps the middle layout's top one middle-height above the moving bar bottom.
                    middleLayout?.top = (mLastBottom - (mLastBottom - mParentHeight) * animation.animatedFraction - mMiddleHeight).toInt()
                    if (changeListener != null) {
                        // Progress follows the scale: 1.15 gives 0.5; the true argument marks it
                        // as recovery.
                        val realProgress = min(
                            (scale - 1) / MAX_REFRESH_LIMIT,
                            1F
                        )
                        changeListener?.onProgressChange(realProgress, true)
                    }
                }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing the flag only when the animation ends lets stretching resume.
                        isRecovering = false
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animator.start()
            } else {
                // Instant path: resets scale, bottom and middle position in one step and reports
                // progress 0.
                ViewCompat.setScaleX(mTargetView, 1F)
                ViewCompat.setScaleY(mTargetView, 1F)
                child.bottom = mParentHeight
                middleLayout?.top = mParentHeight - mMiddleHeight
                isRecovering = false
                changeListener?.onProgressChange(0F, true)
            }

        }
    }

    /**
     * 根据拖动距离计算缩放比例，缩放目标view并下移AppBar底部
     * @param child
     *
     * @param dy
     */
    private fun scale(child: AppBarLayout, target: View, dy: Int) {
        // A downward pull has negative dy, so it adds to the total, and an upward push takes it
        // away.
        mTotalDy += -dy.toFloat()
        // 不要超过最大目标高度
        mTotalDy = max(0f, min(mTotalDy, TARGET_HEIGHT))
        // For example, a total of 300 gives scale 1.2; the scale never goes below 1.
        mLastScale = max(1f, mTotalDy / TARGET_HEIGHT + 1f)
        ViewCompat.setScaleX(mTargetView, mLastScale)
        ViewCompat.setScaleY(mTargetView, mLastScale)
        // The target scales about its center, so the bar bottom moves by half the added height: a
        // height of 800 at scale 1.2 adds 80.
        mLastBottom = mParentHeight + (mTargetViewHeight / 2 * (mLastScale - 1)).toInt()
        child.bottom = mLastBottom
        // Keeps the scrolling content in place while the bar stretches.
        target.scrollY = 0
        // Pins the middle layout to the bar bottom and keeps its height.
        middleLayout?.top = mLastBottom - mMiddleHeight
        middleLayout?.bottom = mLastBottom
        if (changeListener != null) {
            // Capped at 1 once the scale passes 1.3.
            val realProgress = min(
                (mLastScale - 1) / MAX_REFRESH_LIMIT,
                1F
            )
            changeListener?.onProgressChange(realProgress, false)
        }
    }

    /**
     * Passing null stops progress reports.
     */
    fun setOnProgressChangeListener(listener: onProgressChangeListener?) {
        this.changeListener = listener
    }

    // 变化监听回调
    interface onProgressChangeListener {
        fun onProgressChange(realProgress: Float, isRecovery: Boolean)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {
        // The tagged views are looked up after the normal layout, and only until they are found.
        val result = super.onLayoutChild(parent, abl, layoutDirection)
        if (mToolBar == null) {
            // The toolbar and middle views must exist under their tags, since these casts are to
            // non-null types.
            mToolBar = parent.findViewWithTag(TAG_TOOLBAR) as Toolbar
        }
        if (view == null) {
            view = parent.findViewWithTag(TAG_TOP_VIEW)
        }
        if (layoutAvatar == null) {
            layoutAvatar = parent.findViewWithTag(TAG_AVATAR)
        }
        if (middleLayout == null) {
            middleLayout = parent.findViewWithTag(TAG_MIDDLE) as ViewGroup
        }
        if (mTargetView == null) {
            // The target view carries the TAG string as its tag; initial runs once, on the first
            // layout that finds it.
            mTargetView = parent.findViewWithTag(TAG)
            if (mTargetView != null) {
                initial(abl)
            }
        }
        // Progress reaches 1 at half the scroll range: with a range of 400, an offset of -100
        // gives 0.5. The toolbar and avatar fade out while the top view fades in, and the avatar
        // is set to GONE at 1.
        if (!isOffsetListenerAdded) abl.addOnOffsetChangedListener { layout, verticalOffset ->
            val progress = min(abs(verticalOffset) / (layout.totalScrollRange.toFloat() / 2), 1f)
            mToolBar?.let {
                it.alpha = 1-progress
            }
            layoutAvatar?.let {
                it.alpha = 1-progress
            }
            layoutAvatar?.visibility = if (progress == 1f) View.GONE else View.VISIBLE
            view?.let {
                it.alpha = progress
            }
        }
        isOffsetListenerAdded = true
        return result
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        // An upward fling faster than 100 switches recovery to the instant path.
        if (velocityY > 100) {
            isAnimate = false
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        // Stretch only when not recovering and a target exists: on a pull down with the bar at or
        // past its normal height, or on a push up while it is still stretched. These moves skip
        // super, so the bar does not also scroll.
        if (!isRecovering && mTargetView != null // 不在回弹中
            && ((dy < 0 && child.bottom >= mParentHeight) // 下拉时，child已完全展开
                    || (dy > 0 && child.bottom > mParentHeight)) // 上推时，child仍处于拉伸状态
        ) {
            scale(child, target, dy)
            return
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int,
    ): Boolean {
        // Each new gesture turns animated recovery back on.
        isAnimate = true
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }

    /**
     * 监听手势拖动事件,拖动手指抬起时，根据拖动状态做恢复处理
     *
     * @param coordinatorLayout
     * @param abl               {@link AppBarLayout}
     * @param target            {@link #onStartNestedScroll(CoordinatorLayout, AppBarLayout, View, View,
     * int, int)}中的target
     * @param type              {@link ViewCompat#TYPE_TOUCH} 或 {@link ViewCompat#TYPE_NON_TOUCH}，滑动事件起始位置
     */
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) { // 恢复到原始位置
        // Recovery runs before super handles the stop.
        recovery(abl)
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
    }
}
