/*
 * Shows paged user search results and opens a user's profile on tap. doSearch gets a key from the
 * event bus, resets to page 1, hides the list and requests users. onGetSearchUser replaces the
 * list on page 1 and appends on later pages, and onGetSearchUserFail rolls the page back.
 * Load-more is driven by the SmartRefreshLayout, not the adapter, and every result only finishes
 * the spinner, with no end-of-data signal.
 */
package com.pelridor.selnerex.common.ui.search.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.search.adpter.SearchUserAdapter;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.SearchUserBean;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsTracker;

import app.event.helper.EventHelper;

public class SearchUserFragment extends BaseFragment {
    private final static String TAG = "SearchUserFragment";

    private static final int PAGE_SIZE = 10;

    private SearchUserAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private int page = 1;
    private String key;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_popular;
    }

    @Override
    public void onFindViews() {
        mSmartRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mSmartRefreshLayout.setEnableRefresh(false);
        // Load-more from the refresh layout is the only paging trigger; pull-to-refresh is off.
        mSmartRefreshLayout.setEnableLoadMore(true);

        mRecyclerView = mView.findViewById(R.id.rv_room_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        mAdapter = new SearchUserAdapter(getContext());
        mAdapter.setEmptyView(getEmptyView(mRecyclerView,
                getString(R.string.no_search_empty),
                R.drawable.search_icon_nosearch));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSetListener() {
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before the request; onGetSearchUserFail lowers it if the request
            // fails.
            page++;
            CoreManager.getCore(IUserCore.class).searchUsers(key, page, PAGE_SIZE);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only an empty list is guarded; otherwise position indexes the data directly.
            if (mAdapter.getData().size() == 0) {
                return;
            }

            SearchUserBean.UserBean bean = mAdapter.getData().get(position);
            // The uid goes through ObjUtils.parseLong before the profile screen opens.
            UIHelper.showUserInfoAct(getContext(), ObjUtils.parseLong(bean.getUid()));
            // The analytics event is logged only when the tapped user's uid equals 1.
            if (bean.getUid() == 1) {
                AnalyticsTracker.getInstance().logAgencyEvent("CustomService_SearchPage", CoreManager.getCore(IAuthCore.class).getCurrentUid(), null, AnalyticsTracker.userIdType);
            }
        });
    }

    @Override
    public void initiate() {

    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetSearchUser(SearchUserBean bean) {

        // Null or empty results keep the shown list, but still end the spinner and update the
        // list's visibility.
        if (bean.getContent() == null || bean.getContent().size() == 0) {
            if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMore();
            if (mRecyclerView != null && mAdapter != null) {
                mRecyclerView.setVisibility(mAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
            return;
        }

        // This check comes after the empty-result branch, so a null adapter only stops the
        // handling of non-empty results.
        if (mAdapter == null) return;

        // Page 1 replaces the list and later pages append; doSearch resets page so a new key
        // starts fresh.
        if (page > 1) {
            mAdapter.addData(bean.getContent());
        } else {
            mAdapter.setNewData(bean.getContent());
        }
        // Any exception from finishing the spinner is printed, and the visibility update still
        // runs.
        try {
            mSmartRefreshLayout.finishLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mRecyclerView != null) {
            // The list shows once the adapter holds items, undoing the hide done in doSearch.
            mRecyclerView.setVisibility(mAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetSearchUserFail(String string) {
        LogUtil.e(string);
        // Only pages past 1 are rolled back. For example, a failed load of page 3 leaves page at
        // 2, so the next load-more asks for page 3 again.
        if (page > 1) page--;
        if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doSearch(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.key = key;
        page = 1;
        if (mAdapter != null) {
            mAdapter.setHighlightText(key);
            mAdapter.setNewData(null);
        }
        if (mRecyclerView != null) {
            // The list stays hidden until onGetSearchUser finds items to show.
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
        CoreManager.getCore(IUserCore.class).searchUsers(key, page, PAGE_SIZE);
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onDestroy, so search keys and results still arrive while the
        // fragment is stopped but not destroyed.
        EventHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }
}
