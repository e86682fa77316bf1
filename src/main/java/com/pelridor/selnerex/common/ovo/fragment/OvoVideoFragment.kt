/*
 * Runs the screen of a one-to-one video call through ringing out, ringing in, connected and ended.
 * initiate reads a BaseOvo from the arguments and enters the RTC room unless the call is being
 * resumed from the floating window. It then embeds OvoMessageFragment for chat and picks the
 * starting state. Every later change goes through setState, which copies the value into
 * AVRTCEngineManager and swaps which views are shown. Core events move the call on: a connected
 * attachment leads to state 1 and starts publishing and playing streams, while a reject, a
 * violation, the remote user leaving, a timeout or a connect failure leads to state 2, whose
 * release quits OvoStartMgr, leaves the room and finishes the activity. isResponding keeps at most
 * one accept or reject request waiting for onRespondWithResult.
 */
package com.pelridor.selnerex.common.ovo.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ActivityUtil
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.selnerex.ui.widget.ClearScreenLayout
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.netease.nim.uikit.session.event.RefreshMessageListEvent
import com.netease.nim.uikit.session.module.Container
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.ovo.InputClickListener
import com.pelridor.selnerex.common.ovo.OvoMiniMgr
import com.pelridor.selnerex.common.ovo.OvoSessionMgr
import com.pelridor.selnerex.common.ovo.OvoStartMgr
import com.pelridor.selnerex.common.ovo.Utils
import com.pelridor.selnerex.common.room.gift.GiftDialog
import com.pelridor.selnerex.common.room.gift.RechargeGoldsDialog
import com.pelridor.selnerex.common.room.gift.dialog.OnGiftDialogBtnClickListener
import com.pelridor.selnerex.common.room.gift.dialog.SingleUser
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.lottie.SimpleLottieView
import com.pelridor.selnerex.common.ui.message.GiftMessageUtil
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.common.view.FloatingMagnetView
import com.pelridor.xchat_core.activity.IPersonalMessageCoreClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.netease.nim.uikit.bean.GiftInfo
import com.netease.nim.uikit.bean.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.im.custom.bean.OvoCallStateAttachment
import com.pelridor.xchat_core.im.notification.INotifiRoomCoreClient
import com.pelridor.xchat_core.manager.AVRTCEngineManager
import com.pelridor.xchat_core.manager.EmptyRTCEventListener
import com.pelridor.xchat_core.ovo.BaseOvo
import com.pelridor.xchat_core.ovo.IOvoCore
import com.pelridor.xchat_core.ovo.IOvoCoreClient
import com.pelridor.xchat_core.ovo.OvoEnd
import com.pelridor.xchat_core.pay.IPayCore
import com.ellevik.ybutils.utils.log.LogUtil
import app.event.helper.EventHelper

class OvoVideoFragment : BaseFragment() {

    companion object {
        const val TAG = "OvoVideoFragment"

        /**
         * Milliseconds from view setup until autoCancelRunnable gives up on a call that has
         * neither connected nor ended (60,000 ms).
         */
        const val INTERVAL_AUTO_HANGUP = 60 * 1000L

        /**
         * Counted in seconds of call time, not milliseconds: onTick checks the wallet whenever
         * timeInSecond is a multiple of 30, for example at 30, 60 and 90.
         */
        const val INTERVAL_CHECK_WALLET = 30L

        /**
         * Milliseconds in the calling-out state before callingOutRunnable reveals the tip text.
         */
        const val INTERVAL_CALL_OUT_TIP = 10 * 1000L

        // 需要自动接通电话
        const val KEY_VALUE_AUTO_ACCEPT = "auto_accept"

        // 恢复正在进行中的Ovo
        const val KEY_VALUE_RESUME = "mini_resume"

        /**
         * Argument key for the serialized BaseOvo; initiate finishes the activity when it is
         * missing or has another type.
         */
        const val KEY_ID = "id"

        /**
         * Argument key whose value is compared with KEY_VALUE_AUTO_ACCEPT and KEY_VALUE_RESUME to
         * choose start-up behaviour.
         */
        const val KEY_FROM = "from_mode"

        fun newInstance(args: Bundle?) = OvoVideoFragment().apply { arguments = args }

        /**
         * Request code for the overlay-permission settings screen; onActivityResult matches it to
         * retry the mini window.
         */
        const val OVERLAY_REQUEST_CODE = 1010101
    }

    private lateinit var clrScreenLayout: ClearScreenLayout

    /**
     * Floating holder of smallTextureView; a click on it calls tryToggleWindow, which swaps the
     * two videos only while connected.
     */
    private lateinit var smallTextureViewContainer: FloatingMagnetView

    /**
     * Receives the local camera in onConnectedCommon; toggleWindow swaps it with largeTextureView.
     */
    private lateinit var smallTextureView: TextureView

    /**
     * Shows the local preview while ringing and the remote stream once connected, unless
     * toggleWindow has swapped them.
     */
    private lateinit var largeTextureView: TextureView

    private lateinit var messageFragmentContainer: View

    private lateinit var closeView: View

    private lateinit var miniView: View

    private lateinit var callingContainerView: View

    private lateinit var avatarView: ImageView

    private lateinit var nameView: TextView

    private lateinit var tipTextView: TextView

    private lateinit var priceTextView: TextView

    private lateinit var acceptView: View

    private lateinit var rejectView: View

    /**
     * Shared by both ringing states: calling in sets the incoming text and leaves it visible,
     * calling out hides it and shows it again after INTERVAL_CALL_OUT_TIP.
     */
    private lateinit var errorOrInviteTextView: TextView

    private lateinit var timeText: TextView

    private lateinit var animAvatarView: SimpleLottieView

    private var baseOvo: BaseOvo? = null

    // 0: 呼出中, 1: 通话中, 2: 结束, 3: 呼入中
    private var state = -1

    /**
     * Set before each respondWith request and cleared only in onRespondWithResult, so repeated
     * taps or a timeout racing a tap send no second request while one is waiting.
     */
    private var isResponding = false

    /**
     * True when the small view shows the local camera and the large view shows the remote stream;
     * onConnectedCommon resets it to match the layout it sets.
     */
    private var isSmallWindowShowMe = true

    private var countDownTimer: CountDownTimer? = null

    /**
     * Elapsed seconds of the connected call; onStateBusy seeds it from OvoStartMgr when rejoining
     * a call that is already running.
     */
    private var timeInSecond = 0L

    private var from: String? = null

    /**
     * Built once by initGiftDialog and reused; sendGift only dismisses and shows it again.
     */
    private var giftDialog: GiftDialog? = null

    /**
     *  会话业务，只负责消息发送业务
     */
    private lateinit var messageFragment: OvoMessageFragment

    /**
     * Built in initiate for the other user's P2P session; sendMessage asks it whether sending is
     * allowed.
     */
    private var container: Container? = null

    override fun getRootLayoutId() = R.layout.fragment_1v1_av

    /**
     * Checks state again when it runs, because the call may have connected or ended during the
     * delay.
     */
    private val callingOutRunnable = Runnable {
        if (state == 0) {
            errorOrInviteTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Created in onFindViews and posted on rejectView; removed when the call connects, when the
     * view is destroyed and in doFinish.
     */
    private var autoCancelRunnable: Runnable? = null

    override fun onFindViews() {
        super.onFindViews()
        clrScreenLayout = mView.findViewById(R.id.root_view)
        smallTextureViewContainer = mView.findViewById(R.id.texture_small_container)
        smallTextureView = mView.findViewById(R.id.texture_small)
        largeTextureView = mView.findViewById(R.id.texture_large)
        closeView = mView.findViewById(R.id.close)
        miniView = mView.findViewById(R.id.mini)
        callingContainerView = mView.findViewById(R.id.calling_container)
        avatarView = mView.findViewById(R.id.avatar)
        nameView = mView.findViewById(R.id.name)
        animAvatarView = mView.findViewById(R.id.anim)
        tipTextView = mView.findViewById(R.id.tip_text)
        priceTextView = mView.findViewById(R.id.tv_price)
        errorOrInviteTextView = mView.findViewById(R.id.error_text)
        acceptView = mView.findViewById(R.id.accept)
        rejectView = mView.findViewById(R.id.reject)
        timeText = mView.findViewById(R.id.text_time)
        messageFragmentContainer = mView.findViewById(R.id.message_fragment_container)
        // Does nothing if by then the call is connected or ended; otherwise it sends action 3 and
        // ends locally. In a resumed call whose restored state is 1, it returns without effect.
        autoCancelRunnable = Runnable {
            if (state == 1 || state == 2) {
                return@Runnable
            }
            // 自动挂断
            rejectOrCancel(3)
            setState(2)
        }.apply {
            rejectView.postDelayed(this, INTERVAL_AUTO_HANGUP)
        }

        // These views are passed to ClearScreenLayout, which stays disabled until onBusyVisibility
        // enables it for the connected call.
        val views = arrayOf(closeView, miniView, timeText, messageFragmentContainer)
        clrScreenLayout.setViews(*views)
        clrScreenLayout.setEnabled(false)
    }

    override fun initiate() {
        // API 33 and later use the typed getSerializable; older versions use the untyped overload
        // with a safe cast, so a value of another type becomes null.
        baseOvo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(KEY_ID, BaseOvo::class.java)
        } else {
            arguments?.getSerializable(KEY_ID) as? BaseOvo
        }
        from = arguments?.getString(KEY_FROM)
        // Returns before any room entry, listener setup or child fragment, so nothing else in
        // initiate runs without a BaseOvo.
        if (baseOvo == null) {
            LogUtil.e(TAG, "initiate with illegal arguments.")
            activity?.finish()
            return
        }
        OvoSessionMgr.I.setCurrentOvo(baseOvo)

        // Keyed by the other user's uid as a P2P session, the same target used for outgoing text
        // and gift messages.
        container = Container(activity, baseOvo!!.other.uid.toString(), SessionTypeEnum.P2P, null)

        closeView.setOnClickListener(this)
        miniView.setOnClickListener(this)
        acceptView.setOnClickListener(this)
        rejectView.setOnClickListener(this)

        smallTextureViewContainer.setMagnetViewListener(object : FloatingMagnetView.MagnetViewListener {
            override fun onRemove(me: FloatingMagnetView?) {
                // do nothing
            }

            override fun onClick(magnetView: FloatingMagnetView?) {
                tryToggleWindow()
            }
        })
        // A resumed call is already in the room, so entering it again is skipped.
        if (!isMiniResume()) {
            AVRTCEngineManager.getInstance().enterRoom(baseOvo!!.roomId)
        }

        inputListener = object : InputClickListener {
            // Blanks are removed first; text that is empty after removal sends nothing.
            override fun onSendText(text: String?) {
                val content = StringUtil.removeBlanks(text)
                if (content.isNullOrEmpty()) return
                val message = MessageBuilder.createTextMessage(
                    baseOvo!!.other!!.uid.toString(),
                    SessionTypeEnum.P2P,
                    content
                )
                sendMessage(message)
            }

            override fun onSendGift() {
                this@OvoVideoFragment.sendGift()
            }

        }
        messageFragment = OvoMessageFragment.newInstance(baseOvo!!.other.uid.toString())
        messageFragment.setInputListener(inputListener)
        childFragmentManager.beginTransaction()
            .replace(R.id.message_fragment_container, messageFragment)
            .commit()


        // Runs after messageFragment is assigned, because onConnectedCommon, which initWithFrom
        // may post, calls messageFragment.markStarted.
        initWithFrom()
    }

    private lateinit var inputListener: InputClickListener

    private var rtcEventListener: EmptyRTCEventListener? = null
    /**
     * The RTC listener is registered at creation and removed in onDestroy; when the remote user
     * leaves the room, the call ends through setState(2) in any state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rtcEventListener = object : EmptyRTCEventListener() {
            override fun onRemoteUserLeaveRoom(uid: String?, reason: Int) {
                super.onRemoteUserLeaveRoom(uid, reason)
                if (LogUtil.isDebug()) LogUtil.d(TAG, "onRemoteUserLeaveRoom: $uid")
                setState(2)
            }
        }
        AVRTCEngineManager.getInstance().addListener(rtcEventListener)
    }


    override fun onDestroy() {
        super.onDestroy()
        AVRTCEngineManager.getInstance().removeListener(rtcEventListener)
        countDownTimer?.cancel()
    }

    /**
     * Pending runnables are removed here so they never touch views after the view is gone.
     */
    override fun onDestroyView() {
        errorOrInviteTextView.removeCallbacks(callingOutRunnable)
        rejectView.removeCallbacks(autoCancelRunnable)
        super.onDestroyView()
    }

    /**
     * After the settings screen returns, permission is checked again; only a granted overlay
     * permission leads to the mini window.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (LogUtil.isDebug()) LogUtil.d(TAG, "requestCode: $requestCode, resultCode: $resultCode")
        if (requestCode == OVERLAY_REQUEST_CODE) {
            if (OvoMiniMgr.instance.hasOverlayPermission(context!!)) {
                doShowMiniMode()
            } else if (LogUtil.isDebug()) {
                LogUtil.e(TAG, "没有权限，不给展示小窗口")
            }
        }
    }

    /**
     * For a resume, the state comes from the one stored in the engine. Otherwise an incoming call
     * starts at 3 and an outgoing one at 0. If the engine is already in a call, streams are
     * restarted after a 100 ms post, whichever state was chosen.
     */
    private fun initWithFrom() {
        if (LogUtil.isDebug()) LogUtil.d(
            TAG, "isIncoming: ${baseOvo?.isIncoming}, "
                + "from: $from, lastState: ${AVRTCEngineManager.getInstance().state}"
        )
        if (baseOvo!!.isIncoming) {
            // The fragment starts at state -1, so the first setState always runs its handler
            // unless the engine's stored state is also -1.
            setState(if (isMiniResume()) AVRTCEngineManager.getInstance().state else 3)
            if (isAutoAccept()) {
                // Goes through onClick and accept, so the isResponding guard still applies.
                acceptView.performClick()
            }
        } else {
            setState(
                if (isMiniResume()) AVRTCEngineManager.getInstance().state
                else 0
            )
        }
        // 引擎已处于通话中时，直接开启推拉流
        if (AVRTCEngineManager.getInstance().isBusy) {
            acceptView.postDelayed({ onConnectedCommon() }, 100L)
        }
    }

    private fun isMiniResume(): Boolean {
        return KEY_VALUE_RESUME == from
    }

    /**
     * A null optUid is passed on as 0.
     */
    private fun isCurrentSession(optUid: Long?): Boolean {
        return Utils.isCurrentSession(baseOvo, optUid ?: 0L)
    }

    private fun isAutoAccept(): Boolean {
        return KEY_VALUE_AUTO_ACCEPT == from
    }

    /**
     * An unchanged value returns early, so the handlers, which start timers, post runnables or
     * release the call, run once per change. The engine copy is written before the handler runs,
     * so a later resume can read it back in initWithFrom.
     */
    fun setState(state: Int) {
        if (this.state == state) {
            return
        }
        AVRTCEngineManager.getInstance().state = state
        this.state = state
        when (state) {
            2 -> onStateEnd()
            1 -> onStateBusy()
            3 -> onStateCallingIn()
            0 -> onStateCallingOut()
        }
    }

    /**
     * The timer is created only once per fragment, so returning to state 1 keeps the same count.
     * For example, if OvoStartMgr reports 95,500 ms, timeInSecond starts at 95 and the first tick
     * shows 96.
     */
    private fun onStateBusy() {
        if (countDownTimer == null) {
            val callDurationMs = OvoStartMgr.instance.getCallDurationMs()
            if (callDurationMs > 0) {
                // 已经接通，从已通话的时长开始计时
                timeInSecond = callDurationMs / 1000L
            }
            if (LogUtil.isDebug()) LogUtil.d(
                TAG,
                "接通通话，开始从 $timeInSecond 计时间"
            )
            // 开始计时
            countDownTimer =
                object : CountDownTimer(java.lang.Long.MAX_VALUE, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        timeInSecond++
                        setTimeText()
                        // Each tick adds one second; the wallet is checked only on multiples of
                        // 30.
                        if (timeInSecond % INTERVAL_CHECK_WALLET == 0L) {
                            checkWallet()
                        }
                    }

                    override fun onFinish() {
                        // do nothing
                    }
                }.apply { start() }
        }
        onBusyVisibility()
    }

    /**
     * Only the paying side is checked. A missing wallet counts as 0 gold, and the dialog shows
     * when gold is at or below the price; with price 100, a balance of exactly 100 already shows
     * it. Cancelling this dialog does not end the call.
     */
    private fun checkWallet() {
        if (baseOvo == null) return
        if (!ActivityUtil.isContextAlive(context)) return
        if (!isMePay()) return
        val price = baseOvo!!.price
        val walletInfo = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
        val goldNum = walletInfo?.goldNum ?: 0
        if (goldNum <= price) {
            showRechargeDialog(
                context!!.getString(R.string.ovo_recharge_title),
                context!!.getString(R.string.ovo_recharge_tip)
            )
        }
    }
    /**
     * Also called from onRespondWithResult on success, so the connected layout can appear before
     * state 1 arrives.
     */
    private fun onBusyVisibility() {
        callingContainerView.visibility = View.GONE
        smallTextureViewContainer.visibility = View.VISIBLE
        smallTextureView.visibility = View.VISIBLE
        timeText.visibility = View.VISIBLE
        closeView.visibility = View.VISIBLE
        miniView.visibility = View.VISIBLE

        tipTextView.visibility = View.GONE
        priceTextView.visibility = View.GONE
        errorOrInviteTextView.visibility = View.GONE
        nameView.visibility = View.GONE
        avatarView.visibility = View.GONE
        animAvatarView.visibility = View.GONE
        animAvatarView.cancelAnimation()
        acceptView.visibility = View.GONE
        rejectView.visibility = View.GONE
        messageFragmentContainer.setVisibility(View.VISIBLE)
        clrScreenLayout.setEnabled(true)
    }

    /**
     * Compares the current uid as a string with payUid; with no baseOvo it returns false.
     */
    private fun isMePay(): Boolean {
        return CoreManager.getCore(IAuthCore::class.java).currentUid.toString() == baseOvo?.payUid
    }

    /**
     * Calling in keeps the accept button shown by beforeBusyVisibility and starts the local
     * preview in the large view.
     */
    private fun onStateCallingIn() {
        beforeBusyVisibility()
        tipTextView.visibility = View.GONE
        maySetPriceView()
        errorOrInviteTextView.setText(R.string.incoming_call_tip)
        AVRTCEngineManager.getInstance().startLocalPreview(largeTextureView)
    }

    /**
     * Calling out hides accept and posts the delayed tip; the preview goes to the large view.
     */
    private fun onStateCallingOut() {
        beforeBusyVisibility()
        acceptView.visibility = View.GONE
        maySetPriceView()
        errorOrInviteTextView.visibility = View.GONE
        errorOrInviteTextView.setText(R.string.call_error_tip1)
        errorOrInviteTextView.postDelayed(callingOutRunnable, INTERVAL_CALL_OUT_TIP)
        AVRTCEngineManager.getInstance().startLocalPreview(largeTextureView)
    }

    /**
     * Depends on beforeBusyVisibility having set the visibility first, so only the payer gets
     * text. Only the first N characters are coloured white, N being the number of digits in the
     * price; price 120 colours three characters.
     */
    private fun maySetPriceView() {
        if (priceTextView.visibility != View.VISIBLE) return
        baseOvo?.price?.let { price ->
            val string = getString(R.string.ovo_price_fmt, price)
            val spannableString = SpannableString(string)
            spannableString.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                price.toString().length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            priceTextView.text = spannableString
        }
    }

    /**
     * Shared ringing layout for both directions; callers then hide or change the parts that
     * differ.
     */
    private fun beforeBusyVisibility() {
        callingContainerView.visibility = View.VISIBLE
        smallTextureViewContainer.visibility = View.GONE
        smallTextureView.visibility = View.GONE
        timeText.visibility = View.GONE
        closeView.visibility = View.GONE
        miniView.visibility = View.GONE

        tipTextView.visibility = View.VISIBLE
        // The price line is shown only to the paying side.
        priceTextView.setVisibility(if (isMePay()) View.VISIBLE else View.GONE)
        errorOrInviteTextView.visibility = View.VISIBLE
        nameView.visibility = View.VISIBLE
        avatarView.visibility = View.VISIBLE
        animAvatarView.visibility = View.VISIBLE
        acceptView.visibility = View.VISIBLE
        rejectView.visibility = View.VISIBLE
        messageFragmentContainer.setVisibility(View.GONE)
        animAvatarView.playAnimation()
        ImageLoadUtils.loadImage(context, baseOvo!!.other.avatar, avatarView)
        nameView.text = baseOvo!!.other.nick
    }

    private fun onStateEnd() {
        release()
    }

    /**
     * Reject sends action 2 for an incoming call and 3 for an outgoing one.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == closeView) {
            close()
        } else if (v == miniView) {
            tryMiniMode()
        } else if (v == acceptView) {
            accept()
        } else if (v == rejectView) {
            rejectOrCancel(if (baseOvo!!.isIncoming) 2 else 3)
        }
    }

    /**
     * Swapping works only while connected; taps during ringing are ignored.
     */
    private fun tryToggleWindow() {
        if (state == 1) {
            if (LogUtil.isDebug()) LogUtil.d(
                TAG,
                "切换双方视频窗口，大小切。"
            )
            toggleWindow()
        }
    }

    /**
     * Unlike checkWallet, cancelling here rejects with action 2 and ends the call.
     */
    private fun doNotEnoughMoney() {
        showRechargeDialog(
            context!!.getString(R.string.ovo_recharge_title),
            context!!.getString(R.string.ovo_recharge_tip3),
            exitWhenCancel = true
        )
    }

    /**
     * OK opens the recharge dialog and leaves the call running; only cancel with exitWhenCancel
     * true ends it.
     */
    private fun showRechargeDialog(title: String, content: String, exitWhenCancel: Boolean? = false) {
        dialogManager.showOkCancleCancelBigTips(
            content,
            title,
            null,
            null,
            false,
            object : DialogManager.OkCancelDialogListener {
                override fun onCancel() {
                    if (exitWhenCancel == true) {
                        rejectOrCancel(2)
                    }
                }

                override fun onOk() {
                    RechargeGoldsDialog.showDialog(context!!, 0,0)
                }

            }
        )
    }

    /**
     * Flips the flag, then points the local and remote streams at the views that match its new
     * value.
     */
    private fun toggleWindow() {
        isSmallWindowShowMe = !isSmallWindowShowMe
        if (isSmallWindowShowMe) {
            AVRTCEngineManager.getInstance().updateLocalView(smallTextureView)
            AVRTCEngineManager.getInstance().updatePlayingView(largeTextureView)
        } else {
            AVRTCEngineManager.getInstance().updateLocalView(largeTextureView)
            AVRTCEngineManager.getInstance().updatePlayingView(smallTextureView)
        }
    }

    /**
     * Only a connected call writes endType into the last stream's extra before ending. The close
     * button passes 0, a start failure with code 2103 passes 1, and a violation passes 2.
     */
    fun close(endType: Int? = 0) {
        // 关闭视频
        if (state == 1) {
            OvoStartMgr.instance.lastVideoOtoStreamId?.let {
                AVRTCEngineManager.getInstance().setStreamExtra(it, endType)
            }
        }
        setState(2)
    }

    /**
     * Without overlay permission, the user is asked first; declining only shows a toast.
     */
    private fun tryMiniMode() {
        if (context == null) return
        val instance = OvoMiniMgr.instance
        if (instance.hasOverlayPermission(context!!)) {
            doShowMiniMode()
        } else {
            val tip = context?.getString(R.string.float_window_permission)
            dialogManager.showOkCancelDialog(tip, null, null, false, object : DialogManager.OkCancelDialogListener {
                override fun onCancel() {
                    ToastUtil.showLongDefault(context?.getString(R.string.permission_denied))
                }

                override fun onOk() {
                    requestOverlayPermission()
                }
            })
        }
    }

    private fun requestOverlayPermission() {
        // If context is null, the elvis return leaves the method before any intent is built.
        val uri = Uri.parse("package:${context?.packageName ?: return}")
        this.startActivityForResult(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri),
            OVERLAY_REQUEST_CODE
        )
    }

    /**
     * Hands baseOvo to the mini manager and finishes this screen through doFinish, not release, so
     * the room and OvoStartMgr stay active for the floating window.
     */
    private fun doShowMiniMode() {
        val mgr = OvoMiniMgr.instance
        // 如果已展示
        if (mgr.isShowing()) {
            return
        }
        if (mgr.hasOverlayPermission(context!!)) {
            mgr.install(context!!.applicationContext)
            mgr.attachTo(baseOvo)
            mgr.show()
            // 本身退出
            doFinish()
        } else {
            if (LogUtil.isDebug()) LogUtil.e(
                TAG, "最小化窗口没有展示。"
                        + "权限：${mgr.hasOverlayPermission(context!!)}"
            )
        }
    }

    /**
     * Sends action 1 and changes no state here; the result comes to onRespondWithResult, and the
     * connected state comes through onConnectCall.
     */
    private fun accept() {
        // 顺次去接电话
        if (isResponding) {
            return
        }
        isResponding = true
        CoreManager.getCore(IOvoCore::class.java).respondWith(
            baseOvo!!.initiateId, baseOvo!!.other!!.uid.toString(), 1
        )
    }

    /**
     * Clears the dialog, runnables and timer, finishes the activity, then posts a second finish
     * 100 ms later through the BaseActivity handler when one exists.
     */
    private fun doFinish() {
        dialogManager.dismissDialog()
        errorOrInviteTextView.removeCallbacks(callingOutRunnable)
        rejectView.removeCallbacks(autoCancelRunnable)
        countDownTimer?.cancel()
        activity?.finish()
        (activity as? BaseActivity)?.handler?.postDelayed({
            activity?.finish()
        }, 100)
    }

    /**
     * 一般有三个场景：拒接、主动取消、超时取消
     */
    fun rejectOrCancel(action: Int) {
        // Unlike accept, this ends locally at once with setState(2) and does not wait for the
        // server result.
        if (isResponding) {
            return
        }
        isResponding = true

        CoreManager.getCore(IOvoCore::class.java)
            .respondWith(baseOvo!!.initiateId, baseOvo!!.other!!.uid.toString(), action)
        setState(2)
    }

    /**
     * Called for state 2: quits OvoStartMgr, leaves the RTC room with stop, then finishes through
     * doFinish.
     */
    fun release() {
        OvoStartMgr.instance.quit()

        AVRTCEngineManager.getInstance().exitRoomWithStop()

        doFinish()
    }

    /**
     * Text is updated only while the view is visible and not shifted horizontally; ticks still
     * count while it is skipped.
     */
    private fun setTimeText() {
        if (timeText.visibility == View.VISIBLE) {
            if (timeText.translationX == 0f) {
                timeText.text = TimeUtil.secToTime(timeInSecond.toInt())
            }
        }
    }

    /**
     * The flag is cleared first so the user can try again. Codes 0 and 200011 show the connected
     * layout. Code 2103 opens the recharge prompt that ends the call on cancel. Any other code
     * shows errMsg or the formatted code, but only while the context is alive.
     */
    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onRespondWithResult(okCode: Int, errMsg: String?, otherUid: String) {
        isResponding = false
        if (LogUtil.isDebug()) LogUtil.d(
            TAG,
            "onRespondWithResult: $okCode, $errMsg, $otherUid"
        )
        if (okCode != 0 && okCode != 200011) {
            if (!ActivityUtil.isContextAlive(context)) return
            when (okCode) {
                2103 -> {
                    // 余额不足，提示充值
                    doNotEnoughMoney()
                    return
                }

                else -> {
                    // 响应失败
                    if (!TextUtils.isEmpty(errMsg)) {
                        toast(errMsg)
                    } else {
                        toast(getString(R.string.error_fmt, okCode))
                    }
                }
            }
        } else {
            // 显示已接通电话的界面
            onBusyVisibility()
        }
    }

    /**
     * Code 2103 ends the call through close(1); any other code only shows a toast and leaves the
     * call in its current state.
     */
    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onStartWithFail(okCode: Int, errMsg: String?, otherUid: String) {
        if (LogUtil.isDebug()) LogUtil.e(
            TAG,
            "onStartWithFail: $okCode, $errMsg, $otherUid"
                    + ", ${baseOvo}, ${OvoStartMgr.instance.lastVideoOtoStreamId}"
        )
        // 余额不足，结束通话
        if (okCode == 2103) {
            close(1)
        } else { // 接通失败
            if (!TextUtils.isEmpty(errMsg)) {
                toast(errMsg)
            } else {
                toast(getString(R.string.error_fmt, okCode))
            }
        }
    }

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onCloseResultSuc(end: OvoEnd?) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "onCloseResultSuc: $end")
    }

    /**
     * The start object is stored before the connected branch, so the stream id used for the extra
     * is already in OvoStartMgr. An attachment that reports neither connected nor failed only
     * updates that start.
     */
    private fun onConnectAttachment(attachment: OvoCallStateAttachment) {
        // 设置最近启动的 OVO START 对象
        val lastStart = attachment.ovoStart
        if (lastStart != null) {
            OvoStartMgr.instance.setLastStart(lastStart)
        }

        if (attachment.isConnected) {
            // Cancels the pending auto-hangup so a connected call is not rejected after the
            // timeout.
            rejectView.removeCallbacks(autoCancelRunnable)
            setState(1)
            OvoStartMgr.instance.markCallStarted()
            // 设置 extra
            OvoStartMgr.instance.lastVideoOtoStreamId?.let {
                if (LogUtil.isDebug()) LogUtil.d(
                    TAG,
                    "设置了 extra $it"
                )
                AVRTCEngineManager.getInstance().setStreamExtra(it)
            }
            onConnectedCommon()
        } else if (attachment.isConnectFailed) {
            if (LogUtil.isDebug()) LogUtil.e(
                TAG,
                "双方建立链接失败，退出1v1。"
            )
            setState(2)
        }
    }

    /**
     * Puts the local camera in the small view, publishes the local stream and plays the remote one
     * in the large view; the flag is reset to match this layout even after a swap.
     */
    private fun onConnectedCommon() {
        AVRTCEngineManager.getInstance().updateLocalView(smallTextureView)
        AVRTCEngineManager.getInstance().startPublishingStream(baseOvo!!.pushStreamId)
        AVRTCEngineManager.getInstance()
            .startPlayingStream(baseOvo!!.playingStreamId, largeTextureView)
        isSmallWindowShowMe = true
        messageFragment.markStarted()
    }

    /**
     * Only the paying side resumes OvoStartMgr and starts it with the local baseOvo; laterStart is
     * only logged.
     */
    @CoreEvent(coreClientClass = INotifiRoomCoreClient::class)
    fun onAcceptCall(laterStart: BaseOvo?) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "onAcceptCall: $laterStart local: $baseOvo")
        if (isMePay()) {
            OvoStartMgr.instance.resume()
            OvoStartMgr.instance.startWith(baseOvo!!, baseOvo!!.initiateId)
        }
    }

    /**
     * A null attachment is only logged; nothing else happens.
     */
    @CoreEvent(coreClientClass = INotifiRoomCoreClient::class)
    fun onConnectCall(attachment: OvoCallStateAttachment?) {
        if (attachment == null) {
            if (LogUtil.isDebug()) LogUtil.d("onConnectCall is null.")
        }
        if (LogUtil.isDebug()) LogUtil.d(
            TAG,
            "onConnectCall: $attachment"
        )
        attachment?.let {
            onConnectAttachment(it)
        }
    }

    /**
     * Messages for another session are dropped. A rejection shows a toast and can also close the
     * call. A violation takes precedence and closes with endType 2; otherwise shouldClose ends the
     * call directly.
     */
    @CoreEvent(coreClientClass = IPersonalMessageCoreClient::class)
    fun onReceiveOvoMessage(attachment: OvoCallStateAttachment?) {
        if (LogUtil.isDebug()) {
            LogUtil.d(
                TAG,
                "onReceiveOvoMessage: ${isCurrentSession(attachment?.optUid)}  ${attachment?.first}:${attachment?.second}"
                        + ", ${attachment?.isOtherRejected}, ${attachment?.shouldClose()}"
            )
        }
        if (!isCurrentSession(attachment?.optUid)) {
            return
        }
        if (attachment != null) {
            if (attachment.isOtherRejected) {
                // 对方拒接
                toast(GlobalState.getAppContext().getString(R.string.other_rejected))
            }
            if (attachment.isViolation) {
                // 违规
                close(2)
            } else if (attachment.shouldClose()) {
                setState(2)
            }
        }
    }

    /**
     * 送礼物成功后发送礼物消息
     */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onSendGiftChatSuc(giftReceiveInfo: GiftReceiveInfo) {
        // Returns when there is no other user. Otherwise each message built from the gift result
        // is sent through sendMessage, so the same send check applies.
        if (baseOvo?.other?.uid == null) {
            return
        }

        val list = GiftMessageUtil.parseGiftMsg(giftReceiveInfo, baseOvo!!.other!!.uid.toString())
        list.forEach {
            sendMessage(it)
        }
    }

    /**
     * Any open dialog is dismissed before showing again; with no baseOvo, nothing is shown.
     */
    private fun sendGift() {
        giftDialog?.dismiss()
        if (baseOvo == null) return
        initGiftDialog()
        giftDialog!!.show()
    }

    /**
     * Only the single-user callback sends gifts; the list callback is empty. The dialog targets
     * the other user in both the receiver and SingleUser.
     */
    private fun initGiftDialog() {
        if (giftDialog != null) return
        baseOvo?.let {
            giftDialog = GiftDialog(
                context,
                it.other.uid,
                SingleUser(it.other.uid, null, null),
                1
            ).also { gift ->
                gift.setGiftDialogBtnClickListener(object : OnGiftDialogBtnClickListener {
                    override fun onSendGiftBtnClick(
                        giftInfo: GiftInfo?,
                        userId: Long,
                        giftNum: Int,
                        combo: Int,
                        comboCount: Int,
                        wealthEffect: String?
                    ) {
                        // A null giftInfo sends nothing.
                        if (giftInfo != null) {
                            CoreManager.getCore(IGiftCore::class.java).sendGiftWithGoldOfChat(
                                giftInfo.giftId,
                                arrayListOf(userId),
                                giftNum,
                                giftInfo.goldPrice,
                                combo,
                                comboCount,
                                "",
                                giftInfo.vggUrl
                            )
                        }
                    }

                    override fun onSendGiftBtnClick(
                        giftInfo: GiftInfo?,
                        userIdList: List<Long>?,
                        giftNum: Int,
                        combo: Int,
                        comboCount: Int,
                        wealthEffect: String?
                    ) {
                    }
                })
            }
        }
    }

    /**
     * Nothing is sent when the container refuses the current uid. After a send, the message goes
     * to the chat fragment and a refresh event is posted so list views update.
     */
    private fun sendMessage(message: IMMessage) {
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        if (!container!!.hasSendMessage(currentUid)) return
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
        messageFragment.onSendMessage(message)
        EventHelper.post(RefreshMessageListEvent(message))
    }

}
