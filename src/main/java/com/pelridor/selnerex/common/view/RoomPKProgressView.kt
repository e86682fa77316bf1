/*
 * Draws a red-versus-blue PK bar whose fill follows the ratio of the two side totals. It adds a
 * looping VAP effect at the bar's edge, score texts, a countdown and top-three avatar slots per
 * side. Scores enter through setScore, addScore or updateTotalScore; per-user entries live in
 * mUserScoreMap and side totals in two AtomicLongs. updateScore turns the totals into a bar value,
 * then moves the bar and effect, picks the style and writes the texts. start runs a one-second
 * CountDownTimer that refreshes on each tick and drives the time state through 0 (waiting), 1
 * (running) and 2 (finished).
 */
package com.pelridor.selnerex.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.core.util.Consumer
import com.selnerex.ui.vap.SimpleVapAnimView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.widget.shape.ShapeImageView
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.ResUtil
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.handler.Handler
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import com.ellevik.ybutils.utils.time.DateTime
import com.pelridor.selnerex.common.viewext.gone
import com.pelridor.selnerex.common.viewext.invisible
import com.pelridor.selnerex.common.viewext.visible
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

/**
 * 房间PK进度布局
 */
class RoomPKProgressView @JvmOverloads constructor(context: Context?,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0,
                                                   defStyleRes: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Optional and set after construction, so the reset done in init reports to no listener.
     */
    private var mOnStateListener: OnStateListener? = null

    /**
     * Side totals that drive the bar, kept apart from the per-user entries; they change only
     * through setScore with isAdd, updateTotalScore or stopNow.
     */
    private var mAtoTotalByRed = AtomicLong(0)
    private var mAtoTotalByBlue = AtomicLong(0)
    /**
     * Throttle window in milliseconds for score-driven refreshes in setScore; countdown ticks
     * refresh once per second regardless.
     */
    private val maxRefreshTime = 1000L
    private var lastRefreshScoreTime = 0L
    /**
     * Clears the throttle mark one window after a refresh, so the next setScore after that always
     * redraws.
     */
    private val runResetRefreshScore = Runnable { lastRefreshScoreTime = 0 }
    /**
     * Per-user entries keyed by uid; updateUserScore either stores the incoming object or merges
     * it into the existing one.
     */
    private val mUserScoreMap = HashMap<Long, UserScore>()
    private var cdtPkTimer: CountDownTimer? = null
    private var isPKing = false//是否在PK中
    /**
     * Asset path of the clip now playing, which lets playProgressEffect skip restarting the same
     * clip; reset nulls it.
     */
    private var mCurrentProgressEffectUrl: String? = null
    /**
     * Last applied bar drawable; it is 0 after reset, so the next switchProgressStyle reapplies
     * the drawable and calls onState.
     */
    private var mCurrentProgressStyleResId = 0
    private val mHandler: Handler = HandlerManage.create()
    private val runShowEffect = Runnable { showEffect("runShowEffect", true) }
    /**
     * Cancels any pending fade-in, then schedules one 250 ms later unless the value is 0; type 0
     * only cancels, and null still schedules.
     */
    private var showEffectDelayed = Consumer<Int> {
        removeCallbacks(runShowEffect)
        if (it == null || it != 0) postDelayed(runShowEffect, 250)
    }

    /**
     * Bar maximum read from the ProgressBar and never below 100; initData sets 100, so the middle
     * is 50.
     */
    private val progressMax: Int
        get() = (findViewById<ProgressBar>(R.id.pbProgressByPK)?.max ?: 0).coerceAtLeast(100)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_room_pk_progress, this, true)
        initData()
    }

    private fun initData() {
        val progressView = findViewById<ProgressBar>(R.id.pbProgressByPK)
        progressView?.apply {
            // setMin exists only from API 26, so older versions keep the default minimum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                min = 0
            }
            max = 100
        }
        findViewById<SimpleVapAnimView?>(R.id.vapProgressEffectByPK)?.apply {
            setLoop(true)
            // Mirrors the effect in RTL layouts so its animation faces the same way as the bar.
            rotationY = if (SystemUtils.isRtlLayout()) 180f else 0f
        }
        // Starts hidden, then reset(false) puts the view into the waiting state with zero scores
        // and without reporting a finish.
        showEffect("initData", false)
        reset(false)
    }

    /**
     * 移动进度特效
     */
    @Synchronized
    private fun moveEffect(progress: Int, @IntRange(from = 0, to = 2) type: Int) {
        // Low-end devices skip effect positioning entirely; playProgressEffect also hides the
        // effect there.
        if (!AppUtils.isHighPhone(context)) {
            return
        }

        val effectView = findViewById<SimpleVapAnimView>(R.id.vapProgressEffectByPK)
        val layoutParams = effectView?.layoutParams as RelativeLayout.LayoutParams
        val progressView = findViewById<ProgressBar>(R.id.pbProgressByPK)
        layoutParams.apply {
            //获取进度值所对应到View的坐标
            val progressWidth = progressView?.width?:0
            // Maps the bar value to a pixel x: with a 300 px bar, progress 76 and max 100, startX
            // is 228.
            val startX = ObjUtils.parseInt(progress * (1F / progressMax * progressWidth))
            // Inside apply, width is the effect's layout width. Type 0 puts the effect's end at
            // startX and type 1 pushes it 30 dp past startX. For type 2, width cancels out, so the
            // effect starts 5 dp before startX.
            marginStart = startX - width + when(type){
                1 -> Utils.dp2Px(context, 30)
                2 -> width - Utils.dp2Px(context, 5)
                else -> 0
            }
        }
    }

    /**
     * 移动进度
     */
    @Synchronized
    private fun moveProgress(progress: Int, @IntRange(from = 0, to = 2) type: Int){
        /*移动进度特效*/
        moveEffect(progress, type)

        /*设置进度*/
        findViewById<ProgressBar?>(R.id.pbProgressByPK)?.apply {
            // Animated setProgress exists from API 24; older versions jump straight to the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                setProgress(progress, true)
            }else{
                setProgress(progress)
            }
        }
    }

    /**
     * 播放进度特效
     */
    @Synchronized
    private fun playProgressEffect(context: Context?, type: Int) {
        // On low-end devices the clip is stopped and hidden for every type.
        if (!AppUtils.isHighPhone(context)) {
            findViewById<SimpleVapAnimView?>(R.id.vapProgressEffectByPK)?.stopPlay()
            showEffect("playProgressEffect#isHighPhone", false)
            return
        }
        val typeStr = when(type) {
            1 -> "red"
            2 -> "blue"
            else -> null
        }

        findViewById<SimpleVapAnimView?>(R.id.vapProgressEffectByPK)?.apply {
            // Middle position: cancels any pending fade-in and hides the effect. The return leaves
            // playProgressEffect, not just apply.
            if (type == 0) {
                showEffectDelayed.accept(0)
                showEffect("playProgressEffect", false)
                return
            }

            // Builds the asset path from the side name: red for type 1, blue for type 2.
            val newUrl = String.format("vap/asset_room_pk_progress_effect_by_%s.mp4",typeStr)
            // A clip that is already playing the same path is left as is; a different one is
            // stopped before the new one starts.
            if (isRunning){
                if (newUrl == mCurrentProgressEffectUrl) return
                stopPlay()
            }
            LogUtil.d("TAG", "RoomPKProgress.playProgressEffect -> type:$type, isRunning:$isRunning, "+
                    "url:${newUrl}, curUrl:$mCurrentProgressEffectUrl")
            context?.assets?.let { startPlay(it, newUrl) }
            // The fade-in is scheduled 250 ms after playback starts.
            showEffectDelayed.accept(type)
            mCurrentProgressEffectUrl = newUrl
        }

    }

    /**
     * 设置时间状态
     */
    private fun setTimeState(state: Int) {
        // Only state 1 counts as running. The timer icon shows only then; otherwise it is
        // invisible but keeps its space.
        isPKing = state == 1
        var showIcon = false
        when(state){
             0 -> {
                 findViewById<TextView?>(R.id.tvTimeByPK)?.setText(R.string.pk_waiting)
                 mOnStateListener?.onWaiting(this)
             }
            1 -> {
                mOnStateListener?.onStart(this)
                showIcon = true
            }
            2 -> findViewById<TextView?>(R.id.tvTimeByPK)?.setText(R.string.pk_finish)
        }
        findViewById<ImageView?>(R.id.ivTimeIconByPK)?.apply {
            if (showIcon) visible() else invisible()
        }
        // Every state change also redraws the bar from the current totals.
        updateScore()
    }

    /**
     * 显示特效
     */
    @Synchronized
    private fun showEffect(tag: String?, isShow: Boolean){
        val effectView = findViewById<SimpleVapAnimView?>(R.id.vapProgressEffectByPK)
        effectView?.apply {
            LogUtil.d("TAG", "RoomPKProgress.showEffect -> tag:$tag, vTag:${this.tag}, isShow:$isShow")
            // Hiding is immediate, with alpha 0 and invisible and no fade.
            if (!isShow){
                alpha = 0f
                invisible()
                return
            }

            // Tag 1 marks a fade-in in progress, so repeated calls during the 1000 ms fade do
            // nothing; the end listener sets it back to 0.
            if (this.tag == 1) return
            // A partly transparent effect fades from 0 to 1; an opaque one simply stays at alpha
            // 1.
            if (alpha < 1){
                this.tag = 1
                this@RoomPKProgressView.clearAnimation()
                val animatorAlpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                animatorAlpha.duration = 1000
                animatorAlpha.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        this@apply.tag = 0
                    }
                })
                animatorAlpha.start()
            }else{
                alpha = 1f
            }
            visible()
        }
    }

    @Synchronized
    private fun switchProgressStyle(type: Int) {
        if (context == null) return
        val resId = when(type){
            1 -> R.drawable.layer_room_pk_progress_1
            2 -> R.drawable.layer_room_pk_progress_2
            else -> R.drawable.layer_room_pk_progress_3
        }
        // The effect clip is updated on every call, even when the drawable below stays the same.
        playProgressEffect(context, type)
        // onState fires only when the style actually changes, so repeated refreshes on the same
        // side don't repeat it.
        if (mCurrentProgressStyleResId == resId) return
        findViewById<ProgressBar?>(R.id.pbProgressByPK)?.progressDrawable = context.getDrawable(resId)
        mCurrentProgressStyleResId = resId
        mOnStateListener?.onState(this, type)
    }

    /**
     * Zero and negative scores show 0, and values from one billion up go through
     * ObjUtils.toNumberSize with Locale.US. Other values print as digits; without a context the
     * result is null.
     */
    private fun toScore(score: Long): String? {
        if (context == null) return null
        return if (score <= 0) {
            "0"
        } else if (score >= 1000000000) {
            ObjUtils.toNumberSize(context, Locale.US, score.toDouble(), 8, true)
        } else {
            score.toString()
        }
    }

    /**
     * 计算/刷新积分
     */
    @Synchronized
    private fun updateScore() {
        val progressView = findViewById<ProgressBar?>(R.id.pbProgressByPK)
        if (progressView == null) return

        // Both totals are read once, so the whole calculation uses one pair of values.
        val scoreByRed = mAtoTotalByRed.get()
        val scoreByBlue = mAtoTotalByBlue.get()
        val min = scoreByRed.coerceAtMost(scoreByBlue).toDouble()
        val max = scoreByRed.coerceAtLeast(scoreByBlue).toDouble()
        val progressMax = this.progressMax
        val progressDefVal = (progressMax / 2f).toInt()
        // calVal is how far past the middle the leader's side reaches: half of 80 times the losing
        // share. For example, red 300 against blue 100 gives (80 - 100/300*80)/2 = 26.67, kept as
        // 26.
        val progressCalVal = if (scoreByRed == 0L && scoreByBlue == 0L) 0
            else {
                val diff = ((80.0 - min / max * 80.0) / 2f).toFloat()
                // Any positive difference moves at least one step: red 101 against blue 100 gives
                // about 0.40, which is raised to 1.
                if (diff <= 0f) 0 else diff.toInt().coerceAtLeast(1)
            }
        // The leader's value is capped at 80, so with max 100 the bar stays within 20 to 80. For
        // example, red 0 against blue 500 gives 50 + 40 = 90, capped to 80.
        var progressVal = (progressDefVal + progressCalVal).coerceAtMost(80)
        // When blue leads, or on a tie, the value is mirrored: red 100 against blue 300 becomes
        // 100 - 76 = 24, and a tie stays at 100 - 50 = 50.
        if (max == scoreByBlue.toDouble()) {
            progressVal = progressMax - progressVal
        }
        // Type 0 is the exact middle, 1 means red is ahead and 2 means blue is ahead; it picks
        // both the effect clip and the bar drawable.
        val type = if (progressVal == progressDefVal) 0
                   else if (progressVal > progressDefVal) 1 else 2
        LogUtil.d("TAG", "PK.updateScore -> safeProgress:%s, diff:%s, max:%s, median:%s, minTotal:%s, maxTotal:%s",
            progressVal, progressCalVal, progressMax, progressDefVal, min, max
        )
        /*移动进度*/
        moveProgress(progressVal, type)

        /*切换进度条样式/播放进度条特效*/
        switchProgressStyle(type)

        findViewById<TextView?>(R.id.tvRedScoreByPK)?.text = toScore(scoreByRed)
        findViewById<TextView?>(R.id.tvBlueScoreByPK)?.text = toScore(scoreByBlue)
    }

    /**
     * 更新用户积分信息
     */
    private fun updateUserScore(score: UserScore?, isAdd: Boolean) {
        if (score == null) return
        // An existing entry is merged: with isAdd the incoming red and blue are added, otherwise
        // they replace the stored ones. Avatar and timestamp always come from the incoming one.
        if (mUserScoreMap.containsKey(score.uid)){
            val redScore = score.scoreValueByRed
            val blueScore = score.scoreValueByBlue
            mUserScoreMap[score.uid]?.apply {
                if (isAdd) scoreByRed.addAndGet(redScore) else scoreByRed.set(redScore)
                if (isAdd) scoreByBlue.addAndGet(blueScore) else scoreByBlue.set(blueScore)
                avatar = score.avatar
                handleTimestamp = score.handleTimestamp
                mUserScoreMap[score.uid] = this
                LogUtil.d("TAG", "RoomPKProgress.updateUserScore -> isAdd:$isAdd, key:$score")
            }
        }else{
            // A new uid stores the incoming object itself, so later changes to that object show up
            // in the map.
            mUserScoreMap[score.uid] = score
        }
        // The listener gets the stored entry, which for a merged user carries the accumulated
        // values.
        mOnStateListener?.onUserScoreChanged(this, mUserScoreMap[score.uid] ?: score)
        LogUtil.d("TAG", "RoomPKProgress.updateUserScore -> isAdd:$isAdd, us:$score")
    }

    /**
     * 添加积分
     * @param uid 用户ID
     * @param avatar 头像
     * @param value 积分
     * @param isRed 是否红方
     * @param handleTimestamp 处理时间戳
     */
    @Synchronized
    fun addScore(uid: Long, avatar: String?, value: Long, isRed: Boolean, handleTimestamp: Long){
        // A fresh entry holds just this increment, so setScore adds it both to the side total and
        // to the user's stored scores.
        UserScore(uid, avatar, handleTimestamp).apply {
            scoreByRed.set(if (isRed) value else 0)
            scoreByBlue.set(if (isRed) 0 else value)
            setScore(this, true)
        }
    }

    /**
     * 获取新的用户积分信息，如果已有且可重用则使用递增信息的形式
     * @param uid 用户ID
     * @param avatar 头像
     * @param handleTimestamp 处理时间戳
     */
    fun findUserScoreByRecycler(uid: Long, avatar: String?, handleTimestamp: Long): UserScore{
        // Returns the stored entry itself, updated in place, so the caller's changes reach the map
        // at once; an unknown uid gets a new entry that is not stored yet.
        return getUserScore(uid)?.apply {
            this.avatar = avatar
            this.handleTimestamp = handleTimestamp
        }?: UserScore(uid, avatar, handleTimestamp)
    }

    /**
     * 获取蓝色对应的积分
     */
    fun getScoreByBlue() = mAtoTotalByBlue.get()

    /**
     * 获取红色对应的积分
     */
    fun getScoreByRed() = mAtoTotalByRed.get()

    /**
     * 获取用户积分对象
     * @param uid 用户ID
     */
    fun getUserScore(uid: Long): UserScore? = if (mUserScoreMap.containsKey(uid)) mUserScoreMap[uid] else null

    /**
     * 是否PK中
     */
    fun isPKing(): Boolean = isPKing

    /**
     * Resets with callFinish true, so a running countdown reports onFinish to the listener before
     * the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        reset(true)
        super.onDetachedFromWindow()
    }

    /**
     * 重置
     * @param callFinish 重置时是否回调pk结束事件
     */
    fun reset(callFinish: Boolean){
        // Clearing the cached clip and style forces the next refresh to reapply both and call
        // onState again.
        mCurrentProgressEffectUrl = null
        mCurrentProgressStyleResId = 0
        stopNow(callFinish)
        // Ends in the waiting state, with the waiting text, onWaiting and a hidden timer icon.
        setTimeState(0)
    }

    /**
     * 设置状态监听器
     * @param listener 状态监听器
     */
    fun setOnStateListener(listener: OnStateListener?): RoomPKProgressView {
        mOnStateListener = listener
        return this
    }

    /**
     * 设置积分（覆盖模式）
     * @param uid 用户ID
     * @param avatar 头像地址
     * @param red 对应红色积分
     * @param blue 对应蓝色积分
     * @param handleTimestamp 处理时间戳
     */
    @Synchronized
    fun setScore(uid: Long, avatar: String?, red: Long, blue: Long, handleTimestamp: Long){
        // Overwrite mode: this user's red and blue become exactly these values, while the side
        // totals are left unchanged.
        findUserScoreByRecycler(uid, avatar, handleTimestamp).apply {
            scoreByRed.set(red)
            scoreByBlue.set(blue)
            setScore(this, false)
        }
    }

    /**
     * 设置积分
     * @param uid 用户ID
     * @param avatar 头像
     * @param value 积分
     * @param isRed 是否红色（true-红色，false-蓝色）
     * @param handleTimestamp 处理时间戳
     */
    @Synchronized
    fun setScore(uid: Long, avatar: String?, value: Long, isRed: Boolean, handleTimestamp: Long){
        findUserScoreByRecycler(uid, avatar, handleTimestamp).apply {
            // The other side is set to 0 for this user, and the side totals are not touched.
            scoreByRed.set(if (isRed) value else 0)
            scoreByBlue.set(if (isRed) 0 else value)
            setScore(this, false)
        }
    }

    /**
     * 设置top榜单前3名
     * @param index 排行下标（0开始即：0,1,2）
     * @param isLeft 是否左方
     * @param score 用户信息
     */
    @Synchronized
    fun setTopRankUser(@IntRange(from = 0, to = 2) index: Int, isLeft: Boolean, score: UserScore?) {
        val topRankView = findViewById<View?>(if(isLeft) R.id.topRankLeft else R.id.topRankRight)
        val idx = index + 1
        val isLeftStr = if(isLeft) "left" else "right"
        // Slot views are looked up by name from the side and the 1-based rank. For example, index
        // 0 on the left uses fl_left_top_1, iv_avatar_left_1 and iv_wear_left_1, and any missing
        // id aborts the call.
        val flId = ResUtil.getViewId(context, "fl_${isLeftStr}_top_$idx")
        val ivAvatarId = ResUtil.getViewId(context, "iv_avatar_${isLeftStr}_$idx")
        val ivWearId = ResUtil.getViewId(context, "iv_wear_${isLeftStr}_$idx")
        if (flId == 0 || ivAvatarId == 0 || ivWearId == 0) return
        val avatar = score?.avatar
        topRankView?.apply {
            findViewById<ViewGroup?>(flId)?.apply {
                // The score is kept in the tag so the click listener reports whoever holds the
                // slot at click time.
                tag = score
                setOnClickListener {
                    mOnStateListener?.onClickUserByTop3(
                        this@RoomPKProgressView,
                        tag as UserScore?
                    )
                }
                // A slot is hidden only for a user with no avatar; an empty slot (null) stays
                // visible with the default icon.
                if (score != null && TextUtils.isEmpty(avatar)) {
                    gone()
                } else visible()
            }
            findViewById<ImageView?>(ivWearId)?.apply {
                if (TextUtils.isEmpty(avatar)) gone() else visible()
            }
            findViewById<ShapeImageView?>(ivAvatarId)?.run {
                if (avatar.isNullOrEmpty()) setImageResource(R.drawable.icon_pk_top_default)
                else ImageLoadUtils.loadAvatar(context, avatar, this)
            }
        }
        LogUtil.d("TAG", "PK.setTopRankUser -> index:$index, isRed:$isLeft, us:$score")
    }

    /**
     * 显示top榜单布局
     * @param show 是否显示
     */
    fun showTopRankUserLayout(show: Boolean) {
        findViewById<View?>(R.id.topRankLeft)?.apply {
            if (show) visible() else gone()
        }
        findViewById<View?>(R.id.topRankRight)?.apply {
            if (show) visible() else gone()
        }
    }

    /**
     * 开始计时
     * @param endTimeMillis 总毫秒数
     */
    fun start(endTimeMillis: Long) {
        // Any earlier countdown is cancelled, so only one timer drives the view.
        cdtPkTimer?.cancel()
        setTimeState(1)
        // Ticks every second with the time left as mm:ss and a fresh bar, so scores skipped by the
        // setScore throttle still appear within a second.
        cdtPkTimer = object : CountDownTimer(endTimeMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val v = findViewById<TextView?>(R.id.tvTimeByPK)
                v?.text = DateTime.toTimeProgressFormat(Locale.US, millisUntilFinished, "mm:ss")
                updateScore()
            }

            override fun onFinish() {
                // The reference is cleared first, so a later stop finds no timer to cancel or
                // finish again.
                cdtPkTimer = null
                updateScore()
                setTimeState(2)
                mOnStateListener?.onFinish(this@RoomPKProgressView,
                    mAtoTotalByRed.get(), mAtoTotalByBlue.get())
            }
        }
        cdtPkTimer?.start()
        // onState(0) follows every start, whatever style is currently shown.
        mOnStateListener?.onState(this, 0)
    }

    /**
     * 开始计时
     * @param endTimeByMinute 分钟
     */
    fun startByMinute(endTimeByMinute: Int){
        // Minutes become milliseconds as a Long; for example, 5 gives 300000.
        start(endTimeByMinute * 60L * 1000L)
    }

    /**
     * 停止计时
     */
    fun stop(callFinish: Boolean) {
        cdtPkTimer?.apply {
            cancel()
            // Calling onFinish by hand runs the normal end path: final refresh, finished state,
            // and the listener's onFinish with both totals. The state is then set back to waiting
            // right after.
            if (callFinish) onFinish()
        }
        cdtPkTimer = null
        setTimeState(0)
    }

    /**
     * PK立即结束
     * @param callFinish 是否回调finish方法
     */
    fun stopNow(callFinish: Boolean) {
        // stop runs first, so any onFinish still reports the totals before they are zeroed.
        stop(callFinish)
        /*清空积分和用户缓存数据*/
        mAtoTotalByRed.set(0)
        mAtoTotalByBlue.set(0)
        mUserScoreMap.clear()
        // Empties all six top slots; with a null score each slot keeps the default avatar and
        // hides its wear frame.
        for (i in 0..2){
            setTopRankUser(i, true, null)
            setTopRankUser(i, false, null)
        }

        showEffect("stopNow", false)
        moveProgress(50, 0)
        // setTimeState(1) redraws from the zeroed totals, giving the middle style with the effect
        // hidden. isPKing is cleared at the end because this call sets it.
        setTimeState(1)
        findViewById<SimpleVapAnimView?>(R.id.vapProgressEffectByPK)?.apply {
            clearAnimation()
            stopPlay()
        }
        isPKing = false
    }

    /**
     * 更新全部积分
     * @param allScoreByRed 红色总积分
     * @param allScoreByBlue 蓝色总积分
     */
    fun updateTotalScore(allScoreByRed: Long, allScoreByBlue: Long) {
        // Totals are replaced rather than added, and the bar redraws at once without the setScore
        // throttle.
        mAtoTotalByRed.set(allScoreByRed)
        mAtoTotalByBlue.set(allScoreByBlue)
        updateScore()
    }

    @Synchronized
    fun setScore(score: UserScore?, isAdd: Boolean) {
        // The current time is used for throttling and, when the entry has no timestamp, only in
        // the log line.
        val timestamp = DateTime.currentTimeMillis()
        score?.apply {
            val handleTime = if (handleTimestamp == 0L) timestamp else handleTimestamp
            val red = scoreValueByRed
            val blue = scoreValueByBlue
            // Only add mode changes the side totals; in overwrite mode they must come from
            // updateTotalScore.
            if (isAdd){
                mAtoTotalByRed.addAndGet(red)
                mAtoTotalByBlue.addAndGet(blue)
            }
            updateUserScore(this, isAdd)
            LogUtil.d("TAG", "RoomPKProgress.setScore -> isAdd:$isAdd, red:$red, blue:$blue, ts:$handleTime, us:$score")
        }
        // Refreshes at most once per window: calls at 0 ms and 400 ms give one redraw, since 400
        // is within 1000. The posted reset lets the next call after 1000 ms redraw again.
        if (timestamp - lastRefreshScoreTime <= maxRefreshTime) return
        lastRefreshScoreTime = timestamp
        removeCallbacks(runResetRefreshScore)
        postDelayed(runResetRefreshScore, maxRefreshTime)
        updateScore()
    }

    /**
     * 排行榜中用户信息
     * @property uid 用户ID
     * @property avatar 头像地址
     * @property scoreByRed 对应红色的积分
     * @property scoreByBlue 对应蓝色的积分
     * @property handleTimestamp 处理时间
     */
    class UserScore(var uid: Long, var avatar: String?, var handleTimestamp: Long){
        /**
         * Per-user counters for each side; in add mode they accumulate across calls for the same
         * uid.
         */
        val scoreByRed = AtomicLong()
        val scoreValueByRed: Long
            get() = scoreByRed.get()
        var scoreByBlue = AtomicLong()
        val scoreValueByBlue: Long
            get() = scoreByBlue.get()

        override fun toString(): String {
            return "UserScore(uid=$uid, scoreByRed=$scoreByRed, scoreByBlue=$scoreByBlue, " +
                        "avatar=$avatar, handleTimestamp=$handleTimestamp)"
        }
    }

    /**
     * 状态监听接口
     */
    interface OnStateListener {
        /**
         * (pk)状态改变
         * @param view view
         * @param type 类型（0-初始，1-红色，2-蓝色）
         */
        fun onState(view: RoomPKProgressView?, @IntRange(from = 0, to = 2) type: Int)

        /**
         * pk等待
         * @param view view
         */
        fun onWaiting(view: RoomPKProgressView?)

        /**
         * PK开始
         * @param view view
         */
        fun onStart(view: RoomPKProgressView?)

        /**
         * pk完成
         * @param view view
         */
        fun onFinish(view: RoomPKProgressView?, totalRed: Long, totalBlue: Long)

        /**
         * 排行榜用户改变
         * @param view View
         * @param score 改变数据
         */
        fun onUserScoreChanged(view: RoomPKProgressView?, score: UserScore)

        /**
         * 排行榜用户点击事件
         * @param view View
         * @param score 用户数据（点击用户）
         */
        fun onClickUserByTop3(view: RoomPKProgressView?, score: UserScore?)
    }
}
