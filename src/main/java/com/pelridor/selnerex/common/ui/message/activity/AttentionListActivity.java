/*
 * Loads the follow list page by page: requestList asks CommunityCore for page mPage of the current
 * uid, and results come back asynchronously through the CoreEvent callbacks onGetFollowList and
 * onGetFollowListFail. Pull-to-refresh resets mPage to 1 and load-more increments it. The
 * callbacks then overwrite mPage with the page they report or roll it back, so mPage ties each
 * request to its response.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.message.adapter.AttentionListAdapter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.community.CommunityCore;
import com.pelridor.xchat_core.community.CommunityCoreClient;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.List;

/**
 * The users the logged-in user follows, 10 per page; a row opens that user's profile. Opened from
 * the own room card's CP button when there is no CP yet (flag true): the title then asks to pick
 * a CP among them.
 */
public class AttentionListActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    View view;
    TitleBar mTitleBar;
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecyclerView;

    private AttentionListAdapter mAdapter;
    /**
     * The 1-based number of the last requested page. Load-more bumps it before requesting, and a
     * failed later page rolls it back.
     */
    private int mPage = 1;

    /**
     * pickCp only selects which title string onCreate shows.
     */
    public static void start(Context context, boolean pickCp) {
        Intent intent = new Intent(context, AttentionListActivity.class);
        intent.putExtra("pickCp", pickCp);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_list);
        ButterKnife.bind(this);
        // view acts as ImmersionBar's status bar placeholder.
        ImmersionBar.with(this).statusBarView(view).init();
        mTitleBar.setLeftResource(R.drawable.icon_back_black);
        mTitleBar.setTitleTypeBold(true);
        mTitleBar.setTiteTextView(getIntent().getBooleanExtra("pickCp", false)
                ? R.string.attention_pick_cp : R.string.attention);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AttentionListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The tapped position indexes straight into the adapter's data to find the uid of the
        // profile to open.
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                UIHelper.showUserInfoAct(this, mAdapter.getData().get(position).getUid()));
        // mPage is incremented before the request; if that page fails, onGetFollowListFail undoes
        // the increment.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            requestList();
        }, mRecyclerView);
        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            // The spinner closes after a fixed 2000 ms, however long the request takes.
            mSmartRefresh.finishRefresh(2000);
            mPage = 1;
            requestList();
        });
        requestList();
    }

    /**
     * Closes the screen whichever view is passed in.
     */
    public void setClick(View view) {
        finish();
    }

    private void requestList() {
        CoreManager.getCore(CommunityCore.class).getAttentionList(
                CoreManager.getCore(IAuthCore.class).getCurrentUid(), mPage, PAGE_SIZE);
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetFollowList(List<AttentionInfo> list, int page) {
        // The page reported by the core replaces the local counter.
        mPage = page;
        // An empty result on page 1 shows the empty state; on a later page it ends paging.
        if (ListUtils.isListEmpty(list)) {
            if (mPage == 1) {
                mAdapter.setNewData(list);
                showNoData();
            } else {
                mAdapter.loadMoreEnd(true);
            }
            return;
        }
        if (mPage == 1) {
            hideStatus();
            mAdapter.setNewData(list);
            // Load-more is enabled only when the first page is full; for example, 10 items enables
            // it and 7 items disables it.
            mAdapter.setEnableLoadMore(list.size() >= PAGE_SIZE);
        } else {
            // Later pages are appended after the current load-more round is marked complete.
            mAdapter.loadMoreComplete();
            mAdapter.addData(list);
        }
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetFollowListFail(String error, int page) {
        toast(error);
        // A failed first page only shows the toast. A failed later page rolls mPage back, so
        // failing page 3 sets it to 2 and the next load-more asks for page 3 again.
        if (page > 1) {
            mPage = page - 1;
            mAdapter.loadMoreFail();
        }
    }
}
