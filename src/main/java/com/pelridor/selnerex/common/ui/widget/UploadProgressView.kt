/*
 * Shows a fake upload progress ring whose motion is timed, not driven by real byte counts. When a
 * publish starts, a ValueAnimator eases the value from the current point to a random target of 90
 * to 98 and then stops there until the publish ends. Completion or failure hides the view. Every
 * value drawn is stored in the companion field lastProgress, which all instances share, so a view
 * attached mid-upload resumes from the last drawn point. The publish listener is added on attach
 * and removed on detach.
 */
package com.pelridor.selnerex.common.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import com.pelridor.selnerex.common.ovo.OvoUploadManager
import com.pelridor.selnerex.common.ui.me.audiocard.view.CircleLoadingProgress
import com.pelridor.selnerex.common.utils.OnPublishStatusListener
import com.pelridor.xchat_core.video.MediaMeta
import com.ellevik.ybutils.utils.log.LogUtil

//默认最大进度
private const val MAX_PROGRESS = 100L

class UploadProgressView : CircleLoadingProgress {
    companion object {
        private const val TAG = "UploadProgressView"
        /**
         * Shared by every instance. Only setCurrent writes it, so it holds the last value any view
         * drew.
         */
        var lastProgress = 0
            private set
    }

    /**
     * Stays null until the first startProgress and is not reset afterwards. The null checks on
     * attach and on progress therefore only start a view that has never animated.
     */
    private var valueAnimator: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        setMax(MAX_PROGRESS)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setMax(MAX_PROGRESS)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setMax(MAX_PROGRESS)
    }
    
    /**
     * 开始进度条
     * [startProgress] 当前进度
     */
    private fun startProgress(startProgress: Int) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "startProgress: $startProgress")
        // Stops any running animation so two animators never feed setCurrent at once.
        valueAnimator?.cancel()

        visibility = VISIBLE
        // Math.random() is in [0, 1), so the target runs from 90 to 98. If the ring is already
        // past it (start 96, target 92), the target becomes 96 and the animation holds still.
        val endProgress = (90 + Math.random() * 9).toInt()/*90-98*/.coerceAtLeast(startProgress)
        valueAnimator = ValueAnimator.ofInt(startProgress, endProgress)
        valueAnimator?.interpolator = AccelerateDecelerateInterpolator()
        //本次总进度应占多少时间
        val totalTime = (10000 + Math.random() * 1000) * ((endProgress - startProgress + 1.0) / MAX_PROGRESS)
        // The base of 10 to 11 seconds is scaled by the share of the range covered. Example: start
        // 0, end 94 gives (10000..11000) × 95/100, about 9.5 to 10.45 s.
        valueAnimator?.duration = totalTime.toLong()
        valueAnimator?.addUpdateListener {
            // Each frame goes through the override below, which also updates lastProgress.
            setCurrent((it.animatedValue as Int).toLong())
        }
        valueAnimator?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        OvoUploadManager.get().addOnPublishStatusListener(listener)
        // Resumes from the shared lastProgress when an upload is already running as this view
        // attaches.
        if (OvoUploadManager.get().isUploading && valueAnimator == null) startProgress(lastProgress)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        OvoUploadManager.get().removeOnPublishStatusListener(listener)
    }

    private val listener = object : OnPublishStatusListener {
        override fun onPublishStart(meta: MediaMeta?) {
            // post runs the restart from 0 on the view's UI thread.
            post { startProgress(0) }
        }

        override fun onPublishSuccess(meta: MediaMeta?) {
            super.onPublishSuccess(meta)
        }

        override fun onPublishFailure(meta: MediaMeta?) {
            super.onPublishFailure(meta)
            post { visibility = GONE }
        }

        override fun onPublishProgress(meta: MediaMeta?, duration: Long, totalDuration: Long) {
            // The reported durations are only logged; the ring ignores them. Their only effect is
            // the fallback below, which starts the animation if none has run yet.
            if (LogUtil.isDebug()) LogUtil.d(TAG, "onPublishProgress: $duration, $totalDuration")
            super.onPublishProgress(meta, duration, totalDuration)
            //兜底处理
            if (valueAnimator == null) startProgress(lastProgress)
        }

        override fun onPublishComplete() {
            // Hides the view and stops the animation. lastProgress keeps the last drawn value.
            post { visibility = GONE }
            valueAnimator?.cancel()
        }

    }

    override fun setCurrent(current: Long) {
        // Records the value before drawing so later starts and other instances resume from it.
        lastProgress = current.toInt()
        super.setCurrent(current)
    }
}
