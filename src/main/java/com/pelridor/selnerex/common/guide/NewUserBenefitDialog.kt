/*
 * Shows a new-user reward guide dialog that back presses and outside taps do not dismiss. Its
 * submit button claims the reward through ISignCore and may then enter a room. Its close button
 * saves a declined state through DemoCache and reports a false result. Both buttons dismiss the
 * dialog. While the dialog is shown, a finger hint pulses on a looping scale animation and a
 * flower WebP is loaded into the anim view.
 */
package com.pelridor.selnerex.common.guide

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.manager.WebpManager
import com.pelridor.selnerex.common.ui.MainActivity
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.sign.ISignCore
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil

class NewUserBenefitDialog : GuideMaskHollowBase() {

    companion object {
        private const val TAG = "NewUserBenefitDialog"
    }

    /**
     * Fixed guide id returned to GuideMaskHollowBase.
     */
    override fun getGuideId(): Int = 914235650

    /**
     * This and the next override turn off back-press and outside-tap dismissal. That leaves the
     * buttons below as the dialog's own way to close.
     */
    override fun onCancelable(): Boolean = false

    override fun onCanceledOnTouchOutside(): Boolean = false

    override fun getLayoutId() = R.layout.dialog_newuser_benefit

    /**
     * Wires listeners and starts animations each time the guide is shown. A view missing from the
     * layout makes findViewById return null, and that part is skipped.
     */
    override fun onGuideShow(v: GuideBaseV2?) {
        findViewById<View>(R.id.submit)?.setOnClickListener {
            // The do/while(false) is a block that can be left with break. Release builds, or a
            // MainActivity host, exit it without logging. Otherwise it logs that room entry is not
            // handled.
            do {
                if (!LogUtil.isDebug() || context is MainActivity) break
                LogUtil.e(TAG, "不是MainActivity，请自行实现 checkEnterRoom那一套")
            } while (false)

            val signCore = CoreManager.getCore(ISignCore::class.java)

            // With no cached reward aggregate, the click only dismisses, without claiming or
            // saving any state.
            CoreManager.getCore(ISignCore::class.java).newUserGiftV2Cache?.let { aggrBean ->
                if (LogUtil.isDebug()) {
                    val roomId = aggrBean.newUserGold?.roomUid
                    if (roomId.isNullOrEmpty()) {
                        LogUtil.e(TAG, "房间id是空")
                    }
                }

                // The claim request is fired before navigation, and its result is not awaited
                // here.
                signCore.postNewUserGold()

                //领奖后跳转房间
                DemoCache.saveStateByNewUserBenefit(1)
                // A roomUid that does not parse as a Long skips room entry; the debug check above only logs an empty id.
                aggrBean.newUserGold?.roomUid?.toLongOrNull()?.let {
                    (context as? MainActivity)?.checkEnterRoom(it, null)
                }

                //领奖后关闭弹窗
                dismiss()
            } ?: run {
                dismiss()
            }
        }
        findViewById<View>(R.id.iv_close)?.apply {
            setOnClickListener {
                //不领取，且不跳转房间
                DemoCache.saveStateByNewUserBenefit(3)

                dismiss()
                // Reports false under a fixed result key after the dialog is dismissed.
                DOM.instance.setResult(868434534,false)
            }
        }
        //手指动画
        findViewById<View>(R.id.finger)?.let {
            val scaleAnimX = ObjectAnimator.ofFloat(it, "scaleX", 0.8f, 1.2f, 0.8f).apply {
                duration = 800
                repeatCount = ValueAnimator.INFINITE
            }
            val scaleAnimY = ObjectAnimator.ofFloat(it, "scaleY", 0.8f, 1.2f, 0.8f).apply {
                duration = 800
                repeatCount = ValueAnimator.INFINITE
            }

            // With a linear interpolator each pulse changes scale at a constant rate, taking 400
            // ms each way across the three evenly spaced keyframes.
            AnimatorSet().apply {
                interpolator = LinearInterpolator()
                playTogether(scaleAnimX, scaleAnimY)
                // Start is posted 200 ms after the finger view's queue. Each 800 ms cycle scales
                // 0.8 to 1.2 and back, until the finger view leaves the window.
                val startAnim = Runnable { start() }
                it.postDelayed(startAnim, 200)
                // Detaching removes the pending start and cancels the set. A finger that leaves
                // before the 200 ms delay never starts, and an infinite loop already running
                // stops.
                it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}

                    override fun onViewDetachedFromWindow(v: View) {
                        v.removeCallbacks(startAnim)
                        this@apply.cancel()
                    }
                })
            }
        }
        // The flower animation is loaded only when the layout has an anim ImageView.
        findViewById<ImageView>(R.id.anim)?.let {
            WebpManager
                .with(it.context)
                .load(R.drawable.anim_flower)
                .loopCount(-1)
                .into(it)
        }
    }



}
