/*
 * Fills a circular badge with a GiftBubble's reward gold and multiplier, pops it in with a scale
 * animation, then hides it shortly after. Calling show sets the texts, resets the scale, makes the
 * view visible and starts the animation. The AnimatorSet is built once and restarted on later
 * calls. When it ends or is cancelled, it posts dismissRunnable, which cancels the set and sets
 * the view to GONE. show first removes any pending dismiss, so a timer left over from the previous
 * bubble cannot hide the new one.
 */
package com.pelridor.selnerex.common.room.avroom.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.NumberFormatUtils
import com.pelridor.xchat_core.gift.GiftBubble
import com.ellevik.ybutils.utils.log.LogUtil

/**
 *
 * 幸运礼物圆形数字动画
 */
class LuckyWinView: ConstraintLayout {
    companion object{
        private const val TAG = "LuckyWinView"
        private const val INIT_VALUE = .7f      //初始大小，0-1
        const val FAST_ANIM_DURATION = 600L     //快速的动画时长
        const val ANIMATION_DURATION = 1200L    //动画总时长
        /**
         * Rewards above this are shortened with fastNumberSize(…, 2); for example, 12000000 is
         * formatted, while 9999999 is shown as the plain digits "9999999".
         */
        const val MAX = 9999999                 //中了多少的分界
    }
    private lateinit var bgView : View
    private lateinit var goldCountView : TextView
    private lateinit var contentView : TextView
    private var appearAnimatorSet : AnimatorSet? = null
    /**
     * A single lazily created instance, so removeCallbacks in show matches the exact Runnable that
     * postDismiss posted.
     */
    private val dismissRunnable : Runnable by lazy { Runnable { dismiss(true) }}

    constructor(context: Context) : super(context){
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr){
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes){
        initView()
    }

    /**
     * 初始化布局
     */
    private fun initView(){
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.layout_lucky_win_circle, this, true)
        bgView = findViewById(R.id.bg_view)
        goldCountView = findViewById(R.id.gold_count)
        contentView = findViewById(R.id.content)
    }

    /**
     * 执行要播放的动画
     */
    private fun appearAnim(){
        // A second show during the pop only updates the texts; the running animation carries on
        // and its end still schedules the hide.
        if( appearAnimatorSet?.isRunning == true ){
            if( LogUtil.isDebug() ) LogUtil.d(TAG, "isRunning（这里不应该出现，证明时间出了问题）, ignore......$this")
            return
        }
        // Later calls restart the existing set, whose listener already posts the dismiss.
        if( appearAnimatorSet!=null ){
            if( LogUtil.isDebug() ) LogUtil.d(TAG, "Not null, start again......$this")
            appearAnimatorSet?.start()
            return
        }
        if( LogUtil.isDebug() ) LogUtil.d(TAG, "init animation......$this")
        //对自身播放弹出动画
        scaleIn(this)
    }

    /**
     * 延迟隐藏
     */
    private fun postDismiss(){
        // The badge stays fully visible for 200 ms after the animation ends or is cancelled, then
        // dismiss hides it.
        postDelayed(dismissRunnable, 200)
    }

    private fun scaleIn(view: View){
        // With three values and the linear interpolator, the scale goes from 0.7 to 1.2 in about
        // the first 300 ms, then settles back to 1 over the remaining time of the 600 ms.
        val scaleX = ObjectAnimator
            .ofFloat(view, "scaleX", INIT_VALUE, 1.2f, 1f)
            .setDuration(FAST_ANIM_DURATION)
        val scaleY = ObjectAnimator
            .ofFloat(view, "scaleY", INIT_VALUE, 1.2f, 1f)
            .setDuration(FAST_ANIM_DURATION)
        val alpha = ObjectAnimator
            .ofFloat(view, "alpha", .9f, 1f)
            .setDuration(FAST_ANIM_DURATION)
        appearAnimatorSet = AnimatorSet().apply {
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    if( LogUtil.isDebug() ) LogUtil.d(TAG, "onAnimationStart:${this@LuckyWinView}")
                }

                // Ending or cancelling both lead to the delayed hide, so the badge does not stay
                // on screen.
                override fun onAnimationEnd(animation: Animator) {
                    if( LogUtil.isDebug() ) LogUtil.d(TAG, "onAnimationEnd:${this@LuckyWinView}")
                    postDismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                    if( LogUtil.isDebug() ) LogUtil.d(TAG, "onAnimationCancel:${this@LuckyWinView}")
                    postDismiss()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    if( LogUtil.isDebug() ) LogUtil.d(TAG, "onAnimationRepeat:${this@LuckyWinView}")
                }
            })
        }
        //播放所有动画
        appearAnimatorSet?.playTogether(scaleX, scaleY, alpha)
        appearAnimatorSet?.start()
    }

    /**
     * 销毁
     */
    fun destroy(){
        //移除动画并隐藏
        dismiss()
    }
    /**
     * 隐藏动画
     */
    fun dismiss(anim : Boolean? = false){
        if( LogUtil.isDebug() ) LogUtil.d(TAG, "dismiss...$this")
        // Cancelling stops the pop at once; the view is then removed from layout rather than just
        // made invisible.
        appearAnimatorSet?.cancel()
        visibility = GONE
    }

    /**
     * @return true - 动画正在执行
     */
    fun isRunning() : Boolean{
        return appearAnimatorSet?.isRunning == true
    }

    /**
     * 显示动画
     */
    fun show(bubble : GiftBubble?){
        if( bubble==null ) return
        //先移除待执行的隐藏
        removeCallbacks(dismissRunnable)
        val giftNum = bubble.rewardGold     //最终的中奖的总和
        val mult = bubble.mult  //倍数
        val result = if( giftNum > MAX ){
            NumberFormatUtils.fastNumberSize(giftNum, 2)
        }else{
            giftNum.toString()
        }
        //目标值
        val to = result
        goldCountView.text = to
        val multColors = "<br/><font color='#FEF571'>%s</font>"
        val multStr = String.format(multColors, mult.toInt())
        // The multiplier is passed through toInt, which drops any fractional part before it is
        // placed in the string resource.
        val content = context.resources.getString(R.string.lucky_win_desc_1, mult.toInt())
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
            contentView.text = content
        }else{
            contentView.text = content
        }
        //重置缩放值
        scaleX = INIT_VALUE
        scaleY = INIT_VALUE
        //显示当前布局
        visibility = VISIBLE
        appearAnim()
    }
}
