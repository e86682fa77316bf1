/*
 * Shows a new-user gold reward dialog that counts the gold figure up from zero and plays a burst
 * video. On a tap, it sends ten gold icons flying along S-shaped paths and then dismisses itself.
 * onInit finds the root container and gives the submit button and the container the same click
 * handler. onGuideShow fills the counter and starts the video and flower animations. A click
 * clears the container and sets isAnimating to block repeat clicks. It then starts a ten-tick
 * timer, and each tick calls doSnakeFlyAnim with the points taken from mData. The last icon's
 * animation end clears the flag and dismisses the dialog.
 */
package com.pelridor.selnerex.common.guide

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.core.util.Consumer

import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.ui.vap.SimpleVapAnimView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.manager.WebpManager
import com.pelridor.selnerex.common.ui.widget.ScrollNumberTextView
import com.pelridor.xchat_core.sign.ISignCore
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybutils.utils.log.LogUtil

import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.vap.VapAnimListener
class NewUserBenefitDialog2 : GuideMaskHollowBase() {

    companion object {
        private const val TAG = "NewUserBenefitDialog2"
    }

    /**
     * Root layout that hosts the flying icons; set in onInit and emptied on each accepted click.
     */
    private var container:ViewGroup? = null

    override fun getGuideId(): Int = 914235651

    override fun getLayoutId() = R.layout.dialog_newuser_benefit_2

    override fun onGuideShow(v: GuideBaseV2?) {
        findViewById<ScrollNumberTextView>(R.id.gold_count)?.apply {
            setDuration(800)
            prefixString = getString(R.string.gold_prefix)
            // Falls back to 0 when there is no cached reward or gold value, so the counter then
            // scrolls from 0 to 0. The value is only used through toString.
            val numStrTo:Any = CoreManager.getCore(ISignCore::class.java).newUserGiftV2Cache?.newUserGold?.gold ?:0L

            // Scrolls from 0 to the gold value over the 800 ms set above, with the gold prefix
            // shown before it.
            setNumberString("0", numStrTo.toString())
        }

        findViewById<ImageView>(R.id.anim)?.let {
            WebpManager
                .with(it.context)
                .load(R.drawable.anim_flower)
                .loopCount(-1)
                .into(it)
        }

        playSignAnim()
    }


    override fun onInit(context: Context?) {
        super.onInit(context)

        container = findViewById<ViewGroup>(R.id.root)

        val clickListener = View.OnClickListener {
            // Ignores clicks while icons are flying. Only the last icon's end callback sets the
            // flag back to false.
            if(isAnimating)return@OnClickListener
            // Removes every existing child of the root, so during the sequence it draws only the
            // flying icons.
            container?.removeAllViews()
            isAnimating = true
            snakeFlyAnim()
        }
        findViewById<View>(R.id.submit)?.apply {
            setOnClickListener(clickListener)
        }

        container?.setOnClickListener(clickListener)

    }

    /**
     * Creates one 60x49 dp gold icon and adds it to container. Over speed ms it moves the icon
     * from the start point to the end point while scaling it 0.3 to 0.8 and back. When the set
     * ends, the icon is removed and endCall receives the animator.
     */
    private fun doSnakeFlyAnim(startX:Int,startY:Int,endX:Int,endY:Int,speed:Long,endCall: Consumer<Animator>? = null){
        val controlOffset = Utils.dp2Px(context, 64)
        val ivFly = ImageView(context).apply {
            layoutParams = layoutParams()
            setImageResource(R.drawable.ic_newuser_gold_1)
        }

        //贝塞尔曲线产生S曲线
        val controlX1 = startX - controlOffset
        // Control points sit a quarter and three quarters of the way down, pushed left of the
        // start and right of the end, which bends the path into an S. Example with a 192 px
        // offset, start (100,200) and end (300,1000): the controls are (-92,400) and (492,800).
        // The integer division truncates, so a 10 px drop gives 2 and 6, not 2.5 and 7.5.
        val controlY1 = startY + (endY - startY) / 4
        val controlX2 = endX + controlOffset
        val controlY2 = startY + (endY - startY) / 4 * 3

        val path = Path().apply {
            moveTo(startX.toFloat(), startY.toFloat())
            cubicTo(controlX1.toFloat(), controlY1.toFloat(), controlX2.toFloat(), controlY2.toFloat(), endX.toFloat(), endY.toFloat())
        }

        // This animator drives translationX and translationY together from the path's x and y.
        // Path coordinates are therefore offsets from wherever container lays the icon out.
        val animMove = ObjectAnimator.ofFloat(ivFly, "translationX", "translationY", path).apply {
            duration = speed
        }

        //动画播放过程缩放
        val animScaleX = ObjectAnimator.ofFloat(ivFly, "scaleX", 0.3f, 0.8f, 0.3f).apply {
            duration = speed
        }
        val animScaleY = ObjectAnimator.ofFloat(ivFly, "scaleY", 0.3f, 0.8f, 0.3f).apply {
            duration = speed
        }

        AnimatorSet().apply {
            addListener(object :Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Detaches the finished icon so spent coins do not pile up in container. Only the
                // call that was passed an endCall runs one.
                override fun onAnimationEnd(animation: Animator) {
                    (ivFly.parent as? ViewGroup)?.removeView(ivFly)

                    endCall?.accept(animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

            interpolator = LinearInterpolator()
            playTogether(animMove, animScaleX, animScaleY)
            start()
        }

        container?.addView(ivFly)
    }

    /**
     * Fixed icon size, converted from dp to pixels for the current context.
     */
    private fun layoutParams() = ViewGroup.LayoutParams(Utils.dp2Px(context, 60), Utils.dp2Px(context, 49) )

    private fun playSignAnim() {
        // Shows the video view and plays the gold burst asset. On failure or on completion the
        // view is set to INVISIBLE, which hides it but keeps its layout space.
        findViewById<SimpleVapAnimView>(R.id.videoView)?.apply {
            visibility = View.VISIBLE
            startPlayAssetsAnim("vap/newuser_benefit_burst_gold.mp4")
            setVapAnimListener(object : VapAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    super.onFailed(errorType, errorMsg)
                    visibility = View.INVISIBLE
                }

                override fun onVideoComplete() {
                    super.onVideoComplete()
                    visibility = View.INVISIBLE
                }
            })
        }
    }

    private fun snakeFlyAnim(){
        // mData must be an Array<Int> with at least four values: start x, start y, end x, end y.
        // Anything else logs in debug builds and returns without animating.
        val data = mData as? Array<Int>
        if (data == null || data.size< 4){
            if (LogUtil.isDebug()){
                LogUtil.d(TAG,"illegal arg $mData")
            }
            return
        }
        // Emits 0 through 9, the first at once and the rest every 120 ms. Ten icons therefore
        // launch over 1080 ms, and with 1000 ms flights the last one lands about 2080 ms after the
        // click.
        Observable.intervalRange(0,10,0,120, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                //x10次动画  0~9
                val endCall = if (it == null || it != 9L){
                    null
                }else{
                    // Only tick 9 gets this callback. Every flight lasts 1000 ms, so the icon
                    // launched last also ends last, and dismissal waits for the whole sequence.
                    Consumer<Animator> { animator: Animator ->
                        isAnimating = false
                        dismiss()
                    }
                }

                doSnakeFlyAnim(data[0],data[1],data[2],data[3],1000,endCall)
            }
    }

    /**
     * Set by the click handler and cleared by the final icon's callback; guards against starting
     * overlapping fly sequences.
     */
    private var isAnimating = false
}
