/*
 * Abstract base fragment for a paged list of moments, some of which are videos that autoplay.
 * Subclasses implement queryFirstData and queryNextData, and page results come back through
 * refreshData. refreshData replaces or appends adapter items depending on the mLastMomentId
 * cursor. Item clicks and IMomentClient core events (delete, like, follow) update the adapter, and
 * each result handler first checks whether the event belongs to this list. Lifecycle and
 * visibility callbacks all go through playOrPause, which either toggles the remembered video
 * holder or calls tryPlay. tryPlay scans the completely visible rows in onItemShowOnScreen, which
 * moves a pooled player onto the first video row and starts it on Wi-Fi.
 */
package com.pelridor.selnerex.common.ui.moment.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.ToastUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.moment.GlobalMomentChangedManage;
import com.pelridor.selnerex.common.ui.moment.MomentMorePopup;
import com.pelridor.selnerex.common.ui.moment.activity.UserMomentDetailActivity;
import com.pelridor.selnerex.common.ui.moment.activity.VideoListActivity;
import com.pelridor.selnerex.common.ui.moment.adapter.CommonVH;
import com.pelridor.selnerex.common.ui.moment.adapter.MomentListAdapter;
import com.pelridor.selnerex.common.utils.PlayerManager;
import com.pelridor.selnerex.common.view.ItemShowOnScreenSupport;
import com.pelridor.xchat_core.home.moment.MomentInfo;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.home.moment.UserMoment;
import com.pelridor.xchat_core.moment.IMomentClient;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class BaseSuperMomentFragment extends BaseMomentFragment {

    private static final String TAG = "BaseSuperMomentFragment";

    /**
     * Paging cursor: 0 means the next result replaces the list, a positive value is the id of the
     * last item loaded and is sent with the next query, and -1 means the server reported no more
     * pages.
     */
    private long mLastMomentId = 0;

    /**
     * Moment bound to mLastVideoCommonVH; its video URL is handed to the holder again when
     * playback resumes.
     */
    protected MomentListInfo mLastVideoMoment;
    /** 记录最后一个播放的holder，再次进入时优先激活该holder */
    private CommonVH mLastVideoCommonVH;

    public BaseSuperMomentFragment() {
    }

    /**
     * Called by onRefreshAdapterData with a cursor of 0 and this fragment's query tag.
     */
    public abstract void queryFirstData(long momentId, @Nullable Object queryTag);

    /**
     * Called by onLoadMoreAdapterData with the current positive cursor; never called while the
     * cursor is -1.
     */
    public abstract void queryNextData(long momentId, @Nullable Object queryTag);

    @NonNull
    @Override
    protected MomentListAdapter initAdapter() {
        return new MomentListAdapter(getHandler(), getQueryTag());
    }

    @Override
    public void initiate() {
        adapter.setOnItemChildClickListener(new MomentListAdapter.OnItemChildClickListener() {
            @Override
            public void onClickLike(int position, long momentId, boolean isLike, MomentListInfo moment) {
                // Moments that failed review ignore like clicks, so no like request is sent.
                if (moment != null && moment.getMomentInfo() != null &&
                        moment.getMomentInfo().isExamineFail()) {
                    return;
                }
                postLikeMoment(momentId, isLike, getQueryTag());
            }

            @Override
            public void onClickComment(int position, MomentListInfo moment, boolean showInput) {
                MomentInfo info = moment == null ? null : moment.getMomentInfo();
                // A missing moment, moment info or context shows the generic error toast instead
                // of opening the detail screen.
                if (getContext() == null || info == null) {
                    toast(R.string.error);
                    return;
                }
                //审核不通过
                if (info.isExamineFail()) {
                    return;
                }
                //查看详情
                UserMomentDetailActivity.start(getContext(), info.getId(), showInput);
            }

            @Override
            public void onClickMore(View v, int position, MomentListInfo moment) {
                MomentMorePopup.createAndShow(v, moment.getMomentInfo().getId(), moment.getUserInfo().getUid(), position, getQueryTag(), getDialogManager());
            }

            @Override
            public void onClickUserInfo(UserInfo userInfo, boolean isAnonymous) {
                checkEnterRoom(userInfo, isAnonymous);
            }

            @Override
            public void onClickVideo(int position, MomentListInfo moment) {
                onVideoClick(position, moment);
            }

            @Override
            public void onClickFollow(int position, long uid) {
                //点击关注，直接本地更新列表
                MomentInfo momentInfo = getMomentInfo(adapter.getItemData(position));
                if (momentInfo != null) {
                    adapter.updateMomentByFans(momentInfo.getId());
                }

                followUser(position, uid);
            }
        });
        // Wiring ends with a first-page query, so the list loads as soon as the fragment is
        // initiated.
        onRefreshAdapterData();
    }

    @Override
    protected void onRefreshAdapterData() {
        // Resetting the cursor to 0 makes refreshData treat the next result as a replacement
        // rather than an append.
        mLastMomentId = 0;
        queryFirstData(mLastMomentId, getQueryTag());
    }

    @Override
    protected void onLoadMoreAdapterData() {
        // When the last page said there is no more, the load-more spinner is closed without a
        // request; finishLoadMoreAdapterData also calls tryPlay.
        if (mLastMomentId == -1) {
            finishLoadMoreAdapterData();
            return;
        }
        queryNextData(mLastMomentId, getQueryTag());
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onDeleteMomentSuc(long momentId, int pos, @Nullable Object queryTag) {
        LogUtil.d(TAG, "BaseSuperMoment.onDeleteMoment.fail.check" +
                " -> momentId:%s, pos:%s, tag:%s", momentId, pos, queryTag);

        // The global changed-moment record is cleared, and then only the first adapter item with
        // this id is removed, wherever it sits. The success toast shows even when no item matched.
        GlobalMomentChangedManage.get().removeChangedMoment(momentId);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MomentInfo info = getMomentInfo(adapter.getItemData(i));
            if (info != null && info.getId() == momentId) {
                adapter.removeItemData(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
        toast(R.string.success);
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onDeleteMomentFail(@Nullable String error, int pos, @Nullable Object queryTag) {
        LogUtil.d(TAG, "BaseSuperMoment.onDeleteMoment.fail.check" +
                " -> pos:%s, tag:%s, error:%s", pos, queryTag, error);
        // The tag is compared by reference, so only the fragment whose own tag object was sent
        // with the delete shows the error.
        if (queryTag != getQueryTag()) {
            return;
        }
        toast(R.string.error);
    }

    @Override
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onPostLikeMomentSuc(long momentId, boolean isLike, int pos, Object queryTag) {
        LogUtil.d(TAG, "BaseSuperMoment.onPostLikeMoment.suc.check" +
                " -> momentId:%s, isLike:%s, pos:%s, tag:%s", momentId, isLike, pos, queryTag);
        // Every subscribed list receives the event. It is ignored unless equalMomentId accepts the
        // id and position and the tag equals this fragment's tag (Objects.equals also matches two
        // nulls).
        if (!equalMomentId(momentId, pos) || !Objects.equals(queryTag, getQueryTag())) {
            return;
        }
        super.onPostLikeMomentSuc(momentId, isLike, pos, queryTag);

        // The adapter reports the new like count, which is recorded in GlobalMomentChangedManage
        // together with the like state.
        adapter.updateLikeCount(momentId, isLike, (likeNum) -> {
            GlobalMomentChangedManage.get().setLike(momentId, likeNum, isLike);
            LogUtil.d(TAG, "BaseSuperMoment.onPostLikeMoment.suc" +
                    " -> momentId:%s, isLike:%s, likeNum:%s, pos:%s, tag:%s", momentId, isLike, likeNum, pos, queryTag);
        });
    }

    @Override
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onPostLikeMomentFail(String error, long momentId, boolean isLike, int pos, Object queryTag) {
        LogUtil.d(TAG, "BaseSuperMoment.onPostLikeMoment.fail.check" +
                " -> momentId:%s, isLike:%s, pos:%s, tag:%s, error:%s", momentId, isLike, pos, queryTag, error);
        if (!equalMomentId(momentId, pos) || !Objects.equals(queryTag, getQueryTag())) {
            return;
        }
        super.onPostLikeMomentFail(error, momentId, isLike, pos, queryTag);

        // On failure the item is set to the opposite of the requested state, the state it had
        // before the click.
        adapter.updateMomentByLike(momentId, !isLike, null);
        LogUtil.d(TAG, "BaseSuperMoment.onPostLikeMoment.fail" +
                " -> momentId:%s, isLike:%s, pos:%s, tag:%s, error:%s", momentId, isLike, pos, queryTag, error);
    }

    /**
     * Items of the given uid are marked as not followed once the cancel succeeds.
     */
    public void onCancelPraiseSuc(long uid, @Nullable Object queryTag) {
        super.onCancelPraiseSuc(uid, queryTag);
        adapter.updateMomentByFans(uid, false);
    }

    @Override
    public void onPraiseFail(int errorCode, @Nullable String errorMsg) {
        // Only the follow this fragment started (uid and item position kept by followUser) counts.
        final long uid = mFollowUid;
        final int pos = mFollowPos;
        // A uid of 0 means this fragment has no follow pending. equalUid also has to confirm that
        // the item at the stored position still belongs to that uid, since the list may have been
        // refreshed in between.
        if (uid == 0 || !equalUid(uid, pos)) {
            return;
        }

        MomentInfo momentInfo = getMomentInfo(adapter.getItemData(pos));
        if (momentInfo == null) {
            return;
        }
        // super only runs after both checks pass, so other fragments receiving the same failure
        // stay silent.
        super.onPraiseFail(errorCode, errorMsg);

        // The same id-based update made in onClickFollow is applied again, for the moment now at
        // that position.
        adapter.updateMomentByFans(momentInfo.getId());
    }

    @Override
    public void onPraiseSuccess(long likeUid) {
        // The toast shows only in the fragment that started this follow.
        final boolean mine = mFollowUid == likeUid;
        super.onPraiseSuccess(likeUid);
        // Every list updates follow state for likeUid, including lists that did not start the
        // follow.
        adapter.updateMomentByFans(likeUid, true);
        if (mine) {
            ToastUtil.showShortRes(GlobalState.getAppContext(), R.string.operate_suc);
        }
    }

    public void onVideoClick(int position, MomentListInfo moment) {
        VideoListActivity.start(mContext, 2, 0, moment);
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        // A 20 dp radius is applied through setRadiusLRT, and padding and background are reset so
        // the white list fills its area.
        rvRoomList.setRadiusLRT(Utils.dp2Px(getContext(), 20));
        rvRoomList.setPadding(0, 0, 0, 0);
        rvRoomList.setBackgroundColor(Color.WHITE);
        RecyclerView.ItemAnimator itemAnimator = rvRoomList.getItemAnimator();
        if (itemAnimator != null) {
            //禁用播放动画
            itemAnimator.setChangeDuration(0);
            rvRoomList.setItemAnimator(itemAnimator);
        }

        setEnableSmartRefresh(true, true);
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        // On-screen visibility reports are forwarded to the overridable hooks below, so subclasses
        // can change the behaviour without re-registering.
        ItemShowOnScreenSupport.addTo(rvRoomList)
                .setOnItemShowOnScreenListener(new ItemShowOnScreenSupport.SimpleOnItemShowOnScreenListener() {
                    @Override
                    public void onItemShowOnScreen(@NonNull RecyclerView rv, int first, int last, int firstComplete, int lastComplete) {
                        BaseSuperMomentFragment.this.onItemShowOnScreen(rv, first, last, firstComplete, lastComplete);
                    }

                    @Override
                    public void onSingleItemShowOnScreenComplete(@NonNull RecyclerView rv, int pos) {
                        BaseSuperMomentFragment.this.onSingleItemShowOnScreenComplete(rv, pos);
                    }
                });
    }

    /**
     * 完全展示在屏幕中后的item
     *
     * @param rv  {@link RecyclerView}
     * @param pos item下标
     */
    protected void onSingleItemShowOnScreenComplete(@NonNull RecyclerView rv, int pos) {
    }

    @Override
    protected void finishLoadMoreAdapterData() {
        super.finishLoadMoreAdapterData();
        // Each finished page load tries to start autoplay on the rows now shown.
        tryPlay();
    }

    @Override
    protected void finishRefreshAdapterData() {
        super.finishRefreshAdapterData();
        // Same as after load-more: a refreshed list tries to autoplay straight away.
        tryPlay();
    }

    protected void refreshData(@Nullable UserMoment moment) {
        if (moment == null) {
            toast(R.string.error);
            return;
        }
        final List<MomentListInfo> list = moment.getList();
        // A cursor of 0 or less means this result answers a refresh, so it replaces the list;
        // otherwise it answers a load-more and is appended.
        if (mLastMomentId <= 0) {
            //首次加载
            setData(list);

            finishRefreshAdapterData();
        } else {
            //数据追加
            addData(list);

            finishLoadMoreAdapterData();
        }
        // The cursor is set after the page is applied. For example, a page ending in moment 1234
        // with hasMore sets it to 1234 for the next query, and hasMore false sets it to -1, which
        // stops further requests.
        mLastMomentId = moment.isHasMore() ? getLastMomentId(moment) : -1;
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Always returns the empty extras instance, so view models created from this fragment get
        // no default arguments.
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Returns the id of the page's last item. It returns 0 for a null or empty list or when the
     * last item has no moment info.
     */
    public long getLastMomentId(UserMoment userMoment) {
        final List<MomentListInfo> list = userMoment.getList();
        if (list != null && list.size() > 0) {
            MomentListInfo info = list.get(list.size() - 1);
            MomentInfo momentInfo = info == null ? null : info.getMomentInfo();
            if (momentInfo != null) {
                return momentInfo.getId();
            }
        }
        return 0;
    }

    /**
     * 设置列表数据
     */
    public void setData(List<MomentListInfo> list) {
        if (LogUtil.isDebug()) {
            LogUtil.d(getLogTag(), "BaseSuperMomentFragment.setData %s", (list == null ? "[]" :
                    Arrays.toString(list.toArray())));
        }
        // A null list becomes an empty one, so the adapter is still cleared and notified.
        list = list == null ? new ArrayList<>() : list;

        adapter.clearItemData();
        adapter.addItemData(list);
        adapter.notifyDataSetChanged();
    }

    public void addData(List<MomentListInfo> list) {
        // An empty or null page leaves the adapter untouched and sends no notification.
        if (list == null || list.size() == 0) return;
        adapter.addItemData(list);
        adapter.notifyDataSetChanged();
    }

    public void addData(int index, List<MomentListInfo> list) {
        if (list == null || list.size() == 0) return;
        adapter.addItemData(index, list);
        // Only the inserted range is notified, so rows outside it are not rebound.
        adapter.notifyItemRangeInserted(index, list.size());
    }

    public void addData(int index, MomentListInfo momentList) {
        if (momentList == null) return;
        adapter.addItemData(index, momentList);
        adapter.notifyItemRangeInserted(index, 1);
        // The scroll to the top waits 200 ms after the insert and runs only if the context is
        // still alive and the list is still attached, since the fragment may be gone by then.
        rvRoomList.postDelayed(() -> {
            if (ActivityUtil.isContextAlive(getContext()) && rvRoomList.isAttachedToWindow()) {
                rvRoomList.smoothScrollToPosition(0);//刷新后滚动至列表顶部
            }
        }, 200);
    }

    protected String getLogTag() {
        // The query tag is appended so that log lines from several feeds of the same class can be
        // told apart.
        return TAG + getQueryTag();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LogUtil.isDebug()) {
            LogUtil.d(getLogTag(), "onResume...");
            LogUtil.d(getLogTag(), "isHidden():" + isHidden() +
                    ",isSelectedInVP:" + isSelectedInVP +
                    ",isVisible:" + isVisible() +
                    ",isResumed:" + isResumed() +
                    ",isWifi:" + NetworkUtil.isWifi(GlobalState.getAppContext()) +
                    ",getUserVisibleHint:" + getUserVisibleHint());
        }
        // Inside MainActivity, autoplay on resume happens only while tab index 2 is selected. In
        // any other activity it is always attempted, and playOrPause still checks the fragment's
        // own visibility.
        if(getActivity() instanceof MainActivity) {
            if(((MainActivity)getActivity()).getCurrentTabPos() == 2) {
                playOrPause(true);
            } else {
                LogUtil.d(getLogTag(), "onResume... 没有选中父TAB，无需自动播放");
            }
        }else{
            if (LogUtil.isDebug()) {
                LogUtil.d(getLogTag(), "不是MainActivity：" + getActivity());
            }
            playOrPause(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (LogUtil.isDebug()) {
            LogUtil.d(getLogTag(), "onPause...");
        }
        // Pausing the fragment always stops the current video, whatever the visibility flags say.
        playOrPause(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (LogUtil.isDebug()) {
            LogUtil.d(getLogTag(), "onStop...");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (LogUtil.isDebug()) {
            LogUtil.d(getLogTag(), "onStart...");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (LogUtil.isDebug()) {
            LogUtil.d(getLogTag(), "onHiddenChanged..." + hidden + ":" + isVisible() + ":" + isResumed());
        }
        // Becoming hidden pauses playback, and becoming shown again asks playOrPause to resume.
        playOrPause(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (LogUtil.isDebug()) {
            LogUtil.d(getLogTag(), "setUserVisibleHint..." + isVisibleToUser + ":" + isVisible() + ":" + isResumed());
        }
        // The user-visible hint drives playback directly; super has already stored it, so
        // getUserVisibleHint inside playOrPause returns the new value.
        playOrPause(isVisibleToUser);
    }

    @Override
    public void setSelectedInViewPager(boolean isSelected) {
        // The change is checked against the old isSelectedInVP before super stores the new value,
        // and playback is toggled afterwards so playOrPause reads the new value.
        final boolean changed = isSelected != isSelectedInVP;
        super.setSelectedInViewPager(isSelected);
        if (changed) {
            playOrPause(isSelected);
        }
    }

    /**
     * With a null holder nothing happens. When play is allowed and Wi-Fi is up, the holder
     * receives the moment's URL if it has a non-empty one, so passing null info keeps the current
     * source. In every other case the holder is paused.
     */
    protected void playOrPause(CommonVH holder, MomentListInfo info, boolean canPlay) {
        if (holder == null) {
            return;
        }
        if (canPlay && NetworkUtil.isWifi(GlobalState.getAppContext())) {
            if (info != null && !TextUtils.isEmpty(info.getVideoUrl())) {
                holder.setPlayerUrl(info.getVideoUrl());
            }
            holder.setPlayWhenReady(true);
        } else {
            holder.setPlayWhenReady(false);
        }
    }

    protected void tryPlay() {
        // Autoplay needs all six conditions. Wi-Fi is included here, while playOrPause(boolean)
        // leaves the Wi-Fi check to the holder-level overload.
        final boolean isAlive = !isHidden() &&
                isSelectedInVP &&
                isVisible() &&
                isResumed() &&
                NetworkUtil.isWifi(GlobalState.getAppContext()) &&
                getUserVisibleHint();
        if (LogUtil.isDebug()) {
            if (isAlive) {
                LogUtil.d(getLogTag(), "tryPlay... true");
            } else {
                LogUtil.d(getLogTag(), "isHidden():" + isHidden() +
                        ",isSelectedInVP:" + isSelectedInVP +
                        ",isVisible:" + isVisible() +
                        ",isResumed:" + isResumed() +
                        ",isWifi:" + NetworkUtil.isWifi(GlobalState.getAppContext()) +
                        ",getUserVisibleHint:" + getUserVisibleHint());
            }
        }
        if (!isAlive) {
            return;
        }
        // A missing or empty adapter has no row that could be played.
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        // The scan is posted rather than run at once, so the layout manager's positions are read
        // on a later turn of the main loop than the data change that triggered it.
        rvRoomList.post(() -> {
            // Only a LinearLayoutManager can report these positions; with any other layout manager
            // no scan runs.
            if (rvRoomList.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvRoomList.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                int firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastComplete = layoutManager.findLastCompletelyVisibleItemPosition();
                onItemShowOnScreen(rvRoomList, first, last, firstComplete, lastComplete);
            }
        });
    }

    /**
     * 播放开关
     *
     * @param isPlay 播放或暂停
     */
    public void playOrPause(boolean isPlay) {
        final boolean isAlive = isPlay &&
                !isHidden() &&
                isSelectedInVP &&
                isVisible() &&
                isResumed() &&
                getUserVisibleHint();
        if (LogUtil.isDebug()) {
            LogUtil.d(getLogTag(), "playOrPause:" + isAlive);
        }
        // Once a video holder has been chosen, only that holder is toggled. Before that, a play
        // request triggers a full scan through tryPlay, and a pause request does nothing.
        if (null != mLastVideoCommonVH) {
            playOrPause(mLastVideoCommonVH, mLastVideoMoment, isAlive);
        } else {
            if (isAlive) tryPlay();
        }
    }

    private void resumeViewHolder(CommonVH holder, MomentListInfo moment) {
        playOrPause(holder, moment, true);
    }

    protected void onItemShowOnScreen(@NonNull RecyclerView rv,
                                      int first, int last,
                                      int firstComplete, int lastComplete) {
        // Only completely visible rows are scanned, and the first video row found is the one that
        // plays.
        int targetPos = -1;
        CommonVH targetHolder = null;
        MomentListInfo momentList = null;
        if (adapter != null) {
            RecyclerView.ViewHolder curHolder;
            for (int i = firstComplete; i <= lastComplete; i++) {
                //超出数组范围，无效处理
                if (adapter.getItemCount() <= i) {
                    // An index past the item count ends the whole method, so the current holder is
                    // neither paused nor changed.
                    return;
                }
                MomentListInfo itemMoment = adapter.getItemData(i);
                //3 为视频类型
                if (itemMoment != null && itemMoment.getMomentInfo() != null && itemMoment.getMomentInfo().getMomentType() == 3) {
                    targetPos = i;
                    momentList = itemMoment;
                    // The holder is looked up by layout position. If it is not a CommonVH the row
                    // is treated as not found, even though targetPos was set.
                    curHolder = rv.findViewHolderForLayoutPosition(i);
                    targetHolder = curHolder instanceof CommonVH ? (CommonVH) curHolder : null;
                    break;
                }
            }
        }

        //未找到视频item
        if (null == targetHolder) {
            if (LogUtil.isDebug()) {
                LogUtil.e(getLogTag(), "没有找到视频item");
            }
            // With no video row in view the last holder is only paused; it keeps its player and
            // stays remembered for the next resume.
            if (null != mLastVideoCommonVH) {
                mLastVideoCommonVH.setPlayWhenReady(false);
            }
        } else {
            //之前的holder与当前一致
            if (targetHolder == mLastVideoCommonVH) {
                if (LogUtil.isDebug()) {
                    LogUtil.w(getLogTag(), String.format("[%s][%s]找到相同的视频item，忽略",
                            targetPos, momentList.getVideoUrl()));
                }
                // For the same holder the remembered moment is still replaced. The URL is passed
                // again only when it differs from the previous moment's, so an unchanged video
                // keeps its current source.
                MomentListInfo lastMoment = mLastVideoMoment;
                mLastVideoMoment = momentList;
                boolean sameUrl = lastMoment != null &&
                        TextUtils.equals(lastMoment.getVideoUrl(), momentList.getVideoUrl());
                playOrPause(targetHolder, sameUrl ? null : momentList, true);
            } else {
                if (LogUtil.isDebug()) {
                    LogUtil.d(getLogTag(), String.format("[%s][%s]找到视频item, 准备播放",
                            targetPos, momentList.getVideoUrl()));
                }

                //回收上次的holder
                if (null != mLastVideoCommonVH) {
                    // The old holder's player goes back to PlayerManager and is detached before a
                    // new one is obtained, so this method keeps only one pooled player attached at
                    // a time.
                    PlayerManager.getInstance().recycle(mLastVideoCommonVH.getPlayer());
                    mLastVideoCommonVH.setPlayer(null);
                }

                //设置新的holder并播放该holder
                targetHolder.setPlayer(PlayerManager.getInstance().obtain());
                mLastVideoCommonVH = targetHolder;
                mLastVideoMoment = momentList;
                // The new holder and moment are remembered first, so later playOrPause(boolean)
                // calls toggle this row directly.
                resumeViewHolder(targetHolder, momentList);
            }
        }
    }

}
