/*
 * Shows the user's unique IDs of one type in a two-column list, loaded from the user core one page
 * at a time, and reports the selected item to other screens over EventBus. The type comes from the
 * "type" argument that newInstance sets and onInitArguments reads. Requests go out through
 * requestData, and results come back through the CoreEvent callbacks. The page field is set before
 * each request and read again when its result or failure arrives. Selection is held as a list
 * position, selectPos, rather than as a flag on the items.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.bag.adapter.BagUniqueIdAdapter;
import com.pelridor.selnerex.common.ui.me.bag.event.BagNothingCheckedBean;
import com.pelridor.selnerex.common.ui.me.bag.event.IsEquipEventBean;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UniqueUserBean;
import com.ellevik.ybutils.utils.DOM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BagUniqueIdFragment extends BaseFragment implements ChangeCheckedStatusFrag {

    @BindView(R.id.rv_base_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_view)
    SmartRefreshLayout mRefreshView;

    private BagUniqueIdAdapter mAdapter;
    /**
     * Page to request next: reset to 1 on resume, refresh and a successful use, raised by load
     * more, and lowered again if that load fails.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * ID type sent to the user core and compared in onGetUserUniqueId, so only lists of this type
     * reach the adapter.
     */
    public int mType;
    /**
     * Position of the selected item in the adapter data; it starts at 0, so the first item counts
     * as selected until a tap, and a reload does not reset it.
     */
    private int selectPos = 0;

    public BagUniqueIdFragment() {
    }

    private BagUniqueIdAdapter getAdapter() {
        return mAdapter;
    }

    public static BagUniqueIdFragment newInstance(int type) {
        BagUniqueIdFragment fragment = new BagUniqueIdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The answer arrives later, through onGetUserUniqueId or onGetUserUniqueIdFail, not as a
     * return value.
     */
    private void requestData() {
        CoreManager.getCore(IUserCore.class).getUserUniqueId(page, pageSize, mType);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bag_wallpaper;
    }

    @Override
    public void initiate() {

    }

    @Override
    public void notifyCheckedStatusChangedEvent() {
        if (mAdapter != null && getView() != null) {
            // Posting defers the read until queued UI work has run, so in the click listener the
            // event sees the list after changeCheckedStatus has updated it.
            getView().post(() -> {
                // With selectPos past the list end (an empty list too) nothing is posted, not even
                // BagNothingCheckedBean.
                if (mAdapter.getData().size() <= selectPos) return;
                UniqueUserBean uniqueUserBean = mAdapter.getData().get(selectPos);
                if (uniqueUserBean != null) {
                    // The first argument flips the status: a pretty number status of 1 sends 2,
                    // and any other value sends 1; 985235422 is the same code used with
                    // BagNothingCheckedBean and DOM below.
                    EventBus.getDefault().post(new IsEquipEventBean(uniqueUserBean.getPrettyNumberStatus() == 1 ?
                            2 : 1, null, 2,
                            uniqueUserBean.getId(), 985235422, uniqueUserBean.getShowType()));
                } else {
                    // A null entry at the selected position is reported the same way as nothing
                    // selected.
                    EventBus.getDefault().post(new BagNothingCheckedBean(985235422));
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFindViews() {
        mRecyclerView = mView.findViewById(R.id.rv_base_recyclerview);
        mRefreshView = mView.findViewById(R.id.refresh_view);
        mRefreshView.setEnableRefresh(true);
        mRefreshView.setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new BagUniqueIdAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // The position is stored before the event is scheduled, because the posted check reads
        // selectPos when it runs.
        mAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            selectPos = position;
            notifyCheckedStatusChangedEvent();
            BagUniqueIdAdapter.changeCheckedStatus(position, mAdapter.getData(), mAdapter);
        });

    }
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserUniqueId(List<UniqueUserBean> uniqueUserBeans, int type) {
        if(mAdapter == null) {
            return;
        }
        // Results for any other type are dropped, and neither page nor the refresh view is
        // touched.
        if (type == mType) {
            loadAdapterData(mRefreshView, mRecyclerView, mAdapter, uniqueUserBeans, page, pageSize);
            // Records the loaded item count with DOM under this fragment's code, after the new
            // page is in the adapter.
            DOM.getInstance().setResult(985235422, mAdapter.getData().size());
        }
    }
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserUniqueIdFail(String error) {
        toast(error);
        loadAdapterDataFinish(mRefreshView, mRecyclerView, mAdapter, page);
        // Undoes the increment from onLoadMore, so the next load more asks for the same page
        // again; page 1 is never lowered.
        if (page > 1) page--;
    }

    @Override
    protected void onInitArguments(@NonNull Bundle args) {
        this.mType = args.getInt("type");
    }

    @Override
    public void onResult(int requestCode, Object value) {
        super.onResult(requestCode, value);
        // Only this request code reloads, and it asks for the current page rather than resetting
        // to page 1.
        if (requestCode == 8899100) {
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, starting again from the first page.
        page = 1;
        requestData();
    }

    @Override
    public void onSetListener() {
        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                requestData();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onUseUniqueIDFail(String error){
        toast(error);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onUseUniqueIDSuc(){
        // After an ID is used, the list reloads from the first page to show its new state.
        page = 1;
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Re-sends the selection when this tab becomes visible; mAdapter is null until onFindViews
        // has run, so earlier calls are skipped.
        if (visible && mAdapter != null) {
            notifyCheckedStatusChangedEvent();
        }
    }

}
