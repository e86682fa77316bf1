/*
 * Shows a password entry screen which, when the intent asks for account deletion, sends the typed
 * password to the auth core and closes once the core reports back. onCreate inflates the layout,
 * then initViewData styles the bars, wires the password field to the next button and reads the
 * mode; initEventListener then wires the buttons. The next button shows a progress dialog and
 * calls applyDeleteAccount for the delete mode. The answer arrives later through the @CoreEvent
 * methods registered for IAuthClient, which set the activity result, dismiss the dialog and
 * finish.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.gyf.immersionbar.ImmersionBar
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.utils.KeyboardUtil
import com.pelridor.selnerex.common.view.EditTextV2
import com.pelridor.xchat_core.Constants
import com.pelridor.xchat_core.auth.AccountBanInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.ellevik.ybutils.utils.log.LogUtil

class VerifyPwdActivity : BaseActivity() {

    /**
     * Read from the intent extra in initViewData and checked on each next click; it is null if the
     * extra is absent.
     */
    private var mode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_password)
        initViewData()
        initEventListener()
    }

    private fun initViewData() {
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.view))
            .statusBarDarkFont(true)
            .init()

        findViewById<TitleBar>(R.id.view_toolbar).apply {
            setTitleTextColor(R.color.color222222)
            setLeftResource(R.drawable.icon_back_black)
            setTitleTypeBold(true)
        }

        findViewById<EditTextV2>(R.id.edit_text_v2)?.also { editText ->
            findViewById<TextView>(R.id.tv_next)?.also {
                // The starting state checks only emptiness: a null or "" currentText leaves the
                // button disabled. Later edits also require checkPassword() to pass.
                it.isEnabled = !(editText.currentText?.let {
                    return@let it.isEmpty()
                } ?: true)
            }
            editText.setMaxLength(20)
            editText.setOnTextChangeListener { s ->
                findViewById<TextView>(R.id.tv_next)?.also {
                    it.isEnabled = !s.isNullOrEmpty() && editText.checkPassword()
                }
            }
            editText.buildByPassword()
            editText.showKeyboard(editText.context)
        }

        // Read last, but the click handler only reads mode when clicked, so it is set by then.
        mode = intent.getStringExtra(Constants.EXTRA_VERIFY_PWD_MODE)
    }

    private fun initEventListener() {
        findViewById<TitleBar>(R.id.view_toolbar).findViewById<TextView>(R.id.text_back)
            .setOnClickListener {
                findViewById<EditTextV2>(R.id.edit_text_v2)?.closeKeyboard(this)
                // Sets the exit animation for this finish; the cancel button finishes without it.
                overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                finish()
            }

        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            findViewById<EditTextV2>(R.id.edit_text_v2)?.also {
                //密码校验
                if (!it.checkPassword()) return@setOnClickListener

                try {
                    dialogManager.showProgressDialog(it.context, R.string.waiting)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Only the delete-account mode sends a request; any other mode, or null, sends
                // nothing after the dialog is shown.
                when (mode) {
                    Constants.VERIFY_PWD_MODE_DELETE_ACC -> applyDeleteAccount()
                }
            }
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finish()
        }

        // Only in debug builds: a long press on the toolbar calls buildByPassword("") on the field
        // and shows a toast.
        if (LogUtil.isDebug()) {
            findViewById<TitleBar>(R.id.view_toolbar).setOnLongClickListener {
                findViewById<EditTextV2>(R.id.edit_text_v2)?.buildByPassword("")
                toast("启用调试模式")
                true
            }
        }
    }

    // 发请求
    private fun applyDeleteAccount() {
        try {
            dialogManager.showProgressDialog(this, R.string.waiting)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        KeyboardUtil.closeKeyboard(this)

        // If the field is not found, the elvis returns without a request. Otherwise its
        // currentText goes to IAuthCore, whose reply comes back through the callbacks below.
        findViewById<EditTextV2>(R.id.edit_text_v2)?.also {
            CoreManager.getCore(IAuthCore::class.java)
                .applyDeleteAccount(it.currentText)
        } ?: return
    }

    // 请求失败
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onApplyDeleteAccountFail(code: Int, msg: String?) {
        setResult(RESULT_CANCELED)
        try {
            dialogManager.dismissDialog()
        } catch (e: Exception) {
        }
        // Code 4008 shows the fixed password error string; any other code shows the message from
        // the core.
        if (code == 4008) {
            toast(R.string.login_pwd_error_hint)
        } else {
            toast(msg)
        }
    }

    // 请求成功
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onApplyDeleteAccountSuc() {
        // RESULT_OK lets the caller tell success apart from the RESULT_CANCELED set on failure.
        setResult(RESULT_OK)
        try {
            dialogManager.dismissDialog()
        } catch (e: Exception) {
        }
        finish()
    }

    //账号限制登录
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAreaLimited(code: Int, msg: String?) {
        // Finishes without setting a result, so the caller gets whatever result was set last, or
        // the default.
        finish()
    }

    //账号被封
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAccountBan(info: AccountBanInfo) {
        finish()
    }

    companion object {
        const val REQ_CODE = 53442432
    }
}
