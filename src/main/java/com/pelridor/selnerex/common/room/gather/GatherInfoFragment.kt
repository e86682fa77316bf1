/*
 * A bottom sheet that shows a room's gather info and lets the user send a gather request. show
 * reuses or adds the sheet by tag. setData pushes GatherInfo into the follower count, the
 * overlapping avatar row, the remaining-uses text and the submit button. state controls the
 * button's look and click behaviour. setConfirm picks state from leftUseCount and leftUseTime, and
 * a CountDownTimer moves it on from there. A click in the initial state calls gatherFollower, and
 * the CoreEvent handlers close the sheet when the result comes back.
 */
package com.pelridor.selnerex.common.room.gather

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ActivityUtil
import com.selnerex.base_core.util.ToastUtil
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.prediction.BaseBottomFragment
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.room.bean.GatherInfo
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybcomponent.widget.shape.ShapeImageView

class GatherInfoFragment : BaseBottomFragment() {

    companion object {
        const val TAG = "GatherInfoFragment"

        /**
         * These three values are the only ones state takes, and the submit click handler branches
         * on them.
         */
        private const val STATE_INIT = 0//初始状态
        private const val STATE_NO_COUNT = 1//无使用次数
        private const val STATE_TIMING = 2//使用时间中

        fun show(activity: FragmentActivity, info: GatherInfo): GatherInfoFragment = activity.supportFragmentManager.let { fm ->
            val found = fm.findFragmentByTag(TAG)
            var fragment: GatherInfoFragment? = found as? GatherInfoFragment
            // An attached sheet already has its views, so setData updates them right away.
            fragment?.let { fm.beginTransaction().show(it).commit()
                it.setData(info) }
            if (found == null)
                // A new sheet has no views yet, so the info is only stored. onViewCreated applies
                // it later.
                fragment = GatherInfoFragment().apply { fm.beginTransaction().add(this, TAG).commit()
                    this.gatherInfo = info }
            fragment!!
        }
    }

    private var state = STATE_INIT

    private var faqView: View? = null
    private var followerView: TextView? = null
    private var headLayout: LinearLayout? = null
    private var submitView: TextView? = null
    private var timeView: TextView? = null
    private var gatherInfo: GatherInfo? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Each avatar is a fully rounded image with a white 1 dp border, using the shared overlap
     * layout params.
     */
    private fun avatar(): ImageView {
        return ShapeImageView(context).apply {
            layoutParams = lp()
            setRadius(Float.MAX_VALUE)
            scaleType = ImageView.ScaleType.CENTER
            setBorderSize(Utils.dp2Px(context, 1))
            setBorderColor(Color.WHITE)
        }
    }

    private fun iconMore(): ImageView {
        return ShapeImageView(context).apply {
            layoutParams = lp()
            setImageResource(R.drawable.ic_gather_info_more)
        }
    }

    /**
     * Each avatar is a 26 dp square with a -8 dp start margin, so each one overlaps the previous
     * avatar.
     */
    private fun lp(): LinearLayout.LayoutParams {
        val dp2Px = Utils.dp2Px(context, 26)
        return LinearLayout.LayoutParams(dp2Px, dp2Px).apply {
            marginStart = Utils.dp2Px(context, -8)
        }
    }

    private fun resetConfirm() {
        if (!ActivityUtil.isContextAlive(context)) return

        state = STATE_INIT
        submitView?.apply {
            setBackgroundResource(R.drawable.bg_button_submit_enable)
            setText(R.string.confirm)
        }
    }

    /**
     * Example: count 2 with time 0 gives STATE_INIT. Count 0 gives STATE_NO_COUNT whatever the
     * time. Count 2 with time 65000 gives a 65-second countdown that switches to STATE_TIMING as
     * it ticks.
     */
    private fun setConfirm() {
        val info = gatherInfo ?: return
        // Cancelling here stops a timer from an earlier setData from overwriting the button.
        countDownTimer?.cancel()
        if (info.leftUseTime <= 0 && info.leftUseCount > 0){
            resetConfirm()
            return
        }
        if (info.leftUseCount <= 0) {
            state = STATE_NO_COUNT
            submitView?.apply {
                setText(R.string.confirm)
                setBackgroundResource(R.drawable.bg_button_submit_disable)
            }
            return
        }

        countDownTimer?.cancel()
        // leftUseTime is taken as milliseconds, with a tick every second. When the timer finishes,
        // the button goes back to the confirmable state.
        countDownTimer = object : CountDownTimer(info.leftUseTime, 1000) {
            override fun onFinish() {
                resetConfirm()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Ticks that arrive after the context is gone leave state and views unchanged.
                if (!ActivityUtil.isContextAlive(context)) return

                state = STATE_TIMING
                val times = TimeUtil.secToTime((millisUntilFinished / 1000).toInt())
                val desc = getString(R.string.confirm_fmt, times)
                submitView?.apply {
                    setBackgroundResource(R.drawable.bg_button_submit_disable)
                    setText(desc)
                }
            }
        }
        countDownTimer?.start()
    }

    private fun setFollower() {
        val info = gatherInfo ?: return
        val gatherSize = info.followersNum
        followerView?.setText(gatherSize.toString())

        val followerSize = gatherInfo?.followerAvatarList?.size ?: 0
        headLayout?.removeAllViews()
        for (i in 0 until followerSize) {
            val avatar = avatar()
            // The first avatar drops the negative margin, so the row does not shift left past its
            // container.
            if (i == 0) {
                (avatar.layoutParams as? LinearLayout.LayoutParams).apply {
                    this?.marginStart = 0
                    avatar.layoutParams = avatar.layoutParams
                }
            }
            // Elevation falls with the index, so earlier avatars draw on top. Three avatars get 4,
            // 3 and 2.
            avatar.elevation = (followerSize - i + 1).toFloat()
            val url = gatherInfo?.followerAvatarList?.get(i)
            ImageLoadUtils.loadImage(avatar.context, url, avatar)
            headLayout?.addView(avatar)
        }

        // Example: 10 followers with 3 avatars adds a trailing more icon after the avatars.
        if (gatherSize > followerSize) {
            headLayout?.addView(iconMore())
        }
    }

    private fun setTimes() {
        // With no info, the text shows 0 remaining uses.
        val times = gatherInfo?.leftUseCount ?: 0
        val desc = getString(R.string.today_remain_time, times)
        timeView?.text = desc
    }

    override fun layoutWidth(): Int = Utils.dp2Px(context, 351)

    override fun layoutHeight(): Int = Utils.dp2Px(context, 222)

    override fun getDimAmount(): Float = 0.5f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.layout_gather_info, container, false)

    /**
     * Cancelling the timer stops onTick and onFinish from running after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onPostRoomGatherFail(code: Int, error: String?) {
        dialogManager?.dismissDialog()
        if (!ActivityUtil.isContextAlive(context)) return

        dismiss()
        ToastUtil.showShortDefault(if (error != null) error else context?.getString(R.string.error))
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onPostRoomGatherSuc(unit: Any?) {
        dialogManager?.dismissDialog()
        if (!ActivityUtil.isContextAlive(context)) return

        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        faqView = view.findViewById(R.id.faq)
        headLayout = view.findViewById(R.id.head_layout)
        followerView = view.findViewById(R.id.tv_follower)
        submitView = view.findViewById(R.id.submit)
        timeView = view.findViewById(R.id.time)

        faqView?.setOnClickListener { GatherFAQFragment().show(childFragmentManager, GatherFAQFragment.TAG) }
        // Only STATE_INIT sends the request. The other states only explain with a toast why the
        // button is disabled.
        submitView?.setOnClickListener {
            when (state) {
                STATE_INIT -> {
                    dialogManager?.showProgressDialog(context, R.string.loading)
                    CoreManager.getCore(IRoomCore::class.java).gatherFollower()
                }
                STATE_NO_COUNT -> ToastUtil.showShortDefault(getString(R.string.no_gathering))
                STATE_TIMING -> ToastUtil.showShortDefault(getString(R.string.gather_when_end))
            }
        }

        // This applies info stored by show before the view existed.
        setData(gatherInfo)
    }

    /**
     * Null info is stored but leaves the views as they were. The follower row, times text and
     * button are refreshed in that order.
     */
    fun setData(info: GatherInfo?) {
        gatherInfo = info
        if (info == null) return

        setFollower()
        setTimes()
        setConfirm()
    }

}
