/*
 * Shows the current user's paged egg reward record in a pull-to-refresh list. onFindViews wires
 * the list, adapter and a custom footer, and onSetListener registers this fragment for refresh and
 * load-more. Every load path sets or changes mPage before calling initData, which requests that
 * page from the server. The callback routes to dealFail or dealSuccess. These close the refresh or
 * load-more indicator and replace or append adapter data, and they roll mPage back when a later
 * page fails so the next load asks for it again.
 */
package com.pelridor.selnerex.common.room.egg.fragment;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.room.egg.adapter.PoundEggRewordListAdapterNew;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.EggGiftInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;
import java.util.Map;

public class MyPoundEggRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    public RecyclerView rvList;
    public PoundEggRewordListAdapterNew mAdapter;
    public SmartRefreshLayout srlRefresh;
    /**
     * One-based page number sent as pageNum; the value 1 means a fresh load whose results replace
     * the list.
     */
    public int mPage = 1;
    public int pageSize = 20;
    private ClassicsFooter classicsFooter;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_my_pound_egg_reword_new;
    }

    @Override
    public void onFindViews() {
        srlRefresh = mView.findViewById(R.id.srl_base_refresh);
        rvList = mView.findViewById(R.id.rv_base_list);
        mAdapter = new PoundEggRewordListAdapterNew(mContext);
        // The adapter's own load-more is turned off; paging is driven by the SmartRefreshLayout
        // footer instead.
        mAdapter.setEnableLoadMore(false);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(mAdapter);
        //自定义加载更多底部
        classicsFooter = new ClassicsFooter(mContext);
        classicsFooter.setTextSizeTitle(12);
        classicsFooter.setAccentColor(ContextCompat.getColor(mContext, R.color.white));
        srlRefresh.setRefreshFooter(classicsFooter);
    }

    @Override
    public void onSetListener() {
        if (srlRefresh != null) {
            srlRefresh.setOnRefreshListener(this);
            srlRefresh.setOnLoadmoreListener(this);
        }
    }

    @Override
    public void initiate() {
        initData();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        mPage = 1;
        initData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; if it then fails, mPage is decremented again,
        // e.g. a failing page 2 leaves mPage at 1.
        mPage++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        initData();
    }


    /**
     * Sends the default params plus uid, ticket and the current mPage as strings in a GET to the
     * reward record endpoint; the result arrives asynchronously in the callback below.
     */
    public void initData() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", "" + CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("pageNum", "" + mPage);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getPoundEggRewordRecord(), params, new OkHttpManager.MyCallBack<ServiceResult<List<EggGiftInfo>>>() {
            @Override
            public void onError(Exception e) {
                dealFail(e);
            }

            @Override
            public void onResponse(ServiceResult<List<EggGiftInfo>> response) {
                dealSuccess(response, "暂无砸蛋记录");

            }
        });
    }

    public void dealFail(Exception e) {
        // On page 1 the list area switches to a network error state. Later pages keep the rows
        // already shown, undo the page increment and show the exception message as a toast.
        if (mPage == 1) {
            hideStatus();
            srlRefresh.finishRefresh();
            showNetworkErr();
        } else {
            mPage--;
            srlRefresh.finishLoadmore(false);
            toast(e.getMessage());
        }
    }

    public void dealSuccess(ServiceResult<List<EggGiftInfo>> response, String s) {
        // A null, unsuccessful or data-less response ends the indicator and rolls back the page
        // like a failure, but shows no error and leaves the list unchanged.
        if (response == null || !response.isSuccess() || response.getData() == null) {
            if (mPage == 1) {
                srlRefresh.finishRefresh();
            } else {
                mPage--;
                srlRefresh.finishLoadmore(false);
            }
            return;
        }

        // Only reached with usable data, so any status overlay is cleared before the list is
        // filled.
        hideStatus();
        if (mPage == 1) {
            srlRefresh.finishRefresh();
            mAdapter.setNewData(response.getData());

        } else {
            // An empty later page only ends loading and keeps its increment, so a further
            // load-more asks for the next page, e.g. an empty page 3 leads to a request for page
            // 4.
            if (ListUtils.isListEmpty(response.getData())) {
                srlRefresh.finishLoadmore();
            } else {
                mAdapter.addData(response.getData());
                srlRefresh.finishLoadmore();
            }

        }
    }
}
