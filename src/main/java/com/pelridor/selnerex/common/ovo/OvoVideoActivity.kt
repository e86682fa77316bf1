/*
 * Hosts a one-to-one video call screen. The companion's start helpers return early while the RTC
 * engine reports a call in progress. They pass either a serialized BaseOvo under "id", with an
 * optional "from_mode", or an initiate id. In onCreate, an initiate id triggers an asynchronous
 * getInitiate request, and the two CoreEvent callbacks then either show the fragment or finish.
 * Otherwise the intent extras go straight to the fragment. The fragment is added only once audio
 * and camera permissions are granted, and bottom-inset changes are relayed through the
 * InputHandlerWrapper.
 */
package com.pelridor.selnerex.common.ovo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ovo.fragment.OvoVideoFragment
import com.pelridor.selnerex.common.room.avroom.manager.global.helper.IgnoreGlobalView
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalViewLifecycle
import com.pelridor.xchat_core.input.InputHandler
import com.pelridor.xchat_core.input.InputHandlerHelper
import com.pelridor.xchat_core.input.InputHandlerListener
import com.pelridor.xchat_core.input.InputHandlerWrapper
import com.pelridor.xchat_core.manager.AVRTCEngineManager
import com.pelridor.xchat_core.ovo.BaseOvo
import com.pelridor.xchat_core.ovo.IOvoCore
import com.pelridor.xchat_core.ovo.IOvoCoreClient
import com.ellevik.ybutils.utils.log.LogUtil

class OvoVideoActivity : BaseActivity(), IgnoreGlobalView, InputHandler {
    /**
     * Assigned only inside the permission-granted callback in showFragment, so the close call in
     * onBackPressed does nothing while it is null.
     */
    private var fragment: OvoVideoFragment? = null
    /**
     * Created in onCreate before applyIME runs; until then the null-safe listener add and remove
     * calls are silently dropped.
     */
    private var inputHandler: InputHandlerWrapper? = null

    companion object {
        private const val KEY_INITIATE_ID = "initiateId"
        private const val TAG = "OvoVideoActivity"

        /**
         * Both info-based launchers and onGetInitialSuc build the fragment arguments here, so the
         * call info always travels under the "id" key.
         */
        private fun makeBundle(info: BaseOvo) = Bundle().also {
            it.putSerializable("id", info)
        }

        /**
         * Lets a caller check the engine up front: it shows the busy toast and returns false when
         * a call is active, and returns true otherwise.
         */
        fun checkValidAndToast(context: Context): Boolean {
            if (AVRTCEngineManager.getInstance().isCalling) {
                ToastUtil.showLongDefault(context.getString(R.string.video_call_tip))
                return false
            }
            return true
        }

        /**
         * Unlike both start overloads, this skips the isCalling check, so it launches even while a
         * call is active; the "mini_resume" mode reaches the fragment through the forwarded
         * extras.
         */
        fun miniResume(context: Context, info: BaseOvo) {
            if (LogUtil.isDebug())
                LogUtil.d("OvoVideoActivity", "OvoVideoActivity miniResume... $context, $info")
            val intent = Intent(context, OvoVideoActivity::class.java)
            val bundle = makeBundle(info)
            bundle.putString("from_mode", "mini_resume")
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * When autoAccept is false, no from_mode is written at all. A busy engine makes this
         * return with only a debug log and no toast.
         */
        fun start(context: Context, info: BaseOvo, autoAccept: Boolean = false) {
            if (LogUtil.isDebug())
                LogUtil.d("OvoVideoActivity", "OvoVideoActivity starting... $context, $info, $autoAccept")
            if (AVRTCEngineManager.getInstance().isCalling) {
                if (LogUtil.isDebug())
                    LogUtil.d(
                        "OvoVideoActivity",
                        "1v1正在运行中${info}，请稍后再试 ${AVRTCEngineManager.getInstance().state}"
                    )
                return
            }

            val intent = Intent(context, OvoVideoActivity::class.java)
            val bundle = makeBundle(info)
            if (autoAccept)
                bundle.putString("from_mode", "auto_accept")
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Only the id is sent, and the activity fetches the call info itself. Unlike the other
         * overload, a busy engine shows the toast before returning.
         */
        fun start(context: Context, initiateId: String) {
            if (LogUtil.isDebug())
                LogUtil.d("OvoVideoActivity", "OvoVideoActivity starting... $context, initiateId: $initiateId")
            if (AVRTCEngineManager.getInstance().isCalling) {
                ToastUtil.showLongDefault(context.getString(R.string.video_call_tip))
                if (LogUtil.isDebug())
                    LogUtil.d(
                        "OvoVideoActivity",
                        "1v1正在运行中${initiateId}，请稍后再试 ${AVRTCEngineManager.getInstance().state}"
                    )
                return
            }

            val intent = Intent(context, OvoVideoActivity::class.java)
            intent.putExtra(KEY_INITIATE_ID, initiateId)
            context.startActivity(intent)
        }
    }

    /**
     * super is not called. While the engine is not busy, the press has no effect; while it is
     * busy, confirming the dialog asks the fragment to close.
     */
    override fun onBackPressed() {
        if (AVRTCEngineManager.getInstance().isBusy) {
            dialogManager.showOkCancelDialog(
                getString(R.string.ovo_close_tip),
                false,
                object : DialogManager.OkCancelDialogListener {
                    override fun onCancel() = Unit

                    override fun onOk() {
                        fragment?.close()
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //禁止截屏、录屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_ovo_video)
        inputHandler = InputHandlerWrapper()
        applyIME()

        // A non-blank initiate id takes precedence over any other extras; a null or blank id falls
        // through to the extras path.
        val initiateId = intent.getStringExtra(KEY_INITIATE_ID)
        if (!initiateId.isNullOrBlank()) {
            // The dialog stays up until either onGetInitialSuc or onGetInitialFail dismisses it.
            dialogManager.showProgressDialog(activity, R.string.loading)
            CoreManager.getCore(IOvoCore::class.java).getInitiate(initiateId)
        } else {
            // If there are no extras at all, no fragment is shown and the screen stays empty.
            intent.extras?.let {
                showFragment(it)
            }
        }

        if (LogUtil.isDebug())
            LogUtil.d(TAG, "$this onCreate....")

    }

    override fun onResume() {
        if (LogUtil.isDebug())
            LogUtil.d(TAG, "$this onResume call.")
        super.onResume()
    }

    override fun finish() {
        if (LogUtil.isDebug())
            LogUtil.d(TAG, "$this finish call.")
        super.finish()
    }

    /**
     * 初始化信息
     */
    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetInitialSuc(ovo: BaseOvo?, initiateId: String) {
        dialogManager.dismissDialog()
        if (LogUtil.isDebug())
            LogUtil.d(TAG, "onGetInitialSuc: $initiateId, $ovo")
        // A null result finishes the screen without any message to the user.
        ovo?.let { showFragment(makeBundle(it)) } ?: run { finish() }
    }

    /**
     * 初始化信息
     */
    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetInitialFail(code: Int, msg: String?, initiateId: String) {
        dialogManager.dismissDialog()
        if (LogUtil.isDebug())
            LogUtil.d(TAG, "onGetInitialFail: $code, $msg, $initiateId")
        // A non-empty server message is shown as is. An empty or null one falls back to error_fmt
        // formatted with the code, for example 500.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongDefault(msg)
        } else {
            ToastUtil.showLongDefault(GlobalState.getAppContext().getString(R.string.error_fmt, code))
        }
        finish()
    }

    /**
     * Returns true for every global view, whatever its type.
     */
    override fun <V : IGlobalViewLifecycle> ignore(v: V?): Boolean = true

    private fun applyIME() {
        val activity = activity
        InputHandlerHelper.consumer(activity) {
            // Pads the input area by the reported bottom inset; a bottom of 0 collapses the input
            // panel, and any other value expands it.
            findViewById<View>(R.id.input_layout)?.setPadding(0, 0, 0, it.bottom)
            if (it.bottom == 0) {
                inputHandler?.shouldCollapseInputPanel()
            } else {
                inputHandler?.onInputPanelExpand()
            }
        }
    }

    override fun addInputHandlerListener(listener: InputHandlerListener) {
        inputHandler?.addInputHandlerListener(listener)
    }

    override fun removeInputHandlerListener(listener: InputHandlerListener) {
        inputHandler?.removeInputHandlerListener(listener)
    }

    private fun showFragment(bundle: Bundle) {

        // The fragment is created and committed only in the granted callback, so it stays null if
        // either permission is refused; ask_again is the string resource passed for the re-request
        // prompt.
        checkPermission({
            fragment = OvoVideoFragment.newInstance(bundle)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment!!).commit()
        }, R.string.ask_again, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

    }
}
