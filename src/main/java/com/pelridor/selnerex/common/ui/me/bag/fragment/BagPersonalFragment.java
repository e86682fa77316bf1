/*
 * Hosts the bag's personal items as a tabbed pager with a single page. onFindViews creates a
 * BagHeadWearFragment, registers this fragment as its preview listener, and ties the pager and the
 * sliding tab strip to a one-title array. When this fragment becomes visible, it asks the current
 * page to post its checked item again.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalvenix.core.util.EmptyUtils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.find.adapter.ViewPagerAdapter;
import com.pelridor.selnerex.common.ui.me.bag.callback.HeadWearPerviewListener;

import java.util.ArrayList;
import java.util.List;

public class BagPersonalFragment extends BaseFragment implements HeadWearPerviewListener {
    @BindView(R.id.slideTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private List<Fragment> mFragments;
    /**
     * Its length also sets the offscreen page limit in onFindViews.
     */
    private String[] mTitles = new String[1];

    @Override
    public void initiate() {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bag_personal;
    }

    @Override
    public void onFindViews() {
        mTitles[0] = getResources().getString(R.string.headwear);
        mFragments = new ArrayList<>();
        BagHeadWearFragment mHeadWearFragment = new BagHeadWearFragment();
        mHeadWearFragment.setListener(this);
        mFragments.add(mHeadWearFragment);
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit equal to the title count (1 here) keeps every page alive, so switching tabs does
        // not rebuild the headwear list.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mSlidTab.setViewPager(mViewPager, mTitles);
        mSlidTab.setCurrentTab(0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The checks skip calls made before onFindViews has built the pager and list, and an index
        // outside the list; with one page, the index is 0.
        if (isVisibleToUser && mViewPager != null && !EmptyUtils.isEmpty(mFragments) && mFragments.size() > mViewPager.getCurrentItem()) {
            // The cast throws ClassCastException if the current page does not implement
            // ChangeCheckedStatusFrag.
            ChangeCheckedStatusFrag changedFragment = (ChangeCheckedStatusFrag) mFragments.get(mViewPager.getCurrentItem());
            changedFragment.notifyCheckedStatusChangedEvent();
        }
    }

    @Override
    public void preViewHeadWear(String id, String headUrl) {

    }

    public void hideHeadWear() {

    }
}
