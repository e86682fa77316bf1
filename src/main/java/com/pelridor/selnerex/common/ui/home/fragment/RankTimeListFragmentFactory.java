/*
 * Takes a RankFragment from RankFragment.getInstance, sets its rank, user and date types so it
 * knows what to load, and returns it.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import androidx.fragment.app.Fragment;

public class RankTimeListFragmentFactory {

    public static Fragment getInstance(
            int rankType, int userType, final int mDateType) {

        RankFragment fragmentc = RankFragment.getInstance();
        fragmentc.setLoadDataType(rankType, userType, mDateType);
        return fragmentc;
    }
}
