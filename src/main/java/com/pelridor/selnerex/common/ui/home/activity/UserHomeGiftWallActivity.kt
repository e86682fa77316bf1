/*
 * Shows a user's gift wall in two tabs, all gifts and lit gifts, and gives the signed-in user a
 * button to make their own wall public or hidden. Data comes from the shared
 * SharedGiftWallLiveData, either from a cached successful result or after
 * PersonalViewModel.reqMineGiftWallData. setUserInfo passes each result to the tab titles, the
 * toggle button and both fragments. A toggle goes out through doGiftWallSwitch to
 * IUserCore.giftWallSwitch. Its outcome comes back through the CoreEvent method
 * onGiftWallSwitchResult, which updates the button and the stored info.
 */
package com.pelridor.selnerex.common.ui.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.personal.LightGiftFragment
import com.pelridor.selnerex.common.ui.personal.PersonalViewModel
import com.pelridor.selnerex.common.ui.personal.SharedGiftWallLiveData
import com.pelridor.selnerex.common.ui.personal.WallFragment
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.ui.widget.TitleInterface
import com.pelridor.selnerex.common.utils.NumberFormatUtils
import com.pelridor.selnerex.common.view.NoScrollViewPager
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.PersonalCenterInfo
import com.ellevik.ybcomponent.base.adapter.pager.FragmentPagerAdapter
import com.ellevik.ybutils.utils.SysUtil
import com.ellevik.ybutils.utils.Utils

class UserHomeGiftWallActivity : BaseActivity() {

    /**
     * Both lateinit fragments are assigned in initFragments, and setUserInfo and
     * onGiftWallSwitchResult dereference them, so initFragments must run before any data or switch
     * result arrives.
     */
    private lateinit var wallFragment: WallFragment
    private lateinit var lightGiftFragment: LightGiftFragment
    /**
     * Stays null until the first setUserInfo; after that it acts as the flag that stops
     * initVpMenus from rebuilding, so tab counts never update on later results.
     */
    private var pageAdapter: FragmentPagerAdapter? = null
    private var mFragments: MutableList<Fragment> = mutableListOf()

    /**
     * Holds the target user's uid from the "queryUid" extra, or 0 without it. It is compared with
     * the current uid to decide whether the toggle is shown.
     */
    private var mQueryUid: Long = 0
    /**
     * Holds the last loaded info; onGiftWallSwitchResult writes the new option into it so both
     * fragments redraw with the current public or hidden state.
     */
    private var pCenterInfo: PersonalCenterInfo? = null
    private var viewModel: PersonalViewModel? = null
    /**
     * Both drawables are created together in initGiftWallDrawable, so a null check on the hide
     * drawable alone guards both.
     */
    private var giftWallHideDrawable: Drawable? = null
    private var giftWallShowDrawable: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_home_gift_wall)
        // init must come before the request below because it fills mQueryUid; initFragments must
        // come before the observer, which calls setUserInfo.
        init()
        initFragments()
        setLister()
        // The factory's create builds a fresh instance each time and does not keep it in this
        // activity's ViewModelStore.
        viewModel =
            ViewModelProvider.AndroidViewModelFactory(application)
                .create(PersonalViewModel::class.java)
        // A cached successful result is shown at once and no request is made. The observer below
        // still receives that same value when it becomes active, so setUserInfo can run twice with
        // the same data.
        if (SharedGiftWallLiveData.getInstance().data.value?.isSuccess == true) {
            val result = SharedGiftWallLiveData.getInstance().data.value
            if (result != null) {
                setUserInfo(result.data)
            }
        } else {
            viewModel?.reqMineGiftWallData(mQueryUid.toString())
        }
        SharedGiftWallLiveData.getInstance().data.observe(
            this
        ) { result ->
            if (result != null && result.isSuccess) {
                setUserInfo(result.data)
            } else {
                ToastUtil.showShortDefault(result.error)
            }
        }
    }

    private fun init() {
        ImmersionBar
            .with(this)
            .statusBarView(findViewById<View>(R.id.view))
            .navigationBarColor(R.color.white)
            .init()
        findViewById<TitleBar>(R.id.titlebar).setLeftResource(R.drawable.icon_back_black)
        val intent = intent
        // A missing extra yields 0, and 0 is then sent as the uid string "0" in the request.
        mQueryUid = intent?.getLongExtra("queryUid", 0L) ?: 0
        findViewById<TextView>(R.id.giftwall_visibility).setOnClickListener { v ->
            // A tag means the wall is currently open; hiding it asks for confirmation first
            val option = if (findViewById<TextView>(R.id.giftwall_visibility).getTag() == null) 1 else 0
            // Option 0 hides the wall and is sent only after Ok, so Cancel leaves the tag and
            // button unchanged. Option 1 opens the wall and is sent at once.
            if (option == 0) {
                getDialogManager().showOkCancelDialog(
                    getContext().getString(R.string.hide_giftwall_tip),
                    true,
                    object : DialogManager.OkCancelDialogListener {
                        override fun onCancel() {
                        }

                        override fun onOk() {
                            doGiftWallSwitch(option)
                        }
                    }
                )
            } else {
                doGiftWallSwitch(option)
            }
        }
    }

    private fun initFragments() {
        wallFragment = WallFragment()
        lightGiftFragment = LightGiftFragment()
        mFragments.add(wallFragment)
        mFragments.add(lightGiftFragment)
    }

    /**
     * setCompoundDrawables draws with each drawable's existing bounds, so both get explicit 20dp
     * square bounds here. Without them the icons would have empty bounds.
     */
    private fun initGiftWallDrawable() {
        if (giftWallHideDrawable == null) {
            val drawableW = Utils.dp2Px(getContext(), 20)
            giftWallHideDrawable = getDrawable(R.drawable.ic_giftwall_hide)
            giftWallHideDrawable?.setBounds(0, 0, drawableW, drawableW)

            giftWallShowDrawable = getDrawable(R.drawable.ic_giftwall_show)
            giftWallShowDrawable?.setBounds(0, 0, drawableW, drawableW)
        }
    }

    /**
     * setUserInfo passes the all-gift count and the lit-gift count here despite the parameter
     * names. Each title reads like "<label> (<formatted count>)", for example with 12 all gifts
     * and 3 lit gifts.
     */
    private fun initVpMenus(liveNum: Int, attentionNum: Int) {
        if (pageAdapter != null) {
            return
        }
        try {
            val wallNum = NumberFormatUtils.fastNumberSize(liveNum, 1)
            val lightNum = NumberFormatUtils.fastNumberSize(attentionNum, 1)

            val titles = arrayOf(
                "${resources.getString(R.string.home_wall_text)} (${wallNum})",
                "${resources.getString(R.string.home_light_text)} (${lightNum})"
            )
            // If an exception is thrown after this assignment, pageAdapter is already non-null,
            // and later calls return early without retrying the tabs.
            pageAdapter = FragmentPagerAdapter(supportFragmentManager, mFragments)
            findViewById<NoScrollViewPager>(R.id.viewPager).adapter = pageAdapter
            findViewById<SlidingTabRTLLayout>(R.id.tabLayout).setViewPager(
                findViewById<NoScrollViewPager>(R.id.viewPager),
                titles
            )
        } catch (e: Exception) {
            e.printStackTrace()
            toast(R.string.error)
        }
    }

    /**
     * The tag written here is the only state the click handler reads: "Open" means public, and
     * null means hidden.
     */
    private fun setGiftWallVisibility(isV: Boolean) {
        initGiftWallDrawable()
        if (isV) {
            findViewById<TextView>(R.id.giftwall_visibility).tag = "Open"
            findViewById<TextView>(R.id.giftwall_visibility).setText(R.string.gk_public)
            findViewById<TextView>(R.id.giftwall_visibility).setTextColor(getColor(R.color.gray_nomal))
            findViewById<TextView>(R.id.giftwall_visibility).setBackgroundResource(R.drawable.shape_giftwall_switch_on)
            findViewById<TextView>(R.id.giftwall_visibility).setCompoundDrawables(null, null, giftWallShowDrawable, null)
        } else {
            findViewById<TextView>(R.id.giftwall_visibility).tag = null
            findViewById<TextView>(R.id.giftwall_visibility).setText(R.string.hide)
            findViewById<TextView>(R.id.giftwall_visibility).setTextColor(getColor(R.color.mine_purple))
            findViewById<TextView>(R.id.giftwall_visibility).setBackgroundResource(R.drawable.shape_giftwall_switch_off)
            findViewById<TextView>(R.id.giftwall_visibility).setCompoundDrawables(null, null, giftWallHideDrawable, null)
        }
    }

    private fun setLister() {
        findViewById<TitleBar>(R.id.titlebar).setTitleInterface(object :
            TitleInterface {
            override fun ClickBack(view: View) {
                finish()
            }

            override fun ClickRight(view: View) {}
        })
    }

    /**
     * On null info the method shows an error toast and returns, leaving the earlier screen and
     * pCenterInfo unchanged.
     */
    private fun setUserInfo(info: PersonalCenterInfo?) {
        if (info == null) {
            toast(R.string.error)
            return
        }
        pCenterInfo = info
        //设置是否是本人
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        // When the viewed uid equals the signed-in uid, the toggle button is visible; for any
        // other user it is GONE.
        val isMe = currentUid == mQueryUid
        pCenterInfo?.setMe(isMe)
        findViewById<TextView>(R.id.giftwall_visibility).visibility = if (isMe) View.VISIBLE else View.GONE
        setGiftWallVisibility(info.isGiftWallOpen)
        // A null gift list counts as 0, so a user with no data gets "(0)" tab titles rather than a
        // crash.
        val allGiftCount = info.allGift?.size ?: 0
        val acceptGiftCount = info.lightGift?.size ?: 0
        initVpMenus(allGiftCount, acceptGiftCount)
        wallFragment.refreshAdapter(info)
        lightGiftFragment.refreshAdapter(info)
    }

    /**
     * The progress dialog stays up until onGiftWallSwitchResult dismisses it; giftWallSwitch
     * returns no result here.
     */
    private fun doGiftWallSwitch(option: Int) {
        getDialogManager().showProgressDialog(getContext(), getContext().getString(R.string.loading))
        CoreManager.getCore(IUserCore::class.java).giftWallSwitch(option)
    }

    /**
     * CoreManager delivers this through the IUserClient event; code 0 means success, and the
     * option carries the value sent by doGiftWallSwitch.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onGiftWallSwitchResult(code: Int, message: String?, option: Int) {
        getDialogManager().dismissDialog()
        if (code == 0) {
            ToastUtil.showShortDefault(GlobalState.getAppContext().getString(R.string.operate_suc))
            // The button is updated even if no info has loaded yet; the fragments are refreshed
            // only when pCenterInfo exists.
            setGiftWallVisibility(PersonalCenterInfo.isGiftWallOpen(option))
            if (pCenterInfo == null) return
            pCenterInfo?.let {
                it.setGiftWallOption(option)
                wallFragment.refreshAdapter(it)
                lightGiftFragment.refreshAdapter(it)
            }
        } else {
            // A failure with a null message dismisses the dialog without any toast.
            message?.let { ToastUtil.showShortDefault(it) }
        }
    }

    override fun onStatusBarIconColor() = SysUtil.StatusBarIconColor.BLACK

    companion object {

        @JvmStatic
        fun start(context: Context, uid: Long) {
            val intent = Intent(context, UserHomeGiftWallActivity::class.java)
            intent.putExtra("queryUid", uid)
            context.startActivity(intent)
        }
    }
}
