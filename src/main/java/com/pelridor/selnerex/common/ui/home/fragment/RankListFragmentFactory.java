/*
 * Returns a rank list fragment by passing the rank type and date type straight to
 * NewRoomRankListFragment.newInstance.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import androidx.fragment.app.Fragment;

public class RankListFragmentFactory {

    public static Fragment getInstance(
            int rankType,final int mDateType) {

        return NewRoomRankListFragment.newInstance(rankType,mDateType);
    }
}
