/*
 * Reuses the email login screen to bind an email and password. After the base onCreate, it hides
 * back navigation and the register and forgot-password links, retitles the button, and turns
 * single mode off on the password holder. submit calls bindEmail instead of doEmailLogin. The
 * outcome arrives through the onBindResult core event.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.os.Bundle
import android.view.View
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.manager.global.helper.IgnoreGlobalView
import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalViewLifecycle
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore

class BindEmailActivity : BaseEmailLoginActivity(), IgnoreGlobalView {
    override fun titleRes(): Int {
        return R.string.bind
    }

    /**
     * These changes touch views set in the base init, so they must follow super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.setShowLeft(View.GONE)
        findPassView.visibility = View.GONE
        registerView.visibility = View.GONE
        submitView.setText(R.string.bind)
        passwordVH.setSingleMode(false)
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }

    override fun submit() {
        getDialogManager()?.showProgressDialog(this, getString(R.string.loading))
        CoreManager.getCore(IAuthCore::class.java)
            .bindEmail(etEmail.currentText!!, passwordVH.password)
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onBindResult(code: Int, error: String?) {
        getDialogManager().dismissDialog()
        if (code == 0) {
            ToastUtil.showLongDefault(GlobalState.getAppContext().getString(R.string.success))
            finish()
        } else if (error.isNullOrEmpty()) {
            toast(R.string.error)
        } else {
            toast(error)
        }
    }

    /**
     * Returns true for every argument, null included.
     */
    override fun <V : IGlobalViewLifecycle> ignore(v: V?): Boolean {
        return true
    }
}
