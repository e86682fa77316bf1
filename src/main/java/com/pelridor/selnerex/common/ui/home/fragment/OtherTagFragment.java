/*
 * Shows the rooms of one tag in a two-column grid, with OtherTagPresenter doing the loading.
 * getInstance stores the tag in the arguments, onFindViews reads it and builds the adapter, and
 * initiate hands tagId to the presenter. Pull-to-refresh and load-more both call the presenter. It
 * answers through setupListView or setupFailView, where isRefresh says whether the whole list is
 * replaced or a page is added. onFindViews reads tagId, so initiate passes 0 unless onFindViews
 * has run first.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.presenter.home.IOtherTagView;
import com.pelridor.selnerex.common.presenter.home.OtherTagPresenter;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.home.adpater.RoomListAdapter;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

/**
 * <p>
 * 房间列表
 */
@CreatePresenter(OtherTagPresenter.class)
public class OtherTagFragment extends BaseMvpFragment<IOtherTagView, OtherTagPresenter> implements IOtherTagView {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RoomListAdapter mAdapter;
    private int tagId;
    private String tagName;

    /**
     * Column count for the GridLayoutManager; each row holds this many rooms.
     */
    public static final int ITEM_COUNT_BY_ROW = 2;

    /**
     * The keys "tagId" and "tagName" must match the ones read back in onFindViews.
     */
    public static OtherTagFragment getInstance(int tagId, String tagName) {
        OtherTagFragment otherTagFragment = new OtherTagFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putString("tagName", tagName);
        otherTagFragment.setArguments(bundle);
        return otherTagFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home_other_tag_new;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, ITEM_COUNT_BY_ROW);
        recyclerView.setLayoutManager(layoutManager);
        // Without arguments the fragment falls back to tag 0 and a null tagName.
        tagId = 0;
        if (getArguments() != null) {
            tagId = getArguments().getInt("tagId");
            tagName = getArguments().getString("tagName");
        }
        // The live tag gets the adapter built with the "find_live" variant, and every other tag
        // gets the default one.
        if (tagId == Constants.HOME_LIVE_TAG_ID) {
            mAdapter = new RoomListAdapter(mContext, "find_live");
        } else {
            mAdapter = new RoomListAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        //间距
        final int itemMargin = getResources().getDimensionPixelSize(R.dimen.live_room_item_margin);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Header rows are excluded so only room items get spacing. With one header, layout
                // position 0 gives -1 and no offset, and layout position 1 gives 0 and a top
                // margin.
                int headCount = mAdapter != null ? mAdapter.getHeaderLayoutCount() : 0;
                int position = parent.getChildLayoutPosition(view) - headCount;//去掉头部的影响
                if (position >= 0) {
                    outRect.left = 0;
                    outRect.top = itemMargin;
                }
            }
        };
        // Index 0 puts this decoration before any others on the list.
        recyclerView.addItemDecoration(itemDecoration, 0);

        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.mm_theme));
    }

    @Override
    public void initiate() {
        getMvpPresenter().setTagId(tagId);
    }

    @Override
    public void onSetListener() {
        mAdapter.setOnLoadMoreListener(() -> onLoadMore(), recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        swipeRefreshLayout.setOnRefreshListener(() -> requestRefresh());
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter data directly, and the clicked room's uid opens that room.
        RoomConstant.start(getLifecycleActivity(), mAdapter.getData().get(position).getUid());
    }

    private void requestRefresh() {
        getMvpPresenter().refreshData();
    }

    private void onLoadMore() {
        // When offline, load-more is ended at once and no request is sent to the presenter.
        if (NetworkUtil.isNetAvailable(getContext())) {
            getMvpPresenter().loadMoreData();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void setupListView(boolean isRefresh, List<HomeRoom> roomList, HomeRoom room, int position) {
        // On refresh, an optional extra room is inserted into the new list at position before the
        // list is shown. A position of -1 or a null room means there is no extra room.
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
            if (position != -1 && room != null) {
                mAdapter.setBannerPosition(position);
                roomList.add(position, room);
            }
            //refreshData
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setNewData(roomList);
                    if (roomList == null || roomList.size() == 0) {
                        showNoData(0, "暂无此类房间");
                    }
                }
            });
        } else {
            // When not refreshing, a room with a position inserts just that item into the current
            // data, and roomList is ignored. For example, a room at position 4 moves the old item
            // 4 to 5.
            if (position != -1 && room != null) {
                mAdapter.setBannerPosition(position);
                mAdapter.getData().add(position, room);
                mAdapter.notifyItemInserted(position);
            } else {
                //moreData
                if (!ListUtils.isListEmpty(roomList)) {
                    mAdapter.addData(roomList);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void setupFailView(boolean isRefresh) {
        // A failed refresh only stops the spinner, while a failed page marks load-more as failed
        // so it can be retried.
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onReloadData() {
        // A reload shows the loading state and then runs a full refresh.
        showLoading();
        getMvpPresenter().refreshData();
    }
}
