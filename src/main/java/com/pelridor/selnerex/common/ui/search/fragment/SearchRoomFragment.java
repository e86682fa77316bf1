/*
 * Shows paged room search results and walks a tapped room through the enter-room check before
 * opening it. doSearch gets a search key from the event bus, resets to page 1 and asks the user
 * core for results. onGetSearchRoom then replaces or appends adapter data by page and ends
 * load-more when a page comes back short. A tap stores the room in roomInfo, which the later check
 * callbacks read; checkEnterRoom tags each request with TYPE_ENTER_ROOM_FROM_14 so onCheckEnterSuc
 * and onCheckEnterFail ignore checks started elsewhere.
 */
package com.pelridor.selnerex.common.ui.search.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.search.adpter.NewSearchRoomAdapter;
import com.pelridor.selnerex.common.utils.RoomLockUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.SearchRoomBean;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsTracker;

import app.event.helper.EventHelper;

public class SearchRoomFragment extends BaseFragment {

    private static final int PAGE_SIZE = 10;

    /**
     * Computed once when the class loads and shared by every instance; the callbacks compare
     * roomType against it to pick out checks started from this screen.
     */
    private static final int TYPE_ENTER_ROOM_FROM_14 = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();

    private NewSearchRoomAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private int page = 1;
    private String key;
    /**
     * Last tapped room; it outlives the tap because password retries and failure handling re-enter
     * the check with it.
     */
    private SearchRoomBean.Content roomInfo;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_popular;
    }

    @Override
    public void onFindViews() {
        SmartRefreshLayout mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off, so new results come only from doSearch and adapter load-more.
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView = mView.findViewById(R.id.rv_room_list);
        // A one-column grid lays the rooms out as a single vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        mAdapter = new NewSearchRoomAdapter(getContext());
        mAdapter.setEmptyView(getEmptyView(mRecyclerView,
                getString(R.string.no_search_empty),
                R.drawable.search_icon_nosearch));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSetListener() {
        mAdapter.setOnLoadMoreListener(() -> {
            // page is raised before the request; onGetSearchRoomFail lowers it again on failure so
            // the next load-more asks for the same page. The literal 10 matches PAGE_SIZE, which
            // onGetSearchRoom uses to spot the last page.
            page++;
            CoreManager.getCore(IUserCore.class).searchRooms(key, page, 10);
        }, mRecyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // If position is outside the data, roomInfo keeps the previously tapped room and the
            // check runs for that one.
            if (position >= 0 && position < mAdapter.getData().size()) {
                roomInfo = mAdapter.getData().get(position);
            }

            if (roomInfo != null) {
                String lockStatus = null;
                // A saved password is looked up only for rooms flagged as locked; otherwise null
                // is passed as the password.
                if (getContext() != null && roomInfo.isLockStatus()) {
                    lockStatus = RoomLockUtil.getInstance().queryRoomLockState(getContext(), roomInfo.getUid());
                }
                checkEnterRoom(lockStatus);
                if (roomInfo.getRoomUid().equals("1")) {
                    AnalyticsTracker.getInstance().logAgencyEvent("OfficialRoom_SearchPage", CoreManager.getCore(IAuthCore.class).getCurrentUid(), null, AnalyticsTracker.userIdType);
                }
            }
        });
    }

    @Override
    public void initiate() {
    }

    /**
     * roomPsd is null for unlocked rooms and for the retry after code 460.
     */
    private void checkEnterRoom(String roomPsd) {
        if (roomInfo == null) {
            return;
        }
        CoreManager.getCore(IHomeCore.class).checkEnterRoom(roomInfo.getRoomUid(), roomPsd, TYPE_ENTER_ROOM_FROM_14);
    }

    /**
     * 进房校验失败的处理
     *
     * @param roomType 进房来源类型
     * @param code     错误码
     * @param errorMsg 错误信息
     */
    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int roomType, int code, String errorMsg) {

        // This dismissal runs before the roomType filter, so the dialog also closes for failures
        // from other screens.
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (roomType != TYPE_ENTER_ROOM_FROM_14) {
            return;
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For 1202001 an OK dialog with the remove_room_check text is shown and any open password
        // input is closed.
        if (code == 1202001) {
            getDialogManager().showOkDialog(getString(R.string.remove_room_check), true, () -> {
            });
            getPwdInputDialogManager().dismissPwdDialog();
        } else if (code == 1503) {
            if (getContext() != null && roomInfo != null &&
                    !TextUtils.isEmpty(RoomLockUtil.getInstance().queryRoomLockState(getContext(),
                            roomInfo.getUid()))) {
                checkEnterRoom(RoomLockUtil.getInstance().queryRoomLockState(getContext(),
                        roomInfo.getUid()));
            } else {
                getPwdInputDialogManager().showPwdDialog(s -> {
                    if (roomInfo == null || s == null) {
                        return;
                    }
                    checkEnterRoom(s);
                    RoomLockUtil.getInstance()
                            .handlerRoomLock(getContext(), roomInfo.getUid(), s);
                });
            }
        } else if (code == 461) {
            if (roomInfo != null) {
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfo.getUid(), "");
            }
            if (getPwdInputDialogManager().isShowDialog()) {
                getPwdInputDialogManager().showPwdError();
            } else {
                onCheckEnterFail(TYPE_ENTER_ROOM_FROM_14, 1503, "");
            }
        } else if (code == 460) { //主播取消了密码房
            LogUtil.d("\u623f\u4e3b\u53d6\u6d88\u4e86\u5bc6\u7801");
            if (roomInfo != null) {
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfo.getUid(), "");
            }
            checkEnterRoom(null);
        } else if (code == 200051) {
            getDialogManager().showUpdateDialog();
        } else {
            toast((code == 1500000) ? R.string.userLoggedOut :
                    R.string.error);
            getPwdInputDialogManager().dismissPwdDialog();
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int roomType, RoomInfo info) {
        if (roomType != TYPE_ENTER_ROOM_FROM_14) {
            return;
        }
        // A missing RoomInfo or a uid of 0 is routed to onCheckEnterFail with code 0, which ends
        // in the generic error toast.
        long roomId = info == null ? 0 : info.getUid();
        if (roomId == 0) {
            onCheckEnterFail(roomType, 0, getString(R.string.error));
            return;
        }

        getPwdInputDialogManager().dismissPwdDialog();
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The room uid is saved under the key "uid" in the default prefs before the room screen
        // starts.
        PrefsConfig.getDefault(getContext()).putLong("uid", roomId);
        RoomConstant.start(getActivity(), roomId, info.getBackPic());

    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetSearchRoom(SearchRoomBean bean) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mAdapter == null) {
            LogUtil.e("SearchRoomFragment -> adapter is null!");
            return;
        }
        if (bean.getContent() == null) {
            LogUtil.e("SearchRoomFragment -> RoomListBean is null!");
            return;
        }
        // Page 1 replaces the list and later pages append. doSearch resets page to 1, so a new key
        // never appends to old results.
        if (page > 1) {
            LogUtil.e("SearchRoomFragment ->");
            mAdapter.addData(bean.getContent());
        } else {
            mAdapter.setNewData(bean.getContent());
        }
        LogUtil.e("SearchRoomFragment ->" + bean.getContent().size() + " page ->" + page);
        // For example, 7 rooms is fewer than 10, so loadMoreEnd stops further loading. Exactly 10
        // calls loadMoreComplete, which allows one more request even if that page turns out empty.
        if (bean.getContent().size() < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        if (mRecyclerView != null) {
            // INVISIBLE hides the list but keeps its layout space.
            mRecyclerView.setVisibility(mAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetSearchRoomFail(String string) {
        LogUtil.d(string);
        // Only load-more failures roll page back; a failed first page leaves page at 1 and the
        // list unchanged.
        if (page > 1) {
            page--;
            if (mAdapter != null) {
                mAdapter.loadMoreFail();
            }
        }
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Runs on the main thread for each String posted on the bus. Empty or null keys are ignored,
     * so the previous search stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doSearch(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.key = key;
        page = 1;
        if (mAdapter != null) {
            mAdapter.setHighlightText(key);
            // Clearing the data before the request keeps results for the old key from staying on
            // screen while the new ones load.
            mAdapter.setNewData(null);
        }
        CoreManager.getCore(IUserCore.class).searchRooms(key, page, 10);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration starts in onStart and is undone in onDestroy, so results posted while the
        // fragment is stopped but not destroyed still reach it.
        EventHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }
}
