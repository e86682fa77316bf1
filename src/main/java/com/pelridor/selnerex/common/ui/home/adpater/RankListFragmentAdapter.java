/*
 * Pages ranking fragments, one per entry in types, building each through RankListFragmentFactory
 * with its type and position and labeling tabs from titles.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelridor.selnerex.common.ui.home.fragment.RankListFragmentFactory;

public class RankListFragmentAdapter extends FragmentStatePagerAdapter {

    int[] types;
    String[] titles;

    public RankListFragmentAdapter(FragmentManager fragmentManager,
                                   int[] types, String[] titles) {
        super(fragmentManager);
        this.types = types;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null types array gives zero pages.
        return types == null ? 0 : types.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return RankListFragmentFactory.getInstance(types[position], position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of titles get an empty label, so titles may be shorter than
        // types; with three types and two titles, the third tab is blank.
        if (position > titles.length - 1) {
            return "";
        }
        return titles[position];
    }
}
