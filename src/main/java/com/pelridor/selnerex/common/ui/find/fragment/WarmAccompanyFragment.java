/*
 * Shows a two-column grid of WarmAccompanyInfo entries for one tab. The tab id arrives under
 * "data", is stored in genderId, and is passed to WarmAccompanyPresenter on every refresh and
 * load-more call. The presenter answers through setupSuccessView or setupFailView, and isRefresh
 * picks between replacing and appending.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.juxiao.library_ui.widget.NestedScrollSwipeRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.presenter.find.WarmAccompanyPresenter;
import com.pelridor.selnerex.common.ui.find.adapter.WarmAccompanyAdapter;
import com.pelridor.selnerex.common.ui.find.view.IWarmAccompanyView;
import com.pelridor.selnerex.common.ui.widget.itemdecotion.GridSpaceItemDecoration;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.find.bean.WarmAccompanyInfo;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(WarmAccompanyPresenter.class)
public class WarmAccompanyFragment extends BaseMvpFragment<IWarmAccompanyView, WarmAccompanyPresenter> implements IWarmAccompanyView {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.swipe_refresh)
    NestedScrollSwipeRefreshLayout mSwipeRefreshLayout;
    private WarmAccompanyAdapter warmAccompanyAdapter;
    /**
     * Stays 0 until initiate reads the argument; the adapter also receives this value when
     * onFindViews creates it.
     */
    private int genderId = 0;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_warm_accompany;
    }

    @Override
    public void initiate() {
        Bundle bundle = getArguments();
        // Without arguments, an error page is shown and no request is made.
        if (bundle == null) {
            showPageError(R.string.data_exception);
            return;
        }
        genderId = bundle.getInt("data");
        onReloadData();
    }

    @Override
    public void onFindViews() {
        // These lookups assign the same fields that carry @BindView, taking the views from this
        // fragment's own root view.
        recyclerView = mView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        warmAccompanyAdapter = new WarmAccompanyAdapter(R.layout.warm_accompany_room_list_item, genderId);
        recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
        recyclerView.setAdapter(warmAccompanyAdapter);
        int marging = getResources().getDimensionPixelSize(R.dimen.find_warm_item_margin);
        GridSpaceItemDecoration spaceItemDecoration = new GridSpaceItemDecoration(0, marging);
        spaceItemDecoration.setupBindAdapter(warmAccompanyAdapter);
        recyclerView.addItemDecoration(spaceItemDecoration, 0);
    }

    @Override
    public void onReloadData() {
        // The base reload runs first, then the loading state is shown, then the request for the
        // current genderId is sent.
        super.onReloadData();
        showLoading();
        getMvpPresenter().refreshData(genderId);
    }

    @Override
    public void onSetListener() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refreshRoomList();
        });
        warmAccompanyAdapter.setOnLoadMoreListener(() -> {
            loadMoreRoomList();
        }, recyclerView);
    }

    private void refreshRoomList() {
        getMvpPresenter().refreshData(genderId);
    }

    private void loadMoreRoomList() {
        getMvpPresenter().loadMoreData(genderId);
    }

    @Override
    public void setupFailView(boolean isRefresh) {
        // Unlike a failed load-more, a failed refresh always swaps in the network-error page, even
        // when rows are already shown.
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            warmAccompanyAdapter.loadMoreFail();
        }
    }

    @Override
    public void setupSuccessView(List<WarmAccompanyInfo> dataList, boolean isRefresh) {
        hideStatus();

        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (ListUtils.isListEmpty(dataList)) {
                showNoData();
                // A null or empty refresh shows the no-data state and sets an empty list, which
                // clears old rows and lets the size check below see 0.
                dataList = new ArrayList<>();
            }
            warmAccompanyAdapter.setNewData(dataList);
        } else {
            // The footer is released even when the page adds nothing.
            warmAccompanyAdapter.loadMoreComplete();
            if (!ListUtils.isListEmpty(dataList)) {
                warmAccompanyAdapter.addData(dataList);
            }
        }
        // Fewer than 10 rows is taken as the last page. With 7 rows, paging is switched off. With
        // exactly 10, paging stays on until a later call returns fewer or null.
        if (dataList == null || dataList.size() < 10) {
            warmAccompanyAdapter.setEnableLoadMore(false);
        }
    }
}
