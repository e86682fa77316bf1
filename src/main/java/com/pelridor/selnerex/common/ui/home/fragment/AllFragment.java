/*
 * Shows the home screen's all-rooms tab: a looping top banner above a paged list of recommended
 * rooms, where the list can also show activity banners and game entries. Requests go out through
 * the IHomeCore core and a GameViewModel, and results come back in the @CoreEvent callbacks, which
 * fill the banner list, the adapter and the page counter. Tapping a room, a game entry or a banner
 * stores the target in mUid, roomInfoBean and the lastClickGame fields and then calls
 * checkEnterRoom. onCheckEnterSuc opens the room, and onCheckEnterFail handles lock and password
 * replies, often by calling checkEnterRoom again. The isCheckEnterRooming flag allows one check at
 * a time until one of those two callbacks clears it.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvenix.core.util.EmptyUtils;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.game.GameManager;
import com.pelridor.selnerex.common.game.RecentGameManager;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.vmodel.GameViewModel;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.home.HomeDataManager;
import com.pelridor.selnerex.common.ui.home.adpater.IndexBannerAdapter;
import com.pelridor.selnerex.common.ui.home.adpater.RecommendAdapter;
import com.pelridor.selnerex.common.ui.me.wallet.event.OnRechargeSucEvent;
import com.pelridor.selnerex.common.utils.RoomLockUtil;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.bean.RefreshRoomInfo;
import com.pelridor.xchat_core.bean.UpdateRoomInfo;
import com.pelridor.xchat_core.game.HomeGame;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.home.bean.ActBannerResp;
import com.pelridor.xchat_core.home.bean.AllTagBean;
import com.pelridor.xchat_core.home.bean.BannersBean;
import com.pelridor.xchat_core.home.bean.CountryBean;
import com.pelridor.xchat_core.home.bean.RoomInfoBean;
import com.pelridor.xchat_core.home.bean.RoomListBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.bean.UserAreaBean;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsTracker;

/**
 * 首页“全部”标签页：顶部banner与推荐房间列表
 */
public class AllFragment extends BaseFragment {

    /**
     * Number of rooms requested per page in every getRecommendData call.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Enter-room type tag that the home core produces once, when the class loads. The check-enter
     * callbacks compare each reply against it and ignore replies carrying any other type.
     */
    public static final int TYPE_ENTER_ROOM_FROM_2 = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();
    /**
     * 1-based page of the recommended list. It is raised before a load-more request and lowered
     * again when that page comes back empty or fails, so the next load-more asks for the same
     * page.
     */
    private int mPage = 1;
    private Banner<BannersBean, IndexBannerAdapter> mBanner;
    /**
     * Backing list that the banner adapter is built on. onGetBannerList refills it in place, so
     * the adapter keeps reading the same list object.
     */
    private final List<BannersBean> mBannerList = new ArrayList();
    /**
     * Activity banners kept from the last getHomeActBannerSuc; only entries with view type 2 are
     * stored here.
     */
    private final List<ActBannerResp> mItemBanners = new ArrayList();
    private RecyclerView rvRoomList;
    private RecommendAdapter recAdapter;
    private SmartRefreshLayout refresh_layout;
    private AppBarLayout app_bar;
    /**
     * Uid of the room to enter next. It is set by a room tap, a banner callback or a game's enter
     * reply. When roomInfoBean is null, a null value or "0" stops checkEnterRoom.
     */
    private String mUid = null;
    /**
     * Game id from the last game tap. Only a value above zero makes onCheckEnterSuc open the room
     * with that game. The initial -1 and the reset value Integer.MIN_VALUE both lead to a plain
     * room start.
     */
    private int lastClickGameId = -1;
    /**
     * "0" means no game number, and in that case onCheckEnterSuc sends no click statistic and
     * records no recent game.
     */
    private String lastClickGameNo = "0";
    private HomeGame lastClickHomeGame = null;
    /**
     * Bean of the room being entered. It is null on the game path, and onCheckEnterSuc then
     * rebuilds it from the reply.
     */
    private RoomInfoBean roomInfoBean;
    /**
     * True while a check-enter request is pending. Only onCheckEnterSuc and onCheckEnterFail set
     * it back to false.
     */
    private boolean isCheckEnterRooming = false;


    @Override
    public void initiate() {

    }

    @Override
    public void onFindViews() {
        // The parent is cast without a type check, so a parent fragment of any other type throws
        // ClassCastException here.
        homeFragment = (HomeFragment) getParentFragment();
        mBanner = mView.findViewById(R.id.all_b_banner);
        rvRoomList = mView.findViewById(R.id.rv_room_list);
        app_bar = mView.findViewById(R.id.app_bar);
        refresh_layout = mView.findViewById(R.id.refresh_layout);
        // setData has to run before the first request so that recAdapter exists when handleRecData
        // and the game observer check it. Without it, those results are dropped.
        setData();
        getHomeDataForServer();
    }

    /**
     * 首页接口：
     * 0, 首页头banner
     * 1，首页房间列表
     * 2，首页第三方游戏
     * 3，首页活动banner
     */
    private void getHomeDataForServer() {
        // Fires the home requests for the current mPage. Their results arrive later in the
        // matching @CoreEvent callbacks, not as return values.
        CoreManager.getCore(IHomeCore.class).getHomeBanner();
        // 活动
        CoreManager.getCore(IHomeCore.class).getHomeActBanner();
        // 房间列表
        CoreManager.getCore(IHomeCore.class).getRecommendData(mPage, PAGE_SIZE);

        // 刷新三方游戏的接口
        GameViewModel mGameViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext).create(GameViewModel.class);
        // A new GameViewModel is created on each call, and its observers are tied to this
        // fragment's lifecycle, so each pull-to-refresh adds another observer pair.
        mGameViewModel.getHomeGameDataList().observe(this, new Observer<List<HomeGame>>() {
            @Override
            public void onChanged(List<HomeGame> homeGameList) {
                // A null or empty game list is ignored, so the adapter keeps the games it already
                // shows instead of clearing them.
                if (recAdapter != null
                        && homeGameList != null
                        && homeGameList.size() > 0) {
                    recAdapter.setGameBanners(homeGameList);
                    recAdapter.notifyDataSetChanged();
                }
            }
        });
        mGameViewModel.getCloseDialog().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A true value closes whatever dialog the dialog manager currently shows.
                if (aBoolean) {
                    getDialogManager().dismissDialog();
                }
            }
        });

        // Triggers the load whose result is delivered through getHomeGameDataList to the observer
        // above.
        mGameViewModel.getHomeRecGameList();
    }

    /**
     * Applies one page of recommended rooms. For example, if page 3 comes back empty, mPage drops
     * to 2, so the next load-more asks for page 3 again. If page 1 comes back empty, the list is
     * cleared.
     */
    private void handleRecData(List<RoomInfoBean> listRoom) {

        LogUtil.e("doReqRoomSuc -> size:" + (listRoom == null ? -1 : listRoom.size()));
        if (recAdapter == null) {
            LogUtil.e("SearchRoomFragment -> adapter is null!");
            return;
        }
        // mPage still holds the page that was requested, which tells whether a refresh or a
        // load-more indicator is ending.
        if (mPage == 1) {
            refresh_layout.finishRefresh();
        } else {
            refresh_layout.finishLoadMore();
        }
        if (listRoom == null || listRoom.size() == 0) {
            if (mPage > 1) {
                mPage--;
            } else {
                recAdapter.setNewData(new ArrayList<>());
            }
        } else {
            // Page 1 replaces the list. Later pages first go through Util.removeSame together with
            // the rows already shown, and are then appended at the end.
            if (mPage == 1) {
                recAdapter.setNewData(listRoom);
            } else {
                Util.removeSame(recAdapter.getData(), listRoom);
                recAdapter.addData(listRoom);
                recAdapter.notifyDataSetChanged();
            }
        }
        // INVISIBLE rather than GONE keeps the list's layout space while it has no rows.
        if (recAdapter.getItemCount() > 0) {
            rvRoomList.setVisibility(View.VISIBLE);
        } else {
            rvRoomList.setVisibility(View.INVISIBLE);
        }
    }

    private void setData() {
        rvRoomList.setLayoutManager(new LinearLayoutManager(getContext()));
        recAdapter = new RecommendAdapter();
        rvRoomList.setAdapter(recAdapter);
        // The adapter's own load-more is switched off, so paging comes only from
        // SmartRefreshLayout's load-more in doRoomRefresh.
        recAdapter.setEnableLoadMore(false);
        refresh_layout.setEnableRefresh(true);
        refresh_layout.setEnableLoadMore(true);
    }

    private HomeFragment homeFragment;

    @Override
    public void onSetListener() {
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).onScrollStateChanged(rvRoomList);
        }

        // Listeners are attached after onFindViews has created recAdapter. doRoomAdapter still
        // returns early if the adapter is null.
        doRoomRefresh();
        doRoomAdapter();


    }

    private void doRoomAdapter() {
        if (null == recAdapter) {
            return;
        }
        // Room tap. The position is checked against the data size before it is read. The tapped
        // bean becomes the target, and the game fields are reset so that onCheckEnterSuc opens a
        // plain room.
        recAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (null == recAdapter) {
                return;
            }
            if (recAdapter.getData().size() > position) {
                roomInfoBean = recAdapter.getData().get(position);
                mUid = roomInfoBean.getUid();
                String psw = null;
                // Only a locked room looks up a stored password. An unlocked room, or a fragment
                // without a context, sends null.
                if (getContext() != null && roomInfoBean.isLockStatus()) {
                    // 如果是房间,需要判断当前房间本地是否存储有密码
                    psw = RoomLockUtil.getInstance().queryRoomLockState(getContext(), roomInfoBean.getUid());
                }
                resetLastClickGame();
                checkEnterRoom(psw);

            }
        });

        // Game tap. It records the game and clears roomInfoBean, then asks the view model which
        // room hosts the game. It enters that room through checkEnterRoom, keeping the game id for
        // onCheckEnterSuc.
        recAdapter.setOnEnterRoomListener(homeGame -> {
            if (getActivity() == null) {
                return;
            }
            try {
                // The progress dialog stays up until the enter-game reply arrives. Any exception
                // from showing it is printed and ignored.
                getDialogManager().showProgressDialog(getContext(), R.string.loading);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lastClickGameId = homeGame.getGameId();
            lastClickGameNo = homeGame.getGameNo();
            lastClickHomeGame = homeGame;
            roomInfoBean = null;
            LogUtil.d("TAG", "AllFragment.OnEnterRoomListener -> %s", homeGame);
            GameViewModel viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext).create(GameViewModel.class);
            viewModel.getEnterGameInfo().observe(AllFragment.this, enterGame -> {
                // The observer removes itself on its first delivery, so one tap leads to at most
                // one checkEnterRoom call.
                viewModel.getEnterGameInfo().removeObservers(AllFragment.this);
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null reply passes 0L instead of a room uid. If that converts to "0",
                // checkEnterRoom returns without sending a request, because roomInfoBean is null
                // on this path.
                mUid = ObjUtils.parseString(enterGame == null ? 0L : enterGame.getRoomUid());
                checkEnterRoom(null);
            });
            viewModel.enterGame(ObjUtils.parseString(lastClickGameId));
        });

        // The more-games link switches the host MainActivity to tab index 2, but only when the
        // host is a MainActivity.
        recAdapter.setOnMoreGameListener(view -> {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).updateSelectedTab(2);
            }
        });
    }

    private void resetLastClickGame() {
        // Integer.MIN_VALUE fails the lastClickGameId > 0 test in onCheckEnterSuc, so the room
        // opens without a pending game.
        lastClickGameId = Integer.MIN_VALUE;
        lastClickGameNo = "0";
        lastClickHomeGame = null;
    }

    private void checkEnterRoom(String psw) {
        // Ignores new taps while a check is pending, so repeated taps send only one request.
        if (isCheckEnterRooming) {
            return;
        }
        // When a room bean is set, the request goes ahead without checking mUid. When there is no
        // bean, a null or "0" uid ends the call here.
        if (roomInfoBean == null) {
            if (null == mUid || "0".equals(mUid)) {
                return;
            }
        }
        isCheckEnterRooming = true;
        // Shows a progress dialog only when no dialog is up already.
        if (!getDialogManager().isDialogShowing()) {
            getDialogManager().showProgressDialog(getContext(), R.string.loading);
        }
        // The type tag travels with the request, so the two check-enter callbacks act only on
        // replies that carry this class's tag.
        CoreManager.getCore(IHomeCore.class).checkEnterRoom(mUid, psw, TYPE_ENTER_ROOM_FROM_2);
    }


    private void doRoomRefresh() {

        // Load-more raises mPage before the request. handleRecData or getRecommendFail lowers it
        // again if that page yields nothing.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                // 房间列表
                CoreManager.getCore(IHomeCore.class).getRecommendData(mPage, PAGE_SIZE);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and reloads the banners, activity banners, rooms and
                // games, so handleRecData replaces the list instead of appending.
                mPage = 1;
                /// 刷新首页的一些接口调用
                getHomeDataForServer();
            }
        });
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void getHomeActBannerFail(String error) {
        LogUtil.d("home", "getHomeActBannerFail. error= " + error);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void getHomeActBannerSuc(List<ActBannerResp> bannerResps) {
        LogUtil.d("-----home activity banner---");
        // Only entries with view type 2 are kept. The list is cleared here before refilling.
        mItemBanners.clear();
        for (ActBannerResp resp : bannerResps) {
            if (resp.getViewType() == 2) {
                mItemBanners.add(resp);
            }

        }
        // If no entry has view type 2, the adapter keeps the activity banners it already had.
        if (mItemBanners.size() > 0) {
            if (null != recAdapter) {
                recAdapter.setBannersBeans(mItemBanners);
                recAdapter.notifyDataSetChanged();
            }
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void getRecommendFail(String error) {
        // Ends whichever indicator is running, then steps back one page so the failed page is
        // asked for again. Page 1 stays at 1.
        if (mPage == 1) {
            refresh_layout.finishRefresh();
        } else {
            refresh_layout.finishLoadMore();
        }
        if (mPage > 1) {
            mPage--;
        }
        toast(error);
        if (recAdapter.getItemCount() > 0) {
            rvRoomList.setVisibility(View.VISIBLE);
        } else {
            rvRoomList.setVisibility(View.INVISIBLE);
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void getRecommendSuc(RoomListBean data) {
        handleRecData(data.getListRoom());
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int typeEnterRoom, RoomInfo roomInfo) {
        // Replies tagged with a different enter-room type are ignored here.
        if (typeEnterRoom != TYPE_ENTER_ROOM_FROM_2) return;
        if (roomInfoBean == null) {
            // Game path: no bean was chosen, so one is built by serialising the reply to JSON and
            // reading it back as a RoomInfoBean. Fields whose names match in both classes carry
            // over.
            roomInfoBean = BaseApp.gson.fromJson(BaseApp.gson.toJson(roomInfo), RoomInfoBean.class);
        }
        isCheckEnterRooming = false;
        // A null reply gives uid 0. That case is passed to onCheckEnterFail with code 0, which
        // ends in its generic error branch.
        long uid = roomInfo == null ? 0 : roomInfo.getUid();
        try {
            // 关闭密码弹窗
            getPwdInputDialogManager().dismissPwdDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 关闭进度弹窗
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uid == 0) {
            onCheckEnterFail(typeEnterRoom, 0, getString(R.string.error));
            return;
        }
        // 数数
        AccountInfo userInfo = DemoCache.readCurrentAccountInfo();
        try {
            // Read from the reply: a banner entry's bean holds only the uid.
            RoomInfoBean eventBean = BaseApp.gson.fromJson(BaseApp.gson.toJson(roomInfo), RoomInfoBean.class);
            // Any failure while building or logging the analytics event is caught, so the room is
            // still entered.
            AnalyticsTracker.getInstance().logRoomEvent(
                    "EnterRoom_RoomList_HomePage",
                    userInfo.getUid(),
                    userInfo.getNick(),
                    userInfo.getAreaName(),
                    new AnalyticsTracker.RoomContext(
                            eventBean.getRoomId(),
                            eventBean.getTitle(),
                            eventBean.getTagId()
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passes the reply's lock state, together with the chosen bean and the adapter, to the
        // helper so the shown lock state can follow the reply.
        RoomListFragmentHelper.updateLockStatus(roomInfoBean, recAdapter, roomInfo.isLockStatus());
        // 进入房间
        if (uid != -1) {
            // The uid is written to default prefs under the "uid" key before the activity check,
            // so it is stored even when the fragment is detached.
            PrefsConfig.getDefault(getContext()).putLong("uid", uid);
            if (getActivity() == null) {
                return;
            }
            // A positive game id means a game tap started this entry, so the game is set as
            // pending and the room opens with it. Room and banner taps have reset the id below
            // zero and take the plain start.
            if (lastClickGameId > 0) {
                GameManager.getInstance().setPendingGameId("AllFragment.onCheckEnterSuc", lastClickGameId);
                RoomConstant.start(getActivity(), uid, roomInfo.getBackPic(), lastClickGameId);
                LogUtil.d("TAG", "AllFragment.onCheckEnterSuc -> gameId:%s, gameNo:%s, gameInfo:%s", lastClickGameId, lastClickGameNo, roomInfo.getGameInfo());
                // The reset value "0" skips both the click statistic and the recent-game record.
                if (!"0".equals(lastClickGameNo)) {
                    // 数数，借用点击游戏图标的公参和事件
                    CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(9, lastClickGameNo);
                    RecentGameManager.getInstance().put(lastClickHomeGame);
                }
            } else {
                RoomConstant.start(getActivity(), uid, roomInfo.getBackPic());
            }
        }


    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int typeEnterRoom, int errCode, String errMsg) {
        if (typeEnterRoom != TYPE_ENTER_ROOM_FROM_2) return;
        try {
            // 关闭进度弹窗
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared before branching, because several branches call checkEnterRoom again and the
        // pending flag would make that call return at once.
        isCheckEnterRooming = false;
        // Shows the remove-room check message with an empty OK action, then closes any password
        // dialog.
        if (errCode == 1202001) {
            try {
                getDialogManager().showOkDialog(getString(R.string.remove_room_check), true, () -> {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 关闭密码弹窗
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (errCode == 1503) {
            // mUid is taken again from the bean so the retry targets that room. The game path has
            // no bean and keeps the uid from its enter reply. With no stored password, no bean or
            // no context, the user is asked for one; otherwise the stored one is sent.
            if (roomInfoBean != null) {
                mUid = roomInfoBean.getUid();
                RoomListFragmentHelper.updateLockStatus(roomInfoBean, recAdapter, true);
            }
            // 房间已锁
            if (getContext() == null || roomInfoBean == null || TextUtils.isEmpty(RoomLockUtil.getInstance().queryRoomLockState(getContext(), roomInfoBean.getUid()))) {
                try {
                    getPwdInputDialogManager().showPwdDialog((password -> {
                        // mUid is the room being entered, also on the game path, which selects no
                        // room bean.
                        if (password != null) {
                            checkEnterRoom(password);
                            // The typed password is stored for mUid right after the retry is sent,
                            // so the next tap on that locked room finds it through
                            // queryRoomLockState.
                            RoomLockUtil.getInstance().handlerRoomLock(getContext(), mUid, password);
                        }
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 自带的密码
                checkEnterRoom(RoomLockUtil.getInstance().queryRoomLockState(getContext(), roomInfoBean.getUid()));
            }
        } else if (errCode == 460) {
            // Clears any stored password for the room and retries with no password.
            LogUtil.d("房主取消了密码");
            if (roomInfoBean != null)
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), "");
            checkEnterRoom(null);
        } else if (errCode == 461) {
            // Clears the stored password. If the password dialog is open, it shows its error.
            // Otherwise this handler calls itself with code 1503, which then opens the password
            // dialog, because the stored password is now empty.
            if (roomInfoBean != null) {
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), "");
            }
            try {
                if (getPwdInputDialogManager().isShowDialog()) {
                    getPwdInputDialogManager().showPwdError();
                } else {
                    onCheckEnterFail(TYPE_ENTER_ROOM_FROM_2, 1503, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (errCode == 200051) {
            //有新版本。需要更新
            getDialogManager().showUpdateDialog();
        } else {
            // Any other code shows the userLoggedOut message for 1500000 and a generic error for
            // the rest, then closes the password dialog. Code 0 from onCheckEnterSuc ends up here.
            toast(errCode == 1500000 ? R.string.userLoggedOut : R.string.error);

            // 关闭密码弹窗
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetSelectCountry(List<UserAreaBean> list) {
        if (list != null) {
            list.size();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetSelectCountryFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetAllTag(List<AllTagBean> allTagBeans) {
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetAllTagFail(String errorMsg) {
        toast(errorMsg);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetNewRoom(RoomListBean data) {
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetNewRoomFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetPopularRoom(RoomListBean data) {

    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetPopularRoomFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetHotRoom(RoomListBean data) {
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetHotRoomFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetRoomCountry(List<CountryBean> list) {
        // Closes the progress dialog when the country list arrives; any exception from dismissing
        // is printed and ignored.
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetRoomCountryFail(String error) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast(error);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetBannerList(List<BannersBean> bannersBeans) {
        // A null or empty banner reply leaves the current banners in place.
        if (EmptyUtils.isEmpty(bannersBeans)) {
            return;
        }
        // Refills the shared list in place. The adapter is created on the first non-empty reply
        // and is only notified after that.
        mBannerList.clear();
        mBannerList.addAll(bannersBeans);
        if (mBanner.getAdapter() == null) {
            initBannerView();
        } else {
            mBanner.getAdapter().notifyDataSetChanged();
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetBannerListFail(String error) {
        LogUtil.d("home", "onGetBannerListFail. error= " + error);
    }


    /**
     * Sets up the banner once over mBannerList, with auto-loop, a circle indicator and gallery
     * spacing. Taps are routed to HomeDataManager, which may call back with a room to enter.
     */
    private void initBannerView() {
        mBanner.isAutoLoop(true);
        mBanner.setIndicator(new CircleIndicator(getContext()));
        IndexBannerAdapter indexBannerAdapter = new IndexBannerAdapter(mBannerList);
        mBanner.setAdapter(indexBannerAdapter);
        mBanner.setBannerGalleryEffect(0, 0
                , 10, 1.f);
        mBanner.setOnBannerListener((data, position) -> {
            // 点击事件
            BannersBean bannersBean = mBannerList.get(position);
            HomeDataManager.getInstance().homeBannerEvent(bannersBean, getContext(), getChildFragmentManager(), (inputUid, roomId) -> {
                mUid = inputUid;
                // A bean holding only the uid becomes the target, so checkEnterRoom goes ahead and
                // onCheckEnterSuc keeps this bean rather than rebuilding it.
                roomInfoBean = new RoomInfoBean();
                roomInfoBean.setUid(inputUid);
                resetLastClickGame();
                checkEnterRoom(null);
            });


        });
    }

    public void refreshRecycleData() {
        RoomListFragmentHelper.refreshRecycleData(app_bar, refresh_layout, recAdapter, rvRoomList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecyclerData(RefreshRoomInfo refreshRoomInfo) {
        LogUtil.d("AllFragment remain refresh");
        mPage = 1;
        CoreManager.getCore(IHomeCore.class).getRecommendData(mPage, PAGE_SIZE);
    }

    public void refreshOnlineForPos(UpdateRoomInfo updateRoomInfo) {
        RoomListFragmentHelper.refreshOnlineForPos(updateRoomInfo, recAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuc(OnRechargeSucEvent event) {
        // After a recharge, only the top banners are requested again.
        CoreManager.getCore(IHomeCore.class).getHomeBanner();
    }

    @Override
    public void onDestroy() {
        // Registration happens in onStart and is removed only here, so events still arrive while
        // the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, so the check lets repeated
        // onStart calls pass without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_all;
    }

}
