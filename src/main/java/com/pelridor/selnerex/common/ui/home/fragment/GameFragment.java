/*
 * Shows a two-column grid of games followed by full-width room rows, and turns a tap on either
 * into a room entry check. Games are paged through a GameViewModel until the server reports no
 * more, after which load-more requests page rooms from the home core; both result paths append to
 * listData, end the refresh gesture and toggle the empty view. A game tap first asks GameViewModel
 * for that game's room uid and then joins the room path: checkEnterRoom posts a check tagged with
 * TYPE_ENTER_ROOM_FROM_18, and the onCheckEnterSuc and onCheckEnterFail core events, filtered by
 * that tag, either start the room or retry with a stored or typed password. roomInfoBean, homeGame
 * and isCheckEnterRooming carry state from the tap to those callbacks.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.game.GameManager;
import com.pelridor.selnerex.common.game.RecentGameManager;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.vmodel.GameViewModel;
import com.pelridor.selnerex.common.ui.home.adpater.RecommendAdapter2;
import com.pelridor.selnerex.common.utils.RoomLockUtil;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.game.EnterGame;
import com.pelridor.xchat_core.game.HomeGame;
import com.pelridor.xchat_core.game.HomeGameList;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.home.bean.RoomInfoBean;
import com.pelridor.xchat_core.home.bean.RoomListBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.stat.IStatCore;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-游戏列表
 */
@Deprecated
public class GameFragment extends BaseFragment {
    public static final String TAG = "GameFragment";
    private static final int GAME_PAGE_SIZE = 30;
    private static final int ROOM_PAGE_SIZE = 10;
    private SmartRefreshLayout refreshLayout;
    private View tvEmpty;
    private RecommendAdapter2 adapter;
    private RecyclerView rvRoomList;
    /**
     * gamePage is the game page last requested, because loadMoreData increments before asking,
     * while roomPage is the next room page to request, because loadGameRoom increments after
     * asking.
     */
    private int gamePage = 1;
    private int roomPage = 1;
    /**
     * Set from the server's isHasMore on each game result; once false, load-more switches from
     * game pages to room pages.
     */
    private boolean hasMoreGame = true;
    private GameViewModel gameViewModel;
    private HomeGame homeGame;
    private RoomInfoBean roomInfoBean;
    ImageView ivTopBg;
    /**
     * Blocks a second entry check while one is in flight; only the success and failure callbacks
     * clear it.
     */
    private boolean isCheckEnterRooming = false;
    private List<MultiItemEntity> listData = new ArrayList<>();
    /**
     * Generated once when the class loads; every check from this screen carries it, and both
     * callbacks ignore events tagged with any other value.
     */
    private static final int TYPE_ENTER_ROOM_FROM_18 = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();

    public static GameFragment newInstance() {
        return new GameFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void onFindViews() {
        ivTopBg = mView.findViewById(R.id.iv_top_bg);
        Utils.setMainPageGameTopBgUrl(ivTopBg, com.pelridor.selnerex.libcommon.R.drawable.shape_game_toolbar_bg);
        tvEmpty = mView.findViewById(R.id.empty_text);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        adapter = new RecommendAdapter2(listData);
        adapter.setEnableLoadMore(false);

        rvRoomList = mView.findViewById(R.id.rv_room_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Games take one of the two columns and room rows take both. Out-of-range positions,
        // including the -1 the item decoration can pass, count as full width.
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < 0 || position >= listData.size()) {
                    return layoutManager.getSpanCount();
                }
                MultiItemEntity entity = listData.get(position);
                if (entity instanceof HomeGame) {
                    return 1;
                } else if (entity instanceof RoomInfoBean) {
                    return 2;
                }
                LogUtil.e(TAG, "setSpanSizeLookup invalid entity: " + entity);
                return layoutManager.getSpanCount();
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        // One dp in pixels, the unit every gap below is a multiple of.
        final int space = com.ellevik.ybcomponent.Utils.dp2Px(getContext(), 1);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Full-width room rows get no side or bottom offsets, only a 6-unit top gap when
                // the row directly follows a game. For position 0, pos - 1 is -1, which the lookup
                // treats as full width, so no gap is added.
                if (spanSizeLookup.getSpanSize(pos) == 2) {
                    if (spanSizeLookup.getSpanSize(pos - 1) == 1) {
                        outRect.top = space * 6;
                    }
                    return;
                }
                // The column comes from position parity. With space = 3 px, column 0 gets right =
                // (1 * 3) / 2 = 1 and column 1 gets left = (1 * 3) / 2 = 1, which splits the
                // middle gap between the two cells.
                int column = pos % 2;
                if (column == 0) {
                    outRect.right = ((column + 1) * space) / 2;
                } else {
                    outRect.left = (column * space) / 2;
                }

                // Positions 0 and 1 form the first grid row, so they get an 8-unit top margin
                // instead of the usual single unit.
                if (pos < 2)
                    outRect.top = space * 8;
                else
                    outRect.top = space;
                outRect.bottom = space;
            }
        };
        rvRoomList.addItemDecoration(itemDecoration);
        rvRoomList.setLayoutManager(layoutManager);
        rvRoomList.setAdapter(adapter);
        // The first game page is requested as soon as the list is wired up.
        getGameData();
    }

    @Override
    public void onSetListener() {
        // Only a BaseMvpActivity host gets the list for its scroll-state handling.
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).onScrollStateChanged(rvRoomList);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });


        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The click handler indexes listData with the adapter position, so out-of-range
            // positions are ignored.
            if (position < 0 || position >= listData.size()) {
                return;
            }
            MultiItemEntity entity = listData.get(position);
            if (entity instanceof HomeGame) {
                onGameClick((HomeGame) entity);
            } else if (entity instanceof RoomInfoBean) {
                onRoomClick((RoomInfoBean) entity);
            } else {
                LogUtil.e(TAG, "invalid item..." + entity);
            }
        });
    }

    @Override
    public void initiate() {
    }

    /**
     * 房间点击
     *
     * @param roomInfoBean 房间信息
     */
    private void onRoomClick(RoomInfoBean roomInfoBean) {
        // homeGame is cleared so a later success passes Integer.MIN_VALUE as the game id instead
        // of an earlier game tap's id.
        this.roomInfoBean = roomInfoBean;
        this.homeGame = null;

        String password = null;
        // A stored password is looked up only for rooms already marked locked; otherwise the check
        // goes out with null.
        if (getContext() != null && this.roomInfoBean.isLockStatus()) {
            password = RoomLockUtil.getInstance()
                    .queryRoomLockState(getContext(), this.roomInfoBean.getUid());
        }
        checkEnterRoom(password);
    }

    /**
     * 检测进入房间
     *
     * @param password 房间密码
     */
    private void checkEnterRoom(String password) {
        // A repeated tap during a pending check is dropped, not queued.
        if (isCheckEnterRooming) {
            return;
        }
        if (roomInfoBean != null && !roomInfoBean.isEmptyUid()) {
            isCheckEnterRooming = true;
            //显示进入房间的等待对话框
            if (!getDialogManager().isDialogShowing()) {
                getDialogManager().showProgressDialog(getContext(), R.string.loading);
            }
            //检测
            CoreManager.getCore(IHomeCore.class).checkEnterRoom(roomInfoBean.getUid(), password, TYPE_ENTER_ROOM_FROM_18);
        }
    }

    /**
     * 游戏点击
     *
     * @param gameInfoBean 游戏对象
     */
    private void onGameClick(HomeGame gameInfoBean) {
        // Kept so onCheckEnterSuc can pass this game's id when starting the room.
        this.homeGame = gameInfoBean;

        if (getActivity() == null) {
            return;
        }
        try {
            getDialogManager().showProgressDialog(getActivity(), R.string.loading);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh view model is created on each tap, and its enter-game result is observed with
        // this fragment as the lifecycle owner.
        GameViewModel gameViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext).create(GameViewModel.class);

        gameViewModel.getEnterGameInfo().observe(this, game -> {

            try {
                getDialogManager().dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null result gives uid 0. The rebuilt bean carries only this uid, so the room check
            // runs for that uid without a password.
            long uid = game == null ? 0 : game.getRoomUid();
            String strUid = ObjUtils.parseString(uid);
            roomInfoBean = new RoomInfoBean();
            roomInfoBean.setUid(strUid);
            checkEnterRoom(null);
        });
        gameViewModel.enterGame(ObjUtils.parseString(homeGame.getGameId()));
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int type, RoomInfo roomInfo) {
        // Checks started by other screens also raise this event, so only replies with this
        // screen's tag are handled.
        if (type != TYPE_ENTER_ROOM_FROM_18) {
            return;
        }
        // Only the room row path sets roomInfoBean beforehand; otherwise it is rebuilt from
        // roomInfo through a Gson round trip.
        if (roomInfoBean == null) {
            roomInfoBean = BaseApp.gson.fromJson(BaseApp.gson.toJson(roomInfo), RoomInfoBean.class);
        }

        // The guard is cleared before any early return, so the next tap is not blocked.
        isCheckEnterRooming = false;
        HomeGame gameInfo = (roomInfo == null ? null : roomInfo.getGameInfo());
        long roomUid = roomInfo == null ? 0 : roomInfo.getUid();
        try {

            getPwdInputDialogManager().dismissPwdDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A null roomInfo also gives 0, so past this point roomInfo is non-null. The failure
        // handler receives errno 0, takes its default branch and shows the generic error toast.
        if (roomUid == 0) {
            onCheckEnterFail(type, 0, getString(R.string.error));
            return;
        }

        // If no account is cached, the analytics call below throws inside the try, and the
        // exception is only printed.
        AccountInfo accountInfo = DemoCache.readCurrentAccountInfo();

        try {
            // Read from the reply: a game entry's bean holds only the uid.
            RoomInfoBean eventBean = BaseApp.gson.fromJson(BaseApp.gson.toJson(roomInfo), RoomInfoBean.class);
            AnalyticsTracker.getInstance().logRoomEvent("EnterRoom_GamePage",
                    accountInfo.getUid(),
                    accountInfo.getNick(),
                    accountInfo.getAreaName(),
                    new AnalyticsTracker.RoomContext(eventBean.getRoomId(),
                            eventBean.getTitle(),
                            eventBean.getTagId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //参数 : 房间密码状态 (异常回调需要处理提示输密码弹窗之类的提示)
        if (RoomListFragmentHelper.updateLockStatus(roomInfoBean, adapter.getData(), roomInfo.isLockStatus())) {
            adapter.notifyDataSetChanged();
        }

        FragmentActivity activity = getActivity();
        // The room is opened only for a uid other than -1 while the fragment is still attached;
        // the uid is also saved under the "uid" preference.
        if (roomUid != -1 && activity != null) {
            PrefsConfig.getDefault(activity).putLong("uid", roomUid);
            // Integer.MIN_VALUE marks an entry that came from a room row rather than a game tap.
            int gameId = homeGame == null ? Integer.MIN_VALUE : homeGame.getGameId();

            // The game is recorded only when the reply carries a game with a game number.
            if (gameInfo != null && gameInfo.getGameNo() != null) {
                recordGame(gameInfo);
            }
            // The pending game id is registered under this caller's name before the room is
            // started.
            GameManager.getInstance().setPendingGameId("GameFragment.onCheckEnterSuc", gameId);
            RoomConstant.start(activity, roomUid, roomInfo.getBackPic(), gameId);

        }
    }

    private void recordGame(HomeGame gameBean) {
        // Sends a click statistic with code 9 and the game number, then adds the game to the
        // recent-games store.
        CoreManager.getCore(IStatCore.class)
                .eventStatisticsOfClick(9, gameBean.getGameNo());
        RecentGameManager.getInstance().put(gameBean);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int from, int errno, String msg) {
        if (from != TYPE_ENTER_ROOM_FROM_18) {
            return;
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is cleared before any branch below calls checkEnterRoom again; otherwise the
        // guard would drop that retry.
        isCheckEnterRooming = false;
        // Shows a confirmation dialog and closes any open password dialog.
        if (errno == 1202001) {
            try {
                getDialogManager().showOkDialog(getString(R.string.remove_room_check), true, () -> {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (errno == 1503) {
            // The tapped row is marked locked so the list shows the lock before the password is
            // sorted out.
            if (RoomListFragmentHelper.updateLockStatus(roomInfoBean, adapter.getData(), true)) {
                adapter.notifyDataSetChanged();
            }
            //需要输入密码
            if (getContext() != null && roomInfoBean != null && !TextUtils.isEmpty(RoomLockUtil.getInstance()
                    .queryRoomLockState(getContext(), roomInfoBean.getUid()))) {
                checkEnterRoom(RoomLockUtil.getInstance()
                        .queryRoomLockState(getContext(), roomInfoBean.getUid()));
            } else {
                try {
                    // A typed password is used for a new check and stored for this uid. A null
                    // input or a missing room bean ends the flow.
                    getPwdInputDialogManager().showPwdDialog(pwd -> {
                        if (roomInfoBean == null || pwd == null) {
                            return;
                        }
                        checkEnterRoom(pwd);
                        RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), pwd);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (errno == 460) {
            //取消了密码
            LogUtil.d(TAG, "房主取消了密码");
            // The stored password is reset to empty, and the check is repeated without a password.
            if (roomInfoBean != null) {
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), "");
            }
            checkEnterRoom(null);
        } else if (errno == 461) {
            //设置了密码，密码错误
            if (roomInfoBean != null) {
                // The stored password is cleared first. If the password dialog is open it shows an
                // error; otherwise this method re-enters as 1503, which, with the stored value now
                // empty, opens the password dialog.
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), "");
            }
            try {
                if (getPwdInputDialogManager().isShowDialog()) {
                    getPwdInputDialogManager().showPwdError();
                } else {
                    onCheckEnterFail(TYPE_ENTER_ROOM_FROM_18, 1503, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (errno == 200051) {
            // This code shows the update dialog and nothing else.
            getDialogManager().showUpdateDialog();
        } else {
            // Only 1500000 selects the userLoggedOut text; every other code shows the generic
            // error, and the password dialog is closed.
            toast(errno == 1500000 ? R.string.userLoggedOut : R.string.error);
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 刷新数据 */
    private void refreshData() {
        // The list itself is not cleared here; handleGameData clears it when the page-1 result
        // arrives. This relies on gameViewModel having been created by getGameData.
        gamePage = 1;
        roomPage = 1;
        hasMoreGame = true;
        gameViewModel.getGameCenterList(1, GAME_PAGE_SIZE);
    }

    /** 加载更多数据 */
    private void loadMoreData() {
        // For example, with hasMoreGame true and gamePage 2, page 3 is requested. Once the server
        // reports no more games, each load-more fetches a room page instead.
        if (hasMoreGame) {
            gamePage++;
            gameViewModel.getGameCenterList(gamePage, GAME_PAGE_SIZE);
        } else {
            loadGameRoom();
        }
    }

    private void loadGameRoom() {
        // With roomPage 1, page 1 is requested and roomPage becomes 2; failure and empty results
        // step it back.
        CoreManager.getCore(IHomeCore.class).getGameRoom(roomPage, ROOM_PAGE_SIZE);
        roomPage++;
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void getGameRoomSuc(RoomListBean roomInfoList) {
        handleGameRoomData(roomInfoList.getListRoom());
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void getGameRoomFail(String error) {
        finishLoading();
        // A failed load rolls back the room page counter so the same page can be requested again.
        if (roomPage > 1) roomPage--;
        // The error text from the core is shown as is.
        toast(error);
        updateListVisibility();
    }

    /** 完成加载 */
    private void finishLoading() {
        // Whichever gesture is active is ended, so the spinner stops after a refresh or a
        // load-more.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 检测初始gameViewModel
     */
    private void checkInitGameViewModel() {
        // The view model and its observer are created only once, so each game result is handled
        // once.
        if (gameViewModel != null) return;

        gameViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext).create(GameViewModel.class);

        // Results for the initial load, refresh and load-more all arrive through this single
        // observer.
        gameViewModel.getGameCenterListLiveData()
                .observe(this, homeGameList -> {
                    handleGameData(homeGameList);
                });
    }

    /**
     * 获取游戏列表
     */
    private void getGameData() {
        checkInitGameViewModel();

        gameViewModel.getGameCenterList(gamePage, GAME_PAGE_SIZE);
    }

    /**
     * 处理游戏数据
     *
     * @param list 数据
     */
    private void handleGameData(HomeGameList list) {
        if (adapter == null) return;
        finishLoading();
        // A null result counts as a failed load, and gamePage steps back so the same page can be
        // asked for again.
        if (list == null) {
            if (gamePage > 1) gamePage--;
            updateListVisibility();
            return;
        }

        List<HomeGame> data = list.getList();
        hasMoreGame = list.isHasMore();
        // An empty page after the first only steps gamePage back. An empty first page clears the
        // list and, if the server reports no more games, starts room paging.
        if (Util.nullOrEmpty(data)) { //没有数据
            if (gamePage > 1) {
                gamePage--;
            } else {
                listData.clear();
                adapter.notifyDataSetChanged();
                if (!hasMoreGame) {
                    loadGameRoom();
                }
            }
            updateListVisibility();
            return;
        } else { //有数据
            // Entries already present in listData are matched against the new page before it is
            // appended.
            Util.removeSame(listData, data);
            if (gamePage == 1) {
                listData.clear();
                // A short final first page starts room paging at once. For example, 8 games with
                // hasMore false make loadGameRoom request room page 1.
                if (!hasMoreGame && data.size() <= 10) { //少于一页
                    loadGameRoom();
                }
            }
            listData.addAll(data);
            adapter.notifyDataSetChanged();
        }
        updateListVisibility();
    }

    /**
     * 处理房间数据
     *
     * @param list 数据
     */
    private void handleGameRoomData(List<RoomInfoBean> list) {
        LogUtil.e(TAG, "handleGameRoomData -> size:" + (list == null ? -1 : list.size()));
        if (adapter == null) {
            LogUtil.e(TAG, "adapter is null!");
            return;
        }
        finishLoading();
        // An empty room page steps roomPage back, so the next load-more asks for the same page.
        if (list == null || list.size() == 0) { //没有数据
            if (roomPage > 1) roomPage--;
        } else {
            Util.removeSame(listData, list);
            listData.addAll(list);
            adapter.notifyDataSetChanged();
        }
        updateListVisibility();
    }

    /**
     * 更新列表区域的显示
     */
    private void updateListVisibility() {
        if (rvRoomList == null || adapter == null) return;

        // The empty text is shown only when the adapter has no items, and the list is hidden in
        // that case.
        boolean isNotEmpty = adapter.getItemCount() > 0;
        tvEmpty.setVisibility(isNotEmpty ? View.GONE : View.VISIBLE);
        rvRoomList.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
