/*
 * Shows a title chosen by a position argument above a sliding tab bar bound to a ViewPager with
 * five tabs. The position must come from getInstance, because initiate reads it from the arguments
 * bundle under the key "potision".
 */
package com.pelridor.selnerex.common.ui.me.shopping.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.find.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UniqueIdFragment extends BaseFragment {


    private TextView mTextName;
    private TextView mTextCurrentId;
    private SlidingTabLayout mSlidTabLayout;
    private ViewPager mViewPager;
    private String[] mTitles;
    private List<Fragment> mFragments;

    private int position;

    public UniqueIdFragment() {

    }

    public static UniqueIdFragment getInstance(int position) {
        // Passing the position through the arguments bundle keeps it across fragment recreation,
        // unlike a constructor parameter.
        Bundle bundle = new Bundle();
        bundle.putInt("potision", position);
        UniqueIdFragment uniqueIdFragment = new UniqueIdFragment();
        uniqueIdFragment.setArguments(bundle);

        return uniqueIdFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_unique_user_id;
    }

    @Override
    public void onFindViews() {
        mTextName = mView.findViewById(R.id.text_name);
        mTextCurrentId = mView.findViewById(R.id.current_id);
        mSlidTabLayout = mView.findViewById(R.id.slid_tab);
        mViewPager = mView.findViewById(R.id.viewpager);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {
        position = getArguments().getInt("potision");
        // Only positions 2 and 3 set a title; any other value leaves text_name as the layout
        // defines it.
        if (position == 2) {//查看我的特殊ID（靓号）
            mTextName.setText(getResources().getString(R.string.my_personal_id));
        } else if (position == 3) {//商城
            mTextName.setText(getResources().getString(R.string.store_room_id));
        }


        // The first tab title is a localized string; the other four are fixed literals.
        mTitles = new String[] { getResources().getString(R.string.hot), "AAAA", "AABB", "ABCD", "ABAB" };

        mFragments = new ArrayList<>();
        // One page is created per title, so the page count always equals the tab count. Each page
        // is a unique ID list (TYPE_UNIQUE_ID), the only type it loads for.
        for (String title : mTitles) {
            mFragments.add(UniqueIdListFragment.getInstance(UniqueIdListFragment.TYPE_UNIQUE_ID, 0, 0));
        }

        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        // The tab bar takes the same titles array as the adapter, so tab labels line up with the
        // pages.
        mSlidTabLayout.setViewPager(mViewPager, mTitles);
    }
}
