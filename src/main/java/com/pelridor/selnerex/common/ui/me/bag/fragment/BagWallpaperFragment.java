/*
 * Shows room backgrounds in a two-column paged list, either the user's own backgrounds (type 0) or
 * history entries (any other type), and reports the checked one over EventBus. mType, read from
 * the "type" argument, picks both the adapter in onFindViews and the core call in requestData.
 * Each success callback ignores results meant for the other mode. Selection is kept as a checked
 * flag on the items: data loading sets it, item taps move it, and
 * HeadWearVehicleAdapter.getCheckedItemBean reads it back. The fragment registers with EventBus in
 * onStart and unregisters in onDestroy so that updateStatus can receive purse status changes.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.analytics.AnalyticsTracker;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.bag.adapter.BagHistoryAdapter;
import com.pelridor.selnerex.common.ui.me.bag.adapter.BagWallerpaperAdapter;
import com.pelridor.selnerex.common.ui.me.bag.event.BagNothingCheckedBean;
import com.pelridor.selnerex.common.ui.me.bag.event.HeadWearEquipChangeEvent;
import com.pelridor.selnerex.common.ui.me.bag.event.IsEquipEventBean;
import com.pelridor.selnerex.common.ui.me.bag.event.RefreshStatusEventBean;
import com.pelridor.selnerex.common.ui.me.shopping.adapter.HeadWearVehicleAdapter;
import com.pelridor.selnerex.common.ui.me.shopping.dialog.RoomBgPreviewDialog;
import com.pelridor.selnerex.common.utils.ActivityUtils;
import com.pelridor.xchat_core.room.bean.RoomBgInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.ChangeCheckedStatusBean;
import com.pelridor.xchat_core.user.bean.RoomBgBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BagWallpaperFragment extends BaseFragment implements ChangeCheckedStatusFrag {

    @BindView(R.id.rv_base_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_view)
    SmartRefreshLayout mRefreshView;

    /**
     * Declared as BaseQuickAdapter because it holds either a BagHistoryAdapter or a
     * BagWallerpaperAdapter, depending on mType.
     */
    private BaseQuickAdapter mAdapter;
    private int page = 1;
    private int pageSize = 10;
    private int mType;

    public BagWallpaperFragment() {

    }

    /**
     * Shared load path for both modes, using the current page and pageSize.
     */
    private void doAdapterData(List<? extends ChangeCheckedStatusBean> list) {
        loadAdapterData(mRefreshView, mRecyclerView, mAdapter, list, page, pageSize);
    }

    /**
     * The cast holds only in type 0, where onFindViews creates a BagWallerpaperAdapter;
     * updateStatus checks instanceof before calling this.
     */
    private BagWallerpaperAdapter getAdapter() {
        return (BagWallerpaperAdapter) mAdapter;
    }

    public static BagWallpaperFragment newInstance(int type) {
        BagWallpaperFragment fragment = new BagWallpaperFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestData() {
        // Any nonzero type requests history and 0 requests the user's own backgrounds; both use
        // the same page and pageSize fields.
        if (mType != 0) {
            CoreManager.getCore(IUserCore.class).getHistoryRoomBg(page, pageSize);
            LogUtil.d("BagWallpaperFragment: start");
        } else {
            CoreManager.getCore(IUserCore.class).getUserRoomBg(page, pageSize);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bag_wallpaper;
    }

    public void hideHeadWear() {

    }

    @Override
    public void initiate() {

    }

    @Override
    public void notifyCheckedStatusChangedEvent() {
        if (mAdapter != null && getView() != null) {
            getView().post(() -> {
                // The checked item is found from the flags on the items each time the event is
                // built, not from a stored position.
                ChangeCheckedStatusBean checkedItemBean = HeadWearVehicleAdapter.getCheckedItemBean(mAdapter.getData());
                if (checkedItemBean instanceof RoomBgBean) {
                    RoomBgBean roomBg = (RoomBgBean) checkedItemBean;
                    // Sends the purse state, picture URL, kind 4, the background id, this
                    // fragment's code and the show type; updateStatus filters on the same kind 4.
                    EventBus.getDefault().post(new IsEquipEventBean(roomBg.getIsPurse(), roomBg.getPicUrl(), 4,
                            roomBg.getRoomBgId(), 985235423, roomBg.getShowType()));
                } else {
                    // No checked item, or a checked item that is not a RoomBgBean, is reported as
                    // nothing checked under the same code.
                    EventBus.getDefault().post(new BagNothingCheckedBean(985235423));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The check keeps unregistering safe when onStart never registered this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onFindViews() {
        mRecyclerView = mView.findViewById(R.id.rv_base_recyclerview);
        mRefreshView = mView.findViewById(R.id.refresh_view);
        mRefreshView.setEnableRefresh(true);
        mRefreshView.setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Must agree with requestData: type 0 pairs BagWallerpaperAdapter with getUserRoomBg, any
        // other type pairs BagHistoryAdapter with getHistoryRoomBg; onSetListener needs mAdapter
        // set here first.
        if (mType != 0) {
            mAdapter = new BagHistoryAdapter(getContext());
        } else {
            mAdapter = new BagWallerpaperAdapter(getContext());
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetHistoryRoomBgFail(String error) {
        toast(error);
        loadAdapterDataFinish(mRefreshView, mRecyclerView, mAdapter, page);
        // Undoes the load more increment, so a retry asks for the same page; page 1 stays at 1.
        if (page > 1) page--;
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetHistoryRoomBgSuc(List<RoomBgInfo> roomBgBeans) {
        // History results are ignored in owned mode.
        if (mType == 0) {
            return;
        }
        LogUtil.d("BagWallpaperFragment: " + ActivityUtils.isForeground(getActivity()) + mAdapter);
        // While the activity is not in the foreground the response is dropped and the list is left
        // as it was.
        if (ActivityUtils.isForeground(getActivity())) {
            doAdapterData(roomBgBeans);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserRoomBg(List<RoomBgBean> roomBgBeans) {
        if (mType != 0) {
            return;
        }
        // Only the first background with isPurse 2 is checked. If there is none on the first page,
        // the first item is checked, so a non-empty first page always has exactly one checked item.
        boolean checked = false;
        // The break stops at the first match; for example, if items 1 and 3 both have isPurse 2,
        // only item 1 is checked.
        for (int index = 0; index < roomBgBeans.size(); index++) {
            RoomBgBean roomBgBean = roomBgBeans.get(index);
            if (roomBgBean != null && roomBgBean.getIsPurse() == 2) {
                roomBgBean.setChecked(true);
                checked = true;
                break;
            }
        }
        if (!checked && page == 1 && roomBgBeans.size() > 0) {
            roomBgBeans.get(0).setChecked(true);
        }
        doAdapterData(roomBgBeans);
        // Records the loaded item count with DOM under this fragment's code, after the new page is
        // in the adapter.
        DOM.getInstance().setResult(985235423, mAdapter.getData().size());
        if (getView() != null) {
            // Posted so the report runs after the adapter has taken the new data.
            getView().post(this::notifyCheckedStatusChangedEvent);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserRoomBgFail(String error) {
        toast(error);
        loadAdapterDataFinish(mRefreshView, mRecyclerView, mAdapter, page);
        if (page > 1) page--;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadWearEquipChange(HeadWearEquipChangeEvent event) {

    }

    @Override
    protected void onInitArguments(@NonNull Bundle args) {
        this.mType = args.getInt("type");
    }

    @Override
    public void onResult(int requestCode, Object value) {
        super.onResult(requestCode, value);
        // Only this request code reloads, and it asks for the current page rather than page 1.
        if (requestCode == 8899100) {
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts again from the first page.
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

        // The child click opens a preview only for RoomBgBean items that have a picture URL; a
        // position outside the current data throws inside the try and leaves item null.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RoomBgBean item = null;
            try {
                Object roomBgObject = mAdapter.getData().get(position);
                if (roomBgObject instanceof RoomBgBean) {
                    item = (RoomBgBean) roomBgObject;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (item == null) {
                return;
            }
            if (!TextUtils.isEmpty(item.getPicUrl())) {
                new RoomBgPreviewDialog(item.getPicUrl()).show(getChildFragmentManager());
                // The preview opens either way; the analytics event is logged only when a cached
                // login user exists.
                UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                if (userInfo != null) {
                    AnalyticsTracker.getInstance().logProductEvent("EnlargeButton_ThemePage_MybagPage",
                            item.getRoomBgId(),
                            "背景",
                            userInfo.getUid(),
                            userInfo.getDefUser());
                }
            }

        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter == null) {
                return;
            }
            // Sets the flag on the tapped item and clears it on every other one, so at most one
            // item stays checked; null entries are skipped, and every non-null item must be a
            // ChangeCheckedStatusBean for the cast.
            for (int index = 0; index < mAdapter.getData().size(); index++) {
                ChangeCheckedStatusBean wallerpaperBean = (ChangeCheckedStatusBean) mAdapter.getData().get(index);

                if (wallerpaperBean != null) {
                    wallerpaperBean.setChecked(position == index);
                }
            }
            // Redraws the whole list, since an earlier checked item anywhere in it may have been
            // cleared.
            adapter.notifyDataSetChanged();
            notifyCheckedStatusChangedEvent();
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onDestroy lets updateStatus and
        // onHeadWearEquipChange receive events across stop and start.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Re-sends the checked item when this tab becomes visible; mAdapter is null until
        // onFindViews has run.
        if (visible) {
            if (mAdapter != null) {
                notifyCheckedStatusChangedEvent();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(RefreshStatusEventBean bean) {
        LogUtil.d("TAG", "updateStatus -> ROOM_BACK_GROUND -> " + bean);
        // Only kind 4 events, matching the kind this fragment posts, are handled.
        if (bean.getType() != 4) {
            return;
        }
        // History mode uses BagHistoryAdapter and so ignores these updates; in owned mode the
        // adapter updates the item with the matching id.
        if (mAdapter instanceof BagWallerpaperAdapter) {
            getAdapter().notifyPurseStatusChanged(bean.getId(), bean.getIsPurse(), bean.getShowType());
        }
    }

}
