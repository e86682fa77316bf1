/*
 * Runs the password step of phone login: the phone, area code and threeCode come from the intent,
 * and a non-empty password that passes checkPassword is sent with doPhoneLogin. Each failed login
 * increments a counter, and from the second failure on the forgot-password link is shown. The
 * forgot path sets LoginHelper.isForgetModel and asks for confirmation. It then calls
 * checkPhoneRegister, whose answer in onCheckNewUser may request an SMS tagged FROM_FORGET.
 * onSmsSuccess and onSmsFail react only to that tag, and success opens VerifyCodeV2Activity with
 * the stored state. finish() clears isForgetModel on every close that goes through it.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.gyf.immersionbar.ImmersionBar
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.login.LoginHelper
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.view.EditTextV2
import com.pelridor.xchat_core.Constants
import com.pelridor.xchat_core.auth.AccountBanInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.hide
import com.pelridor.selnerex.common.viewext.show

class LoginPwdActivity : BaseActivity() {

    companion object {
        private const val TAG = "LoginPwdActivity"
        private const val FROM_FORGET = "forget"
    }

    private var inputPhone: String? = null
    private var phoneArea: String? = null
    private var threeCode: String? = null
    /**
     * Counts failed logins for this instance; nothing shown resets it, so the link stays visible
     * after the second failure.
     */
    private var pwdErrorTimes = 0
    /**
     * Filled by onCheckNewUser and forwarded as extras in onSmsSuccess.
     */
    private var isNew = false
    private var isHasPwd = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_password)
        initViewData()
        initViewListener()
    }

    private fun initViewData() {
        inputPhone = intent.getStringExtra(Constants.EXTRA_PHONE)
        phoneArea = intent.getStringExtra(Constants.EXTRA_AREA_CODE)
        threeCode = intent.getStringExtra(Constants.EXTRA_AREA_THREE_CODE)

        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.view))
            .statusBarDarkFont(true)
            .init()

        findViewById<TitleBar>(R.id.view_toolbar).setTitleTextColor(R.color.color222222)
        findViewById<TitleBar>(R.id.view_toolbar).setLeftResource(R.drawable.icon_back_black)
        findViewById<TitleBar>(R.id.view_toolbar).setTitleTypeBold(true)

        // At start the button only requires a non-empty text; after the first edit the listener
        // also requires checkPassword().
        findViewById<EditTextV2>(R.id.edit_text_v2)?.also {
            findViewById<TextView>(R.id.tv_login)?.also {view ->
                view.isEnabled = !it.currentText.isNullOrEmpty()
            }
            // Password input is capped at 20 characters.
            it.setMaxLength(20)
            it.styleByNormal()
            it.setOnTextChangeListener { text ->
                findViewById<TextView>(R.id.tv_login)?.also {view ->
                    //判断按钮状态
                    view.isEnabled = !text.isNullOrEmpty() && it.checkPassword()
                }
            }
            it.buildByPassword()
            it.showKeyboard(it.context)
        }
    }

    private fun initViewListener() {
        //返回
        findViewById<TitleBar>(R.id.view_toolbar).findViewById<TextView>(R.id.text_back).setOnClickListener {
            findViewById<EditTextV2>(R.id.edit_text_v2).closeKeyboard(this)
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
            finish()
        }

        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            val editText = findViewById<EditTextV2>(R.id.edit_text_v2)
            editText?.also {
                // An invalid password returns without sending a request, while the button state
                // already reflects the check.
                if (!editText.checkPassword()) {
                    return@setOnClickListener
                }
                try {
                    // A failure to show the dialog is only printed, and the login request still
                    // goes out.
                    dialogManager.showProgressDialog(editText.context, R.string.waiting)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                findViewById<TextView>(R.id.tv_error_hint)?.hide()
                editText.closeKeyboard(editText.context)
                CoreManager.getCore(IAuthCore::class.java).doPhoneLogin(inputPhone, editText.currentText, phoneArea)
            }
        }

        findViewById<TextView>(R.id.tv_forget_pwd).setOnClickListener {
            findViewById<EditTextV2>(R.id.edit_text_v2).closeKeyboard(this)
            // Set before the dialog, so the confirmed callback passes forget mode to
            // checkPhoneRegister.
            LoginHelper.isForgetModel = true
            // The lambda runs only after the user confirms the SMS hint; its result arrives in
            // onCheckNewUser or onCheckNewUserFail.
            dialogManager.showReceiveSmsHint(this, inputPhone) {
                dialogManager?.showProgressDialog(this, R.string.waiting)
                CoreManager.getCore(IAuthCore::class.java)
                    .checkPhoneRegister(inputPhone, phoneArea, LoginHelper.isForgetModel)
            }
        }

        if (LogUtil.isDebug()) {
            // The long-press handler is registered only when LogUtil.isDebug() is true.
            findViewById<TitleBar>(R.id.view_toolbar).setOnLongClickListener {
                findViewById<EditTextV2>(R.id.edit_text_v2)?.buildByPassword("")
                toast("启用调试模式")
                true
            }
        }
    }



    /**
     * Stores both flags for onSmsSuccess. An SMS is requested only in the forget flow or for a new
     * user; otherwise only the dialog is dismissed. Example: isForget=false and isNewUser=true
     * calls restrictedReqSMS(false), sending type 1.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onCheckNewUser(isNewUser: Boolean, isSetPwd: Boolean, isForget: Boolean) {
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
        }
        isNew = isNewUser
        isHasPwd = isSetPwd
        if (isForget || isNewUser) {
            restrictedReqSMS(isForget)
        }
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onCheckNewUserFail(errorNo: Int, message: String?) {
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
        }
        // "0" is passed as the dispatch type because no SMS dispatch took place.
        dialogManager?.showLoginPhoneError(this, errorNo, "0", message)
    }


    /**
     * A ban or an area limit during login closes the screen through finish(), which also resets
     * isForgetModel.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAccountBan(accountBanInfo: AccountBanInfo) {
        finish()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAreaLimited(errno: Int, message: String?) {
        finish()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onSmsSuccess(spForm: String?, isForget: Boolean?) {
        // Only events tagged FROM_FORGET, the tag restrictedReqSMS sends, are handled, and they
        // are ignored once the activity is finishing.
        if (!isFinishing && TextUtils.equals(spForm, FROM_FORGET)) {
            try {
                dialogManager?.dismissDialog()
            } catch (e: Exception) {
            }
            val intent = Intent(this@LoginPwdActivity, VerifyCodeV2Activity::class.java)
            intent.putExtra(Constants.EXTRA_HAS_PWD, isHasPwd)
            intent.putExtra(Constants.EXTRA_NEW_USER, isNew)
            intent.putExtra(Constants.EXTRA_PHONE, inputPhone)
            intent.putExtra(Constants.EXTRA_AREA_CODE, phoneArea)
            intent.putExtra(Constants.EXTRA_AREA_THREE_CODE, threeCode)
            startActivity(intent)
        }
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onSmsFail(errorNo: Int, phoneDispatchType: String?, message: String?, spForm: String?) {
        if (!isFinishing && TextUtils.equals(spForm, FROM_FORGET)) {
            try {
                dialogManager?.dismissDialog()
            } catch (e: Exception) {
            }
            dialogManager.showLoginPhoneError(
                this,
                errorNo,
                phoneDispatchType,
                message
            )
        }
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLoginFail(error: Int, msg: String?) {
        try {
            dialogManager.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showErrorHint(msg)
        pwdErrorTimes++
        showForgetBtn()
    }

    override fun onDestroy() {
        // The keyboard is closed before super.onDestroy() while the edit view still exists.
        findViewById<EditTextV2>(R.id.edit_text_v2)?.closeKeyboard(this)
        super.onDestroy()
    }

    private fun restrictedReqSMS(isExist: Boolean) {
        LogUtil.d("-------getSMS-------$isExist")
        // isExist carries the forget flag: true sends type 2, and false sends type 1 for a new
        // user.
        CoreManager.getCore(IAuthCore::class.java).doRequestSMSCode(inputPhone, phoneArea, if (isExist) 2 else 1, FROM_FORGET, isExist);
    }

    private fun showErrorHint(msg: String?) {
        // With a message, the hint is shown and the password field is cleared for re-entry; an
        // empty message hides the hint and keeps the typed text.
        if (!TextUtils.isEmpty(msg)) {
            findViewById<TextView>(R.id.tv_error_hint).show()
            findViewById<TextView>(R.id.tv_error_hint).text = msg
            findViewById<EditTextV2>(R.id.edit_text_v2)?.styleByError()?.setText("")
        } else {
            findViewById<TextView>(R.id.tv_error_hint).hide()
        }
    }

    private fun showForgetBtn() {
        // The link appears at two or more failures and is hidden below that.
        if (pwdErrorTimes >= 2) {
            findViewById<TextView>(R.id.tv_forget_pwd).show()
        } else {
            findViewById<TextView>(R.id.tv_forget_pwd).hide()
        }
    }

    /**
     * Resetting here covers the back button, a ban, an area limit and every other close that goes
     * through finish().
     */
    override fun finish() {
        LoginHelper.isForgetModel = false
        super.finish()
    }
}
