/*
 * Shows the user's prestige points record as a paged list with pull-to-refresh and load-more.
 * pageNum is the shared state: init requests page 1, refresh resets it to 1 and load-more advances
 * it. Each request asks the user core for pageNum with a page size of 20. The result handlers
 * replace or append the list data, switch load-more off when a page comes back short, and end the
 * matching refresh or load-more animation. A failed load-more steps pageNum back, so the next
 * attempt asks for the same page.
 */
package com.pelridor.selnerex.common.ui.me.aristocracy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.me.aristocracy.adapter.PointsRecordAdapter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.PointsRecordBean;

import app.analytics.AnalyticsTracker;

public class PointsRecordActivity extends BaseActivity {

    @BindView(R.id.ll_bg)
    LinearLayout linearLayout;
    @BindView(R2.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * One-based number of the page being requested, read again when that page's result arrives.
     */
    private int pageNum = 1;
    private PointsRecordAdapter mAdapter;

    public static void start(Context context) {

        Intent intent = new Intent(context, PointsRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_attention);
        ButterKnife.bind(this);

        init();
        setListener();
    }
    private void init() {
        View viewDef = findView(R.id.view);
        ImmersionBar.with(this).statusBarView(viewDef).init();

        Utils.setStatusBarBgUrl(viewDef);

        linearLayout.setBackgroundColor(getResources().getColor(R.color.color_F6F6F6));

        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setTitleTextView(getString(R.string.pointsRecord));
        mTitleBar.setTitleTextColor(R.color.main_bg_color);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PointsRecordAdapter(this);
        // The empty view is built by getEmptyView below, using the no-points text and the no-data
        // icon.
        View noDataView = getEmptyView(mRecyclerView, getString(R.string.no_points_yet), R.drawable.icon_no_data_list);
        mAdapter.setEmptyView(noDataView);
        mRecyclerView.setAdapter(mAdapter);

        // The first load runs straight from init with pageNum still at 1, not through a refresh
        // gesture.
        getPointsRecordInfo();
    }

    private void setListener() {
        mTitleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View view) {
                // Back from the title bar logs an analytics event before closing. Leaving the
                // screen any other way sends none.
                AnalyticsTracker.getInstance().logAgencyEvent("Return_PointsRecordPage", CoreManager.getCore(IAuthCore.class).getCurrentUid(), null, AnalyticsTracker.userIdType);
                finish();
            }

            @Override
            public void ClickRight(View view) {

            }
        });

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before the request, so the result handler sees pageNum
                // above 1 and appends.
                pageNum++;
                getPointsRecordInfo();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getPointsRecordInfo();
            }
        });
    }

    private void getPointsRecordInfo() {
        // The 20 here must match the short-page check in onGetPointsRecordSuc, which treats fewer
        // than 20 items as the last page.
        CoreManager.getCore(IUserCore.class).getVipPrestigeRecord(pageNum, 20);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetPointsRecordSuc(PointsRecordBean pointsRecordBean) {
        if (null == mAdapter) {
            return;
        }
        // Page 1 replaces the list, and any later page is appended.
        if (pageNum == 1) {
            mAdapter.setNewData(pointsRecordBean.getList());
        } else {
            mAdapter.addData(pointsRecordBean.getList());
        }
        // A page of fewer than 20 items is the last one. With pages of 20, 20 and 7 items, the
        // third result ends loading and turns load-more off. A later refresh that returns 20 items
        // turns it back on.
        if (pointsRecordBean.getList().size() < 20) {
            mAdapter.loadMoreEnd();
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mAdapter.loadMoreComplete();
            mRefreshLayout.setEnableLoadMore(true);
        }
        // Ends the animation that matches the request: refresh for page 1, load-more otherwise.
        if (pageNum == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetPointsRecordFail(String message) {
        toast(message);
        if (pageNum == 1) {
            mRefreshLayout.finishRefresh(false);
        } else {
            pageNum--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public View getEmptyView(ViewGroup recyclerView, String emptyText, @DrawableRes int drawableRes) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, recyclerView, false);
        TextView noDataText = view.findViewById(R.id.no_data_text);
        ImageView noDataIcon = view.findViewById(R.id.no_data_icon);
        noDataText.setText(emptyText);
        noDataIcon.setImageResource(drawableRes);
        return view;
    }
}
