/*
 * Shows the user's fun coin balance with two decimals and opens the activities that convert fun
 * coins to gold and gold to fun coins. The balance comes from the fragment arguments, or from the
 * pay core when that argument is zero or negative. It is later replaced by each
 * RefreshFunCoinsEvent, handled on the main thread. The fragment registers with the default
 * EventBus in initiate and unregisters in onDestroy.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.ui.me.wallet.activity.FunCoinToGoldActivity
import com.pelridor.selnerex.common.ui.me.wallet.activity.GoldToFunCoinActivity
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshFunCoinsEvent
import com.pelridor.xchat_core.pay.IPayCore
import com.ellevik.ybutils.utils.ObjUtils
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FunCoinsFragment : BaseFragment() {

    private var mTextNum: TextView? = null
    private var goldNum = 0
    private var funCoinsNum = 0.0


    override fun getRootLayoutId(): Int = R.layout.fragment_fun_coins

    override fun initiate() {
        // The registration check stops a second register call from throwing if initiate runs again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFindViews() {
        arguments?.let {
            goldNum = it.getInt(KEY_GOLD)
            // newInstance defaults this to 0.0, and the check below treats that value as missing.
            funCoinsNum = it.getDouble(KEY_FUN_COIN)
        }
        if (funCoinsNum <= 0) {
            funCoinsNum =
                CoreManager.getCore(IPayCore::class.java).currentFunCoin
        }
        mTextNum = mView.findViewById(R.id.text_num) as TextView?
        mTextNum!!.text = formatFunCoin(funCoinsNum)
    }

    override fun onSetListener() {
        mView.findViewById<View>(R.id.tv_exchange_btn).setOnClickListener {
            // Both activities receive the gold and fun coin values held at click time, which an
            // earlier refresh event may already have replaced.
            FunCoinToGoldActivity.start(context, goldNum, funCoinsNum)
        }
        mView.findViewById<View>(R.id.tv_get_btn).setOnClickListener {
            GoldToFunCoinActivity.start(context, goldNum, funCoinsNum)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFunCoinsNum(event: RefreshFunCoinsEvent) {
        funCoinsNum = event.num
        // A safe call because an event can arrive before onFindViews has looked up the view; in
        // that case only the stored number changes.
        mTextNum?.text = formatFunCoin(funCoinsNum)
    }

    companion object {
        private const val KEY_GOLD = "gold"
        private const val KEY_FUN_COIN = "funcoin"
        fun newInstance(goldNum: Int, funCoin: Double = 0.0): FunCoinsFragment {

            val bundle = Bundle()
            bundle.putInt(KEY_GOLD, goldNum)
            bundle.putDouble(KEY_FUN_COIN, funCoin)

            val fragment = FunCoinsFragment()
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Locale.US keeps a dot as the decimal separator whatever the device locale, so for
         * example 3.5 becomes "3.50" before being passed to ObjUtils.parseString.
         */
        fun formatFunCoin(funCoin: Double): String {
            return ObjUtils.parseString(
                String.format(
                    Locale.US,
                    "%.2f",
                    funCoin
                )
            )
        }
    }

}
