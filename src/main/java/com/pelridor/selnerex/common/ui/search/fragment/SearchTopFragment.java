/*
 * Hosts two search tabs, rooms and users, each backed by its own fragment in a ViewPager with a
 * sliding tab strip. onFindViews builds fresh titles and child fragments each time it runs and
 * then binds the strip to the pager. initiate selects the rooms tab, so it relies on onFindViews
 * having set mSlidingTabLayout first.
 */
package com.pelridor.selnerex.common.ui.search.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.find.adapter.ViewPagerAdapter;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchTopFragment extends BaseFragment {

    private SlidingTabRTLLayout mSlidingTabLayout;
    private final String[] mTitles = new String[2];
    private List<Fragment> mFragments;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bag_personal;
    }

    @Override
    public void onFindViews() {
        if (mView == null) {
            return;
        }
        mSlidingTabLayout = mView.findViewById(R.id.slid_tab);
        ViewPager mViewPager = mView.findViewById(R.id.view_pager);

        mTitles[0] = getString(R.string.rooms);
        mTitles[1] = getString(R.string.users);

        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }

        // Cleared on each view rebuild so the list holds exactly the two new fragments.
        mFragments.clear();
        mFragments.add(new SearchRoomFragment());
        mFragments.add(new SearchUserFragment());

        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        // A limit equal to the tab count keeps both pages alive, so the user tab is created, and
        // registers for search keys, even before it is viewed.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mSlidingTabLayout.setBackgroundResource(R.drawable.bg_common_touch_while);
        mSlidingTabLayout.setIndicatorColor(getResources().getColor(R.color.colorMain));
        mSlidingTabLayout.setTextSelectColor(getResources().getColor(R.color.color_333333));
        mSlidingTabLayout.setTextUnselectColor(getResources().getColor(R.color.color_bbbbbb));
        mSlidingTabLayout.setTextsize(16);

        // Bound after the pager has its adapter so the strip can show the two titles.
        mSlidingTabLayout.setViewPager(mViewPager, mTitles);

    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {
        mSlidingTabLayout.setCurrentTab(0);
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
