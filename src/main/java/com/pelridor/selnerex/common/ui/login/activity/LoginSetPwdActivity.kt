/*
 * Lets the user enter a new password and sends it, with the phone number and area code from the
 * launching intent, to the auth core through setLoginPwd. The auth core reports back through the
 * CoreEvent-annotated methods below. onSetPwd picks the next step: a user with uid above zero
 * exits the room and is logged out, forget mode returns to LoginActivity, and otherwise a phone
 * login starts with the same password. phone and areaCode are set once in initViewData and read by
 * both the save handler and doPhoneLogin.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.gyf.immersionbar.ImmersionBar
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ThirdLoginAndBind.ThirdUtil
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.login.LoginHelper
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.utils.KeyboardUtil
import com.pelridor.selnerex.common.utils.RoomUtil
import com.pelridor.selnerex.common.view.EditTextV2
import com.pelridor.xchat_core.Constants
import com.pelridor.xchat_core.auth.AccountBanInfo
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.IUserCore
import com.ellevik.ybutils.utils.log.LogUtil

class LoginSetPwdActivity : BaseActivity() {

    /**
     * Read from the intent extra in initViewData; stays null if the extra is absent and is passed
     * on as-is.
     */
    private var areaCode: String? = null

    private var phone: String? = null

    companion object {
        private const val TAG = "SetPwdActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)
        initViewData()
        initEventListener()
    }

    private fun initEventListener() {
        // The back text lives inside the TitleBar, so it is looked up through the toolbar rather
        // than the activity root.
        findViewById<TitleBar>(R.id.view_toolbar)
            .findViewById<TextView>(R.id.text_back).also {
                it.setOnClickListener {
                    findViewById<EditTextV2>(R.id.edit_text_v2)?.closeKeyboard(this@LoginSetPwdActivity)
                    overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                    finish()
                }
            }
        findViewById<TextView>(R.id.tv_save).also {
            it.setOnClickListener {
                findViewById<EditTextV2>(R.id.edit_text_v2)?.let { edit ->
                    if (!edit.checkPassword()) return@setOnClickListener
                    // A failure to show the dialog is only printed, so the password request is
                    // still sent.
                    try {
                        dialogManager.showProgressDialog(edit.context, R.string.waiting)
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                    LogUtil.d(TAG, "---->areaCode=%s,phone=%s", areaCode, phone)
                    edit.closeKeyboard(edit.context)
                    CoreManager.getCore<IAuthCore>(IAuthCore::class.java)
                        .setLoginPwd(areaCode, phone, edit.currentText)
                }
            }
        }
        // The long-press hook on the toolbar exists only in debug builds and rebuilds the field
        // with an empty string.
        if (LogUtil.isDebug()) {
            findViewById<TitleBar>(R.id.view_toolbar).setOnLongClickListener {
                findViewById<EditTextV2>(R.id.edit_text_v2)?.buildByPassword("")
                toast("启用调试模式")
                true
            }
        }
    }

    private fun initViewData() {
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.view))
            .statusBarDarkFont(true)
            .init()
        findViewById<TitleBar>(R.id.view_toolbar).setTitleTextColor(R.color.color222222)
        findViewById<TitleBar>(R.id.view_toolbar).setLeftResource(R.drawable.icon_back_black)
        findViewById<TitleBar>(R.id.view_toolbar).setTitleTypeBold(true)
        findViewById<EditTextV2>(R.id.edit_text_v2)?.also {
            // The initial state checks only non-emptiness. The listener below also requires
            // checkPassword, so typing then clearing to "" disables the button again.
            findViewById<TextView>(R.id.tv_save)?.isEnabled = it.currentText?.isNotEmpty() == true
            it.setMaxLength(20)
            it.setOnTextChangeListener { str -> findViewById<TextView>(R.id.tv_save)?.isEnabled = str?.isNotEmpty() == true && it.checkPassword() }
            it.buildByPassword()
            it.showKeyboard(it.context)
        }
        // The extras are read after the listeners are attached, but no click can arrive before
        // onCreate returns.
        phone = intent.getStringExtra(Constants.EXTRA_PHONE)
        areaCode = intent.getStringExtra(Constants.EXTRA_AREA_CODE)
    }

    override fun onDestroy() {
        // The keyboard is closed before super.onDestroy while the field can still be found.
        findViewById<EditTextV2>(R.id.edit_text_v2)?.closeKeyboard(this)
        super.onDestroy()
    }

    /**
     * Called only from onSetPwd outside forget mode. It logs in with the password that was just
     * set, and its result arrives via onLogin or onLoginFail.
     */
    private fun doPhoneLogin() {
        try {
            dialogManager.showProgressDialog(context, R.string.waiting)
        } catch (e: Exception) {
            e.printStackTrace();
        }
        KeyboardUtil.closeKeyboard(context)
        val editText = findViewById<EditTextV2>(R.id.edit_text_v2) ?: return
        CoreManager.getCore<IAuthCore>(IAuthCore::class.java)
            .doPhoneLogin(phone, editText.currentText, areaCode)
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onSetPwd() {
        try {
            dialogManager.dismissDialog()
        } catch (e: Exception) {
        }
        LogUtil.d(TAG, "---->suc")
        toast(resources.getString(R.string.set_pwd_suc))
        //当前的用户是注册用户
        val userInfo = CoreManager.getCore<IUserCore>(IUserCore::class.java).currentUserInfo
        // For a user with uid above zero, the code leaves the room first. Then it posts a 1000 ms
        // delayed step that logs out, dismisses the dialog and opens LoginActivity.
        if (userInfo != null && userInfo.uid > 0) {
            //退出房间
            RoomUtil.exitRoom { _ ->

                findViewById<View>(R.id.view).postDelayed({
                    //退出登录
                    RoomUtil.logout(this@LoginSetPwdActivity, true)
                    try {
                        dialogManager.dismissDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    //切换到登录界面
                    LoginActivity.start(this@LoginSetPwdActivity)
                    finish()
                }, 1000)

            }
        } else {
            // The forget-mode flag is shared through LoginHelper. Here it decides between
            // returning to the login screen and logging in directly.
            if (LoginHelper.isForgetModel) {
                LoginActivity.start(this@LoginSetPwdActivity)
                finish()
            } else {
                doPhoneLogin()
            }
            // The flag is cleared only on this branch, after it has been read. The uid branch
            // leaves it unchanged.
            LoginHelper.isForgetModel = false
        }
    }


    /**
     * 登录回调
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo?) {
        // Only closes the progress dialog opened by doPhoneLogin. The dialog manager is accessed
        // with a safe call here.
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {

        }
    }

    /**
     * 登录失败回调
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLoginFail(errorCode: Int, error: String?) {
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
        }
        // Before showing the error, the third-party login is logged out with the argument 3.
        ThirdUtil.logout(this@LoginSetPwdActivity, 3)
        toast(error)
    }

    /**
     * 自身账号被封
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAccountBan(accountBanInfo: AccountBanInfo) {
        // A banned account simply closes this screen.
        finish()
    }

    /**
     *地区限制
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAreaLimited(errCode: Int, errMsg: String?) {
        // An area-limited login also just closes the screen.
        finish()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onModifyPswFail(error: String?) {
        try {
            dialogManager.dismissDialog()
        } catch (e: Exception) {
        }
        LogUtil.d(TAG, "---->fail--$error")
        // Empty or null errors only dismiss the dialog and log, without a toast.
        if (!TextUtils.isEmpty(error)) toast(error)
    }

}
