/*
 * Shows a paged ranking of hosts for the agency the current user manages, and lets the leader
 * expel a host from it. Checking a tab or pulling to refresh calls reqRankList. That resets to
 * page 1, reads the cached agency ID once, maps the tab to a ranking type and requests 20 items.
 * Load-more increments mPage and asks for the next page with the same type. Results and failures
 * come back through the @CoreEvent methods, which use mPage to decide between replacing and
 * appending and which refresh state to finish. A confirmed expel leads to onDismissAnchor, which
 * reloads page 1.
 */
package com.pelridor.selnerex.common.ui.me.agency.fragment;

import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.agency.adapter.HostRankAdapter;
import com.pelridor.selnerex.common.utils.interf.OnBtnClickListener;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.agency.IAgencyClient;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.agency.bean.HostRank;
import com.pelridor.xchat_core.agency.bean.HostRankBean;
import com.pelridor.xchat_core.auth.IAuthCore;

import app.analytics.AnalyticsTracker;

/**
 * 主播排行
 */
public class HostRankingFragment
    extends BaseFragment
{
    private RadioGroup rgTab;
    private RadioButton rbYesterday;
    private RecyclerView mRecycler;
    private SmartRefreshLayout mRefreshLayout;

    private int type;//排名类型 0:昨天、1:本周、2:本月、3:上个月
    /**
     * 1-based page number of the latest request. reqRankList and onDismissAnchor reset it to 1,
     * load-more increments it, and a failed load-more steps it back.
     */
    private int mPage;
    private HostRankAdapter mAdapter;
    private String laberID;//公会ID

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_host_ranking;
    }

    @Override
    public void onFindViews() {
        if (mView == null) return;

        rgTab = mView.findViewById(R.id.related_rg_tab);
        rbYesterday = mView.findViewById(R.id.related_rb_yesterday);
        mRecycler = mView.findViewById(R.id.mRecycler);
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void onSetListener() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every child of the group is cast to RadioButton, so the group must hold only
                // radio buttons. The checked one gets the highlight shape and the rest lose their
                // background (resource 0).
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    rb.setBackgroundResource(rb.getId() == checkedId ? R.drawable.shape_def_btn_old : 0);
                }

                reqRankList(0);
            }
        });
        // The listener is attached first, so checking the yesterday tab here fires it and sends
        // the first page-1 request.
        rbYesterday.setChecked(true);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HostRankAdapter(getContext());
        // Paging is driven by the refresh layout's load-more callback below, not by the adapter.
        mAdapter.setEnableLoadMore(false);
        // The header takes adapter position 0, so a click at position 3 maps to data index 2.
        mAdapter.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.layout_host_rank,null,false));
        mAdapter.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onInRoom(long roomId) {

            }

            @Override
            public void onBtnClick(int i, int type) {
                if (mAdapter == null || mAdapter.getData().size() == 0) {
                    return;
                }
                // 列表带有一个头部视图，位置需减一
                int position = i - 1;
                HostRank info = (HostRank) mAdapter.getData().get(position);
                if (info == null) {
                    return;
                }


                // Logged as soon as a host is tapped, before the user confirms or cancels the
                // dialog.
                AnalyticsTracker.getInstance().logAgencyEvent("ExpelHost_HostRankList_HostManagePage",
                        CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                        info.getUid(),AnalyticsTracker.agencyLeaderHostType);

                getDialogManager().showOkCancleCancelBigTips(getString(R.string.expel_host_to_rank),
                        getString(R.string.expel_the_host), getString(R.string.confirm),getString(R.string.cancel),
                        true,new DialogManager.OkCancelDialogListener() {
                            @Override
                            public void onCancel() {
                                AnalyticsTracker.getInstance().logAgencyEvent("CancelButton_ExpelPopup_HostManagePage",
                                        CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                                        info.getUid(),AnalyticsTracker.agencyLeaderHostType);
                            }

                            @Override
                            public void onOk() {
                                // The outcome arrives later through onDismissAnchor or
                                // onDismissAnchorFail.
                                CoreManager.getCore(IAgencyCore.class).dismissAnchor(info.getLaborUserId());
                                AnalyticsTracker.getInstance().logAgencyEvent("ConfirmButton_ExpelPopup_HostManagePage",
                                        CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                                        info.getUid(),AnalyticsTracker.agencyLeaderHostType);
                            }
                        });
            }
        });
        mRecycler.setAdapter(mAdapter);

        // Keeps the list in place while the pull-to-refresh header is dragged down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                reqRank();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reqRankList(0);
            }
        });
    }

    @Override
    public void initiate() {

    }

    private void reqRank(){
        // Reuses the stored agency ID and ranking type, so further pages match the tab of the last
        // reqRankList call. The response is handled by onGetHostRankInfo.
        CoreManager.getCore(IAgencyCore.class).getAnchorRank(laberID,type,mPage,20);
    }

    /**
     * 获取管理的公会数据
     */
    private void getManageData() {
        // The ID is read from the cache, keyed by the current user ID, only while it is still
        // null. Later calls keep the first value.
        if (laberID == null) {
            long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            laberID = DemoCache.readAgencyLaberID(uid);
        }
    }


    private void reqRankList(int source) {
        mPage = 1;
        getManageData();
        String itemName = "";
        // The four tabs set type to 0, 1, 2 or 3 along with a label for analytics. If none of them
        // is checked, no request is sent, type keeps its old value and the event is logged with an
        // empty label.
        if (rgTab.getCheckedRadioButtonId() == R.id.related_rb_yesterday) {
            type = 0;
            CoreManager.getCore(IAgencyCore.class).getAnchorRank(laberID,type,mPage,20);
            itemName = "昨天";
        } else if (rgTab.getCheckedRadioButtonId() == R.id.related_rb_this_week) {
            type = 1;
            CoreManager.getCore(IAgencyCore.class).getAnchorRank(laberID,type,mPage,20);
            itemName = "本周";
        } else if (rgTab.getCheckedRadioButtonId() == R.id.related_rb_this_month) {
            type = 2;
            CoreManager.getCore(IAgencyCore.class).getAnchorRank(laberID,type,mPage,20);
            itemName = "本月";
        } else if (rgTab.getCheckedRadioButtonId() == R.id.related_rb_last_month) {
            type = 3;
            CoreManager.getCore(IAgencyCore.class).getAnchorRank(laberID,type,mPage,20);
            itemName = "上个月";
        }

        AnalyticsTracker.getInstance().logAgencyEvent("HostRankList_HostManagePage",
                CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                itemName,AnalyticsTracker.hostRankListType);
    }


    /**
     * mPage tells which request this answers. Page 1 replaces the list (a null bean clears it) and
     * finishes the refresh; later pages append and finish load-more.
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetHostRankInfo(HostRankBean bean) {
        if (bean == null){
            if (mPage == 1) {
                mAdapter.setNewData(null);
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        if (mAdapter == null) {
            return;
        }
        if (mPage == 1){
            mAdapter.setNewData(bean.getList());
        }else {
            mAdapter.addData(bean.getList());
        }
        // An exception while ending the refresh state is only printed, so the data already set
        // stays shown.
        try {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A failed load-more steps the page back so the next pull asks for it again. For example, a
     * failed request for page 3 leaves mPage at 2, and the retry asks for page 3.
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetHostRankInfoFail(String message) {
        toast(message);
        if (mPage == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mPage--;
            mRefreshLayout.finishLoadMore();
        }
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onDismissAnchor() {
        // After a host is removed, the first page is requested again with the same ranking type.
        mPage = 1;
        // Unlike reqRankList, this logs no analytics event and does not re-read the checked tab.
        reqRank();
    }

    /**
     * Only shows the message; the list is left as it was.
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onDismissAnchorFail(String message) {
        toast(message);
    }
}
