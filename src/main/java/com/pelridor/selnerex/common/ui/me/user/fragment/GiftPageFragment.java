/*
 * Shows a user's gifts and badges by creating two UserGiftListFragment instances, page types 0 and
 * 2, and adding them to two containers. initiate reads the user id from the arguments and falls
 * back to the empty state when no arguments exist.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;

public class GiftPageFragment extends BaseFragment {

    private long userId;

    @Override
    public void onFindViews() {
    }

    @Override
    public void onSetListener() {
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_gift_page;
    }

    @Override
    public void initiate() {
        // Without an activity there is no fragment manager to add the child lists to.
        if (getLifecycleActivity() == null) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            showNoData();
            return;
        }
        // A missing "userId" key yields 0.
        userId = bundle.getLong("userId", 0);
        // The type passed to getInstance is repeated in setCurrentPage; both calls for a list must
        // use the same value.
        UserGiftListFragment giftListFragment = UserGiftListFragment.getInstance(0);
        UserGiftListFragment badgeListFragment = UserGiftListFragment.getInstance(2);
        giftListFragment.setCurrentPage(0, userId);
        badgeListFragment.setCurrentPage(2, userId);
        // Uses the activity's fragment manager, so the two container ids must be found in the
        // activity's view hierarchy.
        FragmentTransaction fragmentTransaction = getLifecycleActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(giftListFragment);
        fragmentTransaction.remove(badgeListFragment);
        fragmentTransaction.add(R.id.gift_page_fcv_gifts_content, giftListFragment);
        fragmentTransaction.add(R.id.gift_page_fcv_badge_content, badgeListFragment);
        fragmentTransaction.show(giftListFragment);
        fragmentTransaction.show(badgeListFragment);
        // Commits even after the activity has saved its state, accepting that the change may be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
