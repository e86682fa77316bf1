/*
 * Shows the user's vehicles in a paged two-column grid: either the current list (type 0) or the
 * history list (type 2), with pull-to-refresh and load-more, and it previews each vehicle's
 * animation. requestData asks the user core for one page, and the result arrives later in the
 * onGetUserCar callbacks, which feed the adapter. The shared page counter moves back when a load
 * fails. Changes of selection and of visibility post the checked item over EventBus, and
 * updateStatus passes purse-status changes that come back to the adapter. An effect URL is
 * decrypted to a cache name, downloaded through CarConfig if it is not cached, and played in the
 * VAP view, and showVgg stops playbacks from overlapping.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import com.tencent.qgame.animplayer.AnimConfig;
import androidx.annotation.Nullable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;
import com.selnerex.base_core.util.StringUtils2;
import com.selnerex.base_core.util.ToastUtil;
import com.selnerex.ui.vap.SimpleVapAnimView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.bag.adapter.BagHeadWearVehicleAdapter;
import com.pelridor.selnerex.common.ui.me.bag.event.BagNothingCheckedBean;
import com.pelridor.selnerex.common.ui.me.bag.event.IsEquipEventBean;
import com.pelridor.selnerex.common.ui.me.bag.event.RefreshStatusEventBean;
import com.pelridor.selnerex.common.ui.me.shopping.adapter.HeadWearVehicleAdapter;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.ChangeCheckedStatusBean;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.car.CarConfig;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.vap.VapAnimListener;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 装扮-坐骑
 */
public class VehiclesFragment extends BaseFragment implements ChangeCheckedStatusFrag {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.svga_imageview)
    SimpleVapAnimView vapAnimView;
    private BagHeadWearVehicleAdapter mAdapter;

    /**
     * The page that the next request asks for. It starts at 1, is set back to 1 on refresh and
     * resume, and goes up by one on load-more.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Read from the "type" argument. requestData only acts on 0 (current list) or 2 (history), and
     * any other value loads nothing.
     */
    private int mType;
    /**
     * Set while a VAP animation plays, so a second play request shows a loading toast instead of
     * starting over it.
     */
    private boolean showVgg = false;
    /**
     * -1 means no item has been clicked yet. It is set only by the item click listener.
     */
    private int selectedPosition = -1;

    public VehiclesFragment() {

    }

    /**
     * Stores the type under the same "type" key that onInitArguments reads back into mType.
     */
    public static VehiclesFragment newInstance(int type) {
        VehiclesFragment fragment = new VehiclesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitArguments(@NonNull Bundle bundle) {
        mType = bundle.getInt("type");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bag_headwear;
    }

    @Override
    public void onFindViews() {
        mRefreshView.setEnableRefresh(true);
        mRefreshView.setEnableLoadMore(true);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new BagHeadWearVehicleAdapter(getContext(), 0, null);

        mRecyclerView.setAdapter(mAdapter);
        // Type 1 marks this adapter as the vehicle variant. The same 1 is sent in IsEquipEventBean
        // and checked in updateStatus.
        getAdapter().setType(1);
    }

    @Override
    public void initiate() {
        //车特效
        vapAnimView.setVisibility(View.GONE);
        // The callbacks keep showVgg in step with playback and hide the view when a video ends or
        // fails. They check for null because unbinding sets vapAnimView to null, and a callback
        // may arrive after that.
        vapAnimView.setVapAnimListener(new VapAnimListener() {
            @Override
            public void onVideoStart() {
                showVgg = true;
            }

            @Override
            public void onVideoComplete() {
                showVgg = false;
                if (vapAnimView == null) {
                    return;
                }
                vapAnimView.setVisibility(View.GONE);
            }

            @Override public void onFailed(int errorType, @Nullable String errorMsg) {
                VapAnimListener.DefaultImpls.onFailed(this, errorType, errorMsg);
                showVgg = false;
                if (vapAnimView != null) vapAnimView.setVisibility(View.GONE);
            }
            @Override public boolean onVideoConfigReady(AnimConfig config) { return VapAnimListener.DefaultImpls.onVideoConfigReady(this, config); }
            @Override public void onVideoRender(int frameIndex, @Nullable AnimConfig config) {}
            @Override public void onVideoDestroy() {}
        });
    }

    @Override
    public void onSetListener() {
        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page goes up before the request. If the request fails, the fail callbacks
                // move it back by one.
                page++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });

        mAdapter.setOnPlayButtonListener((adapter, view, data, position) -> {
            // The data is read from the adapter list at the position after the view has posted,
            // and nothing is played when the bean has no effect URL.
            Utils.clickIntervalDelay(() -> view.post(() -> {
                HeadWearBean bean = (HeadWearBean) getAdapter().getDataList().get(position);
                if (!TextUtils.isEmpty(bean.getVggUrl())) {
                    downloadAndPlayMp4Effect(bean.getCarId(), bean.getVggUrl());
                }
            }), 100, getHandler());
        });

        mAdapter.setOnItemClickListener((adapter, view, data, position) -> {
            Utils.clickIntervalDelay(() -> view.post(() -> {
                // After the click, the adapter updates the checked flags, and the new selection is
                // posted to listeners. An item marked isEquip reports its result code once, and
                // then its flag is cleared so a later click does not report it again.
                selectedPosition = position;//选中
                BagHeadWearVehicleAdapter.changeCheckedStatus(position, mAdapter.getDataList(), mAdapter);
                notifyCheckedStatusChangedEvent();
                if (data.isEquip()) {
                    DOM.getInstance().setResult(985235416);
                    data.setEquip(false);
                }
            }), 100, getHandler());
        });
    }

    /**
     * Returns early when the fragment has no context, when an animation is already playing, when
     * the URL is empty, or when decrypting it gives null. Otherwise it plays from the cache, or it
     * downloads first behind a progress dialog that is dismissed on both success and failure.
     */
    private void downloadAndPlayMp4Effect(String carId, String vggUrl) {
        if (getContext() == null) return;
        if (showVgg) {
            ToastUtil.showLongDefault(getString(R.string.loading));
            return;
        }
        if (!StringUtils2.isEmpty(vggUrl) && vapAnimView != null) {
            String cacheName = DesCipherUtil.decryptWithSecondaryKey(vggUrl);
            if (cacheName == null) return;
            CarConfig carConfig = CarConfig.INSTANCE;
            if (!carConfig.isCarCached(carId, cacheName)) {//没下载，就下载并缓存
                getDialogManager().showProgressDialog(getContext(), R.string.loading);
                carConfig.download(carId, cacheName, new CarConfig.CarDownloadCallback() {
                    @Override
                    public void onSucceed(@NonNull String carId, @NonNull String cacheFileName) {
                        getDialogManager().dismissDialog();
                        playMp4View(carId, cacheFileName);
                    }

                    @Override
                    public void onFailed(@NonNull String message) {
                        getDialogManager().dismissDialog();
                    }
                });
            } else {
                playMp4View(carId, cacheName);
            }
        }
    }

    /**
     * The view is made visible before playback starts. The file is read from the CarConfig cache
     * path, so callers must make sure the download has finished first.
     */
    private void playMp4View(String carId, String cacheName) {
        if (vapAnimView == null) return;
        vapAnimView.setVisibility(View.VISIBLE);
        //有缓存
        CarConfig carConfig = CarConfig.INSTANCE;
        String absolutePath = carConfig.getCacheAbsolutePath(carId, cacheName).getAbsolutePath();
        /** 填充多媒体信息，如发送人头像、昵称。**/
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // The sender avatar and nick are filled in only when a logged-in user is cached. Otherwise
        // the animation plays without them.
        if (userInfo != null) {
            SimpleVapAnimView.FetchRes fetchData = new SimpleVapAnimView.FetchRes();
            fetchData.setSentAvatar(userInfo.getAvatar());
            fetchData.setSentNick(userInfo.getNick());
            vapAnimView.setFetchResData(fetchData);
        }
        vapAnimView.startPlaySdcardAnim(absolutePath);
    }
    @Override
    public void onResult(int requestCode, Object data) {
        super.onResult(requestCode, data);
        switch (requestCode) {
            // Reloads the current page, leaving the page counter where it is, unlike onResume and
            // refresh.
            case 8899100: {
                this.requestData();
                break;
            }
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1.
        page = 1;
        this.requestData();
    }
    private void requestData() {
        switch (mType) {
            case 0: {//正在使用
                CoreManager.getCore(IUserCore.class).getUserCar(page, pageSize);
            }
            break;
            case 2: {//已使用
                CoreManager.getCore(IUserCore.class).getHistoryUserCar(page, pageSize);
            }
            break;
            default:
                break;
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserCar(List<HeadWearBean> data) {
        // A null or empty result is replaced by an empty list, so the checking loop and the
        // adapter load still run, and the refresh state can finish.
        if (data == null || data.size() == 0) {
            data = new ArrayList<>();
        }
        // Only the first item with isPurse 2 is checked. If none matches on page 1, the first item
        // is checked by default.
        boolean hasCar = false;
        // The loop stops at the first item with isPurse 2, so a later item with the same value is
        // not checked here. For example, with page 1 values [1, 2, 2], only index 1 is checked.
        for (HeadWearBean bean : data) {
            if (bean.getIsPurse() == 2) {
                bean.setChecked(true);
                hasCar = true;
                break;
            }
        }
        // With page 1 values [1, 1], no item matches, so index 0 is checked. On page 2 or later
        // with no match, nothing is checked.
        if (!hasCar && page == 1 && data.size() > 0) {//正在使用的坐骑为空，默认选中第一项
            data.get(0).setChecked(true);
        }
        if (mAdapter == null) return;
        mAdapter.isHistory(false);
        loadAdapterData(mRefreshView, mRecyclerView, mAdapter, data, page, pageSize);
        // Reports the total number of rows in the adapter after this page is merged, not the size
        // of this page.
        DOM.getInstance().setResult(985235421, mAdapter.getDataList().size());
        LogUtil.d("Vehicles", "doAdapterData -> page:%s, data:%s", page, Arrays.toString(data.toArray()));
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserCarFail(String err) {
        toast(err);
        loadAdapterDataFinish(mRefreshView, mRecyclerView, mAdapter, page);
        // Undoes the increment from load-more. If page 3 fails, page goes back to 2, and the next
        // load-more asks for 3 again. A failure on page 1 leaves it at 1.
        if (page > 1) page--;
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserCarHistory(List<HeadWearBean> data) {
        if (mAdapter == null) return;
        mAdapter.isHistory(true);
        // Unlike onGetUserCar, this passes the data through without changing any checked flags.
        loadAdapterData(mRefreshView, mRecyclerView, mAdapter, data, page, pageSize);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserCarHistoryFail(String err) {
        toast(err);
        loadAdapterDataFinish(mRefreshView, mRecyclerView, mAdapter, page);
        if (page > 1) page--;
    }

    private BagHeadWearVehicleAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void notifyCheckedStatusChangedEvent() {
        // The work is posted to the root view so that it runs after pending UI work, and it reads
        // the checked flags that changeCheckedStatus has just set.
        if (mAdapter == null || getView() == null) return;
        getView().post(() -> {
            ChangeCheckedStatusBean bean = HeadWearVehicleAdapter.getCheckedItemBean(mAdapter.getDataList());
            if (bean instanceof HeadWearBean) {
                HeadWearBean checkedItem = (HeadWearBean) bean;
                EventBus.getDefault().post(new IsEquipEventBean(checkedItem.getIsPurse(), checkedItem.getPicUrl(),
                        1, checkedItem.getCarId(), 985235421, checkedItem.getShowType()));
            } else {
                EventBus.getDefault().post(new BagNothingCheckedBean(985235421));
            }
        });
    }

    /**
     * 用于脱戴装进行视图的修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(RefreshStatusEventBean bean) {
        LogUtil.d("TAG","updateStatus -> VEHICLE -> " + bean);
        // Events with any type other than 1 belong to other fragments and are ignored.
        if (bean.getType() != 1) return;
        String carId = bean.getId();
        int status = bean.getIsPurse();
        if (mAdapter != null) {
            getAdapter().notifyPurseStatusChanged(carId, status, bean.getShowType());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second registration when the fragment starts again.
        // Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Stops playback before the views are torn down and unbound.
        if (vapAnimView != null) {
            vapAnimView.stopPlay();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes visible, its checked item is posted again so that listeners show
        // this tab and not the one seen before.
        if (isVisibleToUser &&
                (mAdapter != null)) {
            notifyCheckedStatusChangedEvent();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
