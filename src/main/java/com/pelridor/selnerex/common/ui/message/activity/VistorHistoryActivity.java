/*
 * Loads the current user's visitors one page at a time: requestList asks the user core for mPage,
 * and the answer comes back through the two @CoreEvent methods. Pull-to-refresh resets mPage to 1,
 * and load-more increments it before requesting. A result for page 1 replaces the adapter's data,
 * and later pages are appended. A failed later page rolls mPage back, so the next load-more asks
 * for the same page again.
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
import com.pelridor.selnerex.common.ui.message.adapter.VistoryHistoryAdapter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.VistorHistoryBean;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.List;

/**
 * Who visited the logged-in user's profile, page by page; a row opens the visitor's profile.
 */
public class VistorHistoryActivity extends BaseActivity {

    View view;
    TitleBar mTitleBar;
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecyclerView;

    private VistoryHistoryAdapter mAdapter;
    /**
     * Pages start at 1; the value 1 means a result replaces the list, and any higher value means
     * it is appended.
     */
    private int mPage = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VistorHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_list);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(view).init();
        mTitleBar.setLeftResource(R.drawable.icon_back_black);
        mTitleBar.setTitleTypeBold(true);
        mTitleBar.setTiteTextView(R.string.vistor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VistoryHistoryAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                UIHelper.showUserInfoAct(this, mAdapter.getData().get(position).getUid()));
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            requestList();
        }, mRecyclerView);
        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator is told to stop after 2000 ms, regardless of when the request
            // answers.
            mSmartRefresh.finishRefresh(2000);
            mPage = 1;
            requestList();
        });
        requestList();
    }

    /**
     * Any view routed here simply closes the screen.
     */
    public void setClick(View view) {
        finish();
    }

    private void requestList() {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The current uid is passed as both the first and the second argument.
        CoreManager.getCore(IUserCore.class).getVistorList(uid, uid, mPage);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetVistorHistory(List<VistorHistoryBean> list) {
        // The result carries no page number: it belongs to the page asked for last.
        if (ListUtils.isListEmpty(list)) {
            if (mPage == 1) {
                // An empty first page still replaces the old rows, so refreshing to an empty
                // result clears stale entries before the empty state shows.
                mAdapter.setNewData(list);
                showNoData();
            } else {
                // The argument true ends load-more and hides the end footer.
                mAdapter.loadMoreEnd(true);
            }
            return;
        }
        if (mPage == 1) {
            hideStatus();
            mAdapter.setNewData(list);
        } else {
            // Completing load-more before appending lets the next scroll trigger another page.
            mAdapter.loadMoreComplete();
            mAdapter.addData(list);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetVistorHistoryFail(String error) {
        // For example, if page 3 fails, mPage goes back to 2 and the next load-more requests 3
        // again; a first-page failure only shows the toast.
        if (mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
        toast(error);
    }
}
