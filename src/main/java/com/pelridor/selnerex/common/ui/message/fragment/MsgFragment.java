package com.pelridor.selnerex.common.ui.message.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.home.adpater.CommonImageIndicatorAdapter;
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：消息界面
 */

public class MsgFragment extends BaseFragment implements CommonMagicIndicatorAdapter.OnItemSelectListener {
    public static final String TAG = "MsgFragment";
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private RecentListFragment recentListFragment;// 消息列表
    private CommonImageIndicatorAdapter mMsgIndicatorAdapter;
    private View ignoreUnreadBtn;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initiate() {
        // There are exactly two pages: index 0 is the recent message list and index 1 is friends.
        // This order must match the tab order in initMagicIndicator and the position check in
        // onPageSelected.
        List<Fragment> fragments = new ArrayList<>(2);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // If the child fragment manager already holds an instance under this tag, it is reused;
        // otherwise a new one is created. This keeps recentListFragment pointing at the instance
        // ignoreAllUnread acts on.
        Fragment fragmentById = childFragmentManager.findFragmentByTag("RecentListFragment");
        if (fragmentById != null) {
            recentListFragment = (RecentListFragment) fragmentById;
        } else {
            recentListFragment = new RecentListFragment();
        }
        Fragment fragment = childFragmentManager.findFragmentByTag("FriendListFragment");
        FriendListFragment friendListFragment;
        if (fragment != null) {
            friendListFragment = (FriendListFragment) fragment;
        } else {
            friendListFragment = new FriendListFragment();
        }
        fragments.add(recentListFragment);
        fragments.add(friendListFragment);
        // The indicator's navigator is set up here, so this must run before ViewPagerHelper.bind
        // below.
        initViewPager();
        viewPager.setAdapter(new ImFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // A limit of 2 covers both pages, so switching tabs keeps each page alive instead of
        // rebuilding it.
        viewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The ignore-unread button only applies to the message page at index 0.
                ignoreUnreadBtn.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

    }

    @Override
    public void onFindViews() {
        indicator = mView.findViewById(R.id.indicator);
        viewPager = mView.findViewById(R.id.viewpager);
        ignoreUnreadBtn = mView.findViewById(R.id.ignore_unread_msg_btn);
    }

    @Override
    public void onSetListener() {
        ignoreUnreadBtn.setOnClickListener(this::ignoreAllUnread);
    }

    private void initViewPager() {
        initMagicIndicator();
    }

    private static class ImFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mTabs;

        ImFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> tabs) {
            super(fragmentManager);
            mTabs = tabs;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mTabs.get(position);
        }
    }

    private void initMagicIndicator() {
        List<TabInfo> mDataList = new ArrayList<>();
        // List order sets indicator positions 0 and 1. onItemSelect passes that position straight
        // to the pager, so it must line up with the fragment order.
        TabInfo tabInfo = new TabInfo(1, getString(R.string.message));
        mDataList.add(tabInfo);
        TabInfo tabInfo2 = new TabInfo(2, getString(R.string.friend));
        mDataList.add(tabInfo2);

        mMsgIndicatorAdapter = new CommonImageIndicatorAdapter(mContext, mDataList);
        mMsgIndicatorAdapter.setDefaultSize(18);
        mMsgIndicatorAdapter.setNormalColorId(R.color.color_626269);
        mMsgIndicatorAdapter.setSelectColorId(R.color.color_000000);
        mMsgIndicatorAdapter.setImageIndicatorWidth(34f);
        mMsgIndicatorAdapter.setImageIndicatorHeight(12f);
        mMsgIndicatorAdapter.setImageIndicatorMarginTop(3f);
        mMsgIndicatorAdapter.setOnItemSelectListener(this);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mMsgIndicatorAdapter);
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @Override
    public void onItemSelect(int position) {
        // Tapping a tab moves the pager. Syncing the indicator with swipes is left to
        // ViewPagerHelper.bind.
        viewPager.setCurrentItem(position);
    }

    /**
     * 消除所有通知，将所有未读消息置为已读状态
     */
    private void ignoreAllUnread(View view) {
        // recentListFragment is only set in initiate. Without it the recent list is skipped, but
        // system messages are still cleared and clients are still notified to refresh recent
        // contacts.
        if (recentListFragment != null) {
            recentListFragment.ignoreUnreadMsg();
        }
        NIMClient.getService(SystemMessageService.class).clearSystemMessages();
        CoreManager.notifyClients(IIMMessageCoreClient.class, "onReceiveRecentContactChanged");
    }
}
