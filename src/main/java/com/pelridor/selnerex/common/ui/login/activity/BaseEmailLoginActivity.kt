/*
 * An email and password login screen that subclasses can adapt. onCreate sets the layout and then
 * init looks up the views, so every protected view field is ready once the base onCreate returns.
 * Each text change in the email field or the password holder reruns updateSubmit and
 * updateErrorState. Submit stays enabled only while the email passes StringUtils.isEmail and both
 * password checks pass. A submit click shows a progress dialog and calls doEmailLogin on the auth
 * core, and the onLogin or onLoginFail core event later dismisses it.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.login.PasswordVH
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.ui.widget.TitleInterface
import com.pelridor.selnerex.common.view.EditTextV2
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.utils.StringUtils

/**
 * Subclasses read the protected lateinit views, so they may use them only after super.onCreate has
 * run init.
 */
open class BaseEmailLoginActivity : BaseActivity() {
    protected lateinit var titleBar: TitleBar
    protected lateinit var etEmail: EditTextV2
    protected lateinit var emailError: TextView
    protected lateinit var passwordVH: PasswordVH
    protected lateinit var submitView: TextView
    protected lateinit var registerView: View
    protected lateinit var findPassView: View
    /**
     * Must run after setContentView, because each findViewById lookup needs the inflated layout.
     */
    private fun init() {
        titleBar = findViewById(R.id.titlebar)
        etEmail = findViewById(R.id.edit_text_email)
        emailError = findViewById(R.id.email_error)
        passwordVH = PasswordVH(this)
        submitView = findViewById(R.id.submit)
        submitView.setText(R.string.login)
        // Runs after titleBar is assigned, because initTitle dereferences it.
        initTitle()
        submitView.setOnClickListener(this)
        // Starts disabled because no text has been typed; the change listener re-enables it once
        // the inputs pass their checks.
        submitView.setEnabled(false)
        // One listener serves both inputs and ignores the changed text s, rereading both fields,
        // so editing either input updates the whole form state.
        val listener: Consumer<String?> = Consumer<String?> { s ->
            updateSubmit()
            updateErrorState()
        }
        etEmail.setOnTextChangeListener(listener)
        passwordVH.setOnTextChangeListener(listener)
        etEmail.buildByText()
        etEmail.setHint(getString(R.string.input_email_hint))
        // BindEmailActivity turns this back to false after the base onCreate.
        passwordVH.setSingleMode(true)
        registerView = findViewById(R.id.tv_registration_info)
        registerView.setOnClickListener(this)
        findPassView = findViewById(R.id.tv_forget_pwd)
        findPassView.setOnClickListener(this)
    }

    /**
     * Subclasses override this to change the title; BindEmailActivity returns R.string.bind.
     */
    protected open fun titleRes(): Int {
        return R.string.login
    }

    private fun initTitle() {
        titleBar.setLeftResource(R.drawable.icon_back_black)
        titleBar.setCentreTitle(getString(titleRes()))
        titleBar.setTitleInterface(object : TitleInterface {
            override fun ClickBack(target: View) {
                finish()
            }

            override fun ClickRight(view: View) {}
        })
    }

    private fun isEmailValid(): Boolean {
        return StringUtils.isEmail(etEmail.currentText)
    }

    protected open fun updateErrorState() {
        val text: CharSequence? = etEmail.currentText
        // The error stays hidden while the field is empty or holds a valid email.
        emailError.visibility =
            if ((text.isNullOrEmpty() || isEmailValid())) View.GONE else View.VISIBLE
        passwordVH.updateErrorState()
    }

    /**
     * Enabled only when all three checks pass; a valid email and password with a failing
     * second-password check still gives a disabled button with the disabled background.
     */
    protected open fun updateSubmit() {
        val enable: Boolean =
            (isEmailValid()
                    && passwordVH.isPasswordValid()
                    && passwordVH.isRePasswordValid())
        submitView.setEnabled(enable)
        if (enable) {
            submitView.setBackgroundResource(R.drawable.bg_button_submit_enable)
        } else {
            submitView.setBackgroundResource(R.drawable.bg_button_submit_disable)
        }
    }

    /**
     * Views are matched by identity, so any other clicked view does nothing; register and
     * find-password pass on whatever email is typed, even invalid or empty.
     */
    override fun onClick(v: View?) {
        if (v == submitView) {
            submit()
        } else if (v == registerView) {
            EmailLoginHelper.register(this, etEmail.currentText)
        } else if (v == findPassView) {
            EmailLoginHelper.findPassword(this, etEmail.currentText)
        }
    }

    /**
     * The progress dialog stays up until the onLogin or onLoginFail core event dismisses it.
     */
    protected open fun submit() {
        getDialogManager()?.showProgressDialog(this, getString(R.string.loading))
        CoreManager.getCore(IAuthCore::class.java)
            .doEmailLogin(etEmail.currentText!!, passwordVH.password)
    }

    /**
     * Core event from IAuthClient; the code is ignored and only the error text is toasted.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLoginFail(code: Int, error: String?) {
        getDialogManager()?.dismissDialog()
        toast(error)
    }

    /**
     * A successful login closes the screen; accountInfo is not read.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo?) {
        getDialogManager()?.dismissDialog()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_by_email)
        init()
    }
}
