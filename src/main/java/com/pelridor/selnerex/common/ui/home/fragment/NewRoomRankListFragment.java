/*
 * Hosts rank pages for one rank type behind a sliding tab bar. newInstance stores the type and
 * pager position as arguments, and onFindViews chooses tab labels by type, builds one child rank
 * fragment per tab inside a handler callback, then attaches the adapter and tabs. Page changes
 * make the selected RankFragment load data and pause the others. Core events handle room-entry
 * results, but only those tagged with TYPE_ENTER_ROOM_FROM_4. mAdapter stays null until the pages
 * are built, so every method that reads it checks for null first.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.home.activity.NewRankListActivity;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.home.bean.RankRewardBean;
import com.pelridor.xchat_core.home.bean.RankVoListBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybcomponent.base.adapter.pager.FragmentPagerAdapter;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class NewRoomRankListFragment extends BaseFragment {

    private int mRankType; // 对应页面类型
    private SlidingTabRTLLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Index of the selected tab, passed to getRankRewardBean and updated on each page change.
     */
    private int mCurrentCheckedId = 0;
    private int mCurrentTabPos;


    /**
     * Generated once when the class loads; room-entry results that carry any other type come from
     * elsewhere and are ignored here.
     */
    public static final int TYPE_ENTER_ROOM_FROM_4 = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();

    private int mPagerPos;//当前列表Pager位置
    private FragmentPagerAdapter mAdapter;

    private void checkRoomStatus() {
        // Rank type 4 takes the my-room status path and every other type takes the user-rank path;
        // this runs once the tabs are attached.
        if (mRankType == 4) {
            switchMyRoomStatus();
        } else {
            switchUserRankStatus();
        }
    }


    private void switchMyRoomStatus() {
    }

    private void switchUserRankStatus() {
    }

    /**
     * @param type     排行榜类型
     * @param pagerPos 当前列表Pager位置
     */
    public static NewRoomRankListFragment newInstance(int type, int pagerPos) {
        NewRoomRankListFragment rankListFragment = new NewRoomRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("pos", pagerPos);
        rankListFragment.setArguments(bundle);
        return rankListFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_new_room_rank;
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        mRankType = arguments.getInt("type");
        mPagerPos = arguments.getInt("pos");
    }

    @Override
    public void initiate() {
    }

    @Override
    public void onFindViews() {
        if (getActivity() == null)
            return;
        Resources res = getResources();
        initStatus();
        mViewPager = mView.findViewById(R.id.view_pager);
        mTabLayout = mView.findViewById(R.id.tabLayout);
        mTabLayout.setTextBg(R.drawable.selector_rank_tab_bg);
        final String[] strings;
        int offset;

        // The offset turns tab indices into the time codes sent to the factory, so equal labels
        // get equal codes. For type 4, weekly and monthly get 0+2=2 and 1+2=3; for other types,
        // daily, weekly and monthly get 1, 2 and 3.
        switch (mRankType) {
            case 4:

                strings = new String[]{
                        res.getString(R.string.weekly),
                        res.getString(R.string.monthly),
                };
                offset = 2;
                break;

            case 0:
            default:
                strings = new String[]{
                        res.getString(R.string.daily),
                        res.getString(R.string.weekly),
                        res.getString(R.string.monthly),
                };
                offset = 1;
        }

        mCurrentTabPos = 0;

        final int finalOffset = offset;
        // The first lambda builds the page list and its result goes to the second, which sets up
        // the pager; the second lambda returns early if the fragment has lost its activity or been
        // detached in the meantime.
        getHandler()
                .postAsync(() -> {
                    List<Fragment> frgList = new ArrayList<>();
                    for (int i = 0; i < strings.length; i++) {
                        frgList.add(RankTimeListFragmentFactory.getInstance(i + finalOffset, mRankType, mPagerPos));
                    }
                    return frgList;
                }, frgList -> {
                    if (getActivity() == null || isDetached())
                        return;

                    mAdapter = new FragmentPagerAdapter(getChildFragmentManager(), frgList);
                    // Keeps one page on each side alive, so neighbouring rank lists survive
                    // swipes.
                    mViewPager.setOffscreenPageLimit(1);
                    mViewPager.setAdapter(mAdapter);
                    mTabLayout.setViewPager(mViewPager, strings);

                    // Selects the first tab because mCurrentTabPos was reset to 0 above.
                    mTabLayout.setCurrentTab(mCurrentTabPos);
                    checkRoomStatus();
                });

    }

    /**
     * Always forwards to the first page, index 0, whichever tab is showing, and only when that
     * page is a RankFragment.
     */
    public void adapterTouchItem(RankVoListBean rankListBean){
        Fragment fragment = null;
        try {
           fragment = mAdapter != null ? (Fragment) mAdapter.getItem(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(fragment instanceof RankFragment){
            ((RankFragment)fragment).adapterTouchItem(rankListBean);
        }
    }

    private void initStatus() {
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int type, int code, String error) {
        // Before handling any code, the loading dialog is dismissed; each dialog call sits in its
        // own try block, so a failure is printed and the rest of the handling still runs.
        if (type != TYPE_ENTER_ROOM_FROM_4)
            return;
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Code 1202001 shows a confirmation dialog and closes the password dialog, 461 marks the
        // password as wrong, and 200051 asks for an update. Code 1503 is ignored, and every other
        // code shows a toast (userLoggedOut for 1500000, otherwise a generic error) and closes the
        // password dialog.
        if (code == 1202001) {
            try {
                getDialogManager().showOkDialog(getString(R.string.remove_room_check), true, () -> {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == 461) {
            try {
                getPwdInputDialogManager().showPwdError();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == 200051) {
            getDialogManager().showUpdateDialog();
        } else if (code != 1503) {
            toast(code == 1500000 ? R.string.userLoggedOut : R.string.error);
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int type, RoomInfo roomInfo) {
        if (type != TYPE_ENTER_ROOM_FROM_4)
            return;
        // A missing room or a room uid of 0 counts as failure: it is passed on with code 0, which
        // falls to the generic-error toast branch.
        if ((roomInfo == null ? 0L : roomInfo.getUid()) == 0L) {
            onCheckEnterFail(type, 0, getString(R.string.error));
            return;
        }
        try {
            getPwdInputDialogManager().dismissPwdDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetRankMe(RankVoListBean myRankBean, TextView tvMyGold) {
        LogUtil.d("RoomRankList", "getRankMe ==> tvUserGold=%s", tvMyGold);
        // Shows the total as a formatted number in Locale.US, so the digits do not change with the
        // device language.
        tvMyGold.setText(ObjUtils.toNumberSize(getContext(), Locale.US, myRankBean.getTotalNumOfLong(), 2, true));
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetRankMeFail(String error) {
        toast(error);
    }

    /**
     * Passes the TextView to be filled along with the core request; onGetRankMe receives a
     * TextView with the result.
     */
    private void getRankMe(int rankType, int rankDate, TextView tvUserGold) {
        CoreManager.getCore(IHomeCore.class).getRankMe(rankType, rankDate, tvUserGold);
    }

    @Override
    public void onSetListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentTabPos = position;
                // Loads the newly selected page, pauses the others, and records the position so
                // getRankRewardBean reads the visible page.
                refreshData("NewRoomRankListFragment.onPagerChange", position);
                DOM.getInstance().setResult(133143245, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Scroll states go to the host only when it is a NewRankListActivity, and any
                // exception there is printed rather than thrown.
                try {
                    if(getActivity() instanceof NewRankListActivity){
                        ((NewRankListActivity) getActivity()).doPageScrollStateChanged(state);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Deprecated
    public void checkDefault(int position) {
    }

    /**
     * Only the page at the given position loads data; every other RankFragment is paused.
     * Non-RankFragment pages are skipped, and nothing happens before the adapter exists.
     */
    public void refreshData(String tag, int position) {
        if (mAdapter == null)
            return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Fragment item = (Fragment) mAdapter.getItem(i);
            if (item instanceof RankFragment) {
                if (i == position) {
                    ((RankFragment) item).loadData();
                } else {
                    ((RankFragment) item).pauseAdapter();
                }

                LogUtil.d("TAG", "NewRoomRankListFragment.refreshData -> tag:%s, i:%s, pos:%s", tag, i, position);
            }
        }

    }

    /**
     * Calls release on every RankFragment page; it does nothing when the adapter has not been
     * created.
     */
    public void release() {
        if (mAdapter == null)
            return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Fragment item = (Fragment) mAdapter.getItem(i);
            if (item instanceof RankFragment) {
                ((RankFragment) item).release();
            }
        }
    }

    /**
     * Returns the visible tab's reward list, or null when the adapter is not ready, the lookup
     * throws, or the page is not a RankFragment.
     */
    public List<RankRewardBean> getRankRewardBean(){
        Fragment fragment = null;
        try {
            fragment = mAdapter != null ? (Fragment) mAdapter.getItem(mCurrentTabPos) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment instanceof RankFragment ? ((RankFragment)fragment).getRankRewardBean() : null;
    }
}
