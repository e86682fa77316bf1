/*
 * Shows rooms in a two-column grid with pull-to-refresh and paged loading, while LiveRoomPresenter
 * fetches the data. The presenter reports back through setupListView or setupFailView. isRefresh
 * says whether a result replaces the list or extends it. Tapping a cell opens the room of that
 * entry's uid.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.presenter.find.IFindLiveView;
import com.pelridor.selnerex.common.presenter.find.LiveRoomPresenter;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.home.adpater.RoomListAdapter;
import com.pelridor.selnerex.common.ui.widget.itemdecotion.GridSpaceItemDecoration;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

@CreatePresenter(LiveRoomPresenter.class)
public class LiveRoomFragment extends BaseMvpFragment<IFindLiveView, LiveRoomPresenter> implements IFindLiveView {
    public static final int ITEM_COUNT_BY_ROW = 2;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RoomListAdapter mAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_find_tag_live;
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, ITEM_COUNT_BY_ROW);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new RoomListAdapter(mContext, "find_live", true);
        recyclerView.setAdapter(mAdapter);
        // The dimension gives the gap used by the grid decoration, which is tied to mAdapter so it
        // can lay out against the adapter's items.
        int margin = getResources().getDimensionPixelSize(R.dimen.live_room_item_margin);
        GridSpaceItemDecoration spaceItemDecoration = new GridSpaceItemDecoration(0, margin);
        spaceItemDecoration.setupBindAdapter(mAdapter);
        // Index 0 puts this decoration before any others on the list.
        recyclerView.addItemDecoration(spaceItemDecoration, 0);
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.mm_theme));
    }

    @Override
    public void onReloadData() {
        showLoading();
        getMvpPresenter().refreshData();
    }

    @Override
    public void onSetListener() {
        mAdapter.setOnLoadMoreListener(() -> {
            loadMoreRooms();
        }, recyclerView);
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            onRoomItemClick(adapter, view, position);
        }));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshRoomData();
        });
    }

    private void refreshRoomData() {
        getMvpPresenter().refreshData();
    }

    /**
     * When offline, the presenter is not called. loadMoreEnd(true) ends paging and hides the
     * end-of-list footer.
     */
    private void loadMoreRooms() {
        if (NetworkUtil.isNetAvailable(getContext())) {
            getMvpPresenter().loadMoreData();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list directly, and each item is cast to
        // HomeRoom.
        HomeRoom data = (HomeRoom) (mAdapter.getData()).get(position);
        RoomConstant.start(getLifecycleActivity(), data.getUid());
    }

    @Override
    public void setViewLoading() {
        showLoading();
    }

    @Override
    public void setupFailView(boolean isRefresh, String error) {
        // A failed refresh with no rows shows the full network-error page. If old rows exist, they
        // stay and only a toast appears. Either way the refresh spinner stops. A failed load-more
        // only marks the footer as failed.
        if (isRefresh) {
            if (ListUtils.isListEmpty(mAdapter.getData())) {
                showNetworkErr();
            } else {
                toast(error);
            }
            swipeRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setupListView(boolean isRefresh, List<HomeRoom> data, int bannerPosition) {
        if (isRefresh) {
            hideStatus();
            swipeRefreshLayout.setRefreshing(false);
            // -1 means no banner position; any other value reaches the adapter before the new data
            // is set.
            if (bannerPosition != -1) {
                mAdapter.setBannerPosition(bannerPosition);
            }
            mAdapter.setNewData(data);
        } else {
            // An empty or null page ends paging. A non-empty one is appended and the footer is
            // re-armed for the next load.
            if (!ListUtils.isListEmpty(data)) {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }
    }
}
