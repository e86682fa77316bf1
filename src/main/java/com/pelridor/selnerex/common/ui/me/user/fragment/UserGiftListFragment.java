/*
 * Shows gift-wall items for a user in a four-column grid. The integer type from the arguments
 * decides which incoming result the fragment accepts: received gifts for 0, sent gifts for 1, and
 * two medal groups for 2 and 3. onFindViews reads the arguments, sets up UserCenterGiftAdapter and
 * calls setCurrentPage, which sends a request only for type 0. Every result and failure arrives
 * through the @CoreEvent methods on IUserClient. Each failure schedules a delayed setCurrentPage
 * through mHandler, and all of them count against one retry counter.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.user.adapter.UserCenterGiftAdapter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.BadgeInfo;
import com.pelridor.xchat_core.user.bean.GiftWallInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class UserGiftListFragment extends BaseFragment {
    private static final String TAG = "UserGiftListFragment";

    private long mUserId;
    private UserCenterGiftAdapter mAdapter;
    /**
     * Stays -1 when there are no arguments and becomes 0 when the type key is absent.
     */
    private int mType = -1;
    private final Handler mHandler = HandlerManage.create();

    public static UserGiftListFragment getInstance(long uid, int type) {
        UserGiftListFragment fragment = new UserGiftListFragment();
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
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new UserCenterGiftAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        setCurrentPage();
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {

    }


    /**
     * Shared by all three failure handlers and never reset, so any mix of failures counts toward
     * the same limit.
     */
    private int mMaxReNum = 0;
    // 延迟3秒重新请求，次数达到上限时返回false
    private boolean reRefreshData(int type) {
        ++mMaxReNum;
        // Calls 1 to 14 post setCurrentPage after 3000 ms and return true. The 15th and later
        // calls return false.
        if (mMaxReNum >= 15) return false;

        mHandler.post(this::setCurrentPage,3000);
        LogUtil.e(TAG, "reRefreshData count:%s", mMaxReNum);
        return true;
    }

    /**
     * Only type 0 starts a request here. It asks for received gifts between the signed-in user id
     * from IAuthCore and mUserId, with 2 as the last argument. Other types send nothing and fill
     * only from matching events.
     */
    private void setCurrentPage() {
        if (mType == 0) {
            CoreManager.getCore(IUserCore.class).getReceivedGifts(CoreManager.getCore(IAuthCore.class).getCurrentUid(), mUserId, 2);
        }
        LogUtil.d(TAG, "type:%s", mType);
    }


    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserReceivedGiftsFail(String error) {
        if (!reRefreshData(0)) toast(error);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserReceivedGifts(List<GiftWallInfo> list) {
        // Only type 0 takes received gifts, and a null or empty list keeps the current data.
        if (mType == 0 && list != null && list.size() > 0) {
            if (mAdapter != null){
                mAdapter.setNewData(list);
            }
        }
        // Logs -1 as the size when the list is null.
        LogUtil.d(TAG, "onGetUserReceivedGifts -> type:%s, size:%s", mType, list == null ? -1 : list.size());
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserSendGiftsFail(String error) {
        if (!reRefreshData(1)) toast(error);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserSendGifts(List<GiftWallInfo> list) {
        // Mirrors the received-gift handler, but accepts the list only for type 1.
        if (mType == 1 && list != null && list.size() > 0) {
            if (mAdapter != null){
                mAdapter.setNewData(list);
            }
        }
        LogUtil.d(TAG, "onGetUserSendGifts -> type:%s, size:%s", mType, list == null ? -1 : list.size());
    }

    /**
     * 获取用户勋章
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserBadge(List<BadgeInfo> list) {
        // Only types 2 and 3 convert badges. Other types, and null or empty lists, return at once
        // without touching the adapter.
        if ((mType != 2 && mType != 3) || null == list || list.size() == 0)return;
        List<GiftWallInfo> giftWallInfos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BadgeInfo badgeInfo = list.get(i);
            if (badgeInfo != null){
                int medalGroupId = ObjUtils.parseInt(badgeInfo.getMedalGroupId());
                // Type 2 keeps medal group 1 and type 3 keeps group 2.
                if ((medalGroupId == 1 && mType == 2) || (medalGroupId == 2 && mType == 3)){
                    GiftWallInfo info = new GiftWallInfo();
                    info.setPicUrl(badgeInfo.getPicUrl());
                    // Only the picture and ownership carry over. The count is -1 when isOwn is 0
                    // and 1 otherwise, so an isOwn of 2 gives 1.
                    info.setCount((badgeInfo.getIsOwn() == 0 ? -1:1));
                    giftWallInfos.add(info);
                }
            }
        }
        if (mAdapter != null ) {
            mAdapter.setNewData(giftWallInfos);
        }
        LogUtil.d(TAG, "onGetUserBadge -> type:%s, size:%s", mType, list.size());
    }

    /**
     * 获取用户勋章（失败）
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserBadgeFail(String error) {
        if (!reRefreshData(2)) toast(error);
    }
}
