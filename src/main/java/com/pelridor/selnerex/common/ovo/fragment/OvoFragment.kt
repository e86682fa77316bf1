/*
 * Hosts a two-tab page (popular and recommended) whose MagicIndicator is bound to a
 * FragmentViewPager, plus area and gender pickers. setupView builds the tab list, the indicator
 * adapter and the two child fragments, then ties indicator and pager together. Page changes update
 * currentIndex and swap the top child background image. Area choice returns through an
 * ActivityResultLauncher registered in onCreate, gender choice through a GenderSelectorDialog
 * callback, and each changed value is written to DOM. EventBus registration is added in onStart
 * and removed in onDestroy.
 */
package com.pelridor.selnerex.common.ovo.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.ovo.Utils
import com.pelridor.selnerex.common.ui.home.adpater.CommonImageIndicatorAdapter
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter
import com.pelridor.selnerex.common.ui.me.user.activity.CountryChooseActivity
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.pelridor.xchat_core.bean.ScrollTopEvent
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.user.bean.UserAreaBean
import com.ellevik.ybcomponent.widget.FragmentViewPager
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus
import androidx.activity.result.contract.ActivityResultContracts
/**
 * 1v1
 * */
class OvoFragment : BaseFragment(), CommonMagicIndicatorAdapter.OnItemSelectListener {

    companion object {
        const val TAG = "OvoFragment"

        /**
         * Marks "nothing chosen yet"; selectArea and selectGender replace it with the Utils
         * defaults the first time they run.
         */
        const val VALUE_INVALID = -1
    }

    /**
     * Overwritten with the new page position in onPageSelected.
     */
    private var currentIndex = 1

    /**
     * Stays null until initLauncher runs in onCreate; launch calls use a safe call.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Holds exactly two tabs after setupView; their order matches the fragment order so indicator
     * position N selects pager page N.
     */
    private lateinit var tabInfoList: List<TabInfo>
    private lateinit var ivTopBg: ImageView
    private lateinit var ivTopChildBg: ImageView
    private lateinit var magicIndicator: MagicIndicator
    private lateinit var viewPager: FragmentViewPager
    private lateinit var areaSelectView: View
    private lateinit var genderSelectView: View


    private var selectedGender: Int = VALUE_INVALID
    private var selectedAreaId: Int = VALUE_INVALID

    override fun getRootLayoutId(): Int = R.layout.fragment_1v1

    /**
     * All lateinit views are resolved here from mView, so setupView and onSetListener depend on
     * this running first.
     */
    override fun onFindViews() {
        super.onFindViews()
        ivTopBg = mView.findViewById(R.id.iv_top_bg)
        ivTopChildBg = mView.findViewById(R.id.iv_top_child_bg)
        magicIndicator = mView.findViewById(R.id.main_indicator)
        viewPager = mView.findViewById(R.id.main_viewpager)

        areaSelectView = mView.findViewById(R.id.area)
        genderSelectView = mView.findViewById(R.id.gender)

    }

    override fun initiate() {
        setupView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // registerForActivityResult has to be called before the fragment reaches the created
        // state, so it is done ahead of super.onCreate.
        initLauncher()
        super.onCreate(savedInstanceState)
    }

    private fun initLauncher() {
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only result code 900820 is read; any other code, including a cancelled picker,
            // leaves the selected area unchanged.
            if (it.resultCode == 900820) {
                val data: Intent? = it.data
                val res = data?.extras
                val countryBean = res?.get("countryBean") as UserAreaBean?
                if (countryBean != null) {
                    // DOM is written only when the id actually changes, so re-picking the same
                    // country stores nothing.
                    if (selectedAreaId != countryBean.id) {
                        selectedAreaId = countryBean.id
                        //保存到DOM
                        DOM.instance.setResult(30063441, selectedAreaId)
                    }
                }
            }
        }
    }

    private fun selectArea() {
        // On a first tap with no choice yet, the default area id is sent as the countryId extra so
        // the picker opens preselected.
        if (selectedAreaId == VALUE_INVALID) selectedAreaId = Utils.defAreaId()
        val intent = Intent(context, CountryChooseActivity::class.java)
        intent.putExtra("countryId", selectedAreaId)
        if (LogUtil.isDebug()) LogUtil.d(TAG, "areaId $selectedAreaId")
        launcher?.launch(intent)
    }

    private fun selectGender() {
        // Same defaulting as the area: a first open shows Utils.defGender() as selected.
        if (selectedGender == VALUE_INVALID) selectedGender = Utils.defGender()
        GenderSelectorDialog().apply {
            setListener(object : GenderSelectorDialog.GenderSelectListener {
                override fun onGenderSelect(i: Int) {
                    // Fires on every dialog pick, but DOM is updated only for a different value.
                    if (selectedGender != i) {
                        selectedGender = i
                        //保存到DOM
                        DOM.instance.setResult(30063440, selectedGender)
                    }
                }
            })
            setSelected(selectedGender)
            show(childFragmentManager, "GenderSelectorDialog")
        }
    }

    private fun setupView() {
        tabInfoList = listOf<TabInfo>(
            TabInfo(1, getString(R.string.stringPopular), 1),
            TabInfo(2, getString(R.string.home_recommend), 1)
        )
        // Both text sizes are 17, so the selected tab changes only in colour (white40 to white).
        val imageIndicatorAdapter =
            CommonImageIndicatorAdapter(mContext, tabInfoList)
        imageIndicatorAdapter.apply {
            setDefaultSize(17)
            setSelectSize(17)
            setTextTypeFace(true)
            setIndicatorState(true)
            setNormalColorId(R.color.colorWhite40)
            setSelectColorId(R.color.white)
            setOnItemSelectListener(this@OvoFragment)
        }
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = imageIndicatorAdapter
        magicIndicator.navigator = commonNavigator
        val fragments: MutableList<Fragment> = ArrayList()
        popularFragment = OvoPopularFragment.newInstance()
        fragments.add(popularFragment)
        recommendFragment = OvoRcmdFragment.newInstance()
        fragments.add(recommendFragment)
        viewPager.setFragments(fragments)
        // Links pager scroll and selection events to the indicator so the highlighted tab follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager)
        viewPager.notifyAdapter(childFragmentManager)
        viewPager.currentItem = 0
        // Sets the background for page 0 directly, since the page listener handles only later
        // selections.
        switchTopChildBg(0)
        com.pelridor.selnerex.libcommon.utils.Utils.setMainPageTopBgUrl(ivTopBg)
        // The area picker is hidden, so its click path in onClick is reachable only if this view
        // becomes visible again.
        areaSelectView.visibility = View.GONE
    }

    private fun switchTopChildBg(position: Int) {
        com.pelridor.selnerex.libcommon.utils.Utils.getMainPageTopChildBgUrl(ivTopChildBg, position)
    }

    override fun onSetListener() {
        super.onSetListener()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                v: Float,
                i1: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
                switchTopChildBg(position)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        // Both clicks route to this fragment's onClick, which dispatches by comparing the clicked
        // view.
        areaSelectView.setOnClickListener(this)
        genderSelectView.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every restart, and EventBus throws when the same subscriber registers
        // twice, so the check guards against that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unregistering in onDestroy keeps events flowing to this fragment while it is stopped but
        // not destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; every branch of the when is currently empty, so the event
     * causes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun multiClickEvent(event: ScrollTopEvent) {
        val eventType = event.eventType
        when (eventType) {
            ScrollTopEvent.Event.HOME -> {}
            else -> {}
        }
    }

    /**
     * Tab taps from the indicator scroll the pager with animation, which then triggers
     * onPageSelected.
     */
    override fun onItemSelect(position: Int) {
        viewPager.setCurrentItem(position, true)
    }

    /**
     * Assigned in setupView; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recommendFragment: OvoRcmdFragment
    private lateinit var popularFragment: OvoPopularFragment

    override fun onClick(v: View?) {
        when (v) {
            areaSelectView -> {
                selectArea()
            }
            genderSelectView -> {
                selectGender()
            }
            else -> {
            }
        }
    }

}
