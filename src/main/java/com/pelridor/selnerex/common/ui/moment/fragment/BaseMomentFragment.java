/*
 * Shared base for fragments that show a refreshable list of moments in a RecyclerView backed by a
 * MomentListAdapter that a subclass supplies. onFindViews wires the views, builds the adapter and
 * connects SmartRefreshLayout refresh/load-more to the abstract load methods, which must end with
 * finishRefreshAdapterData or finishLoadMoreAdapterData. Follow, like and room-entry actions write
 * their results into GlobalMomentChangedManage, and onResume re-binds every list row whose moment
 * id or author uid appears in its change sets. Room-entry requests carry getQueryTagInt, and the
 * IHomeCoreClient result events are ignored unless their tag matches, so several of these
 * fragments can be alive at once.
 */
package com.pelridor.selnerex.common.ui.moment.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.moment.GlobalMomentChangedManage;
import com.pelridor.selnerex.common.ui.moment.adapter.MomentListAdapter;
import com.pelridor.selnerex.common.utils.RoomLockUtil;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.common.utils.UserFollow;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.home.moment.MomentInfo;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.moment.IMomentCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybcomponent.widget.shape.ShapeRecyclerView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Objects;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class BaseMomentFragment extends BaseFragment implements UserFollow.OnFollowCall{
    private static final String TAG = "BaseMomentFragment";

    protected static final String KEY_TAG = "queryTag";
    protected static final String KEY_POS = "position";
    /**
     * Started in onFindViews and released in onDestroy. This fragment receives its follow results
     * through the OnFollowCall methods.
     */
    private final UserFollow mUserFollow = new UserFollow();
    /** uid and list position of the follow this fragment started, until its result arrives */
    protected long mFollowUid;
    protected int mFollowPos;

    protected ShapeRecyclerView rvRoomList;
    protected SmartRefreshLayout refreshLayout;
    protected MomentListAdapter adapter;
    private UserInfo mCurrentEnterRoomBean;
    protected ImageView ivTopBg;
    protected ImageView ivTopChildBg;
    protected View emptyView;
    /**
     * 当前fragment在view pager选中状态
     */
    protected boolean isSelectedInVP;

    @Override
    public void onFindViews() {
        super.onFindViews();

        mUserFollow.onStart();
        mUserFollow.setOnFollowCall(this);

        //空提示
        emptyView = mView.findViewById(R.id.empty_text);
        //顶部毛玻璃背景
        ivTopBg = mView.findViewById(R.id.iv_top_bg);
        //顶部毛玻璃背景-子view用
        ivTopChildBg = mView.findViewById(R.id.iv_top_child_bg);
        //智能刷新
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        //房间列表
        rvRoomList = mView.findViewById(R.id.rv_room_list);
        //设置房间列表布局管理器
        rvRoomList.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemAnimator animator = rvRoomList.getItemAnimator();
        // A change duration of zero makes notifyItemChanged redraw rows at once, with no
        // cross-fade animation.
        if(animator != null) animator.setChangeDuration(0);

        //处理适配器
        dealAdapter();

        //刷新框架设置监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {onLoadMoreAdapterData();}
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {onRefreshAdapterData();}
        });
    }

    /**
     * 处理适配器
     */
    private void dealAdapter() {
        // A subclass may return null. In that case no observer or adapter is attached, and later
        // calls that use adapter directly, such as followUser or isLike, would meet a null
        // adapter.
        adapter = initAdapter();
        if(adapter == null) return;
        // Registered before setAdapter, so every later data change runs checkVis.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            /**
             * 检查是否隐藏列表
             */
            private final Consumer<String> checkVis = tag -> {
                //处理列表
                if(rvRoomList == null) return;
                int itemCount = adapter.getItemCount();
                // Any item count above zero shows the list. An empty list is made INVISIBLE rather
                // than GONE, so it keeps its layout space.
                int vis = itemCount > 0? View.VISIBLE : View.INVISIBLE;
                if(vis != rvRoomList.getVisibility()) {
                    rvRoomList.setVisibility(vis);
                }
                //处理空视图
                if(emptyView == null) return;
                // The empty view is the opposite of the list. For example, with 0 items the list
                // becomes INVISIBLE and the empty view VISIBLE. Visibility is only set when it
                // differs from the current value.
                vis = (adapter.getItemCount() <= 0? View.VISIBLE : View.INVISIBLE);
                final int oldVis = emptyView.getVisibility();
                if(vis != oldVis) {
                    emptyView.setVisibility(vis);
                }
                LogUtil.d(TAG + getQueryTag(), "AdapterDataObserver.checkVis -> " +
                        "tag:%s, vis:%s, oldVis:%s", tag, vis, oldVis);
            };

            @Override
            public void onChanged() {
                super.onChanged();
                checkVis.accept("onChanged");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                checkVis.accept(String.format("onItemRangeChanged#pos:%s#count:%s#payload:%s", positionStart, itemCount, payload));
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                checkVis.accept(String.format("onItemRangeInserted#pos:%s#count:%s", positionStart, itemCount));
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                checkVis.accept(String.format("onItemRangeMoved#fromPos:%s#toPos:%s#count:%s", fromPosition, toPosition, itemCount));
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                checkVis.accept(String.format("onItemRangeRemoved#pos:%s#count:%s", positionStart, itemCount));
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                checkVis.accept(String.format("onItemRangeChanged#pos:%s#count:%s", positionStart, itemCount));
            }
        });
        // The adapter is attached to the RecyclerView before it is set as its adapter.
        adapter.attachTo(rvRoomList);
        rvRoomList.setAdapter(adapter);
    }

    /**
     * 初始化适配器
     * @return 适配器
     */
    protected abstract MomentListAdapter initAdapter();

    /**
     * 当前查询标识
     * @return 标识
     */
    public abstract Object getQueryTag();

    /**
     * 关注用户
     * @param pos 角标
     * @param uid 用户ID
     */
    public void followUser(int pos, long uid) {
        // The uid and position are saved before the request starts, so that onPraiseFail can tell
        // this follow apart from one started elsewhere.
        mFollowUid = uid;
        mFollowPos = pos;
        mUserFollow.praiseUser(getContext(), uid,
                getDialogManager());

        // The fan state is set to true at once, before any server result, for the author of the
        // moment at pos. onPraiseFail sets it back if the follow fails.
        MomentInfo momentInfo = getMomentInfo(adapter.getItemData(pos));
        if(momentInfo != null) {
            GlobalMomentChangedManage.get().setFans(momentInfo.getUid(), true);
        }
    }

    @Override
    public void onStartPraise(long uid) {

    }

    @Override
    public void onPraiseFail(int errorCode, @Nullable String errorMsg) {
        // The uid is read and cleared in one step, so a second failure report for the same follow
        // finds 0 and returns early.
        final long uid = mFollowUid;
        mFollowUid = 0;
        // Only the fragment that started the follow rolls back the fan state and shows a toast.
        if(uid == 0) return;
        GlobalMomentChangedManage.get().setFans(uid, false);

        final Context context = getContext();
        if(context == null) return;

        // Error code 1800000 gets its own followError message. Any other code shows the server
        // message, or the generic error text when that message is empty.
        if(errorCode == 1800000) {
            toast(R.string.followError);
        }else if(TextUtils.isEmpty(errorMsg)) {
            toast(R.string.error);
        }else {
            toast(errorMsg);
        }

        LogUtil.e(TAG + getQueryTag(), "BaseMoment.UserFollow.onPraise.fail -> errorCode:%s",
                errorCode);
    }

    @Override
    public void onPraiseSuccess(long uid) {
        // Clearing mFollowUid means a late failure report for this follow is ignored.
        mFollowUid = 0;
        GlobalMomentChangedManage.get().setFans(uid, true);
    }

    public void onCancelPraiseFail(long uid, int errorCode, @Nullable String errorMsg, @Nullable Object tag) {
        // A failed unfollow puts the fan state back to true. A successful one below sets it to
        // false.
        GlobalMomentChangedManage.get().setFans(uid, true);
    }

    public void onCancelPraiseSuc(long uid, @Nullable Object tag) {
        GlobalMomentChangedManage.get().setFans(uid, false);
    }

    /**
     * 跳转到房间
     */
    public void checkEnterRoom(UserInfo user, boolean relation) {
        if (user == null) {
            return;
        }
        final Context context = getContext();
        final long roomId = user.getRoomUid();
        final long uid = user.getUid();
        // A user with no room (room uid 0 or less), or a call with relation set, opens the user's
        // profile instead of entering a room.
        if (roomId <= 0 || relation) {
            UIHelper.showUserInfoAct(context, uid, true);
        } else {
            mCurrentEnterRoomBean = user;
            // A saved room password is only looked up when the user's room is locked and a context
            // exists. It is keyed by the user's uid, not the room uid.
            String lockRoomPwd = (context == null || !user.isLockStatus() ? null : RoomLockUtil.getInstance().queryRoomLockState(context, String.valueOf(uid)));
            checkEnterRoom(lockRoomPwd);
        }
    }

    /**
     * 检查-进入房间
     */
    private void checkEnterRoom(String password) {
        // Works on the user saved in mCurrentEnterRoomBean and sends its room uid. If that user is
        // missing, or the uid parses to empty text, nothing happens.
        String uid = mCurrentEnterRoomBean == null ? null :
                ObjUtils.parseString(mCurrentEnterRoomBean.getRoomUid());
        if(TextUtils.isEmpty(uid)) return;
        // The progress dialog is only shown when no other dialog is showing. onCheckEnterSuc and
        // onCheckEnterFail dismiss it.
        if(!getDialogManager().isDialogShowing()) {
            getDialogManager().showProgressDialog(getContext(), R.string.loading);
        }
        // The query tag travels with the request. The result handlers below drop any event whose
        // tag differs.
        CoreManager.getCore(IHomeCore.class).checkEnterRoom(uid, password, getQueryTagInt());
        // An empty or null password is logged as it is. Any real password is logged as "***".
        LogUtil.d(TAG + getQueryTag(), "Related.checkEnterRoom -> clickUid:%s, roomPwd:%s",
                uid, TextUtils.isEmpty(password) ? password : "***");
    }

    /**
     * 检查-进入房间结果-成功
     */
    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int queryTag, RoomInfo roomInfo) {
        if(queryTag != getQueryTagInt()) return;

        // A null room info gives uid 0, which is then treated as a failure below.
        long uid = roomInfo == null ? 0 : roomInfo.getUid();
        try { getPwdInputDialogManager().dismissPwdDialog(); }catch (Exception e) {
            e.printStackTrace();
        }
        try { getDialogManager().dismissDialog(); }catch (Exception e) {
            e.printStackTrace();
        }

        if(uid == 0) {
            // With no room uid, this goes through the failure handler with code 0, so the generic
            // else branch shows the message as a toast.
            onCheckEnterFail(queryTag, 0, getString(R.string.error));
            return;
        }

        // The room uid is stored under the key "uid" in the default prefs before the room screen
        // is started.
        PrefsConfig.getDefault(getContext()).putLong("uid", uid);
        RoomConstant.start(getActivity(), uid, roomInfo.getBackPic());
    }

    /**
     * 检查-进入房间结果-失败
     */
    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int queryTag, int errorCode, String message) {
        if(queryTag != getQueryTagInt()) return;
        Context context = getContext();
        try { getDialogManager().dismissDialog(); }catch (Exception e) {
            e.printStackTrace();
        }
        // Code 1202001 shows the remove_room_check dialog, with an OK action that does nothing,
        // and closes any password dialog.
        if (errorCode == 1202001) {
            try { getDialogManager().showOkDialog(getString(R.string.remove_room_check),
                    true, () -> {}); }catch (Exception ee) {
                ee.printStackTrace();
            }
            try { getPwdInputDialogManager().dismissPwdDialog(); } catch (Exception ee) {
                ee.printStackTrace();
            }
        } else if (errorCode == 1503) {

            // If there is no context, no saved user, or no saved password for that user, the
            // password dialog is shown. Otherwise the request is retried with the saved password.
            if(context == null || mCurrentEnterRoomBean == null ?
                    true : TextUtils.isEmpty(RoomLockUtil.getInstance()
                        .queryRoomLockState(context, String.valueOf(mCurrentEnterRoomBean.getUid())))) {
                try { getPwdInputDialogManager().showPwdDialog((pwd) -> {
                    if(mCurrentEnterRoomBean == null) return;
                    if (pwd != null) {
                        try {
                            checkEnterRoom(pwd);
                            // A password the user typed is sent right away and also saved for this
                            // user's uid, so the next entry attempt can reuse it.
                            RoomLockUtil.getInstance().handlerRoomLock(context, String.valueOf(mCurrentEnterRoomBean.getUid()), pwd);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }); }catch (Exception ee) {
                    ee.printStackTrace();
                }
            } else {
                checkEnterRoom(RoomLockUtil.getInstance()
                        .queryRoomLockState(context, String.valueOf(mCurrentEnterRoomBean.getUid())));
            }
        } else if (errorCode == 461) {
            if(mCurrentEnterRoomBean != null) {
                // The saved password is cleared for this user. If the password dialog is open it
                // shows an error. If not, the handler calls itself with 1503, which now finds no
                // saved password and opens the dialog. For example, a saved password that is wrong
                // gets cleared and the user is asked for a new one.
                RoomLockUtil.getInstance().handlerRoomLock(context, String.valueOf(mCurrentEnterRoomBean.getUid()), "");
            }
            try {
                if(getPwdInputDialogManager().isShowDialog()) {
                    getPwdInputDialogManager().showPwdError();
                }else {
                    onCheckEnterFail(getQueryTagInt(), 1503, "");
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else if (errorCode == 460) {    // 房主取消了密码
            LogUtil.d("房主取消了密码");
            if(mCurrentEnterRoomBean != null) {
                // The saved password is cleared, then entry is retried without one.
                RoomLockUtil.getInstance().handlerRoomLock(context, String.valueOf(mCurrentEnterRoomBean.getUid()), "");
            }
            checkEnterRoom(null);
        }else if(errorCode == 200051) {
            // Code 200051 shows the update dialog.
            getDialogManager().showUpdateDialog();
        } else {
            // Any other code closes the password dialog after a toast. Code 1500000 uses the
            // userLoggedOut text; otherwise the server message is shown, or the generic error when
            // the message is empty.
            if(errorCode == 1500000) {
                toast(R.string.userLoggedOut);
            }else if(!TextUtils.isEmpty(message)) {
                toast(message);
            }else {
                toast(R.string.error);
            }
            try { getPwdInputDialogManager().dismissPwdDialog(); } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUserFollow.onDestroy();
    }

    protected abstract void onRefreshAdapterData();
    protected abstract void onLoadMoreAdapterData();

    @Override
    public void onResume() {
        super.onResume();

        // The first lambda scans every row and passes a row's position on when its moment id is in
        // the changed-moment set or its author uid is in the changed-uid set. The second lambda
        // re-binds each position it receives.
        getHandler().<Integer>postAsync(callback -> {
            if(adapter == null) return;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                MomentInfo momentInfo = getMomentInfo(adapter.getItemData(i));
                if(momentInfo == null) continue;
                for (Long momentId : GlobalMomentChangedManage.get().getChangeMomentIdSet()) {
                    if(momentId == momentInfo.getId()) {
                        callback.accept(i);
                    }
                }
                for (Long uid : GlobalMomentChangedManage.get().getChangeUidSet()) {
                    if(uid == momentInfo.getUid()) {
                        callback.accept(i);
                    }
                }
            }
        }, position -> {
            adapter.notifyItemChanged(position);
        });
    }

    /**
     * 是否点赞动态
     * @param momentId 动态ID
     * @param listener 获取点赞状态
     */
    public void isLike(long momentId, Consumer<Boolean> listener) {
        adapter.findAdapterData(momentId, data -> {
            // The listener is called through the fragment's handler, not inside the adapter's
            // search callback. A null listener is allowed.
            getHandler().post(() -> { if(listener != null) listener.accept(data.isLike());});
            return true;
        });
    }

    /**
     * 点赞/取消点赞 结果
     */
    public void onPostLikeMomentSuc(long momentId, boolean isLike, int errorCode, Object tag) {

    }

    public void onPostLikeMomentFail(String msg, long momentId, boolean isLike, int errorCode, Object tag) {
        toast(R.string.error);
    }

    /**
     * 动态 点赞/取消点赞
     * @param momentId 动态ID
     * @param isLike 结果
     */
    public void postLikeMoment(long momentId, boolean isLike, Object tag) {
        adapter.findAdapterData(momentId, data -> {
            MomentInfo info = getMomentInfo(data);
            // Returning false for rows with a different moment id lets the search go on to the
            // next row. Only the matching row is updated.
            if(info == null || info.getId() != momentId) return false;
            // The row's like state is updated first. The request is then sent with the position
            // that updateMomentByLike supplies and the caller's tag, which come back with the like
            // result.
            adapter.updateMomentByLike(momentId, isLike, pos -> {
                CoreManager.getCore(IMomentCore.class).postLikeMoment(
                        momentId, isLike,
                        pos, tag);
            }, data);
            return true;
        });
    }

    /**
     * 完成刷新适配器数据
     */
    protected void finishRefreshAdapterData() {
        // A subclass must call this when a refresh ends, or the refresh spinner keeps running. The
        // same goes for the load-more method below.
        if(refreshLayout != null) refreshLayout.finishRefresh();
    }

    /**
     * 完成加载更多适配器数据
     */
    protected void finishLoadMoreAdapterData() {
        if(refreshLayout != null) refreshLayout.finishLoadMore();
    }

    /**
     * 刷新加载
     */
    protected void refreshData() {
        // Scrolls to the top first, then starts an automatic refresh. That refresh reaches
        // onRefreshAdapterData through the listener set in onFindViews.
        if(rvRoomList != null) rvRoomList.scrollToPosition(0);
        if(refreshLayout != null) refreshLayout.autoRefresh();
    }

    /**
     * 设置是否启用智能刷新
     * @param refresh 启用刷新
     * @param loadMore 启用加载更多
     */
    protected void setEnableSmartRefresh(boolean refresh, boolean loadMore) {
        if(refreshLayout == null) return;
        refreshLayout.setEnableRefresh(refresh);
        refreshLayout.setEnableLoadMore(loadMore);
    }


    protected MomentInfo getMomentInfo(MomentListInfo data) {
        return data == null ? null : data.getMomentInfo();
    }

    /**
     * 查询标识
     * @return 标识数字
     */
    public int getQueryTagInt() {
        // The abstract tag is parsed into an int. This int is sent with room-entry requests and
        // compared against the incoming result events.
        return ObjUtils.parseInt(getQueryTag());
    }

    /**
     * 判断是否是同一个用户
     * @param compareId 需要对比的用户ID
     * @param pos 角标
     * @return true = 同一个用户
     */
    protected boolean equalUid(long compareId, int pos) {
        // Returns false when there is no adapter or no moment at pos.
        if(adapter == null) return false;
        MomentInfo momentInfo = getMomentInfo(adapter.getItemData(pos));
        return momentInfo != null && compareId == momentInfo.getUid();
    }

    /**
     * 判断是否是同一个动态
     * @param momentId 动态ID
     * @param pos 角标
     * @return true = 同一个动态
     */
    protected boolean equalMomentId(long momentId, int pos) {
        if(adapter == null) return false;
        MomentInfo momentInfo = getMomentInfo(adapter.getItemData(pos));
        return momentInfo != null && momentId == momentInfo.getId();
    }

    /**
     * 关注第一位数据的动态的用户
     */
    public void followUserByFirst() {
        if(adapter == null) return;
        // Follows the author of the row at position 0. Nothing happens when the adapter or the
        // first row's moment is missing.
        MomentInfo momentInfo = getMomentInfo((MomentListInfo) adapter.getItemDataOfFirst());
        if(momentInfo != null) {
            followUser(0, momentInfo.getUid());
        }
    }

    /**
     * 获取适配器
     * @return 适配器
     */
    public RecyclerView.Adapter<?> getAdapter() {
        // Reads the adapter from the RecyclerView, so it returns null before onFindViews has run.
        return rvRoomList == null ? null : rvRoomList.getAdapter();
    }

    /**
     * 点赞/取消点赞
     * @param momentId 动态ID
     * @param isLike 结果
     */
    public void setLike(long momentId, boolean isLike, Consumer<Integer> adapter) {
        // The parameter named adapter is a position callback, and it hides the field, so the field
        // is reached through this.adapter.
        this.adapter.updateMomentByLike(momentId, isLike, adapter);
    }

    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the empty extras, so ViewModel factories reached through this fragment get no
        // default arguments from it.
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * 当前fragment在view pager中选中状态或未选中，转接状态用
     * @param selected 是否选中状态
     */
    public void setSelectedInViewPager(boolean selected) {
        isSelectedInVP = selected;
    }

    /**
     * 设置进入动态详情模式
     * @param isDetailMode 详情模式
     */
    public void setMomentDetailMode(boolean isDetailMode) {
        // Passes detail mode to the adapter's single mode. Nothing happens before the adapter
        // exists.
        if(adapter != null) adapter.setSingleMode(isDetailMode);
    }
}
