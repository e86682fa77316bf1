/*
 * Shows the user's gold balance and a three-column grid of recharge products, and runs an in-app
 * purchase for the product the user taps. On each resume, initGooglePay connects the pay core and
 * requests the product list. onGetRechargeList then fills in store prices and hands the list to
 * updateList. A tap calls googlePay, which asks the server for an order. onGetCreateGoogleOrder
 * queues the record id and startPay opens the billing flow. The pay core then calls onPayOrder,
 * which takes a queued id and asks the server to verify. The verify results update the balance,
 * and failed or cancelled purchases drop a queued id; PAGE_TAG is compared in every server result
 * so events for other pages are ignored.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.DesCipherUtil
import com.selnerex.base_core.util.GlobalState
import com.pelridor.selnerex.channelmanage.ChannelManage
import com.pelridor.selnerex.channelmanage.IChancelPay
import com.pelridor.selnerex.channelmanage.pay.PayCore
import com.pelridor.selnerex.channelmanage.pay.QuerySkuResult
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.constant.BaseUrl
import com.pelridor.selnerex.common.model.ChargeRecordQueue
import com.pelridor.selnerex.common.model.LiveTime
import com.pelridor.selnerex.common.ui.me.callback.PayWayListener
import com.pelridor.selnerex.common.ui.me.wallet.adapter.ChargeAdapter
import com.pelridor.selnerex.common.ui.me.wallet.event.OnRechargeSucEvent
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshGoldEvent
import com.pelridor.selnerex.common.ui.web.NewCommonWebActivity
import com.pelridor.selnerex.common.ui.widget.CheckIsTourstor
import com.pelridor.selnerex.common.utils.NumberFormatUtils
import com.pelridor.xchat_core.Constants
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.crash.ICrashCore
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.ChargeBean
import com.pelridor.xchat_core.pay.bean.CheckGoogleOrderBean
import com.pelridor.xchat_core.pay.bean.CreatOrderBean
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.recharge.IRechargeClient
import com.pelridor.xchat_core.recharge.IRechargeCore
import com.pelridor.xchat_core.recharge.bean.FirstRechargeBean
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.pelridor.selnerex.common.viewext.ViewVisibility
import app.event.helper.EventHelper

/**
 * Acts both as the pay-way listener and as the IChancelPay receiver that initGooglePay registers
 * with the pay core; onDestroy unregisters it, so purchase callbacks reach it only while the
 * fragment exists.
 */
class GoldsFragment : BaseFragment(), PayWayListener, IChancelPay {
    var mTextGoldNumber: TextView? = null
    var tvFirstRecharge: TextView? = null
    var mRecyclerView: RecyclerView? = null

    /**
     * Shared record-id queue: each server order adds an id in onGetCreateGoogleOrder, onPayOrder
     * takes one out, and the failure and cancel callbacks remove one, so ids and store purchases
     * stay paired.
     */
    private val mChargeRecordQueue = ChargeRecordQueue.get()
    /**
     * Fetched from ChannelManage in initGooglePay and null before that, which is why
     * onActivityResult and the callbacks check it first.
     */
    private var mPayCore: PayCore? = null
    private var mAdapter: ChargeAdapter? = null
    /**
     * Set on each tap; googlePay and the failure handlers read it with !!, so they rely on a tap
     * having happened first.
     */
    private var mSelectChargeBean: ChargeBean? = null
    /**
     * The same list that the adapter shows, set in updateList, so mPosition indexes it when a
     * verified purchase adds gold.
     */
    private var mProductList: List<ChargeBean?>? = null

    private var mPosition = 0
    /**
     * Balance passed in as an argument; the verify-success handlers add the bought amount to it
     * locally.
     */
    private var goldNum = 0
    private var userInfo: UserInfo? = null
    /**
     * Sent with every create and verify request and compared in each result handler; events with
     * any other tag return at once.
     */
    private val PAGE_TAG = 100
    private var from: String? = null
    /**
     * When 1, a verified Google purchase also sends a click statistic.
     */
    private var channel = 0

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_golds
    }

    /**
     * Reads the arguments written by getInstance, binds the views and starts the wallet request;
     * the answer comes back in onGetWalletInfo.
     */
    override fun onFindViews() {
        if (arguments != null) {
            goldNum = requireArguments().getInt("gold")
            from = requireArguments().getString("from")
            channel = requireArguments().getInt("channel")
        }
        mTextGoldNumber = mView.findViewById(R.id.text_gold_num)
        mRecyclerView = mView.findViewById(R.id.mRecyclerView)
        tvFirstRecharge = mView.findViewById(R.id.tv_first_recharge)
        // Shows the balance from the arguments until onGetWalletInfo replaces it with the server
        // value.
        mTextGoldNumber!!.text = NumberFormatUtils.getDoubleDollors(goldNum.toDouble())

        mRecyclerView!!.layoutManager = GridLayoutManager(context, 3)
        mAdapter = ChargeAdapter()
        mRecyclerView!!.adapter = mAdapter
        // Asynchronous; the answer arrives through onGetWalletInfo.
        CoreManager.getCore(IPayCore::class.java).getWalletInfoOfSelf()
    }

    /**
     * Caches the logged-in user and falls back to an empty UserInfo, so it never returns null
     * despite its nullable type, and callers' !! cannot throw here.
     */
    private fun getUserInfo(): UserInfo? {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore::class.java)
                .cacheLoginUserInfo
        }
        if (userInfo == null) {
            userInfo = UserInfo()
        }
        return userInfo
    }

    /**
     * Shows a loading dialog and then requests the list; updateList or onGetRechargeListFail
     * dismisses the dialog. Each step is wrapped so that a failure in one does not skip the other.
     */
    private fun getRechargeList() {
        try {
            dialogManager.showProgressDialog(context, R.string.loading)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            CoreManager.getCore(IRechargeCore::class.java).getRechargeList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on every onResume and again after a null SKU in startPay. With no activity or no pay
     * core it shows an error toast and stops. Otherwise it registers this fragment and loads the
     * list straight away when the billing connection is already up, or after a successful init.
     */
    private fun initGooglePay() {
        if (mPayCore == null) mPayCore = ChannelManage.get().payCore
        val activity = activity
        if (activity == null || mPayCore == null) {
            try {
                toast(R.string.error)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LogUtil.d(TAG, "Golds.init -> not activity.")
            return
        }
        dialogManager.showProgressDialog(context, R.string.loading)
        // The handler and the listener must be registered before any purchase starts, since the
        // pay core reports results through them.
        mPayCore!!.setHandler(handler)
        mPayCore!!.registerChancelPay(this)
        val connectionSuccess = mPayCore!!.isConnectionSuccess
        if (connectionSuccess) {
            getRechargeList()
            LogUtil.d(TAG, "Golds.init -> ConnectionSuccess")
        } else {
            // Init is asynchronous; on failure the dialog opened above is dismissed here, because
            // no list request will dismiss it.
            mPayCore!!.init(activity) { ret: Boolean ->
                if (ret) {
                    getRechargeList()
                    LogUtil.d(TAG, "Golds.init -> initPayCore success")
                } else {
                    try {
                        toast(R.string.error)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        dialogManager.dismissDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    LogUtil.d(TAG, "Golds.init -> initPayCore error.")
                }
            }
        }
        LogUtil.d(TAG, "Golds.init -> mPayCore: $mPayCore")
    }

    /**
     * Ignores the tap for a tourist, for missing adapter data or an out-of-range position, or when
     * GlobalState.isIntervalElapsedAlt(2000) returns false.
     */
    private fun onAdapterItemClick(position: Int) {
        if (CheckIsTourstor.isTourstor(childFragmentManager))
            return
        if (mAdapter?.data == null) return
        if (mAdapter!!.data.size <= position || !GlobalState.isIntervalElapsedAlt(2000)) {
            return
        }
        // Position and bean are stored before googlePay because the later order and verify
        // handlers read them.
        mPosition = position
        mSelectChargeBean = mAdapter!!.data[position]
        googlePay()

        AnalyticsTracker.getInstance().logClickEvent("GoldRecharge_GoldRechargePage_WalletPage"
                , getUserInfo()!!.uid
                , getUserInfo()!!.defUser
                , mSelectChargeBean!!.chargeProdId
                , AnalyticsTracker.productIdType)
    }

    /**
     * Launches the store billing flow for the SKU, passing the uid and the charge record id both
     * encrypted with DesCipherUtil. With store type 0 the dialog is dismissed after launch; other
     * store types leave it up for onPayOrder.
     */
    private fun startPay(sku: String?, chargeRecordId: String) {
        if (activity == null) return
        val uid = if (getUserInfo() == null) {
            "0"
        } else {
            ObjUtils.parseString(getUserInfo()!!.uid)
        }
        if (sku != null) {
            try {
                mPayCore!!.launchBillingFlow(activity!!, sku,
                        DesCipherUtil.encrypt(uid), DesCipherUtil.encrypt(chargeRecordId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LogUtil.d("startPay -> sku -> $sku")
            if (BasicConfig.storeType == 0) {
                dialogManager.dismissDialog()
            }
            return
        }
        // A null SKU shows an error and re-runs initGooglePay, which reconnects and reloads the
        // product list.
        try {
            toast(R.string.googleSkuError)
            dialogManager.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initGooglePay()
    }

    companion object {
        private const val TAG = "GoldsFragmentTAG"
        private const val PAY_WAY_GOOGLE = "google"
        /**
         * The keys "gold", "from" and "channel" must match the ones read in onFindViews.
         */
        fun getInstance(gold: Int, from: String?, channel: Int): GoldsFragment {
            val args = Bundle()
            args.putInt("gold", gold)
            args.putString("from", from)
            args.putInt("channel", channel)
            val fragment = GoldsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun payssionPay(mSelectPayType: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Picks createOrderGoogle with 1 when BasicConfig.storeType is 0, and createOrderHuawei with 4
     * otherwise. Both tag the request with PAGE_TAG so that only this page handles the result, and
     * the checkout log dereferences money with !!.
     */
    override fun googlePay() {
        if (BasicConfig.storeType == 0) {
            CoreManager.getCore(IRechargeCore::class.java)
                .createOrderGoogle(mSelectChargeBean!!.chargeProdId,
                        CoreManager.getCore(IAuthCore::class.java).currentUid.toString(),
                        1, 0, PAGE_TAG)
        } else {
            CoreManager.getCore(IRechargeCore::class.java)
                .createOrderHuawei(mSelectChargeBean!!.chargeProdId,
                        CoreManager.getCore(IAuthCore::class.java).currentUid.toString(),
                        4, 0, PAGE_TAG)
        }
        dialogManager.showProgressDialog(context, R.string.loading)

        AnalyticsTracker.getInstance()
                .logCheckout(CoreManager.getCore(IAuthCore::class.java).currentUid,
                        mSelectChargeBean!!.chargeProdId,
                        mSelectChargeBean.toString(),
                        mSelectChargeBean?.money!!,
                        PAY_WAY_GOOGLE)
    }

    override fun initiate() {}

    /**
     * Passes activity results to the pay core once it has been fetched; before initGooglePay they
     * go only to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mPayCore != null) {
            mPayCore!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    //设置监听
    override fun onSetListener() {
        // mAdapter is created in onFindViews, so this must run after it.
        mAdapter!!.setOnItemClickListener { adapter, view, position -> onAdapterItemClick(position) }
        mView.findViewById<View>(R.id.tv_click_here_contact)
            .setOnClickListener { v: View? -> }

        // Opens the first-recharge web page built from the current user's uid.
        tvFirstRecharge?.setOnClickListener { v: View? ->
            NewCommonWebActivity.startNewWebView(activity,
                    BaseUrl.getFirstRecharge(getUserInfo()!!.uid, context), true)
        }
    }

    /**
     * onStart runs each time the fragment becomes visible, so the isRegistered check stops a
     * second EventBus registration; unregistering waits until onDestroy.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unregisters from both EventBus and the pay core so that no purchase or bus event reaches a
     * destroyed fragment.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        if (mPayCore != null) mPayCore!!.unRegisterChancelPay(this)
        super.onDestroy()
    }

    /**
     * Re-runs the connect-and-load sequence so prices and the list are refreshed whenever the page
     * returns.
     */
    override fun onResume() {
        super.onResume()
        initGooglePay()
    }

    /**
     * Dismisses any loading dialog so it is not left up while the fragment is hidden.
     */
    override fun onStop() {
        super.onStop()
        try {
            dialogManager.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshGoldNum(event: RefreshGoldEvent) {
        mTextGoldNumber!!.text = NumberFormatUtils.getDoubleDollors(event.goldNum.toDouble())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuc(event: OnRechargeSucEvent?) {
        onRechargeSuc()
    }

    private fun onRechargeSuc() {
        updateAccountFirstChargeInfo()
    }

    /**
     * For request code 1000008888 it wraps the data in a JSON envelope and uploads it through the
     * crash core. The data is inserted raw, so it must already be JSON: uid 42 and data {"a":1}
     * give {"GOOGLE_PURCHASE":{"uid":42,"data":{"a":1}}}.
     */
    override fun onResult(requestCode: Int, data: Any?) {
        super.onResult(requestCode, data)
        if (requestCode == 1000008888) {
            val dataJson = data?.toString()
            if (dataJson != null) {
                val userID = CoreManager.getCore(IAuthCore::class.java).currentUid
                val json =
                        String.format("{\"GOOGLE_PURCHASE\":{\"uid\":%s,\"data\":%s}}", userID, dataJson)
                CoreManager.getCore(ICrashCore::class.java).uploadCrashLog(json)
                LogUtil.d("GoldsFragmentTAG", "Golds -> 1000008888: $json")
            }
        }
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetRechargeList(chargeBeans: List<ChargeBean>?) {
        if (chargeBeans == null || chargeBeans.isEmpty()) return
        val skus = ArrayList<String>()
        for (c in chargeBeans) {
            skus.add(c.chargeProdId)
        }
        try {
            mPayCore?.querySkuOfInApp(
                    skus
            ) { result: QuerySkuResult ->
                if (!UriProvider.isProductUrl() || result.checkResult()) {
                    CoreManager.getCore(ICrashCore::class.java)
                            .uploadCrashLog(result.toString())
                }
                for (c in chargeBeans) {
                    LogUtil.d(TAG, "onGetRechargeList -> bean:$c")
                    // The try sits inside the loop, so one bean that fails still lets the rest be
                    // priced and the list be shown.
                    try {
                        val sku = mPayCore?.getSku(c.chargeProdId)
                        var price: Double
                        if (sku != null && sku.price != null) {
                            price = sku.price.toDouble()
                            if (price > 0) {
                                c.money = price
                            }
                        }
                        if (sku != null && sku.priceCurrencyCode != null) {
                            val currencyCode = sku.priceCurrencyCode
                            if (currencyCode.isNotEmpty()) {
                                c.setCurrencyCode(currencyCode)
                            }
                        }
                        LogUtil.d(TAG, "onGetRechargeList -> sku:$sku")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The query callback may run off the main thread; updateList moves itself onto it.
                updateList(chargeBeans)
                LogUtil.d(TAG, "onGetRechargeList -> result:$result")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetRechargeListFail(error: String?) {
        try {
            dialogManager.dismissDialog()
            toast(error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetFirstRechargeInfo(firstRechargeBean: FirstRechargeBean?) {
        TODO("Not yet implemented")
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetFirstRechargeInfoFail(error: String?) {
        try {
            toast(error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetCreatPayssionOrder(creatOrderBean: CreatOrderBean) {
        TODO("Not yet implemented")
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetCreatPayssionOrderFail(error: String?) {
        TODO("Not yet implemented")
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetCreateGoogleOrder(creatOrderBean: CreatOrderBean, code: Int, sku: String?, tag: Int) {
        if (tag != PAGE_TAG) return
        if (code != 0) return
        val chargeRecordId = creatOrderBean.recordId
        mChargeRecordQueue.addQueue(chargeRecordId)
        startPay(sku, chargeRecordId)
        try {
            LogUtil.d(TAG, "onGetCreateGoogleOrder -> sku:%s", sku)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetCreateGoogleOrderFail(error: String?, tag: Int) {
        if (tag != PAGE_TAG) return

        AnalyticsTracker.getInstance()
                .logPurchaseFailed(CoreManager.getCore(IAuthCore::class.java).currentUid,
                        mSelectChargeBean!!.chargeProdId, mSelectChargeBean?.money!!,
                        PAY_WAY_GOOGLE, error)

        try {
            dialogManager.dismissDialog()
            toast(error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetCheckGoogleOrder(bean: CheckGoogleOrderBean, tag: Int) {
        if (PAGE_TAG != tag) return
        try {
            dialogManager.dismissDialog()
            toast(R.string.success)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        goldNum += ObjUtils.parseInt(mProductList!![mPosition]!!.prodName)
        mTextGoldNumber!!.text = NumberFormatUtils.getDoubleDollors(goldNum.toDouble())
        EventHelper.post(OnRechargeSucEvent())
        CoreManager.getCore(IPayCore::class.java).getWalletInfoOfSelf()
        if (channel == 1) {
            CoreManager.getCore(IStatCore::class.java)
                    .eventStatisticsOfClick(1, Constants.CURRENT_ROOM_START_GAME_ID)
        }
        LogUtil.d("VerifyOrder -> suc -> " + bean.data)
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetCheckGoogleOrderFail(error: String?, isHandler: Boolean, tag: Int) {
        if (PAGE_TAG != tag) return

        AnalyticsTracker.getInstance()
                .logPurchaseFailed(CoreManager.getCore(IAuthCore::class.java).currentUid,
                        mSelectChargeBean!!.chargeProdId, mSelectChargeBean?.money!!,
                        PAY_WAY_GOOGLE, error)

        try {
            dialogManager.dismissDialog()
            toast(if (isHandler) R.string.goldDelaySuccess else R.string.error)
            if (isHandler) {
                LiveTime.get().checkLiveTime(handler, 101)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetCheckHuaweiOrder(tag: Int) {
        if (PAGE_TAG != tag) return
        try {
            dialogManager.dismissDialog()
            toast(R.string.success)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        goldNum += ObjUtils.parseInt(mProductList!![mPosition]!!.prodName)
        mTextGoldNumber!!.text = NumberFormatUtils.getDoubleDollors(goldNum.toDouble())
        CoreManager.getCore(IPayCore::class.java).getWalletInfoOfSelf()
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetCheckHuaweiOrderFail(error: String?, tag: Int) {
        if (PAGE_TAG != tag) return
        try {
            dialogManager.dismissDialog()
            toast(error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        if (walletInfo == null) return
        if (mTextGoldNumber != null) {
            mTextGoldNumber!!.text = NumberFormatUtils.getDoubleDollors(walletInfo.goldNum.toDouble())
        }
        if (tvFirstRecharge != null) {
            tvFirstRecharge!!.setBackgroundResource(R.drawable.bg_rechange_banner)
            val view = tvFirstRecharge!!
            if (!walletInfo.isFirstCharge) ViewVisibility.show(view) else ViewVisibility.hide(view)
        }
        LogUtil.d(TAG, "Golds.onGetWalletInfo -> $walletInfo")
    }

    /**
     * Called from the SKU query callback. Off the main thread it re-posts itself through mView; if
     * mView is null the update is dropped.
     */
    private fun updateList(chargeBeans: List<ChargeBean>) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (mView != null) {
                mView.post { updateList(chargeBeans) }
            }
            return
        }
        // The field and the adapter share one list, so mPosition from a tap indexes both alike.
        mProductList = chargeBeans
        mAdapter?.setNewData(chargeBeans)
        try {
            dialogManager.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the pay core after a store purchase. It shows a loading dialog, takes one record
     * id with poll() and returns if none is queued. It then sends one verify request per SKU:
     * Google requests carry both the queued id and the store's chargeRecordId, and Huawei requests
     * carry the queued id with "2".
     */
    override fun onPayOrder(chargeRecordId: String?, purchaseToken: String, skus: List<String>) {
        try {
            if (dialogManager == null) return
            dialogManager.showProgressDialog(context, R.string.loading)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val chargeId = mChargeRecordQueue.poll()
                ?: return
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        for (sku in skus) {
            if (BasicConfig.storeType == 0) {
                CoreManager.getCore(IRechargeCore::class.java)
                    .verifyOrderGoogle(chargeId,
                        chargeRecordId,
                        sku,
                        purchaseToken,
                        uid,
                        PAGE_TAG)
            } else {
                CoreManager.getCore(IRechargeCore::class.java)
                    .verifyOrderHuawei(chargeId, sku, purchaseToken, "2", uid, PAGE_TAG)
            }
            LogUtil.d("GoldsFragment",
                    "GoldsFragment ->chargeRecordID:%s, sku:%s, purchaseToken:%s", chargeId, sku, purchaseToken)
            // Each SKU with known details is added as a pay order under the store's record id, and
            // clearPayOrder runs after the loop.
            val skuDetails = mPayCore?.getSku(sku)
            if (skuDetails != null) {
                mPayCore!!.addPayOrder(chargeRecordId, skuDetails)
            }
        }
        mPayCore?.clearPayOrder()
        LogUtil.d(TAG, "onPayOrder -> chargeRecordId:%s, queue:%s", chargeId, mChargeRecordQueue.size())
    }

    override fun onPurchases(orderId: String?, purchaseToken: String, accountId: String?, profileId: String?, skus: List<String>): Boolean {
        return true
    }

    override fun onPayResult(isOk: Boolean, code: Int, msg: String?) {
        LogUtil.d(TAG, "onPayResult -> result:%s, code:%s, msg:%s", isOk, code, msg)
    }

    override fun onPurchasesLoadFinish() {
    }

    /**
     * Removes one queued id so a failed purchase does not leave an id for the next onPayOrder,
     * then dismisses the dialog.
     */
    override fun onPurchasesFail() {
        mChargeRecordQueue.removeQueue()
        try {
            dialogManager.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogUtil.d(TAG, "onPurchasesFail -> queue:%s", mChargeRecordQueue.size())
    }

    /**
     * Logs the cancel with "user canceled" and removes one queued id, the same as for a failure.
     */
    override fun onPurchasesUserCanceled(state: String?) {

        AnalyticsTracker.getInstance()
                .logPurchaseFailed(CoreManager.getCore(IAuthCore::class.java).currentUid,
                        mSelectChargeBean!!.chargeProdId, mSelectChargeBean?.money!!,
                        PAY_WAY_GOOGLE, "user canceled")

        mChargeRecordQueue.removeQueue()
        LogUtil.d(TAG, "onPurchasesUserCanceled -> queue:%s", mChargeRecordQueue.size())
    }

    /**
     * Logs the failure as code and message, so code 7 with message "x" gives "7: x", then removes
     * one queued id.
     */
    override fun onPurchasesOtherCode(state: String?, code: Int, debugMsg: String) {

        AnalyticsTracker.getInstance()
                .logPurchaseFailed(CoreManager.getCore(IAuthCore::class.java).currentUid,
                        mSelectChargeBean!!.chargeProdId, mSelectChargeBean?.money!!,
                        PAY_WAY_GOOGLE, "$code: $debugMsg")

        mChargeRecordQueue.removeQueue()
        LogUtil.d(
                TAG
                , "onPurchasesOtherCode -> code：%s, msg:%s, queue:%s"
                , code
                , debugMsg
                , mChargeRecordQueue.size())
    }

    /**
     * Reads the current account info and writes it back unchanged when present; when none is
     * stored, nothing happens.
     */
    private fun updateAccountFirstChargeInfo() {
        val info = DemoCache.readCurrentAccountInfo()
        if (info != null) {
            DemoCache.saveCurrentAccountInfo(info)
        }
    }

}
