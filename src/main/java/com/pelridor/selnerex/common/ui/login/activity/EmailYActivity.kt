/*
 * Collects an email address for either registration or password recovery, checks its format on
 * every edit and asks the auth core to verify it. The mode comes from the "_from_" intent extra
 * and is kept in a companion field, so isRegister and isFindPassword report the mode of whichever
 * instance last ran initData. next() shows a progress dialog and calls emailCheck. The answer
 * arrives later through onCheckEmailResult, which dismisses that dialog and then either opens
 * VerifyEmailCodeActivity or shows a toast. A login event closes the screen.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.room.avroom.manager.global.helper.IgnoreGlobalView
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.view.EditTextV2
import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalViewLifecycle
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.utils.StringUtils
import com.ellevik.ybutils.utils.log.LogUtil
import kotlin.jvm.JvmStatic
import com.pelridor.selnerex.common.viewext.gone
import com.pelridor.selnerex.common.viewext.show

class EmailYActivity : BaseActivity(), IgnoreGlobalView {

    companion object {
        private const val TAG = "EmailYActivity"
        const val KEY_EMAIL = "email"

        //来源：2 注册，3 找回密码
        private var from = 2

        /**
         * These checks read shared static state rather than this instance, so they can be called
         * without an activity reference.
         */
        @JvmStatic
        fun isRegister() = from == 2
        @JvmStatic
        fun isFindPassword() = from == 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_email_y)

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(findViewById<View?>(R.id.view))
            .init()

        initData()
        initListener()
    }

    private fun initData() {
        // A missing extra defaults to 2, and any value other than 3 leaves isFindPassword false,
        // so the screen then shows the register title and button text.
        from = intent.getIntExtra("_from_", 2)

        //设置参数
        val email = intent.getStringExtra(KEY_EMAIL)
        // Prefills the field when the caller passes an email, so the enabled state set at the end
        // of initListener reflects that text.
        if (email != null) findViewById<EditTextV2>(R.id.edit_text_v2)?.setText(email)

        //设置界面
        findViewById<TitleBar>(R.id.titlebar).setTitleTextColor(R.color.color222222)
        findViewById<TitleBar>(R.id.titlebar).setLeftResource(R.drawable.icon_back_black)
        // Only the recovery mode changes the title and button text; every other mode gets the
        // registration labels.
        if (isFindPassword()) {
            findViewById<TitleBar>(R.id.titlebar).setTitleTextView(R.string.retrieve_pwd)
            findViewById<TextView>(R.id.text_next).setText(R.string.next_step)
        } else {
            findViewById<TitleBar>(R.id.titlebar).setTitleTextView(R.string.email_register)
            findViewById<TextView>(R.id.text_next).setText(R.string.register)
        }
    }

    private fun initListener() {
        //返回
        findViewById<TitleBar>(R.id.titlebar).findViewById<TextView>(R.id.text_back).setOnClickListener {
            // The keyboard is closed before finishing while the edit view is still attached.
            findViewById<EditTextV2>(R.id.edit_text_v2)?.closeKeyboard(this@EmailYActivity)
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
            finish()
        }

        //编辑框
        findViewById<EditTextV2>(R.id.edit_text_v2)?.also {editTextV2 ->
            //下一步
            findViewById<TextView>(R.id.text_next).setOnClickListener {
                // The keyboard is closed only when next() accepted the address and sent the
                // request; an invalid address leaves it open with the error style shown.
                if (next(editTextV2.currentText)) {
                    editTextV2.closeKeyboard(editTextV2.context)
                }
            }

            //邮箱验证
            editTextV2.styleByNormal()
            // Runs on each change: an invalid address disables the button, applies the error style
            // and shows the format hint, and a valid one reverses all three.
            editTextV2.setOnTextChangeListener {
                if (!isEmailValid(editTextV2.currentText)) {
                    findViewById<TextView>(R.id.text_next)?.isEnabled = false
                    editTextV2.styleByError()
                    findViewById<TextView>(R.id.text_phone_format_error)?.show()
                } else {
                    findViewById<TextView>(R.id.text_next)?.isEnabled = true
                    editTextV2.styleByNormal()
                    findViewById<TextView>(R.id.text_phone_format_error)?.gone()
                }
            }
            // The keyboard's done action takes the same next() path, but its return value is
            // ignored here, so the keyboard is not closed by this route.
            editTextV2.setOnTextDoneListener { next(it) }
            editTextV2.buildByText()
            editTextV2.setHint(getString(R.string.input_email_hint))
        }
        //设置初始状态，下一步按钮
        findViewById<TextView>(R.id.text_next)?.also {
            // Sets the button's starting state, which matters when the field was prefilled; if the
            // edit view is missing, null is passed to isEmailValid.
            it.isEnabled = isEmailValid(findViewById<EditTextV2>(R.id.edit_text_v2)?.currentText)
        }
    }

    /**
     * Returns true for every global view passed in.
     */
    override fun <V : IGlobalViewLifecycle> ignore(v: V?): Boolean = true

    /**
     * 是否符合 Email 格式
     * @param email String?
     * @return Boolean
     */
    private fun isEmailValid(email: String?): Boolean {
        return StringUtils.isEmail(email)
    }

    /**
     * 下一步
     * @param email String?
     * @return Boolean
     */
    private fun next(email: String?): Boolean {
        LogUtil.d(TAG, "next -> $email")
        if (isEmailValid(email)) {
            dialogManager?.showProgressDialog(this, R.string.waiting)
            //注册传 0，其他传 1
            CoreManager.getCore(IAuthCore::class.java).emailCheck(
                email,
                if (isRegister()) 0 else 1
            )
            // True means the request was sent, not that the address was accepted; acceptance is
            // reported through onCheckEmailResult.
            return true
        }
        //error
        findViewById<EditTextV2>(R.id.edit_text_v2)?.styleByError()
        // Submitting an invalid address shows the same error style and hint as the text-change
        // listener.
        findViewById<TextView>(R.id.text_phone_format_error)?.show()
        return false
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(info: AccountInfo?) {
        finish()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onCheckEmailResult(result: Int, msg: String?, email: String) {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "onCheckEmailResult $result, $msg, $email")
        }
        // The dialog is dismissed before branching, so both success and failure clear the progress
        // shown in next().
        dialogManager?.dismissDialog()
        //成功回调
        if (result == 0) {
            VerifyEmailCodeActivity.start(this, email)
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg)
            } else {
                // With no server message, the numeric result code is formatted into error_fmt.
                ToastUtil.show(getString(R.string.error_fmt, result))
            }
        }
    }
}
