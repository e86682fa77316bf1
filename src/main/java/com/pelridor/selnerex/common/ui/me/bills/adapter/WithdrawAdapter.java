/*
 * Supplies the two fragments of the withdrawal bills pager: index 0 gets a WithdrawBillsFragment
 * and any other index a WithdrawRedFragment. getItem first looks for a fragment already held in
 * mFragmentList at that index and creates a new one only when none is found.
 */
package com.pelridor.selnerex.common.ui.me.bills.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.bills.fragment.WithdrawBillsFragment;
import com.pelridor.selnerex.common.ui.me.bills.fragment.WithdrawRedFragment;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragmentList;

    public WithdrawAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int i) {
        // The list is created lazily on the first getItem call.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }
        Fragment target = null;
        int size = mFragmentList.size();
        // The index must fall inside the list before it is read; size > i on its own already
        // implies size > 0.
        if (size > 0 && size > i) {
            target = mFragmentList.get(i);
        }
        if(i == 0){
            if (target == null) {
                target = new WithdrawBillsFragment();
            }
        }else{
            if (target == null) {
                target = new WithdrawRedFragment();
            }
        }

        return target;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two branches in getItem.
        return 2;
    }
}
