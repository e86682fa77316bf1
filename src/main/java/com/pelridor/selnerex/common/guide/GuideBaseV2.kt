/*
 * Base for full-screen guide dialogs. Subclasses supply hooks and flags that feed the immersive
 * window config. Showing, cancelling and dismissing are routed to the onGuide* hooks. mData
 * carries whatever the caller passes in. Two optional listeners report the save decision and each
 * dismissal, and click statistics are sent only for new accounts.
 */
package com.pelridor.selnerex.common.guide

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.util.Consumer
import com.arc.fast.immersive.ImmersiveDialogConfig
import com.arc.fast.immersive.ImmersiveDialogFragment
import com.selnerex.base_core.coremanager.CoreManager
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.stat.IStatCore

abstract class GuideBaseV2(): ImmersiveDialogFragment() {
    /**
     * 设置主题
     */
    open fun themeId(): Int = 0

    /** 是否给背景添加灰色 */
    protected open fun backgroundDimEnabled(): Boolean = false

    /** 背景灰色的透明度[0~1]*/
    protected open fun dimAmount(): Float = 0.8f

    abstract fun onInit(context: Context?)

    abstract fun onGuideShow(v: GuideBaseV2?)

    abstract fun onGuideCancel(v: GuideBaseV2?)

    abstract fun onGuideDismiss(v: GuideBaseV2?)

    /** 是否自动保存数据*/
    abstract fun onAutoSaveData(): Boolean
    abstract fun onCanceledOnTouchOutside(): Boolean
    abstract fun onCancelable(): Boolean

    /** 获取引导类型ID */
    abstract fun getGuideId(): Int

    /**
     * Untyped payload from setData; subclasses cast it to what they need, such as an anchor view.
     */
    protected var mData: Any? = null
    private var onSaveDataListener: Consumer<Boolean>? = null
    private var onGuideDismissListener: Consumer<GuideBaseV2>? = null

    fun setOnSaveDataListener(consumer: Consumer<Boolean>?) {
        onSaveDataListener = consumer
    }

    /** 关闭时调用的监听器*/
    fun setOnGuideDismissListener(
        listener: Consumer<GuideBaseV2>?
    ) {
        onGuideDismissListener = listener
    }

    /** 沉浸对话框配置 */
    override fun getImmersiveDialogConfig(): ImmersiveDialogConfig? {
        // Built from the subclass flags, so those overrides take effect only through this config.
        return ImmersiveDialogConfig.createFullScreenDialogConfig().apply {
            setCanceledOnTouchOutside(onCanceledOnTouchOutside())
            setCancelable(onCancelable())
            setBackgroundDimEnabled(backgroundDimEnabled())
            setDimAmount(dimAmount())
            setWindowAnimations(0)
        }
    }

    /**
     * Returns false before the dialog exists or after it is gone.
     */
    fun isShowing(): Boolean = dialog?.isShowing ?: false

    open fun setData(data: Any?) {
        mData = data
        ImmersiveDialogConfig.createWrapContentDialogConfig()
    }

    /**
     * Only forwards the flag; with no listener set, nothing is recorded.
     */
    fun setSaveData(isSave: Boolean) {
        onSaveDataListener?.accept(isSave)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, themeId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit(context)
        // Registered after onInit, so subclasses can already see their views when onGuideShow
        // runs.
        dialog?.setOnShowListener { onGuideShow(this) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onGuideCancel(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The subclass hook runs before the external listener on every dismissal, including after
        // a cancel.
        onGuideDismiss(this)
        onGuideDismissListener?.accept(this)
    }

    override fun dismiss() {
        // The save flag is reported before the dismiss is attempted, so it is sent even if
        // super.dismiss throws and the exception is swallowed.
        if (onAutoSaveData()) setSaveData(true)
        try {
            super.dismiss()
        }catch (e: Throwable) {
            // 忽略关闭时的异常
        }
    }

    /**
     * 统计
     */
    open fun stat(statId: Int) {
        // Statistics are sent only when isNeedStat allows it.
        val needStat = isNeedStat()
        if (!needStat) {
            return
        }
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(statId, null)
    }

    /**
     * Looks only in this fragment's own view and returns null before it is created.
     */
    fun <T : View> findViewById(@IdRes id: Int): T? {
        return view?.findViewById(id)
    }

    companion object {

        fun isNeedStat(): Boolean {
            val userInfo = CoreManager.getCore(IAuthCore::class.java).currentAccount
            // True when the current account is marked new or was created on the current day; false
            // when there is no current account.
            return userInfo?.run { isNewUser || TimeUtil.isSameDay(createTime, System.currentTimeMillis()) }
                ?: false
        }
    }
}
