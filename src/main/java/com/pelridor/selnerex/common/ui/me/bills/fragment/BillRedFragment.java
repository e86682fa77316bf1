/*
 * Shows the user's red-bag bill records as a paged list that loads 50 items per page for the
 * selected time. Requests go through the bills core with the current page number, and results come
 * back through the two CoreEvent callbacks. Page 1 replaces the shown list; later pages are
 * appended as the user scrolls.
 */
package com.pelridor.selnerex.common.ui.me.bills.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.bills.adapter.RedBagBillsAdapter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.bills.IBillsCore;
import com.pelridor.xchat_core.bills.IBillsCoreClient;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.RedBagInfo;
import com.pelridor.xchat_core.bills.bean.RedBagListInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillRedFragment extends BillBaseFragment implements OnDateSetListener {
    public static final String TAG = "BillRedFragment";
    private RedBagBillsAdapter adapter;

    @Override
    public void initiate() {
        super.initiate();
        // The adapter is built over mBillItemEntityList, the same list that onGetRedBagBills
        // clears on page 1.
        this.adapter = new RedBagBillsAdapter(this.mBillItemEntityList);
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, so loadData asks for the next
                // page.
                BillRedFragment.this.mCurrentCounter++;
                BillRedFragment.this.loadData();
            }
        }, this.mRecyclerView);
        this.mRecyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void loadData() {
        // Sends the page number, a page size of 50 and the time filter; the reply arrives later in
        // onGetRedBagBills or onGetRedBagBillsError.
        CoreManager.getCore(IBillsCore.class).getRedBagBills(this.mCurrentCounter, 50, this.time);
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
    }

    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetRedBagBills(RedBagListInfo redBagListInfo) {
        // The refresh spinner is stopped for every reply, including a null one.
        this.mRefreshLayout.setRefreshing(false);
        if (redBagListInfo != null) {
            // Page 1 is a fresh load, so the old rows are dropped; later pages only close the
            // load-more footer.
            if (this.mCurrentCounter == 1) {
                this.hideStatus();
                this.mBillItemEntityList.clear();
                this.adapter.setNewData(this.mBillItemEntityList);
            } else {
                this.adapter.loadMoreComplete();
            }

            List<Map<String, List<RedBagInfo>>> billList = redBagListInfo.getBillList();
            if (!billList.isEmpty()) {
                int size = this.mBillItemEntityList.size();
                List<BillItemEntity> list = new ArrayList<>();
                for (int i = 0; i < billList.size(); ++i) {
                    Map<String, List<RedBagInfo>> billMap = billList.get(i);
                    // Each key is a time string copied onto every record listed under it; null or
                    // empty record lists are skipped.
                    for (String key : billMap.keySet()) {
                        List<RedBagInfo> redBagInfos = billMap.get(key);
                        if (ListUtils.isListEmpty(redBagInfos)) {
                            continue;
                        }
                        for (RedBagInfo redBagInfo : redBagInfos) {
                            BillItemEntity entity = new BillItemEntity(2);
                            entity.mRedBagInfo = redBagInfo;
                            entity.time = key;
                            list.add(entity);
                        }
                    }
                }
                // A first page under the page size means nothing more to load; for example, 12
                // records turns off load-more.
                if (list.size() < 50 && this.mCurrentCounter == 1) {
                    this.adapter.setEnableLoadMore(false);
                }

                this.adapter.addData(list);
            } else if (this.mCurrentCounter == 1) {
                this.showNoData(this.getResources().getString(R.string.bill_no_data_text));
            } else {
                this.adapter.loadMoreEnd(true);
            }

        }
    }

    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetRedBagBillsError(String error) {
        // A failed first load shows the network error view; a failed later page shows the
        // load-more failure footer.
        if (this.mCurrentCounter == 1) {
            this.showNetworkErr();
        } else {
            this.adapter.loadMoreFail();
        }

    }

    @Override
    public void onSetListener() {
        super.onSetListener();
    }
}
