/*
 * A password setup screen for an email passed in the "email" extra. onCreate closes the screen at
 * once when that extra is missing or empty. Otherwise a password holder in non-single mode drives
 * a listener that enables submit only while both password checks pass. Submit calls emailResister
 * with the stored email. The onLogin core event dismisses the dialog and closes the screen, adding
 * a success toast in the find-password flow.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.room.avroom.manager.global.helper.IgnoreGlobalView
import com.pelridor.selnerex.common.ui.login.PasswordVH
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.ui.widget.TitleInterface
import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalViewLifecycle
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore

/**
 * Also an IgnoreGlobalView whose ignore answers true for every view.
 */
class EmailSetPasswordActivity : BaseActivity(), IgnoreGlobalView {

    private lateinit var titleBar: TitleBar
    private lateinit var passwordVH: PasswordVH
    private lateinit var submitView: TextView
    /**
     * Set once in onCreate and sent unchanged by submit.
     */
    private var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_by_email)
        email = intent?.getStringExtra("email")
        // TextUtils.isEmpty is true for both null and "", and the early return skips init, so the
        // lateinit views are never assigned on this path.
        if (TextUtils.isEmpty(email)) {
            finish()
            return
        }
        init()


    }

    private fun init() {
        titleBar = findViewById(R.id.titlebar)
        passwordVH = PasswordVH(this)
        submitView = findViewById(R.id.submit)
        initTitle()
        submitView.setOnClickListener(this)
        // Both password inputs share this listener, which ignores s and rechecks the whole state.
        val listener: Consumer<String?> = Consumer<String?> { s ->
            updateSubmit()
            updateErrorState()
        }
        passwordVH.setOnTextChangeListener(listener)
        passwordVH.setSingleMode(false)
    }


    private fun initTitle() {
        titleBar.setLeftResource(R.drawable.icon_back_black)
        titleBar.setCentreTitle(getString(R.string.pwd_setting))
        titleBar.setTitleInterface(object : TitleInterface {
            override fun ClickBack(target: View) {
                finish()
            }

            override fun ClickRight(view: View) {}
        })
    }


    private fun updateErrorState() {
        passwordVH.updateErrorState()
    }

    /**
     * Example: a valid password with a failing second-password check leaves the button disabled
     * with the disabled background.
     */
    private fun updateSubmit() {
        val enable: Boolean =
            (passwordVH.isPasswordValid()
                    && passwordVH.isRePasswordValid())
        submitView.setEnabled(enable)
        if (enable) {
            submitView.setBackgroundResource(R.drawable.bg_button_submit_enable)
        } else {
            submitView.setBackgroundResource(R.drawable.bg_button_submit_disable)
        }
    }


    override fun onClick(v: View?) {
        if (v == submitView) {
            submit()
        }
    }


    /**
     * The progress dialog stays up until onLogin or onLoginFail dismisses it.
     */
    private fun submit() {
        getDialogManager()?.showProgressDialog(this, getString(R.string.loading))
        CoreManager.getCore(IAuthCore::class.java)
            .emailResister(email, passwordVH.password)
    }

    /**
     * Only dismisses the progress dialog, so the screen stays open for another try.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLoginFail(code: Int, error: String?) {
        getDialogManager()?.dismissDialog()

    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo?) {
        getDialogManager()?.dismissDialog()
        // The success toast appears only when EmailYActivity reports the find-password flow.
        if (EmailYActivity.isFindPassword()) {
            ToastUtil.showLongDefault(getString(R.string.set_pwd_suc))
        }
        finish()
    }


    companion object {
        /**
         * Entry point that supplies the email that onCreate requires.
         */
        fun start(activity: Activity, email: String) {
            val intent = Intent(activity, EmailSetPasswordActivity::class.java)
            intent.putExtra("email", email)
            activity.startActivity(intent)
        }
    }

    override fun <V : IGlobalViewLifecycle> ignore(v: V?): Boolean {
        return true
    }
}
