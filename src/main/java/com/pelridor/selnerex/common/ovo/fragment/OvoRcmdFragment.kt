/*
 * Hosts a one-to-one recommend page: a banner carousel above two child list fragments that share
 * one container and are switched by a radio group. onFindViews runs in a fixed order: it creates
 * and adds both children, then styles and wires the radio buttons, then binds the banner to
 * bannerList. initiate asks IOvoCore for banners, and the answer comes back through the @CoreEvent
 * methods, which refill the same list the adapter was built with. A banner tap goes through
 * HomeDataManager, which may call back with a uid that is stored in roomUid before checkEnterRoom
 * runs.
 */
package com.pelridor.selnerex.common.ovo.fragment

import android.graphics.Color
import android.widget.RadioButton
import android.widget.RadioGroup
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.event.BaseEnterRoomFragment
import com.pelridor.selnerex.common.ui.home.HomeDataManager
import com.pelridor.selnerex.common.ui.home.adpater.IndexBannerAdapter
import com.pelridor.selnerex.common.ui.home.fragment.Util
import com.pelridor.selnerex.libcommon.utils.Utils
import com.pelridor.selnerex.libcommon.utils.replaceskin.ReplaceSkinConfig
import com.pelridor.xchat_core.home.IHomeCore
import com.pelridor.xchat_core.home.bean.BannersBean
import com.pelridor.xchat_core.ovo.IOvoCore
import com.pelridor.xchat_core.ovo.IOvoCoreClient
import com.ellevik.ybutils.utils.log.LogUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 * 1v1-推荐
 */
class OvoRcmdFragment : BaseEnterRoomFragment() {
    /**
     * This list is handed to IndexBannerAdapter once and is only ever refilled in place, never
     * reassigned.
     */
    private val bannerList = ArrayList<BannersBean>()
    private lateinit var banner: Banner<BannersBean, IndexBannerAdapter>

    private lateinit var radioGroup: RadioGroup

    private lateinit var subRecentFragment: OvoRcmdRecentFragment
    private lateinit var subRcmdFragment: OvoRcmdRcmdFragment

    override fun logEventKey(): String = TAG
    override fun getTypeEnterRoomFrom(): Int = ENTER_ROOM_CODE
    override fun getRootLayoutId(): Int = R.layout.fragment_1v1_recommend

    override fun onFindViews() {
        super.onFindViews()
        banner = mView.findViewById(R.id.all_b_banner)
        radioGroup = mView.findViewById(R.id.radio)

        // This must run before initRadioGroup, because the radio check at the end of that method
        // calls showSubRcmd on these lateinit fragments and would throw if they were not yet
        // assigned.
        initFragments()
        initRadioGroup()

        //初始化banner数据
        initBannerView()
    }

    /**
     * 初始化banner相关
     */
    private fun initBannerView() {
        banner.isAutoLoop(true)
        banner.setIndicator(CircleIndicator(context))
        val adapter = IndexBannerAdapter(bannerList)
        banner.setAdapter(adapter)
        banner.setBannerGalleryEffect(0, 0, 10, 1f)
        // position indexes bannerList directly; context!! throws if the tap arrives while the
        // fragment is detached.
        banner.setOnBannerListener { _, position ->
            HomeDataManager.getInstance().homeBannerEvent(bannerList[position],
                context!!, childFragmentManager, object : HomeDataManager.EnterRoomListener {
                    override fun callback(uid: String, roomId: String) {
                        // The uid is stored in the inherited roomUid before checkEnterRoom is
                        // called.
                        roomUid = uid
                        checkEnterRoom(null)
                    }
                })
        }
    }
    /**
     * 初始化子fragment
     */
    private fun initFragments() {
        // Index 0 is taken as the recommend list and 1 as the recent list; the casts throw
        // ClassCastException if the factory returns another subclass for an index.
        subRcmdFragment = BaseOvoRcmdSubFragment.newInstance(0) as OvoRcmdRcmdFragment
        subRecentFragment = BaseOvoRcmdSubFragment.newInstance(1) as OvoRcmdRecentFragment
        // Both children go into the same container, recent first, so they would overlap without
        // the show/hide calls below.
        childFragmentManager.beginTransaction()
                .add(R.id.container, subRecentFragment, OvoRcmdRecentFragment.TAG)
                .add(R.id.container, subRcmdFragment, OvoRcmdRcmdFragment.TAG)
                .commit()

        // This hides the recent list right away, so only the recommend list is visible before any
        // radio event.
        showSubRcmd()
    }

    /**
     * 初始化顶部radio选项
     */
    private fun initRadioGroup() {
        val mReplaceSkinConfig = ReplaceSkinConfig.get()

        // Color.parseColor throws IllegalArgumentException if the skin config holds a malformed
        // colour string.
        val chooseColor = Color.parseColor(mReplaceSkinConfig.mainPageMineTableTextColorForSelect)
        val normalColor = Color.parseColor(mReplaceSkinConfig.mainPageMineTableTextColorForNormal)
        // Every child of the group is cast to RadioButton and given a state list that uses
        // chooseColor when checked and normalColor otherwise.
        for (i in 0 until radioGroup.childCount) {
            (radioGroup.getChildAt(i) as RadioButton).setTextColor(Utils.createColorStateList(normalColor, chooseColor, android.R.attr.state_checked))
        }

        // Check events from ids other than recommend and recent are ignored.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.recommend) {
                showSubRcmd()
            } else if (checkedId == R.id.recent) {
                showSubRecent()
            }
        }

        // This makes recommend the starting tab; if it is already checked, RadioGroup may skip the
        // listener, and the earlier showSubRcmd call still covers that case.
        radioGroup.check(R.id.recommend)
    }
    /**
     * This only sends the request; banners arrive later in onGetOvoBannerList.
     */
    private fun loadData() {
        //刷新banner
        CoreManager.getCore(IOvoCore::class.java).getBanner()
    }
    private fun refreshData() {
        loadData()
    }

    override fun initiate() {
        refreshData()
    }
    /**
     * 显示推荐子fragment
     */
    private fun showSubRcmd() {
        // Showing and hiding, rather than replacing, keeps both children alive, so each list keeps
        // its loaded data and scroll state across tab switches.
        childFragmentManager.beginTransaction()
                .show(subRcmdFragment)
                .hide(subRecentFragment)
                .commit()
    }
    /**
     * 显示最近子fragment
     */
    private fun showSubRecent() {
        childFragmentManager.beginTransaction()
                .show(subRecentFragment)
                .hide(subRcmdFragment)
                .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetOvoBannerList(banners: List<BannersBean>) {
        // A null or empty result returns early and leaves the banners already shown in place.
        if (Util.nullOrEmpty(banners)) return
        // Clearing and then adding in place lets the adapter, which holds this list, see the new
        // items before it is notified.
        bannerList.clear()
        bannerList.addAll(banners)
        ((banner.adapter) as IndexBannerAdapter?)?.notifyDataSetChanged()

    }

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetOvoBannerListFail(code: Int, msg: String?) {
        // A failure only logs, and only in debug builds, so the banner keeps its previous
        // contents.
        if (LogUtil.isDebug()) LogUtil.e(TAG, String.format("onGetBannerListFail: %s, %s", code, msg))
    }

    companion object {
        private const val TAG = "OvoRecommendFragment"

        /**
         * This is computed once, when the companion is first initialised, and is shared by every
         * instance.
         */
        private val ENTER_ROOM_CODE = CoreManager.getCore(IHomeCore::class.java).generateEnterRoomType()

        fun newInstance(): OvoRcmdFragment = OvoRcmdFragment()
    }
}
