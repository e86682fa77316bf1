/*
 * Shows a diamond balance and an exchange button that opens DiamondToGoldActivity and logs a click
 * event with the cached user's uid and default-user flag. The starting count comes from the "gold"
 * and "diamond" arguments. Later the count changes through RefreshDiamondEvent on EventBus, which
 * is registered in initiate and unregistered in onDestroy. The label also changes through
 * IRechargeClient core events. Only the EventBus path also updates diamondsNum, which the exchange
 * button passes on.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.analytics.AnalyticsTracker
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.ui.me.wallet.activity.DiamondToGoldActivity
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshDiamondEvent
import com.pelridor.selnerex.common.utils.NumberFormatUtils
import com.pelridor.xchat_core.pay.bean.DiamondsBean
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.recharge.IRechargeClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiamondsFragment : BaseFragment() {
    /**
     * This field is public and is assigned only in onFindViews, so the !! uses in the event
     * handlers need the view to have been found first.
     */
    var mTextDiamondNum: TextView? = null
    private var diamondsNum = 0.0
    private var goldNum = 0
    private var userInfo: UserInfo? = null
    override fun onFindViews() {
        if (arguments != null) {
            goldNum = requireArguments().getInt("gold")
            // The argument is truncated before display. For example, 15.75 becomes 15.0 and is
            // shown as getDoubleDollors(15.0).
            diamondsNum = requireArguments().getDouble("diamond").toInt().toDouble()
        }
        mTextDiamondNum = mView.findViewById(R.id.text_diamond_num)
        mTextDiamondNum!!.text = NumberFormatUtils.getDoubleDollors(diamondsNum)
    }

    override fun initiate() {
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

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_diamonds
    }

    override fun onSetListener() {
        mView.findViewById<View>(R.id.tv_click_here_contact).setOnClickListener { }
        mView.findViewById<View>(R.id.diamonds_tv_exchange_btn).setOnClickListener {
            DiamondToGoldActivity.start(context, goldNum, diamondsNum)
            // Both user fields come from getUserInfo, which gives a blank UserInfo when no login
            // user is cached.
            AnalyticsTracker.getInstance()
                .logClickEvent(
                    "ExchangeGoldButton_DiamondPage_WalletPage",
                    getUserInfo().getUid(),
                    getUserInfo().getDefUser(),
                    null,
                    AnalyticsTracker.userPositionClickType
                )
        }
    }

    /**
     * 刷新钻石数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDiamondNum(event: RefreshDiamondEvent) {
        // Updates the label and diamondsNum, which the exchange button passes on.
        // The event value is shown untruncated.
        diamondsNum = event.diamondNum.toDouble()
        mTextDiamondNum!!.text = NumberFormatUtils.getDoubleDollors(event.diamondNum)
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetPurse(uid: Int, wallet: WalletInfo?) {
        // Only a non-null wallet with uid 0 is shown, and other uids are ignored. This updates the
        // label but not diamondsNum, so the exchange button keeps passing the earlier value.
        if (wallet != null && uid == 0) {
            mTextDiamondNum!!.text = NumberFormatUtils.getDoubleDollors(wallet.diamondNum)
        }
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetDiamondReportFail(error: String?) {
        // Shows the error text from the core event as a toast.
        toast(error)
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetDiamondReport1(exchangeDiamondsBean: DiamondsBean?) {
        try {
            // Any exception from dismissing is printed and swallowed, and the report bean is not
            // used.
            dialogManager.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Caches on the first call and never reloads, so a user cached later is not seen once the
     * blank fallback has been stored.
     */
    private fun getUserInfo(): UserInfo {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
                ?: UserInfo()
        }
        return userInfo!!
    }

    companion object {
        /**
         * The "gold" and "diamond" keys must match the ones read in onFindViews.
         */
        fun getInstance(goldNum: Int, diamondsNum: Double): DiamondsFragment {
            val args = Bundle()
            args.putInt("gold", goldNum)
            args.putDouble("diamond", diamondsNum)
            val fragment = DiamondsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
