/*
 * Shows the user's bag bubbles in a two-column grid with pull-to-refresh and paging, and reports
 * which bubble is checked. Requests go out through IGiftCore.getUserBubble with the current page
 * and mType. Results come back as IUserClient core events, where in-use items are marked checked
 * and the adapter is filled. A tap toggles the checked item, and notifyCheckedStatusChangedEvent
 * posts either an IsEquipEventBean or a BagNothingCheckedBean on EventBus. Incoming
 * RefreshStatusEventBean events update the adapter. EventBus registration begins in onStart and
 * ends in onDestroy, and each onResume reloads from page one.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.bag.adapter.BagBubbleAdapter;
import com.pelridor.selnerex.common.ui.me.bag.event.BagNothingCheckedBean;
import com.pelridor.selnerex.common.ui.me.bag.event.IsEquipEventBean;
import com.pelridor.selnerex.common.ui.me.bag.event.RefreshStatusEventBean;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.bean.BubbleBean;
import com.pelridor.xchat_core.user.bean.ChangeCheckedStatusBean;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BagBubbleFragment extends BaseFragment implements ChangeCheckedStatusFrag {
    public int mType;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout mRefreshView;

    /**
     * 1-based page number sent with each request. It goes up on load-more, is reset to 1 on
     * refresh and on resume, and drops by one after a failed load.
     */
    private int page = 1;
    /**
     * The same size goes into both the request and loadAdapterData.
     */
    private final int pageSize = 10;
    private BagBubbleAdapter mAdapter;

    public BagBubbleFragment() {
    }

    /**
     * mType is sent with each request and checked on each reply, so instances of different types
     * ignore each other's results. It is kept in the arguments, so a fragment the system recreates
     * gets it back in onInitArguments.
     */
    public BagBubbleFragment(int mType) {
        this.mType = mType;
        Bundle args = new Bundle();
        args.putInt("type", mType);
        setArguments(args);
    }

    @Override
    protected void onInitArguments(Bundle args) {
        // Bundle.getInt returns 0 if the key is missing.
        mType = args.getInt("type");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bag_wallpaper;
    }

    /**
     * Only sends the request. The result arrives later in onGetUserBubble or onGetUserBubbleFail,
     * and both read page as it stands at that moment.
     */
    private void getBubbleList() {
        CoreManager.getCore(IGiftCore.class)
                .getUserBubble(page, pageSize, mType);
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onDestroy() {
        // The check skips the call when onStart never registered this instance.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private int selectPos = 0;

    @Override
    public void onFindViews() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRefreshView = mView.findViewById(R.id.refresh_view);
        mRefreshView.setEnableRefresh(true);
        mRefreshView.setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // mAdapter only exists from here on, which is why the event handlers below check it for
        // null.
        mRecyclerView.setAdapter(
                mAdapter = new BagBubbleAdapter(getContext())
        );
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserBubble(List<BubbleBean> list, int type) {
        // A reply for another type is meant for a sibling instance and is dropped; for example,
        // type 2 arriving at an instance with mType 1 returns here.
        if (mAdapter == null || type != this.mType) return;
        for (BubbleBean item: list) {
            // Marking in-use items before they are loaded makes the bubble currently worn show as
            // selected.
            if (item.getIsUse()==1) item.setChecked(true);
        }
        if (getView() != null) {
            //使用全部数据延迟0.1后进行选择状态定位
            getView().postDelayed(this::notifyCheckedStatusChangedEvent, 100);
        }
        loadAdapterData(mRefreshView, mRecyclerView, mAdapter, list, page, pageSize);
        // Stores the adapter's total item count under the same number this fragment uses as its
        // page id in the events it posts.
        DOM.getInstance().setResult(985235425, mAdapter.getData().size());
    }

    @Override
    public void notifyCheckedStatusChangedEvent() {
        if (mAdapter == null || getView() == null) return;
        // Posting to the view queue lets the lookup see adapter changes made earlier on the main
        // thread.
        getView().post(() -> {
            ChangeCheckedStatusBean checkedItemBean = BagBubbleAdapter.getCheckedItemBean(mAdapter.getData());

            // instanceof is false for null, so having no checked item also goes to the else
            // branch.
            if (checkedItemBean instanceof BubbleBean) {
                // Example: a checked bubble with isUse 1 produces isPurse 2 (take off); one with
                // isUse 0 produces isPurse 1 (wear). Type 5 is the same value updateStatus
                // accepts.
                BubbleBean bean = (BubbleBean) checkedItemBean;
                //选择了某个气泡时触发事件（值：1-佩戴 ；值：2-卸下）
                EventBus.getDefault().post(
                        new IsEquipEventBean(
                                bean.getIsUse() == 0 ? 1 : 2,
                                bean.getPicUrl(),
                                5,
                                bean.getRecordId(),
                                985235425,
                                bean.getShowType()
                        )
                );
                LogUtil.d("TAG", "BagBubble.notifyCheckedStatusChangedEvent -> " + bean);
            } else {
                //未选择时触发事件
                EventBus
                        .getDefault()
                        .post(
                                new BagNothingCheckedBean(
                                        985235425
                                )
                        );
            }
        });

    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserBubbleFail(String responseErrorData) {
        toast(responseErrorData);
        loadAdapterDataFinish(mRefreshView, mRecyclerView, mAdapter, page);
        // Rolls back the increment from onLoadMore, so the next load-more asks for the same page
        // again; for example, a failed page 3 leaves page at 2, and the next load-more requests 3.
        if (page > 1) page--;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from the first page, so the shown states follow changes made
        // elsewhere.
        page = 1;
        getBubbleList();
    }

    @Override
    public void onSetListener() {
        // Reads mAdapter, so this needs onFindViews to have run first.
        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before the request; if the request fails, onGetUserBubbleFail undoes
                // the increment.
                page++;
                getBubbleList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getBubbleList();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectPos = position;
            //状态改变
            BagBubbleAdapter.changeCheckedStatus(position, mAdapter.getData(), mAdapter);
            // Runs after the toggle so the posted event reflects the new selection.
            notifyCheckedStatusChangedEvent();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times over the fragment's life while unregistering only happens in
        // onDestroy, so the check stops a second registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onUseBubbleFail(String err) {
        toast(err);
    }

    /**
     * Requests again with the current page value, not page 1.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onUseBubbleSuc() {
        //更新UI
        getBubbleList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes visible, its selection is posted again; before onFindViews,
        // mAdapter is null and nothing is posted.
        if (isVisibleToUser && mAdapter != null) {
            notifyCheckedStatusChangedEvent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(RefreshStatusEventBean bean) {
        LogUtil.d("TAG", "updateStatus -> BUBBLE -> " + bean);
        if (bean.getType() != 5) return;
        String id = bean.getId();
        int isPurse = bean.getIsPurse();
        if (mAdapter == null) return;
        // The adapter uses id, isPurse and showType to update the matching item.
        mAdapter.notifyPurseStatusChanged(id, isPurse, bean.getShowType());
    }

}
