/*
 * Shows the user's follow list and fan list as two pages of a ViewPager with a tab indicator.
 * onCreate asks CommunityCore for both lists at once, and each adapter is filled when its
 * CoreEvent result arrives. A tap on a row in either list ends the activity through pick, with
 * that user's number as the result. Closing without a pick sets no result.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.me.follow.MineFollowAdapter;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.community.CommunityCore;
import com.pelridor.xchat_core.community.CommunityCoreClient;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_core.user.bean.FansListInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Picks a user among the ones the user follows and their fans (two tabs). The pick goes back as
 * the result extra "erbanno" (the user's public number).
 */
public class FollowAboutActivity extends BaseActivity {
    /**
     * Sent with both list requests, which are made once and never repeated with other arguments.
     */
    private static final int PAGE_SIZE = 50;

    View view1;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    private Unbinder mUnbinder;
    private final MineFollowAdapter mFollowAdapter = new MineFollowAdapter(new ArrayList<>());
    private final MineFollowAdapter mFansAdapter = new MineFollowAdapter(new ArrayList<>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_about);
        mUnbinder = ButterKnife.bind(this);
        // Index 0 is the follow list and index 1 the fans list. The pager pages and the tabs below
        // use the same order, so a tab, its page and its adapter share one position.
        final List<MineFollowAdapter> adapters = Arrays.asList(mFollowAdapter, mFansAdapter);
        for (MineFollowAdapter adapter : adapters) {
            // Each listener captures its own adapter, so the item is read from the list that was
            // tapped.
            adapter.setOnItemClickListener((a, v, position) -> pick(adapter.getItem(position)));
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapters.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so identity decides which view
                // belongs to a page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A page gets a new RecyclerView each time it is created, attached to the
                // long-lived adapter for its position, so the list data outlives the destroyed
                // page.
                RecyclerView list = new RecyclerView(container.getContext());
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                list.setAdapter(adapters.get(position));
                container.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page view; its adapter keeps its data for the next instantiateItem.
                container.removeView((View) object);
            }
        });
        List<TabInfo> tabs = new ArrayList<>();
        tabs.add(new TabInfo(0, getString(R.string.attention)));
        tabs.add(new TabInfo(1, getString(R.string.fans)));
        CommonNavigator navigator = new CommonNavigator(this);
        CommonMagicIndicatorAdapter indicatorAdapter = new CommonMagicIndicatorAdapter(this, tabs, 0);
        // A tab tap moves the pager, and ViewPagerHelper.bind below makes the indicator follow
        // swipes.
        indicatorAdapter.setOnItemSelectListener(position -> mViewPager.setCurrentItem(position));
        navigator.setAdapter(indicatorAdapter);
        mIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);

        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        CoreManager.getCore(CommunityCore.class).getAttentionList(uid, 1, PAGE_SIZE);
        CoreManager.getCore(CommunityCore.class).getFansList(uid, 1, PAGE_SIZE);
    }

    private void pick(AttentionInfo info) {
        // A null item sends no result and leaves the page open.
        if (info == null) return;
        Intent data = new Intent();
        data.putExtra("erbanno", info.getSelnerexNo());
        // The activity closes right after setting the result, so one tap picks exactly one user.
        setResult(RESULT_OK, data);
        finish();
    }

    void setViewClick(View view) {
        // Closing this way sets no result, so the caller gets RESULT_CANCELED.
        if (view.getId() == R.id.line_close) finish();
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetFollowList(List<AttentionInfo> list, int page) {
        // Each result replaces its whole list; the page argument is not used.
        mFollowAdapter.setNewData(list);
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetFollowListFail(String error, int page) {
        toast(error);
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetFollowerList(FansListInfo info, int page) {
        // A null result is passed on to the fans adapter as null data.
        mFansAdapter.setNewData(info == null ? null : info.getFansList());
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetFollowerListFail(String error, int page) {
        toast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
