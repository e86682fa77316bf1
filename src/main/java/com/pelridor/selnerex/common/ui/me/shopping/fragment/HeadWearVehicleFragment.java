/*
 * Paged two-column grid of shop items that shows either the head-wear list or the car list, chosen
 * by the type argument, and can preview a car's animation. Requests go through IUserCore using the
 * shared page counter. Results come back through the @CoreEvent callbacks, which fill the adapter
 * or roll the page back on failure. Buy clicks post a ShopGoodsClickEvent rather than paying here.
 * Play clicks decrypt the item's effect URL, download it through CarConfig when it is not cached,
 * and play the cached file in the VAP view; showVgg blocks a second playback while one is running.
 */
package com.pelridor.selnerex.common.ui.me.shopping.fragment;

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
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.event.user.ShopGoodsClickEvent;
import com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity;
import com.pelridor.selnerex.common.ui.me.shopping.adapter.HeadWearVehicleAdapter;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.car.CarConfig;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.helper.EventHelper;
import app.vap.VapAnimListener;

public class HeadWearVehicleFragment extends BaseFragment {

    private static final String KEY_TYPE = "type";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshView)
    SmartRefreshLayout mRefreshView;
    private SimpleVapAnimView vapAnimView;
    /**
     * Set from the arguments in onInitArguments. A value of 0 requests head wear and 1 requests
     * cars. It also picks the buy event codes and decides whether item clicks toggle the checked
     * state.
     */
    private int mType = 0;// 0：头饰 1：座驾

    private HeadWearVehicleAdapter mAdapter;
    /**
     * One-based page of the current request. Refresh resets it to 1, load-more increments it
     * before requesting, and a failed request past page 1 steps it back.
     */
    private int page = 1;
    private final int pageSize = 30;

    private HeadWearBean headWearBean;
    /**
     * True from onVideoStart until the animation completes, fails or is destroyed. While it is
     * true, a new play request only shows a loading toast.
     */
    private boolean showVgg = false;

    /**
     * 下载并播放座驾mp4特效
     *
     * @param carId     座驾id
     * @param carVggUrl 座驾vgg链接
     */
    private void downloadAndPlayMp4Effect(String carId, String carVggUrl) {
        if (getContext() == null) {
            return;
        }
        if (showVgg) {
            ToastUtil.show(getString(R.string.loading));
            return;
        }

        // There is nothing to play without an effect URL or before the animation view has been
        // found.
        if (StringUtils2.isEmpty(carVggUrl) || vapAnimView == null) {
            return;
        }
        // The stored effect URL is decrypted into the real download URL. An empty result is logged
        // and nothing plays.
        String realDownloadUrl = DesCipherUtil.decryptWithSecondaryKey(carVggUrl);
        if (TextUtils.isEmpty(realDownloadUrl)) {
            LogUtil.e("car", "downloadAndPlayMp4Effect faild→ url empty. carId=%s, carVggUrl=%s", carId, carVggUrl);
            return;
        }
        // 有缓存直接播放，没有缓存则去下载
        if (!CarConfig.INSTANCE.isCarCached(carId, realDownloadUrl)) {
            LogUtil.w("car", "downloadAndPlayMp4Effect not cached download. carId=%s, url=%s", carId, realDownloadUrl);
            getDialogManager().showProgressDialog(getContext(), R.string.loading);
            CarConfig.INSTANCE.download(carId, realDownloadUrl, new CarConfig.CarDownloadCallback() {
                @Override
                public void onFailed(@NonNull String msg) {
                    LogUtil.e("car", "downloadAndPlayMp4Effect download failed → %s. carId=%s, carVggUrl=%s", msg, carId, carVggUrl);
                    // 下载失败。取消等待提示弹窗
                    getDialogManager().dismissDialog();
                }

                @Override
                public void onSucceed(@NonNull String carId, @NonNull String url) {
                    // 下载完成，取消等待提示弹窗，播放座驾特效
                    getDialogManager().dismissDialog();
                    // Plays with the id and URL reported by the download callback, whose
                    // parameters shadow the outer ones.
                    playMp4View(carId, url);
                }
            });
        } else {
            LogUtil.w("car", "downloadAndPlayMp4Effect cached play. carId=%s, url=%s", carId, realDownloadUrl);
            // 使用缓存直接播放
            playMp4View(carId, realDownloadUrl);
        }
    }

    /**
     * Only the type goes into the argument bundle, which onInitArguments reads back when the
     * fragment is set up.
     */
    public static HeadWearVehicleFragment getInstance(int type, int userie, double money) {
        HeadWearVehicleFragment fragment = new HeadWearVehicleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    //加载type
    private void loadType() {
        if (mAdapter != null) {
            mAdapter.setType(mType);
        }
        // Resets to the first page so a type change reloads from the top instead of appending.
        page = 1;
        if (mType == 0) {
            CoreManager.getCore(IUserCore.class).getHeadWearList(page, pageSize);
        } else if (mType == 1) {
            CoreManager.getCore(IUserCore.class).getCarList(page, pageSize);
        }
    }

    private void playMp4View(String carId, String realDownloadUrl) {
        if (vapAnimView == null) {
            return;
        }
        LogUtil.i("car", "playMp4View, carId=%s, url=%s", carId, realDownloadUrl);
        vapAnimView.setVisibility(View.VISIBLE);
        // use cached
        String pathCache = CarConfig.INSTANCE.getCacheAbsolutePath(carId, realDownloadUrl).getAbsolutePath();
        UserInfo currentUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // The sender's avatar and nick are passed to the animation only when a logged-in user is
        // cached; otherwise it plays without them.
        if (currentUserInfo != null) {
            final SimpleVapAnimView.FetchRes curData = new SimpleVapAnimView.FetchRes();
            curData.setSentAvatar(currentUserInfo.getAvatar());
            curData.setSentNick(currentUserInfo.getNick());
            vapAnimView.setFetchResData(curData);
        }
        vapAnimView.startPlaySdcardAnim(pathCache);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_headwear_vehicle;
    }

    @Override
    public void onFindViews() {
        // Looks the views up directly, assigning the same fields the @BindView annotations name.
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRefreshView = mView.findViewById(R.id.refreshView);
        mRefreshView.setEnableRefresh(true);
        mRefreshView.setEnableLoadMore(true);
        vapAnimView = mView.findViewById(R.id.svga_imageview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new HeadWearVehicleAdapter();
        mAdapter.setType(mType);
        mRecyclerView.setAdapter(mAdapter);

        // Fires the first request here, so mType must already hold the argument value; otherwise
        // the head-wear list (type 0) is requested.
        loadType();

        // Inside NewShoppingMallActivity the empty-state text is always hidden.
        if (getActivity() instanceof NewShoppingMallActivity) {
            mView.findViewById(R.id.tv_empty).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetListener() {
        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; for example, page 2 after the first 30 items.
                // A failure rolls the counter back.
                page++;
                reqData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                reqData();
            }
        });
        mAdapter.setOnBuyButtonListener((adapter, view, bean, pos) -> {
            headWearBean = bean;
            // Builds the event from the clicked item: code 103 and the head-wear id for type 0,
            // otherwise 104 and the car id, together with the item's final gold price and diamond
            // price.
            ShopGoodsClickEvent event = new ShopGoodsClickEvent(1, mType == 0 ? 103 : 104, headWearBean.getFinalGoldPrice(), headWearBean.getDiamondPrice(), mType == 0 ? headWearBean.getHeadwearId() : headWearBean.getCarId());
            EventHelper.post(event);
        });

        mAdapter.setOnPlayButtonListener((adapter, view, bean, pos) -> {
            headWearBean = bean;
            // Items without an effect URL ignore the play button.
            if (!TextUtils.isEmpty(bean.getVggUrl())) {
                downloadAndPlayMp4Effect(headWearBean.getCarId(), headWearBean.getVggUrl());
            }
        });

        // The click runs through Utils.clickIntervalDelay and then view.post, so the checked-state
        // change lands on a later UI pass.
        mAdapter.setOnItemClickListener((adapter, view, bean, pos) -> Utils.clickIntervalDelay(() -> view.post(() -> {
            if (mType == 0) {//切换座驾不需要改状态，只有切换头饰才需要
                HeadWearVehicleAdapter.changeCheckedStatus(pos, mAdapter.getDataList(), mAdapter);
            }
        })));
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        mType = bundle.getInt(KEY_TYPE);
    }

    private void reqData() {
        if (mType == 0) {
            CoreManager.getCore(IUserCore.class).getHeadWearList(page, pageSize);
        } else if (mType == 1) {
            CoreManager.getCore(IUserCore.class).getCarList(page, pageSize);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetHeadWearList(List<HeadWearBean> headWearBeans) {
        if (mAdapter == null) {
            LogUtil.e("HWV onGetHeadWearList -> adapter is null!");
            return;
        }
        // Head-wear results are ignored by a car-type instance, and also once the activity is gone
        // or finishing.
        if (mType != 0 || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        loadAdapterData(mRefreshView, mRecyclerView, mAdapter, headWearBeans, page, pageSize);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetHeadWearListFail(String error) {
        if (mType != 0 || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        toast(error);
        loadAdapterDataFinish(mRefreshView, mRecyclerView, mAdapter, page);
        // Steps back the page that a failed load-more advanced. For example, a failed request for
        // page 3 leaves page at 2, so the next load-more asks for 3 again; page 1 stays as it is.
        if (page > 1) {
            page--;
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetCarList(List<HeadWearBean> headWearBeans) {
        // Car results are ignored by a head-wear-type instance, and also once the activity is gone
        // or finishing.
        if (mType != 1 || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mAdapter == null) {
            LogUtil.e("HWV onGetCarList -> adapter is null!");
            return;
        }
        loadAdapterData(mRefreshView, mRecyclerView, mAdapter, headWearBeans, page, pageSize);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetCarListFail(String error) {
        if (mType != 1 || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        toast(error);
        loadAdapterDataFinish(mRefreshView, mRecyclerView, mAdapter, page);
        // Same rollback as the head-wear failure path.
        if (page > 1) {
            page--;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfoEvent(WalletInfo walletInfo) {
    }

    @Override
    public void initiate() {
        // Needs vapAnimView from onFindViews. The view starts hidden; playMp4View makes it
        // visible, and every end state below hides it again and clears showVgg.
        vapAnimView.setVisibility(View.GONE);
        vapAnimView.setVapAnimListener(new VapAnimListener() {
            @Override
            public void onVideoComplete() {
                showVgg = false;
                vapAnimView.setVisibility(View.GONE);
            }

            @Override
            public void onVideoStart() {
                showVgg = true;
            }

            @Override public void onFailed(int errorType, @Nullable String errorMsg) {
                // Runs the interface's default failure handling before resetting the playback
                // state.
                VapAnimListener.DefaultImpls.onFailed(this, errorType, errorMsg);
                showVgg = false;
                vapAnimView.setVisibility(View.GONE);
            }
            @Override public boolean onVideoConfigReady(AnimConfig config) { return VapAnimListener.DefaultImpls.onVideoConfigReady(this, config); }
            @Override public void onVideoRender(int frameIndex, @Nullable AnimConfig config) {}
            @Override public void onVideoDestroy() {
                showVgg = false;
                vapAnimView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter and stops any running animation when the view is torn down.
        if (mAdapter != null) {
            mAdapter.release();
        }
        if (vapAnimView != null) {
            vapAnimView.stopPlay();
        }
    }
}
