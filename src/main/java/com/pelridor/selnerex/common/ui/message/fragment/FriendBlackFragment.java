/*
 * Shows the blacklist in pages and lets the user open a blocked user's profile or unblock them.
 * Requests go through IIMFriendCore, and replies come back as EventBus events handled on the main
 * thread. A success event hands the list to loadAdapterData, a failure event ends the load and
 * steps the page back, and an AddBlackEvent removes the matching row. The page counter is shared
 * by the refresh listener and these handlers, so it must match the request in flight.
 */
package com.pelridor.selnerex.common.ui.message.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.message.adapter.FriendBlackAdapter;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.ellevik.ybutils.utils.ObjUtils;

import app.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.pelridor.xchat_framework.friend.AddBlackEvent;
import com.pelridor.xchat_framework.friend.BlackListFailEvent;
import com.pelridor.xchat_framework.friend.BlackListSuccessEvent;

import app.event.helper.EventHelper;

/**
 * <p> 黑名单列表
 */
public class FriendBlackFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.rvBlackList)
    RecyclerView mRecyclerView;
    public static String TAG = "FriendBlackFragment";
    /**
     * The page number sent with each request, starting at 1; every request asks for pageSize (10)
     * entries.
     */
    private int page = 1;
    private final int pageSize = 10;
    private FriendBlackAdapter blackAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_black_list;
    }

    @Override
    public void onFindViews() {
        // No generated binder exists for this fragment, so the views are looked up here.
        mRefreshView = mView.findViewById(R.id.smartRefreshLayout);
        mRecyclerView = mView.findViewById(R.id.rvBlackList);

        this.blackAdapter = new FriendBlackAdapter();

        mRefreshView.setEnableRefresh(true);
        mRefreshView.setEnableLoadMore(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(blackAdapter);
    }

    @Override
    public void onSetListener() {
        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; the failure handler lowers it again if the request fails.
                page++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });

        this.blackAdapter.setOnItemClickListener((rv, item, data, position) -> {
            try {
                // A failure while opening the blocked user's profile is caught and shown as an
                // error toast.
                UIHelper.showUserInfoAct(getActivity(), data.getBlacklistUid());
            } catch (Exception e) {
                e.printStackTrace();
                toast(R.string.error);
            }
        });

        blackAdapter.setOnDeleteClickListener((rv, item, data, position) -> {
            // An analytics event is logged, then the core is asked to remove the user. The row
            // leaves the list only when an AddBlackEvent carrying that uid arrives.
            AnalyticsTracker.getInstance().logAgencyEvent("UnblockButton_BlackList_SetPage", data.getUid(), null, AnalyticsTracker.userIdType);
            CoreManager.getCore(IIMFriendCore.class).removeFromBlackList(ObjUtils.parseString(data.getBlacklistUid()), null);
        });
    }

    @Override
    public void initiate() {
        // Asks for the current page; the list fills only when one of the event handlers below
        // receives the reply.
        requestData();
    }

    private void requestData() {
        CoreManager.getCore(IIMFriendCore.class).requestBlackList(page, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBlackListSuccess(BlackListSuccessEvent event) {
        hideStatus();

        // page must still hold the number of the page just requested, since it is passed along
        // with this reply's list.
        loadAdapterData(
                mRefreshView,
                mRecyclerView,
                blackAdapter,
                event.getData().getList(),
                page,
                pageSize
        );
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBlackListSuccess(BlackListFailEvent event) {
        reset();
        toast(R.string.error);
        loadAdapterDataFinish(
                mRefreshView, mRecyclerView,
                blackAdapter, page
        );
        // Undoes the load-more increment so the next attempt asks for the same page; for example,
        // a failed page 3 goes back to 2, and page 1 stays at 1.
        if (page > 1) {
            page--;
        }
    }


    private void reset() {
        hideStatus();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBlackSuccess(AddBlackEvent event) {
        String uid = event.getAccount();
        if (TextUtils.isEmpty(uid)) {
            toast(R.string.error);
            return;
        }
        // Looks for the first row whose blocked uid, read as a string, equals the event's account.
        // An ignored event never matches, so it ends with the error toast.
        int removePosition = -1;
        for (int i = 0; i < blackAdapter.getDataList().size(); i++) {
            String blackUid = ObjUtils.parseString(blackAdapter.getDataList().get(i).getBlacklistUid());
            if (uid.equals(blackUid) && !event.isIgnored()) {
                removePosition = i;
                break;
            }
        }
        if (removePosition == -1) {
            toast(R.string.error);
            return;
        }
        // The item is removed from the data first, then only that position is notified, so the
        // other rows stay bound.
        blackAdapter.removeItemData(removePosition);
        blackAdapter.notifyItemRemoved(removePosition);
        toast(R.string.success);
    }

    /**
     * SwipeRefreshLayout callback. It reloads the current page without resetting it to 1.
     */
    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // From here until onDestroy unregisters, the @Subscribe handlers above receive events.
        EventHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }
}
