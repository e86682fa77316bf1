/*
 * Runs a single app-wide floating mini window for a one-on-one video call, using FloatingX.
 * `install` registers the window once under the tag, and `show`, `hide` and `isShowing` look it up
 * by that tag. The shared `currentOvo` is set through `attachTo` and cleared by `hide`. A tap on
 * the window uses it to reopen `OvoVideoActivity`, and incoming call-state events are matched
 * against it to decide whether to close. The texture and tip views are found the first time the
 * window content is built, and the texture view is handed to `AVRTCEngineManager` each time it is
 * refreshed.
 */
package com.pelridor.selnerex.common.ovo

import android.content.Context
import android.provider.Settings
import android.view.TextureView
import android.view.View
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import com.petterp.floatingx.assist.helper.FxAppHelper
import com.petterp.floatingx.imp.FxAppLifecycleProvider
import com.petterp.floatingx.listener.IFxViewLifecycle
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.launch.activity.SplashActivity
import com.pelridor.selnerex.common.ui.login.activity.LoginActivity
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity
import com.pelridor.xchat_core.activity.IPersonalMessageCoreClient
import com.pelridor.xchat_core.im.custom.bean.OvoCallStateAttachment
import com.pelridor.xchat_core.manager.AVRTCEngineManager
import com.pelridor.xchat_core.ovo.BaseOvo
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * The constructor is private, so the only instance is the companion's `instance`.
 */
class OvoMiniMgr private constructor() {

    private var isInstalled = false
    private var applicationCtx: Context? = null
    private var currentOvo: BaseOvo? = null

    private var onClickListener: View.OnClickListener? = null

    var textureView: TextureView? = null
        private set

    var tipTextView: TextView? = null
        private set

    /**
     * Registers this instance as a CoreManager client; `onReceiveOvoMessage` carries the
     * `CoreEvent` annotation for `IPersonalMessageCoreClient`.
     */
    init {
        CoreManager.addClient(this)
    }

    /**
     * Yields a dialog manager only when the top activity is a `BaseActivity`, a `BaseMvpActivity`
     * or a `P2PMessageCommActivity`; otherwise it yields null.
     */
    private fun dialogManager(): DialogManager? {
        val activity = FxAppLifecycleProvider.getTopActivity()
        return (activity as? BaseActivity)?.dialogManager
            ?: (activity as? BaseMvpActivity<*, *>)?.dialogManager
            ?: (activity as? P2PMessageCommActivity)?.dialogManager
    }

    /**
     * A null uid is compared as 0.
     */
    private fun isCurrentSession(optUid: Long?): Boolean {
        return Utils.isCurrentSession(currentOvo, optUid ?: 0)
    }

    /**
     * Expands the mini window back to the full call screen. It does nothing when the call screen
     * is already on top or when no activity is on top.
     */
    private fun largeWindowMode() {
        val topActivity = FxAppLifecycleProvider.getTopActivity()
        if (topActivity is OvoVideoActivity) {
            return
        }
        if (topActivity == null) {
            return
        }
        // The session is read into a local first, because `hide()` clears `currentOvo` before
        // `miniResume` needs it.
        val ovo = currentOvo
        if (ovo != null) {
            hide()
            OvoVideoActivity.miniResume(topActivity, ovo)
        }
    }

    /**
     * This is a no-op until a texture view has been found.
     */
    private fun updateTextureView() {
        textureView?.let { AVRTCEngineManager.getInstance().updatePlayingView(it) }
    }

    fun attachTo(currentOvo: BaseOvo?) {
        this.currentOvo = currentOvo
    }

    fun hasOverlayPermission(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    /**
     * Detaching the session means later call-state events no longer match it, and a tap cannot
     * reopen it.
     */
    fun hide() {
        attachTo(null)
        FloatingX.controlOrNull("OvoMiniMgr")?.hide()
    }

    /**
     * Guarded by `isInstalled`, so repeated calls keep the first context and configuration. The
     * SYSTEM scope is what brings in the overlay-permission interceptor below.
     */
    fun install(applicationContext: Context) {
        if (isInstalled) {
            return
        }
        this.applicationCtx = applicationContext
        val builder = FxAppHelper.builder().apply {
            setContext(applicationContext)
            setScopeType(FxScopeType.SYSTEM)
            setDisplayMode(FxDisplayMode.Normal)
            setLayout(R.layout.layout_mini_ovo)
            setGravity(FxGravity.RIGHT_OR_TOP)
            setOffsetXY(0f, 0f)
            setEnableEdgeAdsorption(true)
            setEdgeOffset(0f)
            setEnabled(true)
            setBorderMargin(0f, 0f, 0f, 0f)
            setKeepPlace(true)
            addInstallBlackClass(
                SplashActivity::class.java,
                LoginActivity::class.java
            )

            useDefaults()
        }
        builder
            .setOnClickListener {
                // `onClick` returns Unit, which is never null, so `largeWindowMode()` runs only
                // when no custom click listener has been set.
                onClickListener?.onClick(it) ?: largeWindowMode()
            }
            .setViewLifecycle(object : IFxViewLifecycle {
                override fun initView(view: View) {
                    if (LogUtil.isDebug()) LogUtil.d(TAG, "initView $view")
                    // Views are bound only once; later `initView` calls keep the first references
                    // and just refresh the texture.
                    if (textureView == null) {
                        textureView = view.findViewById(R.id.texture_small)
                        tipTextView = view.findViewById(R.id.tip_text)
                    }
                    updateTextureView()
                }

                override fun attach() {
                }

                override fun detached() {
                }
            })
            .setEnableLog(LogUtil.isDebug())
            .setTag(TAG)
            // Asks for the overlay permission through a confirmation dialog
            .setPermissionInterceptor { activity, controller ->
                val message = activity.getString(R.string.float_window_permission)
                // If `dialogManager()` is null, no prompt appears and no permission is requested.
                dialogManager()?.showOkCancelDialog(message, null, null, false, object : DialogManager.OkCancelDialogListener {
                    override fun onCancel() {
                        ToastUtil.showLongDefault(activity.getString(R.string.permission_denied))
                    }

                    override fun onOk() {
                        controller.requestPermission(activity, true, false) { result: Boolean ->
                            if (!result) {
                                // A refused system request gets the same denial toast as pressing
                                // cancel.
                                ToastUtil.showLongDefault(activity.getString(R.string.permission_denied))
                            }
                            if (LogUtil.isDebug()) {
                                LogUtil.d(TAG, "是否有悬浮窗权限：$result")
                            }
                        }
                    }
                })
            }
        FloatingX.install(builder.build())
        isInstalled = true
    }

    fun isShowing(): Boolean {
        // False when FloatingX.controlOrNull returns no controller for this tag.
        return FloatingX.controlOrNull("OvoMiniMgr")?.isShow() ?: false
    }

    /**
     * The window closes only when all of these hold: the event matches the attached session, the
     * window is showing, and `shouldClose()` is true. For example, a null attachment is compared
     * with uid 0, and its null `shouldClose` never triggers `hide`.
     */
    @CoreEvent(coreClientClass = IPersonalMessageCoreClient::class)
    fun onReceiveOvoMessage(attachment: OvoCallStateAttachment?) {
        if (LogUtil.isDebug()) LogUtil.d(
            "OvoVideoFragment",
            "onReceiveOvoMessage: isShowing ${isShowing()}  ${isCurrentSession(attachment?.optUid)}  ${attachment?.first}:${attachment?.second}, ${attachment?.isOtherRejected}, ${attachment?.shouldClose()}"
        )
        if (!isCurrentSession(attachment?.optUid)) {
            return
        }
        if (!isShowing()) {
            return
        }
        if (attachment?.shouldClose() == true) {
            hide()
        }
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setTipText(s: String?) {
        tipTextView?.text = s
    }

    /**
     * Returns false and leaves the window untouched when no activity is on top; otherwise it shows
     * the window and returns true.
     */
    fun show(): Boolean {
        val topActivity = FxAppLifecycleProvider.getTopActivity()
        if (topActivity == null) {
            if (LogUtil.isDebug()) LogUtil.e(TAG, "topActivity is null.")
            return false
        }
        val control = FloatingX.control(TAG)
        // This binds the views lazily, like `initView`, in case `show` runs before `initView` has
        // found them.
        control.updateViewContent {
            if (LogUtil.isDebug()) LogUtil.d(TAG, "updateViewContent $textureView")
            if (textureView == null) {
                textureView = it.getViewOrNull(R.id.texture_small) as TextureView?
                tipTextView = it.getViewOrNull(R.id.tip_text) as TextView?
            }
            updateTextureView()
        }
        control.show()

        return true
    }

    companion object {
        private const val TAG = "OvoMiniMgr"
        /**
         * Created eagerly with the companion, so CoreManager registration happens the first time
         * `instance` is used.
         */
        val instance = OvoMiniMgr()
    }
}
