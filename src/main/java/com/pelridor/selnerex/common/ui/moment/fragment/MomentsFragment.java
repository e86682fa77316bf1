/*
 * Hosts the moments screen: a two-page pager of moment lists, Popular at position 0 and Follow at
 * position 1, tied to a tab indicator. The selected tab is stored under "moment_tab_index" in
 * PrefsConfig, written in onStop and by onSelected, and read back when onSetListener positions the
 * pager. onSetListener uses the views and fragment list that onFindViews creates, so it must run
 * after onFindViews. A ScrollTopEvent refreshes the page at currentIndex, and hide or show changes
 * are passed down to the child fragments. The publish buttons ask IMomentCore whether posting is
 * allowed, and the answer comes back through the CoreEvent methods at the end.
 */
package com.pelridor.selnerex.common.ui.moment.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.BasicConfig;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.home.adpater.CommonImageIndicatorAdapter;
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.moment.activity.PublishMomentActivity;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.selnerex.common.utils.PublishMomentManager;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.selnerex.libcommon.utils.replaceskin.ReplaceSkinConfig;
import com.pelridor.xchat_core.bean.ScrollTopEvent;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_core.moment.IMomentClient;
import com.pelridor.xchat_core.moment.IMomentCore;
import com.ellevik.ybcomponent.widget.FragmentViewPager;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentsFragment  extends BaseFragment implements CommonMagicIndicatorAdapter.OnItemSelectListener {
    public static final String TAG = "MomentsFragment";

    private FragmentViewPager mViewPager;
    public MagicIndicator mMagicIndicator;
    /**
     * Tab titles for the indicator, saved to and restored from the instance state bundle.
     */
    private List<TabInfo> mTabInfoList;

    private View mViewAddMoment;
    /**
     * Changed only by the pager's onPageSelected callback, and read by multiClickEvent to choose
     * which child to refresh.
     */
    public int currentIndex = 0;

    private View mTopContainerView;
    private LottieAnimationView lottiePublishIcon;
    private View imagePublishIcon;
    /**
     * Kept as fields so multiClickEvent and onSelected can call refreshData on the same instances
     * that sit in the pager.
     */
    private FollowMomentFragment mFollowMomentFragment;
    private PopularMomentFragment mPopularMomentFragment;
    @Deprecated
    private BaseVideoMomentFragment mVideoMomentFragment;
    /**
     * Order must match pager positions, because onHiddenChanged and setSelectedInViewPager match
     * list index i to pager position i.
     */
    private List<Fragment> mMomentFragmentList = new ArrayList<>();

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_moments;
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        mViewPager = mView.findViewById(R.id.main_viewpager);
        mViewAddMoment = mView.findViewById(R.id.image_add_moment);
        mMagicIndicator = mView.findViewById(R.id.main_indicator);
        mTopContainerView = mView.findViewById(R.id.top);
        lottiePublishIcon = mView.findViewById(R.id.lottie_publish_moment);
        imagePublishIcon = mView.findViewById(R.id.icon_home_mine_create_2);

        // Tab order must match the fragment order added below: Popular first, then Follow.
        mTabInfoList = new ArrayList<>();
        mTabInfoList.add(new TabInfo(1, getString(R.string.stringPopular), 0));
        mTabInfoList.add(new TabInfo(2, getString(R.string.follow), 0));
        CommonImageIndicatorAdapter commonNavigatorAdapter = new CommonImageIndicatorAdapter(mContext, mTabInfoList);
        commonNavigatorAdapter.setDefaultSize(17);
        commonNavigatorAdapter.setSelectSize(17);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            commonNavigatorAdapter.setTextTypeFace(true);
        }
        commonNavigatorAdapter.setNormalColorId(R.color.colorWhite75);
        commonNavigatorAdapter.setSelectColorId(R.color.white);
        commonNavigatorAdapter.setOnItemSelectListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // The list is rebuilt on every call, but the null checks reuse existing child instances if
        // the view is created again, so the refresh targets stay the same objects.
        mMomentFragmentList = new ArrayList<>();
        if(mPopularMomentFragment == null){
            mPopularMomentFragment = new PopularMomentFragment();
        }
        if(mFollowMomentFragment == null){
            mFollowMomentFragment = new FollowMomentFragment();
        }
        mMomentFragmentList.add(mPopularMomentFragment);
        mMomentFragmentList.add(mFollowMomentFragment);
        mViewPager.setFragments(mMomentFragmentList);
        // Binding keeps the indicator in step with swipes, and notifyAdapter uses the child
        // fragment manager so this fragment owns the pages.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.notifyAdapter(getChildFragmentManager());

        //设置首页Create图标动画
        Utils.setLottieAnimation(lottiePublishIcon, ReplaceSkinConfig.get().getMainPageCreateRoomIcon());
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            // getParcelableArrayList returns null when the key is absent, which happens when
            // onSaveInstanceState skipped an empty list.
            mTabInfoList = savedInstanceState.getParcelableArrayList("main_tab_list");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!ListUtils.isListEmpty(mTabInfoList)) {
            // The cast only holds because onFindViews builds mTabInfoList as an ArrayList of
            // TabInfo.
            outState.putParcelableArrayList("main_tab_list", (ArrayList<? extends android.os.Parcelable>) mTabInfoList);
        }
    }

    @Override
    public void initiate() {

    }

    /**
     * Runs on the main thread and ignores every event type except MOMENT. For example, with
     * currentIndex 1 only the Follow list refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void multiClickEvent(ScrollTopEvent event) {
        if (event.getEventType() == ScrollTopEvent.Event.MOMENT) {
            switch (currentIndex) {
                case 0:
                    if (mPopularMomentFragment != null) {
                        mPopularMomentFragment.refreshData();
                    }
                    break;
                case 1:
                    if (mFollowMomentFragment != null) {
                        mFollowMomentFragment.refreshData();
                    }
                    break;
                case 2:
                    if (mVideoMomentFragment != null) {
                        mVideoMomentFragment.refreshData();
                    }
                default:
                    break;
            }
        }
    }

    /**
     * If the pager exists and MainActivity reports a moment count above 0, the pager jumps to
     * Follow, refreshes it and resets the count. If the pager is not built yet, the wanted index
     * is written to prefs, and onSetListener reads it later. For example, a count of 3 before the
     * views exist stores 1, so the pager opens on Follow.
     */
    public void onSelected() {
        if (mViewPager != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                int momentNum = mainActivity.getMomentNum();
                if (momentNum > 0) {
                    mViewPager.setCurrentItem(1);
                    if (mFollowMomentFragment != null) {
                        mFollowMomentFragment.refreshData();
                    }
                    // Resetting to 0 stops later selections from jumping to Follow again.
                    mainActivity.setMomentNum(0);
                }
            }
        } else {
            FragmentActivity activity = getActivity();
            int index = 0;
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                int momentNum = mainActivity.getMomentNum();
                if (momentNum > 0) {
                    index = 1;
                }
            }
            PrefsConfig.getDefault(BasicConfig.INSTANCE.getAppContext()).putInt("moment_tab_index", index);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because EventBus throws when an object registers twice, and onStart
        // can run many times before the single unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(LogUtil.isDebug()){
            LogUtil.d(TAG,"VideoMomentFragment#onStop...");
        }
        // Stores the current page so onSetListener can restore it next time.
        if (getContext() != null && mViewPager != null) {
            PrefsConfig.getDefault(getContext()).putInt("moment_tab_index", mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        // One listener is shared by all three publish views.
        View.OnClickListener publishClickListener = view -> {
            // 正在发布中
            if (PublishMomentManager.get().isUploading()) {
                toast(R.string.waiting);
                return;
            }
            // The dialog is dismissed in onCanPostMomentFail or onCanPostMomentSuc. A failure to
            // show it is caught, so the permission check still runs.
            try {
                getDialogManager().showProgressDialog(view.getContext(), R.string.loading);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The answer arrives later through onCanPostMomentFail or onCanPostMomentSuc, not as a
            // return value.
            CoreManager.getCore(IMomentCore.class).canPostMoment();
        };
        mViewAddMoment.setOnClickListener(publishClickListener);
        lottiePublishIcon.setOnClickListener(publishClickListener);
        imagePublishIcon.setOnClickListener(publishClickListener);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While swiping from page 1 toward the next page, the icons fade as the offset
                // grows. For example, an offset of 0.25 gives an alpha of 0.75.
                if (position == 1) {
                    lottiePublishIcon.setAlpha(1.0f-positionOffset);
                    imagePublishIcon.setAlpha(1.0f-positionOffset);
                }
                //隐藏首页Create图标
                int visibility = position == 2 && positionOffset == 0.0F && positionOffsetPixels == 0 ? View.GONE : View.VISIBLE;
                // Comparing first avoids calling setVisibility on every scroll frame.
                if (lottiePublishIcon.getVisibility() != visibility) {
                    lottiePublishIcon.setVisibility(visibility);
                }
                if (imagePublishIcon.getVisibility() != visibility) {
                    imagePublishIcon.setVisibility(visibility);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = mViewPager.getFragment(position);
                // Set before delegating, so a ScrollTopEvent that comes in later refreshes the
                // newly shown page.
                currentIndex = position;
                MomentsFragment.this.onPageSelected(fragment, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This local variable is separate from the currentIndex field, and the field is not
        // changed here. The default of 0 selects Popular.
        int currentIndex =   PrefsConfig.getDefault(BasicConfig.INSTANCE.getAppContext()).getInt("moment_tab_index", 0);
        mViewPager.setCurrentItem(currentIndex);
        // Called directly so the children get their selected flag even when the pager reports no
        // page change for this position.
        setSelectedInViewPager(currentIndex);
    }

    @Override
    public void onResult(int requestCode, Object data) {
        super.onResult(requestCode, data);
        // Tab的选中状态
        if (requestCode == 5234329) {
            mTopContainerView.setVisibility(View.INVISIBLE);
        } else if (requestCode == 5234330) {
            mTopContainerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(LogUtil.isDebug()){
            LogUtil.d(TAG,"VideoMomentFragment#onHiddenChanged..."+hidden);
        }
        super.onHiddenChanged(hidden);
        // Falls back to position 0 when the pager has not been created.
        int currentIndex = mViewPager != null ? mViewPager.getCurrentItem() : 0;

        // When hidden, every child is told it is hidden. When shown, only the child at the current
        // position is told it is visible. For example, with position 1, Popular gets true and
        // Follow gets false.
        for (int i = 0; i < mMomentFragmentList.size(); i++) {
            if(hidden) {
                mMomentFragmentList.get(i).onHiddenChanged(true);
            }else {
                boolean pageSelected = currentIndex == i;
                mMomentFragmentList.get(i).onHiddenChanged(!pageSelected);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(LogUtil.isDebug()){
            LogUtil.d(TAG,"VideoMomentFragment#setUserVisibleHint...");
        }

    }

    @Override
    public void onResume() {
        if(LogUtil.isDebug()){
            LogUtil.d(TAG,"VideoMomentFragment#onResume...");
        }
        super.onResume();

    }

    @Override
    public void onPause() {
        if(LogUtil.isDebug()){
            LogUtil.d(TAG,"VideoMomentFragment#onPause...");
        }
        super.onPause();
    }

    /**
     * Only children that are BaseMomentFragment get the flag, set to true for the child at the
     * given position.
     */
    private void setSelectedInViewPager(int position) {
        for (int i = 0; i < mMomentFragmentList.size(); i++) {
            Fragment fragment = mMomentFragmentList.get(i);
            if (fragment instanceof BaseMomentFragment) {
                BaseMomentFragment v = (BaseMomentFragment) fragment;
                v.setSelectedInViewPager(position == i);
            }
        }
    }

    private void onPageSelected(Fragment mfragment, int position) {
        // Both the add-moment view and the activity's dark mode follow shouldDarkMode, which
        // checks the pager's current item.
        mViewAddMoment.setVisibility(shouldDarkMode() ? View.VISIBLE : View.GONE);
        if(getActivity() instanceof  MainActivity){
            ((MainActivity)getActivity()).setDarkMode(shouldDarkMode());
        }

        setSelectedInViewPager(position);
    }

    @Deprecated
    public boolean shouldDarkMode(){
        return mViewPager != null && mViewPager.getCurrentItem() == 2;
    }

    @Override
    public void onItemSelect(int position) {
        mViewPager.setCurrentItem(position,true);
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onCanPostMomentFail(String message) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast(R.string.OperationFrequent);
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onCanPostMomentSuc(boolean success) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = getContext();
        if (success && context != null) {
            PublishMomentActivity.start(context);
        } else {
            toast(R.string.OperationFrequent);
        }
    }
}
