/*
 * Hosts RechargeFragment in a single container and passes it the "from" and "channel" extras read
 * from the launching intent. The companion start helpers build that intent, and startOfApp sends
 * no "from" and channel 0.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.me.wallet.fragment.RechargeFragment
import com.ellevik.ybutils.utils.SysUtil

class RechargeActivity : BaseActivity() {
    private var from: String? = null
    private var channel: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge)
        intent?.let {
            from = it.getStringExtra("from")
            channel = it.getIntExtra("channel", 0)
        }
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = RechargeFragment.create(from, channel)
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_recharge_fcv_content, fragment)
            .show(fragment).commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        SysUtil.immersiveStatusBar(window)
    }

    override fun onStatusBarIconColor(): Int {
        return SysUtil.StatusBarIconColor.WHITE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish() runs after the default back handling.
        finish()
    }

    companion object {
        @JvmStatic
        fun startOfApp(context: Context?) {
            start(context, null, 0)
        }

        @JvmStatic
        fun start(context: Context?, from: String?, channel: Int) {
            // A null context makes the call do nothing.
            context ?: return
            val intent = Intent(context, RechargeActivity::class.java)
            from?.let { intent.putExtra("from", it) }
            intent.putExtra("channel", channel)
            context.startActivity(intent)
        }
    }
}
