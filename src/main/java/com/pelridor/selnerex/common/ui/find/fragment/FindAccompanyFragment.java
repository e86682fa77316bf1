/*
 * Shows a paged two-column grid of rooms with pull-to-refresh and load-more, driven by
 * FindAccompanyPresenter. Refresh and load-more requests go to the presenter, which answers
 * through setupListView, setupFailView and setRefreshing. A banner room can be placed at a
 * position the presenter gives. Tapping a row starts that room by uid. onFindViews must run before
 * onSetListener, because the listeners attach to the adapter, RecyclerView and refresh layout it
 * creates.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import android.graphics.Rect;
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
import com.pelridor.selnerex.common.presenter.find.FindAccompanyPresenter;
import com.pelridor.selnerex.common.presenter.home.IOtherTagView;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.home.adpater.RoomListAdapter;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

@CreatePresenter(FindAccompanyPresenter.class)
public class FindAccompanyFragment extends BaseMvpFragment<IOtherTagView, FindAccompanyPresenter> implements IOtherTagView {

    public static final String TAG = "FindAccompanyFragment";

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RoomListAdapter mAdapter;
    /**
     * Number of grid columns, used by the GridLayoutManager.
     */
    public static final int ITEM_COUNT_BY_ROW = 2;

    public static FindAccompanyFragment newInstance() {
        return new FindAccompanyFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home_other_tag_new;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        GridLayoutManager rvManager = new GridLayoutManager(mContext, ITEM_COUNT_BY_ROW);
        recyclerView.setLayoutManager(rvManager);
        mAdapter = new RoomListAdapter(mContext, "find_accompany");
        recyclerView.setAdapter(mAdapter);

        int itemMargin = getResources().getDimensionPixelSize(R.dimen.home_room_item_margin);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Rows at or past the header count get a top offset of itemMargin and no left
                // offset, while header rows get none. With one header, position 0 gets no offset
                // and position 1 gets itemMargin on top.
                int position = parent.getChildLayoutPosition(view);
                int headerCount = mAdapter != null ? mAdapter.getHeaderLayoutCount() : 0;
                if (position - headerCount >= 0) {
                    outRect.left = 0;
                    outRect.top = itemMargin;
                }
            }
        };
        // Index 0 puts this decoration first among the RecyclerView's decorations.
        recyclerView.addItemDecoration(itemDecoration, 0);

        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.mm_theme));
    }

    private void loadMoreRooms() {
        // With no network the presenter is not asked, and load-more is ended with true passed for
        // gone.
        if (NetworkUtil.isNetAvailable(getContext())) {
            getMvpPresenter().loadMoreData();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onReloadData() {
        showLoading();
        getMvpPresenter().refreshData();
    }

    private void openRoom(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's current data list, and each element is cast to
        // HomeRoom.
        HomeRoom item = (HomeRoom) mAdapter.getData().get(position);
        RoomConstant.start(getLifecycleActivity(), item.getUid());
    }

    @Override
    public void onSetListener() {
        mAdapter.setOnLoadMoreListener(() -> loadMoreRooms(), recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> openRoom(adapter, view, position));
        swipeRefreshLayout.setOnRefreshListener(() -> refreshRooms());
    }

    private void refreshRooms() {
        getMvpPresenter().refreshData();
    }

    @Override
    public void initiate() {
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void setupFailView(boolean isRefresh) {
        // A failed refresh only stops the spinner. A failed page puts the adapter in its
        // load-more-fail state so the user can retry.
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setupListView(boolean isRefresh, final List<HomeRoom> homeRooms, HomeRoom bannerHomeRooms, int bannerPosition) {
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
            // A banner is placed into the received list before it is shown. With 6 rooms and
            // bannerPosition 2, the banner becomes index 2 and the former index 2 moves to 3.
            // Passing -1 or a null banner skips this step.
            if (bannerPosition != -1 && bannerHomeRooms != null) {
                mAdapter.setBannerPosition(bannerPosition);
                homeRooms.add(bannerPosition, bannerHomeRooms);
            }
            // setNewData is posted to the main looper, so it runs after the current message
            // finishes, not inside this call.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setNewData(homeRooms);
                }
            });
        } else if (bannerPosition != -1 && bannerHomeRooms != null) {
            // In this branch only the banner is inserted into the data already shown, and only
            // that one position is notified.
            mAdapter.setBannerPosition(bannerPosition);
            mAdapter.getData().add(bannerPosition, bannerHomeRooms);
            mAdapter.notifyItemInserted(bannerPosition);
        } else if (!ListUtils.isListEmpty(homeRooms)) {
            mAdapter.addData(homeRooms);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }
}
