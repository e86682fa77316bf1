/*
 * Shows a coin balance as a whole number and offers an exchange button that opens
 * CrystalCoinToGoldActivity with the gold and coin values. The initial coin value comes from the
 * arguments, and if it is zero or below, it comes from the pay core's current wallet depositNum.
 * The fragment registers on EventBus in initiate and unregisters in onDestroy, and while
 * registered each RefreshCrystalCoinsEvent replaces the stored value and the label.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.ui.me.wallet.activity.CrystalCoinToGoldActivity
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshCrystalCoinsEvent
import com.pelridor.xchat_core.pay.IPayCore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CrystalCoinsFragment : BaseFragment() {
    private var goldNum: Int = 0
    private var coinsNum: Double = 0.0
    private var mTextNum: TextView? = null
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_crystal_coins
    }

    override fun onFindViews() {
        if (arguments != null) {
            goldNum = arguments!!.getInt(KEY_GOLD)
            coinsNum = arguments!!.getDouble(KEY_COIN)
        }
        // The fallback is used when the argument is zero or below. For example, coin=0.0 with
        // depositNum 40 shows "40", and it shows 0.0 when there is no wallet.
        if (coinsNum <= 0) {
            coinsNum =
                CoreManager.getCore(IPayCore::class.java).currentWalletInfo?.depositNum?.toDouble() ?: 0.0
        }
        mTextNum = mView.findViewById(R.id.text_num)
        mTextNum!!.setText(formatCoin(coinsNum))
    }

    override fun onSetListener() {
        mView.findViewById<View>(R.id.tv_exchange_btn)
            .setOnClickListener { CrystalCoinToGoldActivity.start(context, goldNum, coinsNum) }
    }

    override fun initiate() {
        // EventBus throws if an already registered subscriber is registered again, so this check
        // keeps a repeated initiate call from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCoinsNum(event: RefreshCrystalCoinsEvent) {
        coinsNum = event.num
        mTextNum?.text = formatCoin(coinsNum)
    }

    companion object {
        private const val KEY_GOLD = "gold"
        private const val KEY_COIN = "coin"

        fun newInstance(goldNum: Int, coin: Double = 0.0): CrystalCoinsFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_GOLD, goldNum)
            bundle.putDouble(KEY_COIN, coin)
            val fragment = CrystalCoinsFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun formatCoin(coin: Double): String {
            // Truncates toward zero and drops the fraction without rounding. For example, 12.9
            // gives "12" and -0.5 gives "0".
            return coin.toInt().toString()
        }
    }
}
