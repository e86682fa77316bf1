/*
 * Shows one of three headwear lists, chosen by the "type" argument (0, 1 or 2), in a paged grid
 * with pull-to-refresh and load-more. requestData asks the user core for the current page of that
 * type. Results return through the @CoreEvent callbacks, which drop lists for other types and pass
 * the rest to doAdapterData. doAdapterData fills the adapter, re-checks the item matching the
 * user's headwear URL and posts the checked item on EventBus. Clicks and RefreshStatusEventBean
 * events send picture and vgg URLs to the preview listener, and the EventBus subscription lasts
 * from onStart until onDestroy.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.bag.adapter.BagHeadWearVehicleAdapter;
import com.pelridor.selnerex.common.ui.me.bag.callback.HeadWearPerviewListener;
import com.pelridor.selnerex.common.ui.me.bag.event.BagNothingCheckedBean;
import com.pelridor.selnerex.common.ui.me.bag.event.HeadWearEquipChangeEvent;
import com.pelridor.selnerex.common.ui.me.bag.event.IsEquipEventBean;
import com.pelridor.selnerex.common.ui.me.bag.event.RefreshStatusEventBean;
import com.pelridor.selnerex.common.ui.me.shopping.adapter.HeadWearVehicleAdapter;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.ChangeCheckedStatusBean;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BagHeadWearFragment extends BaseFragment implements ChangeCheckedStatusFrag {

    @BindView(R.id.mRefreshView)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private UserInfo mUserInfo;

    private BagHeadWearVehicleAdapter mAdapter;
    /**
     * Set from arguments: picks the core request, the column count, the adapter mode and which
     * callback results this instance accepts.
     */
    private int mType;
    private String mSelectHeadWearUrl;
    private HeadWearPerviewListener listener;

    /**
     * One-based page index: reset to 1 on refresh and resume, raised by load-more, lowered again
     * by onLoadFail.
     */
    private int page = 1;
    private final int pageSize = 12;
    /**
     * Passed unchanged to GridLayoutManager.setOrientation; 1 is RecyclerView.VERTICAL, also the
     * fallback when the argument is absent.
     */
    private int mOrientation = 1;

    public static BagHeadWearFragment newInstance(int type, String mSelectHeadWearUrl, int orientation) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("selectHeadWearUrl", mSelectHeadWearUrl);
        args.putInt("orientation", orientation);
        BagHeadWearFragment fragment = new BagHeadWearFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read only in onFindViews, so it must be set before views are built; true turns off refresh,
     * load-more and overscroll drag.
     */
    private boolean isRefresh;

    public void isRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onInitArguments(Bundle args) {
        mType = args.getInt("type");
        mSelectHeadWearUrl = args.getString("selectHeadWearUrl");
        mOrientation = args.getInt("orientation", 1);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bag_headwear;
    }

    @Override
    public void onFindViews() {
        mRefreshView = mView.findViewById(R.id.mRefreshView);
        mRecyclerView = mView.findViewById(R.id.mRecyclerView);
        // May be null; then the adapter gets no avatar, and every item click only shows the error
        // toast.
        mUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        mRefreshView.setEnableRefresh(true);
        mRefreshView.setEnableLoadMore(true);

        // Type 0 gets 2 columns and adapter mode 1; types 1 and 2 get 3 columns and adapter mode
        // 2.
        GridLayoutManager manager = new GridLayoutManager(getContext(),
                mType == 0 ? 2 : 3);
        manager.setOrientation(mOrientation);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new BagHeadWearVehicleAdapter(
                getContext(),
                mType == 0 ? 1 : 2,
                mUserInfo == null ? null : mUserInfo.getAvatar()
        );
        // Zero change duration and no change animations stop rows from cross-fading each time
        // notifyItemChanged redraws a check mark.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator)
                        .setSupportsChangeAnimations(false);
            }
        }
        mRecyclerView.setAdapter(mAdapter);
        getAdapter().setType(0);
        // This branch runs last, so it overrides the enable flags set just after the views were
        // found.
        if (isRefresh) {
            mRefreshView.setEnableRefresh(false);
            mRefreshView.setEnableLoadMore(false);
            mRefreshView.setEnableOverScrollDrag(false);
        } else {
            mRefreshView.setEnableRefresh(true);
            mRefreshView.setEnableLoadMore(true);
            mRefreshView.setEnableOverScrollDrag(true);
        }
    }


    private BagHeadWearVehicleAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onSetListener() {
        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, onLoadFail lowers
                // it so the same page is asked for again.
                page++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });
        // Each click goes through Utils.clickIntervalDelay with 100 and the fragment handler, and
        // the work is then posted to the clicked item view.
        mAdapter.setOnItemClickListener((adapter, view, headWearBean, position) ->
                Utils.clickIntervalDelay(() -> view.post(() -> {
                    if (headWearBean != null && mUserInfo != null) {
                        // Level checks run only for types 1 and 2, and they only show tips:
                        // selection, the event and the preview below still go ahead.
                        if (mType != 0) {
                            checkSelectBean(headWearBean);
                        }

                        selectedPosition = position;
                        changeCheckedStatus(mType, position);
                        notifyCheckedStatusChangedEvent();

                        if (listener != null) {
                            listener.preViewHeadWear(headWearBean.getPicUrl(), headWearBean.getVggUrl());
                        }
                        // When the bean's equip flag is set, code 985235416 goes to DOM once and
                        // the flag is cleared, so later clicks on that bean skip this.
                        if (headWearBean.isEquip()) {
                            DOM.getInstance().setResult(985235416);
                            headWearBean.setEquip(false);
                        }
                    } else {
                        toast(R.string.error);
                    }
                }), 100, getHandler())
        );
    }

    /**
     * Set by clickCheck and cleared 250 ms later, so at most one level tip is shown per window.
     */
    private boolean hasItemLeftClick = false;

    /**
     * Checks the noble requirement first and the user level second; a requirement of 0 or less
     * means none. If the noble tip is held back by clickCheck, the user-level branch calls
     * clickCheck again, gets false, and shows nothing either.
     */
    private void checkSelectBean(HeadWearBean headWearBean) {
        int nobleLevel = mUserInfo.getNobleMedalLevel();
        int userLevel = mUserInfo.getUserLevel();
        int leftNobleLevel = headWearBean.getLeftNobleLevel();
        int leftUserLevel = headWearBean.getLeftLevel();

        //先判断贵族等级
        if (leftNobleLevel > 0 && nobleLevel < leftNobleLevel && clickCheck()) {
            try {
                // Array entry leftNobleLevel - 1 is used, so level 3 takes the third entry; an
                // index past the end is caught and shows the generic error.
                toast(getResources().getStringArray(R.array.stringFrameLeftNobleTips)[leftNobleLevel - 1]);
            } catch (Exception e) {
                e.printStackTrace();
                toast(R.string.error);
            }
        } else if (leftUserLevel > 0 && userLevel < leftUserLevel && clickCheck()) {
            //再判断用户等级
            try {
                toast(getResources().getString(R.string.stringFrameLeftUserLevelTips, leftUserLevel));
            } catch (Exception e) {
                e.printStackTrace();
                toast(R.string.error);
            }
        }
    }

    /**
     * Returns true and starts a 250 ms window, or false inside one; clicks 100 ms apart give one
     * tip, not two.
     */
    private boolean clickCheck() {
        if (hasItemLeftClick) {
            return false;
        }
        hasItemLeftClick = true;
        getHandler().postDelayed(() -> hasItemLeftClick = false, 250);
        return true;
    }

    @Override
    public void initiate() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, starting again from the first page.
        page = 1;
        requestData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when a subscriber registers twice, and onStart may run more than once
        // before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void requestData() {
        // Any other type sends no request, so the list stays empty.
        switch (mType) {
            case 0: //我的头饰
                CoreManager.getCore(IUserCore.class).getUserHeadWear(page, pageSize);
                break;
            case 1: //未拥有的头饰
                CoreManager.getCore(IUserCore.class).getUnUserHeadWear(page, pageSize);
                break;
            case 2: //往期头饰
                CoreManager.getCore(IUserCore.class).getHistoryHeadWear(page, pageSize);
                break;
        }
    }

    @Override
    public void notifyCheckedStatusChangedEvent() {
        // Does nothing until the adapter and view exist; the post runs the lookup after pending
        // view work.
        if (mAdapter == null || getView() == null) return;
        getView().post(() -> {
            // A checked HeadWearBean is posted as IsEquipEventBean with page code 985235420;
            // anything else, including no checked item, posts BagNothingCheckedBean.
            ChangeCheckedStatusBean item =
                    HeadWearVehicleAdapter.getCheckedItemBean(mAdapter.getDataList());
            if (item instanceof HeadWearBean) {
                HeadWearBean bag = (HeadWearBean) item;
                EventBus.getDefault().post(
                        new IsEquipEventBean(
                                bag.getIsPurse(),
                                bag.getPicUrl(),
                                0,
                                bag.getHeadwearId(),
                                985235420,
                                bag.getShowType()
                        )
                );
                LogUtil.d("HeadWear", "notifyCheckedStatusChangedEvent -> checkedItemBean:%s", bag);
            } else {
                EventBus.getDefault().post(
                        new BagNothingCheckedBean(985235420)
                );
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-posts this tab's checked item when the tab becomes visible, so subscribers follow the
        // tab now shown.
        if (isVisibleToUser && mAdapter != null) {
            notifyCheckedStatusChangedEvent();
        }
    }

    private void doAdapterData(int type, List<HeadWearBean> list) {
        // Every callback passes its own type, so results meant for a different type are dropped
        // here.
        if (mType != type) return;
        if (list == null) {
            list = new ArrayList<>();
        }
        loadAdapterData(
                mRefreshView,
                mRecyclerView,
                mAdapter,
                list,
                page,
                pageSize
        );
        if (getView() != null) {
            // Waits 100 ms so the checked-item lookup sees the list after loadAdapterData has
            // applied it.
            getView().postDelayed(this::notifyCheckedStatusChangedEvent, 100);
        }
        // Re-checks the item whose picture URL equals the user's current headwear URL.
        setSelectHeadWearUrl(mType, mUserInfo == null ? null : mUserInfo.getHeadwearUrl());
        // Sends the adapter's full item count with code 985235420, so after page 2 of 12 items
        // this is up to 24.
        DOM.getInstance().setResult(
                985235420,
                mAdapter.getDataList().size()
        );
        LogUtil.d(
                "HeadWear",
                "doAdapterData -> type:%s, page:%s, data:%s",
                mType, page, Arrays.toString(list.toArray())
        );
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserUnHeadWear(List<HeadWearBean> headWearBeans) {
        if (mAdapter == null) return;
        mAdapter.isHistory(false);
        doAdapterData(1, headWearBeans);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserUnHeadWearFail(String error) {
        toast(error);
        onLoadFail(1);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserHeadWear(List<HeadWearBean> headWearBeans) {
        if (mAdapter == null) return;
        mAdapter.isHistory(false);
        doAdapterData(0, headWearBeans);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserHeadWearFail(String error) {
        toast(error);
        onLoadFail(0);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetHistoryHeadwear(List<HeadWearBean> headWearBeans) {
        if (mAdapter == null) return;
        mAdapter.isHistory(true);
        doAdapterData(2, headWearBeans);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetHistoryHeadwearFail(String error) {
        toast(error);
        onLoadFail(2);
    }

    /** Ends the spinner of this type's failed page and steps back, so load-more asks for it again. */
    private void onLoadFail(int type) {
        if (mType != type) return;
        loadAdapterDataFinish(mRefreshView, mRecyclerView, mAdapter, page);
        // The page never drops below 1: a failed refresh stays at 1, while a failed page 3 returns
        // to 2 so the next load-more asks for 3 again.
        if (page > 1) page--;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(RefreshStatusEventBean event) {
        LogUtil.d("TAG", "updateStatus -> HEAD_WEAR -> " + event);
        if (event.getType() != 0) return;//只做头饰更新
        String id = event.getId();
        int isPurse = event.getIsPurse();
        if (mAdapter != null) {
            getAdapter().notifyPurseStatusChanged(
                    id,
                    isPurse,
                    event.getShowType()
            );
        }
        List<HeadWearBean> dataList = mAdapter == null ? null : mAdapter.getDataList();
        // With isPurse 2 and no matching id this returns silently; with no adapter the list is
        // null, so control falls through to clearing the preview.
        if (dataList != null && isPurse == 2) {
            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals(dataList.get(i).getHeadwearId(), id)) {
                    if (listener != null) {
                        listener.preViewHeadWear(
                                dataList.get(i).getPicUrl(),
                                dataList.get(i).getVggUrl()
                        );
                        //发送衣服修改事件通知
                        EventBus.getDefault().post(
                                new HeadWearEquipChangeEvent(true, dataList.get(i).getPicUrl())
                        );
                    }
                    return;
                }
            }
            return;
        }
        //还原预览区域
        if (listener != null) {
            listener.preViewHeadWear(null, null);
            //发送衣服修改事件通知
            EventBus.getDefault().post(
                    new HeadWearEquipChangeEvent(false, "")
            );
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mAdapter != null) mAdapter.release();
        super.onDestroy();
    }

    @Override
    public void onResult(int requestCode, Object data) {
        super.onResult(requestCode, data);
        // Request code 8899100 reloads the current page without resetting it to 1.
        if (requestCode == 8899100) {
            requestData();
        }
    }

    private int selectedPosition;

    /**
     * Ignored for other types or before the adapter exists; the static adapter helper updates the
     * check states for the clicked position.
     */
    private void changeCheckedStatus(int type, int position) {
        if (mType != type) return;
        if (mAdapter == null) return;
        BagHeadWearVehicleAdapter.changeCheckedStatus(position, mAdapter.getDataList(), mAdapter);
    }

    /**
     * 设置头饰url并且刷新对应的选中图标
     */
    public void setSelectHeadWearUrl(int type, String selectHeadWearUrl) {
        // Calls for other types are ignored; the URL is stored and then marked in the current
        // list.
        if (mType != type) return;
        mSelectHeadWearUrl = selectHeadWearUrl;
        notifySelectHeadWearUrlChanged(mSelectHeadWearUrl);
    }

    /**
     * Returns the index of the first item whose picture URL matches and whose isPurse is 2,
     * marking it checked and redrawing that row. Returns -1 for an empty list, an empty URL or no
     * match. Check flags on other items are left as they are.
     */
    private int notifySelectHeadWearUrlChanged(String selectHeadWearUrl) {
        List<HeadWearBean> dataList = mAdapter.getDataList();
        if (dataList.size() != 0 && !TextUtils.isEmpty(selectHeadWearUrl)) {
            int position = -1;
            for (int i = 0; i < dataList.size(); i++) {
                HeadWearBean bag = dataList.get(i);
                if (bag != null &&
                        selectHeadWearUrl.equals(bag.getPicUrl()) &&
                        bag.getIsPurse() == 2) {
                    bag.setChecked(true);
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                try {
                    // Errors from notifyItemChanged are printed and swallowed, so the marked item
                    // keeps its flag even if its row is not redrawn.
                    mAdapter.notifyItemChanged(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return position;
        }
        return -1;
    }

    /**
     * The listener gets URLs from item clicks and purse-status events; with none set, those events
     * are not posted either.
     */
    public void setListener(HeadWearPerviewListener listener) {
        this.listener = listener;
    }

}
