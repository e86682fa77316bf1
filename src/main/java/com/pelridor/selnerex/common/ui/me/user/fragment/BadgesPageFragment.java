/*
 * Shows a user's badges under two radio tabs by swapping nested UserBadgesListFragment instances
 * into fixed containers. initiate reads the user id, builds five list fragments once with type
 * codes 0 to 4, and wires the tab group. refreshChecked then picks the achievement or honor
 * layout, highlights the checked tab and logs an analytics event.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;

import app.analytics.AnalyticsTracker;

public class BadgesPageFragment extends BaseFragment{

    private long userId;

    private RadioGroup rgTab;

    private UserBadgesListFragment fBadge;
    private UserBadgesListFragment fAristocracy;
    private UserBadgesListFragment fBadgeWeek;
    private UserBadgesListFragment fBadgeRoom;
    private UserBadgesListFragment fBadgeUser;

    private TextView tvFirstTitle;
    private TextView tvSecondTitle;
    private TextView tvThreedTitle;

    @Override
    public void onFindViews() {

    }

    @Override
    public void onSetListener() {

    }

    /**
     * Achievement tab: only two containers are filled, the badge container with type 1 and the
     * aristocracy container with type 0, so the gifts container stays empty after the removals.
     */
    private void getAchievementBadges(){
        tvFirstTitle.setText(getString(R.string.aristocratic_badge));
        tvSecondTitle.setVisibility(View.GONE);
        tvThreedTitle.setText(getString(R.string.rank_badge));

        // Every one of the five fragments is removed first, so none is still attached in another
        // container when it is placed for this tab.
        getActivity().getSupportFragmentManager().beginTransaction()
                .remove(fBadge)
                .remove(fBadgeWeek)
                .remove(fAristocracy)
                .remove(fBadgeRoom)
                .remove(fBadgeUser)
                .replace(R.id.gift_page_fcv_badge_content, fAristocracy)
                .replace(R.id.gift_page_fcv_aristocracy_content, fBadge)
                .commit();
    }

    /**
     * Honor tab: fills all three containers with types 2, 3 and 4 and shows the second heading
     * again.
     */
    private void getHonorBadges(){
        tvFirstTitle.setText( getString(R.string.weekly_badge));
        tvSecondTitle.setVisibility(View.VISIBLE);
        tvSecondTitle.setText(getString(R.string.room_honors));
        tvThreedTitle.setText(getString(R.string.personal_honors));

        getActivity().getSupportFragmentManager().beginTransaction()
                .remove(fBadge)
                .remove(fBadgeWeek)
                .remove(fAristocracy)
                .remove(fBadgeRoom)
                .remove(fBadgeUser)
                .replace(R.id.gift_page_fcv_aristocracy_content, fBadgeWeek)
                .replace(R.id.gift_page_fcv_gifts_content, fBadgeRoom)
                .replace(R.id.gift_page_fcv_badge_content, fBadgeUser)
                .commit();
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_badges_page;
    }

    @Override
    public void initiate() {
        // Without an activity, the fragment manager used by the layout methods cannot be reached,
        // so nothing is set up.
        if(getActivity() == null){
            return;
        }
        Bundle bundle = getArguments();
        // Missing arguments end setup before any view or list fragment is created, so the tab
        // listener is never wired.
        if(bundle == null){
            showNoData();
            return;
        }
        tvFirstTitle = mView.findViewById(R.id.tv_first_title);
        tvSecondTitle = mView.findViewById(R.id.tv_second_title);
        tvThreedTitle = mView.findViewById(R.id.tv_threed_title);

        // Falls back to id 0 if the key is absent; the same id goes to every list fragment and
        // analytics event.
        userId = bundle.getLong("userId",0);
        fBadge = UserBadgesListFragment.getInstance(userId,0);
        fAristocracy = UserBadgesListFragment.getInstance(userId,1);
        fBadgeWeek = UserBadgesListFragment.getInstance(userId,2);
        fBadgeRoom = UserBadgesListFragment.getInstance(userId,3);
        fBadgeUser = UserBadgesListFragment.getInstance(userId,4);
        getAchievementBadges();

        rgTab = mView.findViewById(R.id.rg_tab);
        rgTab.setVisibility(View.VISIBLE);
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            refreshChecked(checkedId);
        });
        // RadioGroup.check notifies the listener only when the checked id changes; if the first
        // tab was already checked, the explicit call below applies its layout and backgrounds.
        rgTab.check(R.id.rb_tab_one);
        if (rgTab.getCheckedRadioButtonId() == R.id.rb_tab_one)
        {
            refreshChecked(R.id.rb_tab_one);
        }
    }

    /**
     * Each child is cast to RadioButton, so the group must hold only radio buttons. The matching
     * child picks the layout (first tab gives achievements, any other gives honors), and every
     * child gets a highlighted or transparent background.
     */
    private void refreshChecked(int checkId) {
        for (int i = 0; i < rgTab.getChildCount(); i++) {
            RadioButton childAt = (RadioButton) rgTab.getChildAt(i);
            if (checkId == childAt.getId()) {
                if (checkId == R.id.rb_tab_one)
                {
                    getAchievementBadges();
                }
                else
                {
                    getHonorBadges();
                }
            }
            childAt.setBackgroundResource(childAt.getId() == checkId ? R.drawable.shape_rank_list_tab_bg : R.drawable.shape_transparent_40dp);
        }

        // Only the first two tab ids log an event; any other checked id switches to the honor
        // layout without logging.
        if (checkId == R.id.rb_tab_one)
        {
            AnalyticsTracker.getInstance().logNameOnlyEvent("achievementBadge_MyInformationPage", userId);
        }
        else if(checkId == R.id.rb_tab_two)
        {
            AnalyticsTracker.getInstance().logNameOnlyEvent("honorBadge_MyInformationPage", userId);
        }
    }

}
