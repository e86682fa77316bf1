/*
 * Hosts the wallet screen: a radio-group tab bar over a ViewPager holding gold, diamond, optional
 * crystal and fun coin pages, plus a header image that follows the selected page. The pages are
 * built once, from the first non-null WalletInfo, which is either the pay core's cached one in
 * onFindViews or a later queryPurse reply. Balance replies arrive as IRechargeClient core events
 * and are passed on to the pages as EventBus refresh events. onResume and each OnRechargeSucEvent
 * trigger fresh queries, and the fragment is registered with EventBus between onStart and
 * onDestroy.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsTracker
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.gyf.immersionbar.ImmersionBar
import com.dalvenix.core.util.ReleaseUtils
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.constant.BaseUrl
import com.pelridor.selnerex.common.ui.find.adapter.ViewPagerAdapter
import com.pelridor.selnerex.common.ui.me.UserMvpModel
import com.pelridor.selnerex.common.ui.me.wallet.event.OnRechargeSucEvent
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshDiamondEvent
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshFunCoinsEvent
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshGoldEvent
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.recharge.IRechargeClient
import com.pelridor.xchat_core.recharge.IRechargeCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.SystemUtils
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RechargeFragment : BaseFragment() {

    var rgTab: RadioGroup? = null
    var mViewPager: ViewPager? = null
    private var mFragments: ArrayList<Fragment>? = null
    private var mImageTopBg: ImageView? = null

    /**
     * Stays null until init has built the pages, and doubles as the flag that blocks a second
     * build.
     */
    private var mWalletInfo: WalletInfo? = null
    private var mUserModel: UserInfo? = null

    private var mTitles: Array<String>? = null
    private var channel = 0
    private var from: String? = null
    private var mOnBackClickListener: View.OnClickListener? = null
    private var mOnRechargeResultListener: Consumer<Boolean>? = null

    /**
     * 根据钱包信息初始化各个标签页，只执行一次
     */
    private fun init(walletInfo: WalletInfo?) {
        // A null walletInfo is ignored without setting the flag, so a later onGetPurse reply can
        // still build the pages.
        if (mWalletInfo == null && walletInfo != null) {
            mWalletInfo = walletInfo
            mFragments = ArrayList()
            // Pages are added in tab order: gold, diamonds, crystal only when shown, then fun
            // coins. That gives three or four pages, and the index mappings in the listeners below
            // depend on this order.
            mFragments!!.add(GoldsFragment.getInstance(walletInfo.goldNum, from, channel))
            mFragments?.add(DiamondsFragment.getInstance(walletInfo.goldNum, walletInfo.diamondNum))
            // Captured once here, so both the tab layout and the page-index mapping keep the
            // crystal setting that was in force when the pages were built.
            val showCrystal = mUserModel?.isShowCrystal
            val titles = ArrayList<String>()
            titles.add(getString(R.string.golds))
            titles.add(getString(R.string.diamonds))

            if (showCrystal == true) {
                titles.add(getString(R.string.crystal_coins))
                mFragments?.add(CrystalCoinsFragment.newInstance(walletInfo.goldNum))
                mView.findViewById<View>(R.id.recharge_rb_tab_crystal).visibility = View.VISIBLE
            } else {
                mView.findViewById<View>(R.id.recharge_rb_tab_crystal).visibility = View.GONE
            }
            titles.add(getString(R.string.fun_coins))
            mFragments?.add(FunCoinsFragment.newInstance(walletInfo.goldNum))
            mTitles = titles.toTypedArray()

            val viewPagerAdapter = ViewPagerAdapter(childFragmentManager,
                    mFragments, mTitles!!)
            mViewPager!!.setAdapter(viewPagerAdapter)
            // Each radio id maps to a fixed pager index: gold 0, diamonds 1, crystal 2, and any
            // other id 3.
            rgTab!!.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.recharge_rb_tab_golds -> {
                        mViewPager!!.setCurrentItem(0)
                    }
                    R.id.recharge_rb_tab_diamonds -> {
                        mViewPager!!.setCurrentItem(1)

                    }
                    R.id.recharge_rb_tab_crystal -> {
                        mViewPager!!.setCurrentItem(2)
                    }
                    else -> {
                        mViewPager!!.setCurrentItem(3)
                    }
                }
            }

            mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(position: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Converts the pager position to the four-tab layout. With crystal hidden,
                    // position 2 is the fun coin page, so it becomes page 3 and selects the fun
                    // coin tab and image.
                    val page = if (showCrystal != true && position >= 2) position + 1 else position
                    rgTab!!.check(when (page) {
                        0 -> {
                            R.id.recharge_rb_tab_golds
                        }
                        1 -> {
                            R.id.recharge_rb_tab_diamonds
                        }
                        2 -> {
                            R.id.recharge_rb_tab_crystal
                        }
                        else -> {
                            R.id.recharge_rb_tab_fun_coins
                        }

                    })
                    // This uses the raw position, which is the diamond page in both layouts.
                    if (position == 1) {
                        mUserModel?.let {
                            AnalyticsTracker.getInstance().logClickEvent("Diamond_GoldRechargePage_WalletPage",
                                    it.uid,
                                    it.defUser, null, AnalyticsTracker.userPositionClickType)
                        }
                    }
                    setTopBgResId(page)
                }

            })
            // Selects the gold tab and header image at start, matching the pager's first page.
            rgTab!!.check(R.id.recharge_rb_tab_golds)
            setTopBgResId(0)
        }
    }

    /**
     * Expects the four-tab page index, as in 0 gold, 1 diamond, 2 crystal and 3 or more fun coins,
     * not the raw pager position.
     */
    private fun setTopBgResId(position: Int) {
        val imageResId = when (position) {
            0 -> R.drawable.rechange_pic_goldcion
            1 -> R.drawable.rechange_pic_diamond
            2 -> R.drawable.rechange_pic_crystal
            else -> R.drawable.rechange_pic_funcoins
        }
        mImageTopBg!!.setImageResource(imageResId)
        // On right-to-left layouts the image is mirrored by turning it 180 degrees around the Y
        // axis; otherwise any earlier mirroring is undone.
        mImageTopBg!!.rotationY = if (SystemUtils.isRtlLayout()) 180.0F else 0.0F
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_recharge

    override fun initiate() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (mFragments?.find { it is GoldsFragment } as? GoldsFragment)?.let {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun onDestroy() {
        ReleaseUtils.release()
        // The check is needed because registration happens in onStart, which may never have run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFindViews() {
        arguments?.let {
            from = it.getString("from")
            channel = it.getInt("channel")
        }
        // Read once here; the crystal-tab choice and the analytics calls use this value.
        mUserModel = UserMvpModel().userDate
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init()
        rgTab = mView.findViewById(R.id.recent_list_rg_tab) as RadioGroup?
        mViewPager = mView.findViewById(R.id.viewPager) as ViewPager?
        mImageTopBg = mView.findViewById(R.id.image_top_bg) as ImageView?
        val payCore = CoreManager.getCore(IPayCore::class.java)
        // The cached wallet may still be null here, and in that case init does nothing until the
        // purse reply arrives.
        init(payCore.currentWalletInfo)
        // The reply builds the pages if no wallet was loaded yet; replies to REQUEST_TYPE_ALL post
        // no refresh events.
        CoreManager.getCore(IRechargeCore::class.java).queryPurse(REQUEST_TYPE_ALL)
        mView.findViewById<View>(R.id.line_back).setOnClickListener {
            mUserModel?.let {
                AnalyticsTracker.getInstance().logClickEvent("ReturnButton_GoldRechargePage_WalletPage", it.uid,
                        it.defUser, null, AnalyticsTracker.userPositionClickType)
            }
            // A listener set by the host takes over the back click; without one, the hosting
            // activity is finished.
            mOnBackClickListener?.onClick(view) ?: activity?.finish()
        }
        mView.findViewById<View>(R.id.line_record).setOnClickListener {
            mUserModel?.let { userInfo ->
                AnalyticsTracker.getInstance().logClickEvent("HistoryButton_GoldRechargePage_WalletPage", userInfo.uid,
                        userInfo.defUser, null, AnalyticsTracker.userPositionClickType)
                activity?.let { activity ->
                    CommonWebViewActivity.startAndTitleBagBg(activity, BaseUrl.getGoldDetailsUrl(userInfo.uid))
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetFunCoin(funCoin: Double) {
        // Passes the fun coin balance on to FunCoinsFragment, which updates its own label.
        EventBus.getDefault().post(RefreshFunCoinsEvent(funCoin))
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetFunCoinFail(error: String?) {
        toast(error)
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetPurse(requestType: Int, info: WalletInfo) {
        // The first successful reply builds the pages if no cached wallet existed; later calls are
        // ignored by init's guard.
        init(info)
        // Only update queries (type 1) refresh the gold and diamond pages; the initial type-0
        // query just builds the pages.
        if (requestType != REQUEST_TYPE_ALL) {
            EventBus.getDefault().post(RefreshGoldEvent(info.goldNum.toLong()))
            EventBus.getDefault().post(RefreshDiamondEvent(info.diamondNum))
        }
    }

    @CoreEvent(coreClientClass = IRechargeClient::class)
    fun onGetPurseFail(error: String?) {
        toast(error)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuc(event: OnRechargeSucEvent?) {
        // Re-reads the purse after a recharge so the gold and diamond pages get new totals, and
        // then reports success to the host.
        CoreManager.getCore(IRechargeCore::class.java).queryPurse(REQUEST_TYPE_FOR_UPDATE_GOLD_AND_DIAMOND)
        mOnRechargeResultListener?.accept(true)
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, it re-reads both balances and reports false to the
        // host's result listener.
        CoreManager.getCore(IRechargeCore::class.java).queryPurse(REQUEST_TYPE_FOR_UPDATE_GOLD_AND_DIAMOND)
        CoreManager.getCore(IRechargeCore::class.java).queryFunCoins()
        mOnRechargeResultListener?.accept(false)
    }

    override fun onSetListener(){

    }

    override fun onStart() {
        super.onStart()
        // The check makes repeated onStart calls harmless, since onDestroy is the only place the
        // fragment unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun setOnBackClickListener(mOnBackClickListener: View.OnClickListener?) {
        this.mOnBackClickListener = mOnBackClickListener
    }

    fun setOnRechargeResultListener(mOnRechargeResultListener: Consumer<Boolean>?) {
        this.mOnRechargeResultListener = mOnRechargeResultListener
    }

    companion object {
        /**
         * Request types sent with queryPurse and returned in onGetPurse; they decide whether
         * refresh events are posted.
         */
        private const val REQUEST_TYPE_FOR_UPDATE_GOLD_AND_DIAMOND = 1
        const val REQUEST_TYPE_ALL = 0
        @JvmStatic
        fun create(from: String?, channel: Int): RechargeFragment {
            val rechargeFragment = RechargeFragment()
            val bundle = Bundle()
            bundle.putString("from", from)
            bundle.putInt("channel", channel)
            rechargeFragment.arguments = bundle
            return rechargeFragment
        }
    }

}
