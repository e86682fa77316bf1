/*
 * Shows a bottom-anchored dialog with one pager page per topic title, a tab indicator above the
 * pager and a random button. Setting the listeners asks the presenter for topics. When the
 * presenter later calls updateView with a title list, initData rebuilds the tab infos, the
 * indicator, the pager adapter and the page-change listener from that list. The selected tab is
 * kept in the presenter's shared topic state, so the pager reopens on the last tab chosen and each
 * swipe writes the new index back. The random button asks the presenter to start a room play and
 * then closes the dialog.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.topic;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selnerex.ui.mvp.BaseMvpFragment2;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.adapter.BaseIndicatorAdapter;
import com.pelridor.selnerex.common.room.lover.weekcp.topic.item.SoulTopicItemFragment;
import com.pelridor.selnerex.common.room.lover.weekcp.topic.view.SoulTopicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/selnerex_client/SoulTopicDialogFragment")
public class SoulTopicDialogFragment extends BaseMvpFragment2<ISoulTopicDialogView, SoulTopicDialogPresenter> implements ISoulTopicDialogView {
    private String TAG = "SoulTopicDialogFragment";
    @BindView(R2.id.room_lover_topic_indicator)
    MagicIndicator roomLoverTopicIndicator;
    @BindView(R2.id.room_lover_rl_soul_topic)
    FrameLayout roomLoverRlSoulTopic;
    @BindView(R2.id.room_lover_topic_random)
    TextView roomLoverTopicRandom;
    @BindView(R2.id.room_lover_view_pager)
    ViewPager roomLoverViewPager;

    /**
     * Rebuilt in place on each updateView: one TabInfo per title, with the title's position as its
     * id, and the indicator adapter is given this list.
     */
    private List<TabInfo> mTabInfoList;

    /**
     * Kept so the previous listener can be removed before a new one is added on each rebuild;
     * otherwise every refresh would stack another listener.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    @OnClick(R2.id.room_lover_topic_random)
    public void onRandomClicked() {
        mPresenter.requestRoomPlay();
        // Allowing state loss avoids the exception a plain dismiss throws once the fragment's
        // state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog window is set up in onStart because it exists by then. Its height is fixed at
        // 354 dp converted to pixels, and its background is made transparent.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtil.dip2px(BaseApp.gContext, 354);
            window.setAttributes(params);
            int bgColor = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(bgColor));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_lover_soul_topic_view;
    }

    @Override
    protected SoulTopicDialogPresenter createPresenter() {
        return new SoulTopicDialogPresenter();
    }

    @Override
    public void initBefore() {
    }

    @Override
    public void findView() {
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void setListener() {
        // Only fires the topic request here; the results arrive later through the presenter as an
        // updateView call.
        mPresenter.requestSoulTopic();
    }

    @Override
    public void setView() {

    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void updateView(List<String> soulTopicInfo) {
        LogUtil.d(TAG, "updateView soulTopicInfo: %s", soulTopicInfo);
        // A null list leaves the current pages unchanged, while an empty list still rebuilds
        // everything with zero pages.
        if (soulTopicInfo == null) {
            return;
        }
        initData(soulTopicInfo);
    }

    private void initData(List<String> list) {
        List<Fragment> fragments = new ArrayList<>();
        final int size = list.size();
        if (mTabInfoList == null) {
            mTabInfoList = new ArrayList<>();
        } else {
            mTabInfoList.clear();
        }

        for (int i = 0; i < size; i++) {
            fragments.add(SoulTopicItemFragment.newInstance(i));

            mTabInfoList.add(new TabInfo(i, list.get(i)));
        }

        initMagicIndicator();

        BaseIndicatorAdapter adapter = new BaseIndicatorAdapter(getChildFragmentManager(), fragments);
        roomLoverViewPager.setAdapter(adapter);
        // Keeps every page alive so no topic page is destroyed while swiping; with three titles
        // the limit is three.
        roomLoverViewPager.setOffscreenPageLimit(fragments.size());
        ViewPagerHelper.bind(roomLoverTopicIndicator, roomLoverViewPager);

        if (mPageChangeListener != null) {
            roomLoverViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mPresenter.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        roomLoverViewPager.addOnPageChangeListener(mPageChangeListener);


        // Restores the tab stored in shared state, for example tab 2 if the user last swiped to
        // the third title.
        roomLoverViewPager.setCurrentItem(mPresenter.getCurrentTab());
    }

    private void initMagicIndicator() {
        if (null == mTabInfoList) {
            return;
        }
        SoulTopicIndicatorAdapter mGiftIndicatorAdapter = new SoulTopicIndicatorAdapter(getContext(), mTabInfoList, 0);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        //点击item的回调
        mGiftIndicatorAdapter.setOnItemSelectListener(new CommonMagicIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // The pager field may already be null when a click arrives, so the check avoids a
                // crash.
                if (null != roomLoverViewPager) {
                    roomLoverViewPager.setCurrentItem(position);
                }
            }
        });
        commonNavigator.setAdapter(mGiftIndicatorAdapter);
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        roomLoverTopicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between tabs, not at either end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

}
