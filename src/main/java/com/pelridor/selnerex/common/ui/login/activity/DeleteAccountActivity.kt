/*
 * Opens the account deletion web page. startLaunch builds the URL from the current uid of the auth
 * core and starts this web view activity through startAndTitleBagBg.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.content.Context
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.constant.BaseUrl
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity
import com.pelridor.xchat_core.auth.IAuthCore

class DeleteAccountActivity : CommonWebViewActivity() {
    companion object {
        @JvmStatic
        fun startLaunch(context: Context?) {
            startAndTitleBagBg(
                context,
                BaseUrl.getDeleteAccount(
                    CoreManager.getCore(
                        IAuthCore::class.java
                    ).getCurrentUid()
                ), DeleteAccountActivity::class.java
            )
        }
    }

    override fun onLayoutResId(): Int {
        return 0
    }

    /**
     * Turns the title bar background on for this page.
     */
    override fun enableTitleBarBackground(): Boolean {
        return true
    }
}
