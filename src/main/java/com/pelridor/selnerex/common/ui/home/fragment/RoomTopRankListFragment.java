/*
 * Hosts a room's contribution ranking and charm ranking in one panel and switches between them
 * with a radio group. onCreate reads the room id from the arguments bundle and hands it to each
 * list page when that page is first created. onSetListener connects the close button to an outside
 * callback. It also connects the radio group to a handler that adds the chosen page on first use,
 * restyles both tabs and the root background, shows that page while hiding the other, and then
 * reports the checked id. Its final check of the contribution tab runs that handler once, so the
 * contribution list is built and shown by default.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.ellevik.ybutils.utils.ResUtil;

import java.util.Objects;

/**
 * 房间贡献榜与魅力榜
 * @Desc 榜单
 */
public class RoomTopRankListFragment extends BaseFragment {
    public static final String TAG = "com.pelridor.selnerex.common.ui.home.fragment.RoomTopRankListFragment";

    /**
     * Argument key for the room id; newInstance stores it and onCreate reads it back.
     */
    public static final String KEY = "KEY_USER_ID";

    @BindView(R.id.cl_root_view)
    ConstraintLayout clRootView;
    @BindView(R.id.rg_title_group)
    RadioGroup rgTitleGroup;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Optional callback given the checked radio button id after each tab switch; while it is null,
     * nothing is notified.
     */
    private Consumer<Integer> mOnCheckedChangeCall;
    private Consumer<RoomTopRankListFragment> mOnCloseClickListener;

    /**
     * Each list page is created on its first selection and then reused, so it is added to the
     * child fragment manager at most once.
     */
    private ContributionListFragment mContributionListFragment;
    private RoomCharmListFragment mRoomCharmListFragment;

    /**
     * Stays 0 when no arguments were set, because onCreate assigns it only when the bundle is
     * present.
     */
    private long roomUid;

    /**
     * @param userId 房间UID
     * @return instance of the fragment
     */
    public static RoomTopRankListFragment newInstance(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY, userId);
        RoomTopRankListFragment fragment = new RoomTopRankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_top_rank_list;
    }

    @Override
    public void onFindViews() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomUid = bundle.getLong(KEY, 0);
        }
    }

    @Override
    public void onSetListener() {
        //关闭
        ivClose.setOnClickListener(v -> {
            if (mOnCloseClickListener != null) {
                mOnCloseClickListener.accept(this);
            }
        });
        //切换榜单
        rgTitleGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Stays null for any checked id other than the two tabs, and then the handler returns
            // without switching or notifying.
            BaseRoomTotalContributionListFragment fragment = null;
            if (checkedId == R.id.rb_contribute) {
                if (mContributionListFragment == null) {
                    mContributionListFragment = new ContributionListFragment(roomUid);
                    addFragment(mContributionListFragment);
                }
                // Both tabs are restyled because the tab just left must lose its bold text and
                // dark color.
                switchStyle(checkedId, true);
                switchStyle(R.id.rb_room_charm, false);
                fragment = mContributionListFragment;
            } else if (checkedId == R.id.rb_room_charm) {
                if (mRoomCharmListFragment == null) {
                    mRoomCharmListFragment = new RoomCharmListFragment(roomUid);
                    addFragment(mRoomCharmListFragment);
                }
                switchStyle(checkedId, true);
                switchStyle(R.id.rb_contribute, false);
                fragment = mRoomCharmListFragment;
            }
            if (fragment == null) return;
            switchFragment(fragment);
            if (mOnCheckedChangeCall != null) {
                mOnCheckedChangeCall.accept(checkedId);
            }
        });
        //默认贡献榜
        rgTitleGroup.check(R.id.rb_contribute);
    }

    /**
     * 添加榜单页面
     */
    private void addFragment(@NonNull Fragment fragment) {
        // commitAllowingStateLoss keeps a commit made after state is saved from throwing; any
        // other exception is only printed.
        try {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, fragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换榜单页面
     */
    private void switchFragment(Fragment fragment) {
        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Visits every child fragment and hides all but the target, so one list is visible at
            // a time; the shown list is refreshed on every switch.
            for (Fragment fg : fm.getFragments()) {
                boolean pul = !Objects.equals(fragment, fg);
                if (pul) {
                    ft.hide(fg);
                } else {
                    ft.show(fg);
                    //如果是榜单通知刷新数据
                    if (fg instanceof BaseRoomTotalContributionListFragment) {
                        ((BaseRoomTotalContributionListFragment) fg).refreshData();
                    }
                }
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换榜单样式
     * @param checkedId 当前被选的样式ID
     * @param isChecked 是否被选中
     */
    private void switchStyle(int checkedId, boolean isChecked) {
        RadioButton rb = null;
        if (rgTitleGroup != null) {
            rb = rgTitleGroup.findViewById(checkedId);
        }
        if (rb == null) return;

        // Zero marks an unchecked tab, so that call changes only the text style and leaves the
        // root background as it was.
        int styleRes = 0;
        if(isChecked) {
            if (checkedId == R.id.rb_contribute) {
                styleRes = R.drawable.layer_rank_top_list_by_contribution;
            } else {
                styleRes = R.drawable.layer_rank_top_list_by_room_charm;
            }
        }
        //文字样式
        rb.setTextColor(ResUtil.getColorInt(mContext,
                isChecked ? R.color.color222222 : R.color.color_666666));
        rb.setTypeface(Typeface.defaultFromStyle(
                isChecked ? Typeface.BOLD : Typeface.NORMAL));
        //背景样式
        if (styleRes == 0) return;
        if (clRootView != null) {
            clRootView.setBackgroundResource(styleRes);
        }
    }

    public void setOnCheckedChangeCall(Consumer<Integer> onCheckedChangeCall) {
        mOnCheckedChangeCall = onCheckedChangeCall;
    }

    public void setOnCloseClickListener(Consumer<RoomTopRankListFragment> onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
