/*
 * Shows a paged vertical list of recommended rooms beneath a horizontal, snapping rank strip, and
 * enters a room when one is tapped. reqHomeData sends the rank and room-page requests, plus the
 * event-entrance request for page 1 only. Results come back through the CoreEvent-annotated
 * callbacks, which fill the adapters and end the refresh or load-more state. The page field is
 * shared: refresh and load-more set it before requesting, onGetPopularRoom reads it to replace or
 * append, and empty or failed later pages step it back. Entering a room runs checkEnterRoom, then
 * onCheckEnterSuc or onCheckEnterFail, which handle the lock passwords cached by RoomLockUtil.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.home.activity.NewRankListActivity;
import com.pelridor.selnerex.common.ui.home.adpater.PopularRankListAdapter;
import com.pelridor.selnerex.common.ui.home.adpater.RecommendAdapter;
import com.pelridor.selnerex.common.utils.RoomLockUtil;
import com.pelridor.selnerex.common.view.StartSnapHelper;
import com.pelridor.xchat_core.bean.RefreshRoomInfo;
import com.pelridor.xchat_core.bean.UpdateRoomInfo;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.event.IEventCore;
import com.pelridor.xchat_core.event.IEventCoreClient;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.home.bean.PopularRankListBean;
import com.pelridor.xchat_core.home.bean.RoomInfoBean;
import com.pelridor.xchat_core.home.bean.RoomListBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：推荐主播
 *
 */
public class PopularFragment extends BaseFragment {

    /**
     * Rows asked for on every room request; it is passed together with page to getPopularRoom.
     */
    private static final int PAGE_SIZE = 50;
    // 进房类型
    private static final int TYPE_ENTER_ROOM_FROM_3 = CoreManager.getCore(IHomeCore.class)
            .generateEnterRoomType();


    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecyclerRoom;
    private RecommendAdapter mAdapter;

    private PopularRankListAdapter mRankAdapter;
    private RecyclerView rvRank;
    /**
     * Current room page, starting at 1. Refresh, load-more and refreshRecyclerData write it,
     * onGetPopularRoom reads it to choose between replace and append, and it is decremented when a
     * later page comes back empty or fails.
     */
    private int page = 1;
    // 主播推荐的数据，接口返回的持久化
    private final List<RoomInfoBean> bottomList = new ArrayList<>();

    // 顶部 AppBar
    private AppBarLayout app_bar;

    /**
     * Room last tapped in the list. checkEnterRoom and every enter-room callback act on it, so a
     * new tap changes the target of any retry still pending.
     */
    private RoomInfoBean roomInfoBean;

    private HomeFragment homeFragment;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_popular;
    }

    @Override
    public void onFindViews() {
        // If the parent is a fragment of another type, this cast throws ClassCastException.
        homeFragment = (HomeFragment) getParentFragment();
        smartRefreshLayout = mView.findViewById(R.id.refresh_layout);
        app_bar = mView.findViewById(R.id.app_bar);
        mRecyclerRoom = mView.findViewById(R.id.rv_room_list);
        mAdapter = new RecommendAdapter();
        mAdapter.setMinePage(true);
        mRecyclerRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerRoom.setAdapter(mAdapter);

        // 榜单列表初始化
        rvRank = mView.findViewById(R.id.rv_popular_rank);
        rvRank.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Attaches StartSnapHelper to the horizontal rank strip to control where flings come to
        // rest.
        new StartSnapHelper().attachToRecyclerView(rvRank);
        rvRank.setVisibility(View.VISIBLE);
        mRankAdapter = new PopularRankListAdapter();
        rvRank.setAdapter(mRankAdapter);

        // 显示转圈圈
        getDialogManager().showProgressDialog(getContext(), R.string.loading);
        // The progress dialog shown just above is closed by onGetPopularRoom or
        // onGetPopularRoomFail. The first load always uses page 1.
        reqHomeData(page);
    }

    @Override
    public void onSetListener() {
        // Only a BaseMvpActivity host gets to observe the room list's scroll state; other hosts
        // get no such hook.
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).onScrollStateChanged(mRecyclerRoom);
        }
        smartRefreshLayout.setHeaderHeight(50);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The assignment inside the call resets the shared field to 1, so the response
                // replaces the list instead of appending to it.
                reqHomeData(page = 1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment stores the next page before requesting it. onGetPopularRoom and
                // onGetPopularRoomFail step it back if that page yields nothing.
                reqHomeData(++page);
            }
        });
        // 滚动监听
        rvRank.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 自动滚动 item
                autoScrollRankList(newState);
            }
        });
        mRankAdapter.setOnItemClickListener((adapter, view, data, position) -> {
            LogUtil.d("TAG","PopularFragment.RankItemClick -> ----pos:%s, data:%s",position,data);
            // Null rank entries are ignored. Otherwise the entry's type decides which rank page
            // NewRankListActivity opens.
            if (data == null) return;
            int type = data.getType();
            NewRankListActivity.start(getContext(), type); // 跳转到排行榜单独的页面
            LogUtil.d("TAG","PopularFragment.RankItemClick -> pos:%s, type:%s",position,type);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a click position past the end of the current data.
            if (mAdapter.getData().size() > position) {
                roomInfoBean = mAdapter.getData().get(position);
                String roomPwd = null;
                // A cached password is looked up only for rooms shown as locked; unlocked rooms
                // are entered with a null password.
                if (getContext() != null && roomInfoBean.isLockStatus()) {
                    roomPwd = RoomLockUtil.getInstance().queryRoomLockState(getContext(), roomInfoBean.getUid());
                }
                checkEnterRoom(roomPwd);
            }
        });
    }

    /**
     * Forwards each scroll-state change of the rank strip to the adapter, which runs its own
     * auto-scroll logic.
     */
    private void autoScrollRankList(int newState) {
        mRankAdapter.autoScroll(rvRank, newState);
    }

    @Override
    public void initiate() {

    }

    /**
     * The parameter shadows the page field. Rank data is requested again on every call, including
     * load-more, while event entrances are fetched only for page 1.
     */
    private void reqHomeData(int page) {
        CoreManager.getCore(IHomeCore.class).getHomeRank();
        CoreManager.getCore(IHomeCore.class).getPopularRoom(page, PAGE_SIZE);
        if (page == 1) {
            CoreManager.getCore(IEventCore.class).getEventEntrance();
        }
        LogUtil.d("TAG","reqHomeData -> page:"+page);
    }

    //CoreClient
    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetHomeRoomRankListSuc(List<PopularRankListBean> rankList) {
        // A null or empty rank list leaves the strip's current items untouched.
        if (mRankAdapter != null && rankList != null && rankList.size() != 0) {
            // 移除空的榜单项
            Iterator<PopularRankListBean> iterator = rankList.iterator();
            // Removes null entries in place through the iterator, which changes the list passed
            // in. For example, [A, null, B] becomes [A, B] before it reaches the adapter.
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
            mRankAdapter.setItemData(rankList);
            mRankAdapter.notifyDataSetChanged();
            rvRank.setVisibility(View.VISIBLE);
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetHomeRoomRankListFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetPopularRoom(RoomListBean roomListBean) {
        try {
            // Closes the loading dialog; any exception here is printed, and the list update still
            // runs.
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(mAdapter == null){
            LogUtil.e("PopularFragment -> adapter is null!");
            return;
        }
        List<RoomInfoBean> roomInfos = roomListBean.getListRoom();
        // Page 1 replaces the held list. A null list keeps the old rows but still ends the refresh
        // animation.
        if (page == 1) {
            if (roomInfos != null) {
                bottomList.clear();
                bottomList.addAll(roomInfos);
                mAdapter.setNewData(bottomList);
            }
            smartRefreshLayout.finishRefresh();
        } else {
            if (roomInfos != null && roomInfos.size() > 0) {
                // Later pages are merged into bottomList through Util.addUnique, and the adapter
                // is told that the whole set changed.
                Util.addUnique(bottomList, roomInfos);
                mAdapter.notifyDataSetChanged();
            }
            smartRefreshLayout.finishLoadMore();
        }

        // Step back when a later page has no list or is empty, so the next
        // load-more asks for the same page again. Example: page 3 returns 0 rows, page becomes 2,
        // and the next load-more requests page 3 again.
        if (page > 1 && (roomInfos == null || roomInfos.size() == 0)) {
            page--;
        }
        // INVISIBLE rather than GONE keeps the list's layout space when there are no rooms.
        mRecyclerRoom.setVisibility(mAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        View fl_rank_layout = mView.findViewById(R.id.fl_rank_layout);
        if (fl_rank_layout != null) {
            // This cast requires fl_rank_layout to be laid out directly inside the AppBarLayout.
            AppBarLayout.LayoutParams rankLp = (AppBarLayout.LayoutParams) fl_rank_layout.getLayoutParams();
            if (rankLp != null) {
                // With rooms, the rank area scrolls away with the list and exits until collapsed.
                // With no rooms, flags of 0 keep it fixed in place.
                rankLp.setScrollFlags(mAdapter.getItemCount() > 0
                        ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        : 0);
            }
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetPopularRoomFail(String error) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 隐藏头部刷新、加载更多
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // Steps back after a failed later page so the next load-more asks for it again. For
        // example, page 4 fails, page becomes 3, and the next load-more requests page 4 again.
        if (page > 1) {
            page--;
        }
        mRecyclerRoom.setVisibility(mAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        toast(error);
    }
    //CoreClient end


    /**
     * 检测进入房间
     */
    private void checkEnterRoom(String password) {
        // Does nothing until a room has been tapped. The loading dialog is shown only when no
        // dialog is already up, which avoids stacking a second one during password retries.
        if (roomInfoBean != null) {
            if (!getDialogManager().isDialogShowing()) {
                getDialogManager().showProgressDialog(getContext(), R.string.loading);
            }
            // The enter-room type tags this request, and the callbacks below ignore any result
            // that carries a different type.
            CoreManager.getCore(IHomeCore.class).checkEnterRoom(roomInfoBean.getUid(), password, TYPE_ENTER_ROOM_FROM_3);
        }
    }


    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int from, RoomInfo roomInfo) {

        if (from != TYPE_ENTER_ROOM_FROM_3) {
            return;
        }
        // A null room info is treated like uid 0. That case is routed to onCheckEnterFail with
        // error code 0 and lands in its generic error branch.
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
        if (roomUid == 0) {
            onCheckEnterFail(from, 0, getString(R.string.error));
        } else {
            boolean roomLockStatus = roomInfo.isLockStatus();
            // Copies the lock flag from the returned room onto the tapped row, so the list matches
            // what the check reported.
            RoomListFragmentHelper.updateLockStatus(roomInfoBean, mAdapter, roomLockStatus);

            // Stores the entered room's uid in the default preferences under the key uid before
            // the room is opened.
            PrefsConfig.getDefault(getContext()).putLong("uid", roomUid);
            RoomConstant.start(getActivity(), roomUid, roomInfo.getBackPic());
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int type, int errorCode, String errorMsg) {
        if (type != TYPE_ENTER_ROOM_FROM_3) {
            return;
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows an OK dialog with an empty callback and closes any password prompt.
        if (errorCode == 1202001) {//已删除的房间
            getDialogManager().showOkDialog(getString(R.string.remove_room_check), true, () -> {

            });
            getPwdInputDialogManager().dismissPwdDialog();
        } else if (errorCode == 1503) {//房间被锁
            // Marks the tapped room as locked in the list. If RoomLockUtil has a non-empty cached
            // password, entry is retried with it; otherwise the user is prompted, and a typed
            // password is both retried and cached.
            RoomInfoBean clickData = roomInfoBean;
            if (clickData == null) {
                return;
            }
            RoomListFragmentHelper.updateLockStatus(clickData, mAdapter, true);
            if (getContext() != null && roomInfoBean != null && !TextUtils.isEmpty(RoomLockUtil.getInstance().queryRoomLockState(getContext(), roomInfoBean.getUid()))) {
                checkEnterRoom(RoomLockUtil.getInstance().queryRoomLockState(getContext(), roomInfoBean.getUid()));
                return;
            }
            getPwdInputDialogManager().showPwdDialog(s -> {
                if (roomInfoBean != null && s != null) {
                    checkEnterRoom(s);
                    RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), s);
                }
            });
        } else if (errorCode == 461) {//密码错误
            // Stores an empty password for the room. It then either flags the error in the open
            // prompt or re-enters this method as code 1503, and that lock branch prompts unless
            // RoomLockUtil still returns a non-empty password.
            if (roomInfoBean != null) {
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), "");
            }
            try {
                if (getPwdInputDialogManager().isShowDialog()) {
                    getPwdInputDialogManager().showPwdError();
                } else {
                    onCheckEnterFail(TYPE_ENTER_ROOM_FROM_3, 1503, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (errorCode == 460) {//房主取消了密码  从缓存中移除
            LogUtil.d("房主取消了密码");
            // Stores an empty password for the room, then retries entry with no password.
            if (roomInfoBean != null) {
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), "");
            }
            checkEnterRoom(null);
        } else if (errorCode == 200051) {
            // Code 200051 only shows the update dialog; any password prompt stays as it is.
            getDialogManager().showUpdateDialog();
        } else {
            // Every other code, including 0 from onCheckEnterSuc, shows a toast and closes the
            // password prompt.
            if (errorCode == 1500000) {//未登录
                toast(R.string.userLoggedOut);
            } else {
                toast(R.string.error);
            }
            getPwdInputDialogManager().dismissPwdDialog();
        }
    }

    public void refreshRecycleData() {
        // Expands the app bar, jumps to the top and starts an auto refresh, which calls the
        // onRefresh listener and so reloads page 1.
        RoomListFragmentHelper.refreshRecycleData(app_bar, smartRefreshLayout, mAdapter, mRecyclerRoom);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times. Checking first avoids EventBus throwing when the same
        // subscriber is registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    public void refreshOnlineForPos(UpdateRoomInfo updateRoomInfo) {
        // Delegates to the helper, which updates the online count of the first row whose room id
        // matches.
        RoomListFragmentHelper.refreshOnlineForPos(updateRoomInfo, mAdapter);
    }


    /**
     * 房间信息更新 需要刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecyclerData(RefreshRoomInfo refreshRoomInfo) {
        LogUtil.d("PopularFragment remain refresh");
        // Reloads only the room list from page 1, so the page-1 branch of onGetPopularRoom
        // replaces the rows. Rank and event data are not requested here.
        page = 1;
        CoreManager.getCore(IHomeCore.class).getPopularRoom(page, PAGE_SIZE);
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetTopicEntranceSuccess(List<BaseEvent> eventList) {
        if (eventList == null) {
            return;
        }
        if (mAdapter != null) {
            // Debug builds pass banner type 0 and other builds pass 2. The adapter receives the
            // full event list and redraws.
            int eventBannerType = LogUtil.isDebug() ? 0 : 2;
            mAdapter.setEventBanners(eventList,eventBannerType);
            mAdapter.notifyDataSetChanged();
        }
    }


    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void getTopicEntranceFailed(int errorCode, String errorMsg){
        // Failures are only logged, and only in debug builds; the list is left as it was.
        if (LogUtil.isDebug()) {
            LogUtil.d("getTopicEntranceFailed: " + errorCode + "," + errorMsg);
        }
    }

    /**
     * 榜单自动滚动
     */
    public void autoScrollRankList(boolean isAuto){
        // The null checks let callers use this before onFindViews has created the strip and its
        // adapter.
        if(null != mRankAdapter && rvRank != null){
            mRankAdapter.autoScroll(rvRank,isAuto);
        }
    }
}
