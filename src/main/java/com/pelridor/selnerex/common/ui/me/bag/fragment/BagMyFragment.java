/*
 * Builds a three-tab pager for headwear, vehicles and unique IDs with a sliding tab strip, and
 * sends the selected tab's page code to DOM. The tab fragments are made in onFindViews, in normal
 * or history form depending on showHistory, and this fragment becomes the headwear tab's preview
 * listener. Tab clicks and page swipes both go through sendPageId, and becoming visible makes the
 * current tab re-post its checked item.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dalvenix.core.util.EmptyUtils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.find.adapter.ViewPagerAdapter;
import com.pelridor.selnerex.common.ui.me.bag.callback.HeadWearPerviewListener;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;
import com.ellevik.ybutils.utils.DOM;

import java.util.ArrayList;
import java.util.List;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Hosts the headwear, vehicle and unique-id tabs. showHistory switches all three to history mode.
 */
public class BagMyFragment extends BaseFragment
        implements
        HeadWearPerviewListener {

    @BindView(R.id.mSlidTab)
    SlidingTabRTLLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Filled in onFindViews; its length also sets the offscreen page limit.
     */
    private final String[] mTitles = new String[3];
    // pageId
    private int currentPageId = 985235420;

    //change for history headwear
    private boolean isHistory;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bag_personal;
    }

    @Override
    public void onFindViews() {
        mTitles[0] = getResources().getString(R.string.headwear);
        mTitles[1] = getResources().getString(R.string.vehicles);
        mTitles[2] = getResources().getString(R.string.unique_id);

        mFragments = new ArrayList<>();

        BagHeadWearFragment bagHeadWearFragment;
        VehiclesFragment vehiclesFragment;
        BagUniqueIdFragment uniqueIdFragment;

        // Normal tabs use plain constructors and get no arguments; history tabs pass type 2, and
        // the headwear tab also gets orientation 1 and no selected URL.
        if (!isHistory) {
            bagHeadWearFragment = new BagHeadWearFragment();
            vehiclesFragment = new VehiclesFragment();
            uniqueIdFragment = new BagUniqueIdFragment();
        } else {
            bagHeadWearFragment = BagHeadWearFragment.newInstance(2, null, 1);
            vehiclesFragment = VehiclesFragment.newInstance(2);
            uniqueIdFragment = BagUniqueIdFragment.newInstance(2);
        }

        bagHeadWearFragment.setListener(this);
        mFragments.add(bagHeadWearFragment);
        mFragments.add(vehiclesFragment);
        mFragments.add(uniqueIdFragment);

        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        // A limit of 3 with 3 pages keeps every tab's fragment alive while switching.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mSlidTab.setViewPager(mViewPager, mTitles);
        mSlidTab.setCurrentTab(0);
        // Sends tab 0's code when the pager is first set up.
        DOM.getInstance()
                .setResult(985235419, 985235420);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 获取当前选中页`#dom
     */
    public int getCurrentPageId() {
        return currentPageId;
    }

    /**
     * 发送当前选中页`#dom
     */
    private void sendPageId(int currentItem) {
        // A position outside 0 to 2 keeps the previous code.
        switch (currentItem) {
            case 0:
                currentPageId = 985235420;
                break;
            case 1:
                currentPageId = 985235421;
                break;
            case 2:
                currentPageId = 985235422;
                break;
        }
        // The code is still stored without a view, but it is only sent once a view exists.
        if (getView() == null) return;
        //发送当前选中页
        DOM.getInstance().setResult(
                985235419,
                currentPageId
        );
    }

    @Override
    public void initiate() {
    }

    @Override
    public void onSetListener() {
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                sendPageId(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int currentItem) {
                sendPageId(currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Null until onFindViews; setUserVisibleHint checks it for emptiness before use.
     */
    private List<Fragment> mFragments;

    /**
     * Previews from the headwear tab are accepted but have no effect here.
     */
    @Override
    public void preViewHeadWear(String picUrl, String vggUrl) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mViewPager != null) {
            // Casts the current tab to ChangeCheckedStatusFrag, so each tab fragment must
            // implement that interface.
            if (!EmptyUtils.isEmpty(mFragments) && mFragments.size() > mViewPager.getCurrentItem()) {
                ((ChangeCheckedStatusFrag) mFragments.get(
                        mViewPager.getCurrentItem())
                ).notifyCheckedStatusChangedEvent();
            }
        }
    }

    /**
     * Takes effect only if called before onFindViews. It switches every tab to history type 2.
     */
    public void showHistory() {
        isHistory = true;
    }
}
