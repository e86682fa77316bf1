/*
 * Pages a list of Fragment instances through the androidx FragmentPagerAdapter, hiding and showing
 * fragments instead of letting the base class detach them. An optional listener can supply the
 * page object in instantiateItem or claim destruction in destroyItem. Otherwise the base class
 * instantiates the fragment and a follow-up transaction shows it, and destroyItem hides it.
 */
package com.ellevik.ybcomponent.base.adapter.pager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ellevik.ybcomponent.base.adapter.OnViewPagerAdapterListener;

import java.util.List;

/**
 * @desciption:ViewPager FragmentPagerAdapter
 */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> mDataList;
    @NonNull
    private FragmentManager mFM;
    private OnViewPagerAdapterListener mOnViewPagerAdapterListener;

    public FragmentPagerAdapter(
            @NonNull FragmentManager fm,
            List<Fragment> data_list) {
        super(fm);
        mFM = fm;
        mDataList = data_list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The base class builds each fragment's tag from this id, so the fragment's hash code is
        // what lets it find the same fragment again on later instantiation.
        return mDataList.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate all
        // current pages.
        return -2;//POSITION_NONE
    }

    @Override @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object pager=null;
        if(mOnViewPagerAdapterListener != null) {
            pager=mOnViewPagerAdapterListener.instantiateItem(container,position);
        }
        // A non-null listener result replaces the default path entirely, so such a page never goes
        // through attachFragment.
        return pager != null ? pager : attachFragment(super.instantiateItem(container, position));
    }

    private Object attachFragment(Object object) {
        // Shows the fragment in case an earlier destroyItem hid it; commitAllowingStateLoss lets
        // this run even after state has been saved.
        mFM.beginTransaction()
                .show((Fragment) object)
                .commitAllowingStateLoss();
        return object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        boolean isIntercept=false;
        if(mOnViewPagerAdapterListener != null) {
            isIntercept=mOnViewPagerAdapterListener.destroyItem(container,position,object);
        }
        if(isIntercept) return;
        try {
            mFM.beginTransaction()
            .hide((Fragment) object)
            .commitAllowingStateLoss();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // Falls back to the base class, which detaches the fragment, only when hiding throws.
            super.destroyItem(container, position, object);
        }
    }

    public void setOnViewPagerAdapterListener(OnViewPagerAdapterListener l) {
        mOnViewPagerAdapterListener = l;
    }
}
