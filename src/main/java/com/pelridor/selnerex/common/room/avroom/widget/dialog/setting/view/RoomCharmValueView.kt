/*
 * Shows a settings panel with a switch that controls whether the room charm value is displayed,
 * plus a reset button that has a spinning loading icon. onInitView inflates the layout and finds
 * the child views, and it must run before onInitData, which wires listeners to them; until then
 * the null-safe calls do nothing. onInitData reads the current room info to set the switch and the
 * reset controls, completes the channel and allows touch. A reset tap starts the spinner and sends
 * the core reset request. The core success or failure event stops the spinner, and a failure also
 * shows a toast.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.suke.widget.SwitchButton
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.IRoomChildSettingChannel
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 是否显示魅力値控制界面
 */
class RoomCharmValueView :
    ConstraintLayout,
    IRoomChildSettingChannel {
    /**
     * This image serves both as the reset icon and as the spinner: startRotate swaps in the
     * loading drawable and stopRotate restores the reset icon.
     */
    private var ivResetLoading: ImageView? = null
    private var swiBtn: SwitchButton? = null
    private var tvSwi: TextView? = null
    private var tvReset: TextView? = null
    /**
     * currentChecked holds the switch's latest state, set either by the user or by updateView,
     * while lastChecked holds the room's stored switch value.
     */
    var currentChecked = false
    var lastChecked = false
    private var channel = IRoomChildSettingChannel.RoomChildSettingChannel()

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
    }

    /**
     * Disabling tvReset here blocks a second reset request while one is pending; only stopRotate,
     * called from the two core callbacks, enables it again.
     */
    private fun startRotate() {
        val animation = AnimationUtils
                .loadAnimation(context, R.anim.rotate_fast_anim)
                .apply { interpolator = LinearInterpolator() }
        ivResetLoading?.let {
            it.setImageResource(R.drawable.loading)
            it.startAnimation(animation)
        }
        tvReset?.apply {
            isEnabled = false
            isClickable = false
        }
    }

    private fun stopRotate() {
        ivResetLoading?.apply {
            clearAnimation()
            setImageResource(R.drawable.ic_reset_charm_value_btn)
        }
        tvReset?.apply {
            isEnabled = true
            isClickable = true
        }
    }

    /**
     * The reset controls are shown only while charm display is on; for example, false unchecks the
     * switch and hides both tvReset and its icon.
     */
    private fun updateUI(isVisible: Boolean) {
        swiBtn?.setChecked(isVisible)
        tvReset?.visibility = if (isVisible) VISIBLE else GONE
        ivResetLoading?.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Delivered as an IRoomCoreClient core event when a reset fails; it re-enables the button and
     * shows the error text as a short toast.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomCharmByResetFail(error: String) {
        stopRotate()
        channel.toastShort(error)
        LogUtil.e(
            tag,
            "RoomCharmValue.onGetRoomCharmByReset.fail -> " +
                    "tag:$tag, " +
                    "currentChecked:$currentChecked, " +
                    "lastChecked:$lastChecked, " +
                    "error:$error"
        )
    }

    /**
     * Success counterpart of the failure event: it only stops the spinner and leaves the switch
     * and visibility unchanged.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomCharmByResetSuc() {
        stopRotate()
        LogUtil.d(
            tag,
            "RoomCharmValue.onGetRoomCharmByReset.suc -> " +
                    "tag:$tag, " +
                    "currentChecked:$currentChecked, " +
                    "lastChecked:$lastChecked"
        )
    }

    override fun onChannel() = channel

    /**
     * Clears both flags so the next onInitData starts from unchecked; listeners stay attached.
     */
    override fun onDestroyView() {
        currentChecked = false
        lastChecked = false
    }

    override fun onInitData() {
        //开关状态改变
        swiBtn?.setOnCheckedChangeListener { _, isChecked ->
            currentChecked = isChecked
            // The stored value is re-read on every toggle, so comparing currentChecked with
            // lastChecked shows whether the user's choice differs from the room's.
            lastChecked = AvRoomDataManager.get().isRoomCharmSwitch
        }
        // Tapping the label flips the switch, which fires the checked-change listener above.
        tvSwi?.setOnClickListener {
            swiBtn?.apply { isChecked = !isChecked }
        }
        tvReset?.setOnClickListener {
            startRotate()
            CoreManager.getCore(IRoomCore::class.java).resetRoomCharm()
        }
        // Runs at once on the current room info: a null info or a charmSwitch other than 1 gives
        // false, and charmSwitch 1 gives true and shows the reset controls. channel.complete() is
        // called in either case.
        Consumer<RoomInfo?> {
            //选择
            lastChecked = (it?.charmSwitch ?: -1) == 1
            updateUI(lastChecked)
            //是否有效
            val result = it != null
            channel.complete()
            LogUtil.d(
                tag,
                 "RoomCharmValue.onInitData.call -> " +
                         "result:$result, " +
                         "lastChecked:$lastChecked, "
            )
        }.accept(AvRoomDataManager.get().currentRoomInfo)
        //允许触摸
        channel.auth(true)
    }

    override fun onInitView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_room_charm_value, this, true)
        swiBtn = findViewById(R.id.swi_btn_charm_value_switch)
        tvSwi = findViewById(R.id.tv_charm_value_switch)
        tvReset = findViewById(R.id.tv_reset_charm_value)
        ivResetLoading = findViewById(R.id.iv_reset_loading)
    }

    /**
     * 更新视图
     */
    fun updateView() {
        // Returns early when the stored value already equals currentChecked, so the UI changes
        // only on a real difference; for example, stored true with currentChecked false checks the
        // switch and shows the reset controls.
        val checked = AvRoomDataManager.get().isRoomCharmSwitch
        if (checked == currentChecked) return
        currentChecked = checked
        updateUI(checked)
    }

}
