/*
 * Shows the home screen as three swipeable pages (RelatedFragment, AllFragment, PopularFragment)
 * under a tab indicator, plus search and rank entry buttons. setupView builds the tabs and pages
 * and opens index 1, and the page listener keeps currentIndex and the top child background in step
 * with the visible page. EventBus handlers, registered in onStart and removed in onDestroy, pass
 * refresh and online-count events only to the page at currentIndex. setHomeRemainTask starts or
 * stops a loop that posts a RefreshRoomInfo event every 60 seconds. The tab list is written to the
 * saved-state bundle and read back in restoreState.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreManager;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.presenter.home.HomePresenter;
import com.pelridor.selnerex.common.presenter.home.IHomeView;
import com.pelridor.selnerex.common.room.avroom.manager.WebpManager;
import com.pelridor.selnerex.common.ui.home.activity.NewRankListActivity;
import com.pelridor.selnerex.common.ui.home.adpater.CommonImageIndicatorAdapter;
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.search.SearchActivity;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.bean.RefreshRoomInfo;
import com.pelridor.xchat_core.bean.ScrollTopEvent;
import com.pelridor.xchat_core.bean.UpdateRoomInfo;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.ellevik.ybcomponent.widget.FragmentViewPager;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab clicks come back through onItemSelect because the fragment registers itself as the indicator
 * adapter's select listener.
 */
@CreatePresenter(HomePresenter.class)
public class HomeFragment extends BaseMvpFragment<IHomeView, HomePresenter> implements IHomeView, CommonMagicIndicatorAdapter.OnItemSelectListener {

    public static final String TAG = "HomeFragment";

    @BindView(R2.id.iv_top_bg)
    ImageView ivTopBg;

    @BindView(R2.id.iv_top_child_bg)
    ImageView ivTopChildBg;

    @BindView(R2.id.main_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R2.id.main_viewpager)
    FragmentViewPager mViewPager;

    @BindView(R2.id.iv_line_rank_list)
    ImageView ivLineRank;

    /**
     * Tab descriptors given to the indicator adapter; setupView rebuilds them with three entries,
     * and they are stored under "main_tab_list" when state is saved.
     */
    private List<TabInfo> mTabInfoList;

    /**
     * Page fragments are kept as fields so the event handlers can reach them; their pager indices
     * 0, 1 and 2 come from the order in which setupView adds them.
     */
    private RelatedFragment mRelatedFragment;
    private AllFragment mAllFragment;
    private PopularFragment mPopularFragment;

    /**
     * Shared throttle for rank-button clicks, keyed by a string in setViewClick.
     */
    private final LimitClickUtils mLimitClickUtils = new LimitClickUtils();

    /**
     * Pager index of the visible page; it starts at 1 to match the page that setupView selects,
     * and the switch statements in the event handlers read it.
     */
    public int currentIndex = 1;

    /**
     * Handler and self-rescheduling runnable behind the 60-second refresh loop in
     * setHomeRemainTask.
     */
    private Handler mHandler = HandlerManage.create();
    private Runnable mRunnable;


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Loads the secondary top background for the given page index into ivTopChildBg.
     */
    private void switchTopChildBg(int position) {
        Utils.getMainPageTopChildBgUrl(ivTopChildBg, position);
    }

    @Override
    public void initiate() {
        // Asks the user core for room level privileges when the fragment initiates; this class
        // does not read the result.
        CoreManager.getCore(IUserCore.class).getRoomLevelPrivileges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void multiClickEvent(ScrollTopEvent event) {
        // Scroll-top events for other sections are ignored, so only a HOME event refreshes a page
        // here.
        if (event.getEventType() != ScrollTopEvent.Event.HOME) {
            return;
        }
        // Only the visible page reloads its list, for example currentIndex 2 refreshes
        // PopularFragment; any index outside 0 to 2 does nothing.
        switch (currentIndex) {
            case 0:
                if (mRelatedFragment != null) {
                    mRelatedFragment.refreshRecycleData();
                }
                break;
            case 1:
                if (mAllFragment != null) {
                    mAllFragment.refreshRecycleData();
                }
                break;
            case 2:
                if (mPopularFragment != null) {
                    mPopularFragment.refreshRecycleData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration check pairs with the one in onStart, so the subscriber is never
        // unregistered twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onFindViews() {
        setupView();
    }

    @Override
    public void onItemSelect(int position) {
        // Smooth-scrolls the pager to the tapped tab, and the page listener then updates
        // currentIndex; position 0 logs its own analytics event and every other position shares
        // one, skipped when there is no stored account.
        mViewPager.setCurrentItem(position, true);
        AccountInfo info = DemoCache.readCurrentAccountInfo();
        if (info != null) {
            if (position == 0) {
                AnalyticsTracker.getInstance().logUserEvent("Ralated_HomePage", false, null, -1, info.getUid(), info.getNick(), info.getAreaName());
            } else {
                AnalyticsTracker.getInstance().logUserEvent("All_HomePage", false, null, -1, info.getUid(), info.getNick(), info.getAreaName());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because the list is either the ArrayList built in setupView or the one
        // read back from a bundle.
        if (!ListUtils.isListEmpty(mTabInfoList)) {
            outState.putParcelableArrayList("main_tab_list", (ArrayList<? extends Parcelable>) mTabInfoList);
        }
    }

    @Override
    public void onSetListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change tells PopularFragment whether it is now the visible page, so
                // its rank list scrolls automatically only while it can be seen.
                Fragment fragment = mViewPager.getFragment(position);
                if (null != mPopularFragment) {
                    mPopularFragment.autoScrollRankList(fragment instanceof PopularFragment);
                }
                currentIndex = position;
                switchTopChildBg(position);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times over the fragment's life, so the check stops duplicate
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOnlineNum(UpdateRoomInfo updateRoomInfo) {
        // Online counts are forwarded only to the visible page, chosen by the same index mapping
        // as multiClickEvent.
        if (updateRoomInfo == null) {
            return;
        }
        LogUtil.d("-----refresh room num--->" + updateRoomInfo);
        switch (currentIndex) {
            case 0:
                if (mRelatedFragment != null) {
                    mRelatedFragment.refreshOnlineForPos(updateRoomInfo);
                }
                break;
            case 1:
                if (mAllFragment != null) {
                    mAllFragment.refreshOnlineForPos(updateRoomInfo);
                }
                break;
            case 2:
                if (mPopularFragment != null) {
                    mPopularFragment.refreshOnlineForPos(updateRoomInfo);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Only the tab list is restored here; setupView replaces it with a fresh list when the
        // views are found.
        if (savedInstanceState != null) {
            mTabInfoList = savedInstanceState.getParcelableArrayList("main_tab_list");
        }
    }

    /**
     * Passing true restarts the loop: any pending run is cancelled first, so repeated calls never
     * stack timers.
     */
    public void setHomeRemainTask(boolean isResume) {
        if (isResume) {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
            }
            // Each run posts RefreshRoomInfo and then reschedules whatever runnable is in
            // mRunnable, so the event repeats every 60000 ms until the field is cleared.
            mRunnable = () -> {
                EventBus.getDefault().post(new RefreshRoomInfo());
                if (mRunnable != null) {
                    mHandler.postDelayed(mRunnable, 60000);
                }
            };
            // The first event is posted 60 seconds after the call, not at once.
            mHandler.postDelayed(mRunnable, 60000);
        } else {
            // Passing false cancels the pending run and clears the field, which also stops a run
            // that is executing from rescheduling itself.
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
        }
    }

    @OnClick({R2.id.line_rank_list, R2.id.line_search})
    public void setViewClick(View view) {
        int i = view.getId();
        if (i == R.id.line_search) {
            SearchActivity.start(mContext, 0);

        } else if (i == R.id.line_rank_list) {
            // Rapid repeat taps on the rank button are dropped, and nothing opens while the
            // fragment has no activity.
            if (mLimitClickUtils.isFastClick("RankingListActivity")) {
                return;
            }
            if (getActivity() == null)
                return;
            NewRankListActivity.start(getContext());
            AccountInfo info = DemoCache.readCurrentAccountInfo();
            if (info != null) {
                AnalyticsTracker.getInstance().logUserEvent("RankButton_HomePage", false, null, AnalyticsTracker.nameOnlyType, info.getUid(), info.getNick(), info.getAreaName());
            }

        }
    }

    public void setupView() {
        // Tab order here has to match the fragment order below, because the indicator and the
        // pager are linked by index.
        mTabInfoList = new ArrayList<>();
        mTabInfoList.add(new TabInfo(1, getString(R.string.stringRelated), 2));
        mTabInfoList.add(new TabInfo(2, getString(R.string.home_recommend), 1));
        mTabInfoList.add(new TabInfo(3, getString(R.string.stringPopular), 2));

        CommonImageIndicatorAdapter mAdapter = new CommonImageIndicatorAdapter(mContext, mTabInfoList);
        mAdapter.setDefaultSize(17);
        mAdapter.setSelectSize(17);
        mAdapter.setTextTypeFace(true);
        mAdapter.setIndicatorState(true);
        mAdapter.setNormalColorId(R.color.colorWhite40);
        mAdapter.setSelectColorId(R.color.white);
        mAdapter.setOnItemSelectListener(this);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);

        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        List<Fragment> fragmentList = new ArrayList<>();
        // Existing page fragments are reused, so running setupView again keeps the same instances
        // the event handlers refer to.
        if (mRelatedFragment == null) {
            mRelatedFragment = new RelatedFragment();
        }

        if (mAllFragment == null) {
            mAllFragment = new AllFragment();
        }

        if (mPopularFragment == null) {
            mPopularFragment = new PopularFragment();
        }
        fragmentList.add(mRelatedFragment);
        fragmentList.add(mAllFragment);
        fragmentList.add(mPopularFragment);

        // The pages are set before the indicator is bound and the adapter is notified through the
        // child fragment manager, so the nested pages belong to this fragment.
        mViewPager.setFragments(fragmentList);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.notifyAdapter(getChildFragmentManager());
        // Opens on the middle page, matching the initial currentIndex, and loads that page's top
        // background at the same time.
        mViewPager.setCurrentItem(1);
        switchTopChildBg(1);
        Utils.setMainPageTopBgUrl(ivTopBg);

        WebpManager.with(getContext()).load(R.drawable.icon_home_rank).loopCount(-1).into(ivLineRank);

    }

}
