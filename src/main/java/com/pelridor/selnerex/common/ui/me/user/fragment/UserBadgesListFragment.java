/*
 * Shows one category of a user's badges in a two-column grid, with the category chosen by an
 * integer type passed in the fragment arguments. onFindViews reads the arguments, picks the
 * adapter, sends item taps to a badge dialog and fires the first request through setCurrentPage.
 * Results come back later to the @CoreEvent methods on IUserClient. Those methods filter the
 * results down to this instance's type before replacing the adapter data. A failed user-badge
 * query schedules a delayed retry of setCurrentPage on mHandler, bounded by the counter mMaxReNum.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.user.adapter.UserCenterBagAdapter;
import com.pelridor.selnerex.common.ui.me.user.adapter.UserCenterHonorAdapter;
import com.pelridor.selnerex.common.ui.me.user.dialog.BadgesDialog;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.BadgeBean;
import com.pelridor.xchat_core.user.bean.BadgeInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class UserBadgesListFragment extends BaseFragment {
    private static final String TAG = "UserBadgesListFragment";

    private long mUserId;
    /**
     * Stays -1 when there are no arguments, while a missing "type" key gives 0. A value of -1
     * selects the bag adapter and sends no request.
     */
    private int mType = -1;
    private final Handler mHandler = HandlerManage.create();
    private BaseQuickAdapter mAdapter;

    /**
     * Stores the user id and type as arguments, so onFindViews can read them back, including after
     * the fragment is recreated.
     */
    public static UserBadgesListFragment getInstance(long uid, int type) {
        UserBadgesListFragment fragment = new UserBadgesListFragment();
        Bundle args = new Bundle();
        args.putLong("userId", uid);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_center_gift;
    }

    @Override
    public void onFindViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserId = bundle.getLong("userId");
            mType = bundle.getInt("type", 0);
        }
        LogUtil.d(TAG, "UserGiftListFragment -> mUserId:%s, mType:%s", mUserId, mType);

        RecyclerView mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Types -1, 0 and 1 use the bag adapter, and 2 and above use the honor adapter. Both must
        // hold BadgeInfo items, because the click listener below casts each tapped item to it.
        if (mType < 2){
            mAdapter = new UserCenterBagAdapter(getContext(),mType);
        }else {
            mAdapter = new UserCenterHonorAdapter(getContext(),mType);
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BadgeInfo badgeInfo = (BadgeInfo) adapter.getData().get(position);
            showBadgesDialog(badgeInfo);
        });
        setCurrentPage();
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {

    }


    /**
     * Counts retries over the fragment's whole lifetime and is never reset, so the limit covers
     * all failures together rather than each request.
     */
    private int mMaxReNum = 0;
    // 延迟3秒重新请求，次数达到上限时返回false
    private boolean reRefreshData(int type) {
        ++mMaxReNum;
        // Because of the pre-increment, calls 1 through 14 schedule a retry and the 15th returns
        // false, so at most 14 retries run before the caller shows the error.
        if (mMaxReNum >= 15) return false;

        mHandler.post(this::setCurrentPage,3000);
        LogUtil.e(TAG, "reRefreshData count:%s", mMaxReNum);
        return true;
    }

    /**
     * Asks the user core for all badges of mUserId in the category equal to mType. Only 0 to 4
     * send a request, and any other value just logs. The answer arrives in onGetAllBadgeListSuc or
     * onGetAllBadgeListFail.
     */
    private void setCurrentPage() {
        switch (mType) {
            case 0:
                CoreManager.getCore(IUserCore.class).getAllBadge(mUserId, 0);
                break;
            case 1:
                CoreManager.getCore(IUserCore.class).getAllBadge(mUserId, 1);
                break;
            case 2:
                CoreManager.getCore(IUserCore.class).getAllBadge(mUserId, 2);
                break;
            case 3:
                CoreManager.getCore(IUserCore.class).getAllBadge(mUserId, 3);
                break;
            case 4:
                CoreManager.getCore(IUserCore.class).getAllBadge(mUserId, 4);
                break;
        }
        LogUtil.d(TAG, "type:%s", mType);
    }


    /**
     * 查询用户勋章列表（成功）
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserBadge(List<BadgeInfo> list) {
        // A null or empty list returns early and leaves whatever the adapter already shows.
        if (null == list || list.size() == 0)return;
        List<BadgeInfo> badges = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BadgeInfo badgeInfo = list.get(i);
            if (badgeInfo != null){
                int medalGroupId = ObjUtils.parseInt(badgeInfo.getMedalGroupId());
                // Keeps medal group 1 for type 0 and group 2 for type 1. For example, with mType 1
                // a badge whose group id parses to 2 is kept. For any other type every item is
                // dropped, and the adapter is then set to an empty list.
                if ((medalGroupId == 1 && mType == 0) || (medalGroupId == 2 && mType == 1)){
                    // Copies six fields into a fresh BadgeInfo instead of handing the received
                    // object to the adapter.
                    BadgeInfo info = new BadgeInfo();
                    info.setPicUrl(badgeInfo.getPicUrl());
                    info.setId(badgeInfo.getId());
                    info.setIsOwn(badgeInfo.getIsOwn());
                    info.setMedalGroupId(badgeInfo.getMedalGroupId());
                    info.setExp(badgeInfo.getExp());
                    info.setLevelExp(badgeInfo.getLevelExp());
                    badges.add(info);
                }
            }
        }
        if (mAdapter != null){
            mAdapter.setNewData(badges);
        }
        LogUtil.d(TAG, "onGetUserBadge -> type:%s, size:%s", mType, list.size());
    }

    /**
     * 查询用户勋章列表（失败）
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserBadgeFail(String error) {
        // Retries up to the counter's limit, and the server error is toasted only once
        // reRefreshData returns false.
        if (!reRefreshData(2)) toast(error);
    }

    private void showBadgesDialog(BadgeInfo badgeInfo) {
        BadgesDialog dialog = new BadgesDialog(mUserId, badgeInfo);
        dialog.show(getChildFragmentManager());
    }

    /**
     * 查询全部勋章列表
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetAllBadgeListSuc(List<BadgeBean> list,int charmLevel) {
        if (null == list || list.size() == 0)return;
        if (mAdapter == null ) return;
        // Ignores answers for other categories, so each instance keeps only the list for its own
        // type.
        if (charmLevel != mType)return;
        // Clears the grid first. If no BadgeBean matches, badgeInfos stays an empty list and the
        // grid ends up empty.
        mAdapter.setNewData(null);
        List<BadgeInfo> badgeInfos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BadgeBean badgeBean = list.get(i);
            // When several beans share the type, each match overwrites badgeInfos, so the last
            // one's medals win.
            if (badgeBean != null && badgeBean.getType() == charmLevel){
                badgeInfos = badgeBean.getMedals();
            }
        }
        mAdapter.setNewData(badgeInfos);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetAllBadgeListFail(String error) {
        // Unlike the user-badge failure, this shows a generic error string and does not retry.
        toast(R.string.error);
    }

}
