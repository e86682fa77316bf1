/*
 * Shows a paged, pull-to-refresh list of a user's fans. The user comes from the "uid" extra, or is
 * the signed-in user when the extra is missing or zero. Pages of 10 are requested from
 * CommunityCore, and the result comes back through the CommunityCoreClient callbacks, which either
 * replace the list or add to it. mPage is shared by the refresh, load-more and callback paths.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.me.user.activity.NewUserInfoActivity;
import com.pelridor.selnerex.common.ui.message.adapter.AttentionListAdapter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.community.CommunityCore;
import com.pelridor.xchat_core.community.CommunityCoreClient;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_core.user.bean.FansListInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

public class FansListActivity extends BaseActivity {
    /**
     * Pages start at 1. Load more raises mPage before asking, refresh resets it, and the callbacks
     * overwrite it with the page they answer.
     */
    private int mPage = 1;//  Page Index
    @BindView(R2.id.view)
    View view;
    @BindView(R2.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private AttentionListAdapter mAdapter;

    private long mUid;//  User ID whose fans are listed

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_list);
        ButterKnife.bind(this);
        // An absent extra reads as 0, which falls back to the signed-in user's uid.
        mUid = getIntent().getLongExtra("uid", 0);
        if (mUid == 0) {
            mUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        }
        // init must run before setListener, because setListener uses mAdapter, which init creates.
        init();
        setListener();
    }

    private void init() {
        // The spacer view is sized to the status bar so the title bar sits below it.
        ImmersionBar.with(this).statusBarView(view).init();
        mTitleBar.setLeftResource(R.drawable.icon_back_black);
        mTitleBar.setTitleTypeBold(true);
        mTitleBar.setTiteTextView(R.string.fans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AttentionListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        requestFansList();
    }

    @OnClick(R2.id.text_back)
    public void setClick(View view) {
        finish();
    }

    /**
     *  Requests one page of the fans list
     */
    private void requestFansList() {
        // The page size 10 must match the size check in onGetFollowerList.
        CoreManager.getCore(CommunityCore.class).getFansList(mUid, mPage, 10); //  Result arrives through CommunityCoreClient
    }

    private void setListener() {
        // position indexes the adapter's current data, so a tap opens the profile of that row's
        // uid.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AttentionInfo itemData = mAdapter.getData().get(position);
            //  Personal Data
            NewUserInfoActivity.start(this, itemData.getUid());
        });
        mAdapter.setOnLoadMoreListener(() -> {
                    mPage++;
                    requestFansList();
                }
                , mRecyclerView);

        mSmartRefresh.setHeaderHeight(50);
        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            // The header is closed after 2000 ms whether or not the reload has answered.
            mSmartRefresh.finishRefresh(2000);
            mPage = 1;
            requestFansList();
        });
    }


    //  Callback for the fans list
    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetFollowerList(FansListInfo infoList, int pageIndex) {
        // The page from the reply replaces mPage, so later load-more steps continue from the page
        // actually answered.
        mPage = pageIndex;
        // An empty first page shows the no-fans text, while an empty later page ends load more.
        // With 25 fans, pages 1 and 2 give 10 each, page 3 adds 5, and the empty page 4 ends
        // loading.
        if (infoList == null || ListUtils.isListEmpty(infoList.getFansList())) {
            if (mPage == 1) {
                //  No fans at all
                showNoData(getString(R.string.no_fan_text));
            } else {
                mAdapter.loadMoreEnd(true);
            }
            return;
        }
        //  List of fans
        if (mPage == 1) {
            // Page 1 replaces all rows, which is how a refresh drops stale entries.
            mAdapter.setNewData(infoList.getFansList());
            //  Fewer than a full page, nothing more to load
            if (infoList.getFansList().size() < 10) {
                mAdapter.setEnableLoadMore(false);
            }
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.addData(infoList.getFansList());
        }
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetFollowerListFail(String error, int pageIndex) {
        // A toast is shown. For a later page, load more is marked failed and mPage steps back so a
        // retry asks for the same page.
        toast(error);
        // A failed first page only shows the toast and leaves the list as it was.
        if (pageIndex > 1) {
            mPage = pageIndex - 1;
            mAdapter.loadMoreFail();
        }
    }


}
