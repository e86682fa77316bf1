/*
 * Displays moment posts in a RecyclerView, binding each MomentListInfo to a CommonVH and
 * forwarding row taps to a single OnItemChildClickListener. Before each bind, pending changes from
 * the shared GlobalMomentChangedManage are merged into the item: removals, comment and like
 * counts, and like and follow flags. Like and follow updates from outside first locate items
 * through findAdapterData. That scan records each item's list index with setPosByLocal, then posts
 * the view change to mHandler and fetches the holder by the recorded index. getHolder falls back
 * to the RecyclerView given to attachTo, so attachTo widens which holders can be reached.
 */
package com.pelridor.selnerex.common.ui.moment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import androidx.media3.common.util.Util;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.moment.GlobalMomentChangedManage;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.moment.MomentInfo;
import com.pelridor.xchat_core.home.moment.MomentInfoCore;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;

public class MomentListAdapter extends BaseRecyclerViewAdapter<MomentListInfo, CommonVH> {
    /**
     * Current user's uid, read once at construction; a post whose author has this uid always shows
     * as followed, both on bind and on attach.
     */
    private final long myUid;
    /**
     * Shared store of moment and user changes, read on every bind by checkMomentInfo.
     */
    private GlobalMomentChangedManage mGMCManage;

    /**
     * Null until attachTo; getHolder uses it only when the base lookup finds no holder.
     */
    private RecyclerView recyclerView;

    private OnItemChildClickListener mOnItemChildClickListener;
    /**
     * Set through setSingleMode; it is handed to each new CommonVH and, when true, hides the
     * comment and like area on bind.
     */
    private boolean isSingleMode;
    /**
     * One animation shared by every row's like button: width scales from 0.5 to 1 and height from
     * 0.5 to 1.2 around the view's centre; its duration is set before each start.
     */
    private final ScaleAnimation saTouchAnim = new ScaleAnimation(
            0.5f, 1f, 0.5f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    @NonNull
    private final Handler mHandler;
    private final Object mTag;

    public MomentListAdapter(Object tag) {
        this(HandlerManage.create(), tag);
    }

    public MomentListAdapter(@NonNull Handler handler, Object tag) {
        mGMCManage = GlobalMomentChangedManage.get();
        mTag = tag;
        mHandler = handler;
        myUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        setEnableTouchStyle(false); //关闭按钮点击效果
    }

    /**
     * 检查项目 info 数据
     *
     * @param info 项目数据
     */
    private void checkMomentInfo(MomentListInfo info) {
        if (info == null) return;
        MomentInfo item = info.getMomentInfo();
        // Two lookups: one by post id for removal, counts and like state, and one by author uid
        // for follow state; either may be null, in which case the item keeps its own values.
        GlobalMomentChangedManage.MomentChanged mcMoment = mGMCManage.getChangedMomentByMomentId(item.getId());
        GlobalMomentChangedManage.MomentChanged mcUser = mGMCManage.getChangedMomentByUid(item.getUid());
        //需要删除的动态
        if (mcMoment != null && mcMoment.isRemoveComment()) {
            // A removal mark drops the item from the adapter and skips every merge below.
            removeItemData(info);
            return;
        }
        //评论数
        item.setCommentNum(Math.max((mcMoment != null && mcMoment.getComment() > 0 ?
                mcMoment.getComment() : item.getCommentNum()), 0));
        //点赞数
        item.setLikeNum(Math.max((mcMoment != null && mcMoment.getLike() > 0 ?
                mcMoment.getLike() : item.getLikeNum()), 0));
        //点赞状态
        info.setLike(mcMoment == null ? info.isLike() : mcMoment.isLike() == 1);
        //关注状态
        info.setFans(mcUser == null ? info.isFans() : mcUser.getFans() == 1);
        // The counts above take the stored change only when it is positive: change 5 with item 3
        // gives 5, change 0 keeps 3, and Math.max lifts a negative item count to 0. The merged
        // MomentInfo is then set back on the item.
        info.setMomentInfo(item);
        LogUtil.d("TAG", "MomentListAdapter.checkMomentInfo -> mcMoment:%s", mcMoment);
    }

    /**
     * Forwards a content or comment tap; isComment is true only from the comment button.
     */
    private void clickItem(int position, MomentListInfo item, boolean isComment) {
        if (mOnItemChildClickListener == null) return;
        mOnItemChildClickListener.onClickComment(position, item, isComment);
    }

    @WorkerThread
    public void findAdapterData(long momentId, Function<MomentListInfo, Boolean> itemMatcher) {
        // The whole scan runs as a task handed to mHandler.postAsync; matchers that touch views
        // post back through mHandler.
        mHandler.postAsync(() -> {
            try {
                // First pass: find the author uid of the post whose id equals momentId; uid stays
                // 0 when no post matches, and that ends the task.
                long uid = 0;
                MomentListInfo moment;
                int i = 0, size = getItemCount();
                for (; i < size; i++) {
                    moment = getItemData(i);
                    MomentInfo item = moment == null ? null : moment.getMomentInfo();
                    if (item != null && item.getId() == momentId) {
                        uid = item.getUid();
                        break;
                    }
                }
                if (uid == 0) return;
                // Second pass: every non-null item up to the stop point gets its index through
                // setPosByLocal, and each post by the same author is offered to itemMatcher; a
                // true result stops the scan. For posts A (uid 7), B (uid 9) and C (uid 7) with
                // C's id, uid is 7, so A is offered first and then C.
                for (i = 0; i < size; i++) {
                    moment = getItemData(i);
                    if (moment == null) continue;
                    moment.setPosByLocal(i);
                    MomentInfo item = moment.getMomentInfo();
                    if (item == null) continue;
                    if (item.getUid() == uid && itemMatcher.apply(moment)) return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 绑定 MomentListInfo RecyclerView 以获取 ViewHolder
     */
    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener l) {
        mOnItemChildClickListener = l;
    }

    public void setSingleMode(boolean singleMode) {
        isSingleMode = singleMode;
    }

    /**
     * 获取Adapter数据（通过UID）
     */
    public List<MomentListInfo> findAdapterData(long uid) {
        // Synchronous counterpart: collects every item by author uid in list order and refreshes
        // each non-null item's recorded index along the way, so getHolder can use it.
        List<MomentListInfo> infoList = new ArrayList<>();
        MomentListInfo moment;
        for (int i = 0, size = getItemCount(); i < size; i++) {
            moment = getItemData(i);
            if (moment == null) continue;
            moment.setPosByLocal(i);
            MomentInfoCore item = moment.getMomentInfo();
            if (item == null) continue;
            if (item.getUid() == uid) {
                infoList.add(moment);
            }
        }
        return infoList;
    }

    public void updateLikeCount(long momentId, boolean isLike, Consumer<Long> callback) {
        // The matcher stops the scan at the post with the given id. The count change, holder
        // update and callback all run in one task posted to mHandler, and the callback gets the
        // count after adding +1 or -1.
        findAdapterData(momentId, item -> {
            MomentInfo moment = item == null ? null : item.getMomentInfo();
            if (moment != null && momentId == moment.getId()) {
                mHandler.post(() -> {
                    moment.addLikeCount(isLike ? 1 : -1);
                    long likeCount = moment.getLikeNum();
                    CommonVH vh = getHolder(item.getPosByLocal());
                    if (vh != null) {
                        vh.setLikeCount(likeCount);
                    }
                    if (callback != null) {
                        callback.accept(likeCount);
                    }
                });
                return true;
            }
            return false;
        });
    }

    /**
     * 更新关注状态 updateMomentByFans
     */
    public void updateMomentByFans(long momentId) {
        // The matcher always returns false, so every post by the same author as momentId is
        // offered. Each one's follow flag is flipped inside a posted task, relative to that item's
        // own flag.
        findAdapterData(momentId, item -> {
            mHandler.post(() -> {
                boolean isFans = !item.isFans();
                item.setFans(isFans);
                CommonVH vh = getHolder(item.getPosByLocal());
                if (vh != null) {
                    vh.setFans(isFans);
                }
            });
            return false;
        });
    }

    /**
     * 更新关注状态 setFans
     */
    public void updateMomentByFans(long uid, boolean isFans) {
        // Uses the synchronous uid scan, so flags and visible holders change on the calling
        // thread; there is no toggling, and every post by uid gets the given isFans.
        List<MomentListInfo> infoList = findAdapterData(uid);
        MomentListInfo item;
        for (int i = 0, size = infoList.size(); i < size; i++) {
            item = infoList.get(i);
            if (item == null) continue;
            item.setFans(isFans);
            CommonVH vh = getHolder(item.getPosByLocal());
            if (vh != null) {
                vh.setFans(isFans);
            }
        }
    }

    /**
     * 更新动态点赞状态
     *
     * @param momentId 动态id
     * @param isLike   是否点赞
     */
    public void updateMomentByLike(long momentId, boolean isLike, @Nullable Consumer<Integer> callback) {
        updateMomentByLike(momentId, isLike, callback, null);
    }

    /**
     * 更新动态点赞状态
     *
     * @param momentId 动态id
     * @param isLike   是否点赞
     * @param callback 回调点赞数据
     * @param info     更新动态点赞状态目标数据（默认：null -使用findAdapterData方案）
     */
    public void updateMomentByLike(long momentId, boolean isLike, @Nullable Consumer<Integer> callback, @Nullable MomentListInfo info) {
        // Shared step for both paths: on an id match it sets the like flag at once, posts the
        // holder update, and passes the recorded list index to the callback; on a mismatch the
        // callback gets -1.
        Consumer<MomentListInfo> handlerLike = item -> {
            MomentInfo moment = item == null ? null : item.getMomentInfo();
            if (moment != null && momentId == moment.getId()) {
                item.setLike(isLike);
                mHandler.post(() -> {
                    int index = item.getPosByLocal();
                    CommonVH vh = getHolder(index);
                    if (vh != null) {
                        vh.setLike(isLike);
                    }
                    if (callback != null) {
                        callback.accept(index);
                    }
                });
                //执行刷新
                return;
            }
            if (callback != null) {
                callback.accept(-1);
            }
        };
        //如果info不填写会按原来的方案执行
        if (info == null) {
            // Returning true ends the scan at the post whose id matches momentId.
            findAdapterData(momentId, item -> {
                MomentInfo found = item == null ? null : item.getMomentInfo();
                // Only matching posts reach handlerLike here, so in this path the -1 callback is
                // never made, and no callback runs when no post matches.
                if (found == null || found.getId() != momentId) return false;
                handlerLike.accept(item);
                return true;
            });
            return;
        }
        // With a given info no scan runs, so the index used and reported is whatever setPosByLocal
        // last stored on it.
        handlerLike.accept(info);
    }

    @Nullable
    @Override
    public CommonVH getHolder(int position) {
        // The base adapter's lookup comes first; the RecyclerView is asked only when that gives
        // null, and it returns null for a position with no laid-out holder.
        CommonVH vh = super.getHolder(position);
        if (vh != null) return vh;
        if (recyclerView != null) {
            vh = (CommonVH) recyclerView.findViewHolderForAdapterPosition(position);
        }
        return vh;
    }

    @NonNull
    @Override
    public CommonVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout; single mode is fixed into each holder at creation, so
        // changing it later affects only holders created afterwards.
        return new CommonVH(parent, R.layout.item_moment_list, isSingleMode);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<CommonVH> adapter, View v, MomentListInfo item, int position) {
        super.onItemClick(adapter, v, item, position);
        // A tap on the row itself is forwarded as a content tap, not a comment tap.
        clickItem(position, item, false);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonVH vh, int position) {
        super.onBindViewHolder(vh, position);

        MomentListInfo item = getItemData(position);
        // Merging runs before the checks below read the item, so stored counts and flags reach the
        // views.
        checkMomentInfo(item);
        // A missing item, moment or user leaves the holder with only what the base bind set.
        if (item == null) return;
        MomentInfo moment = item.getMomentInfo();
        if (moment == null) return;
        UserInfo user = item.getUserInfo();
        if (user == null) return;

        long commentCount = moment.getCommentNum();
        long likeCount = moment.getLikeNum();
        final boolean isLike = item.isLike();

        // Expanded content replaces the item at the holder's current position.
        vh.dealContentMore(item, moreItem -> {
            if (moreItem == null) return;
            int curPos = vh.getLayoutPosition();
            // The identity check skips the swap when the row now holds a different item, for
            // example after a removal shifted positions.
            if (getItemData(curPos) != item) return;
            setItemData(curPos, moreItem);
        });
        //内容
        vh.setContent(moment, v -> clickItem(position, item, false));
        //设置图片
        vh.setImageComposing(item);
        //用户信息
        vh.setUserInfo(user);
        //更多事件
        vh.setOnClickByMoreBtn(v -> {
            if (mOnItemChildClickListener == null) return;
            mOnItemChildClickListener.onClickMore(v, position, item);
        });
        //设置国家
        vh.setCountry(moment.getAreaId());
        //设置消息和点赞
        vh.setShowCommentAndLike(!isSingleMode);

        vh.setLike(isLike);
        // Own posts always show as followed, whatever the item's flag says.
        vh.setFans(myUid == user.getUid() || item.isFans());
        vh.setAuditFailure(moment.isExamineFail());
        //关注
        vh.setOnClickByFollowBtn(v -> {
            if (mOnItemChildClickListener == null) return;
            mOnItemChildClickListener.onClickFollow(position, user.getUid());
        });
        //评论列表
        vh.setOnClickByCommentBtn(commentCount, v -> clickItem(position, item, true));
        //点赞
        vh.setLikeCount(likeCount);
        vh.setOnClickByLikeBtn(v -> {
            if (mOnItemChildClickListener == null) return;
            // The like action is wrapped in Utils.clickIntervalDelay with 1000 and mHandler. It
            // reads the item at the holder's current layout position, so it acts on what the row
            // shows now.
            Utils.clickIntervalDelay(() -> {
                int newPos = vh.getLayoutPosition();
                //点赞结果交给回调处理
                MomentListInfo newItem = getItemData(newPos);
                // A null item shows the generic error toast and sends nothing to the listener.
                if (newItem == null) {
                    ToastUtil.showToast(getContext(vh), R.string.error);
                    return;
                }
                // The new state is the inverse of the item's current flag, and the item's flag is
                // left unchanged here.
                boolean newLike = !newItem.isLike();
                mOnItemChildClickListener.onClickLike(newPos, moment.getId(), newLike, item);

                // Chosen from the new like state: the animation plays only when liking.
                if (!newLike) {
                    v.setAnimation(null);
                } else {
                    saTouchAnim.setDuration(300);
                    v.startAnimation(saTouchAnim);
                }
            }, 1000, mHandler);
        });
        //用户信息
        vh.setOnClickUserInfo(isSingleMode -> {
            if (mOnItemChildClickListener == null) return;
            mOnItemChildClickListener.onClickUserInfo(user, isSingleMode);
        });
        //视频
        vh.setOnClickByVideo(v -> {
            // Play-button handling on the holder's player runs even when no listener is set.
            Util.handlePlayButtonAction(vh.getPlayer());
            if (mOnItemChildClickListener == null) return;
            mOnItemChildClickListener.onClickVideo(position, item);
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommonVH holder) {
        super.onViewAttachedToWindow(holder);
        // Follow state can change through updateMomentByFans while a row is off screen, so it is
        // re-applied from the data on each attach.
        MomentListInfo item = getItemData(holder.getLayoutPosition());
        if (item == null || item.getUserInfo() == null) return;
        //重新绑定关注状态
        holder.setFans(item.isFans() || myUid == item.getUserInfo().getUid());
    }

    @Override
    public void onViewRecycled(@NonNull CommonVH holder) {
        super.onViewRecycled(holder);
        MomentListInfo item = getItemData(holder.getLayoutPosition());
        if (item != null) {
            MomentInfo moment = item.getMomentInfo();
            // The item's local line state is set back to -1 when its row is recycled, and
            // holder.release runs afterwards.
            if (moment != null) moment.setShowLineStateByLocal(-1);
        }
        holder.release();
    }

    /**
     * Receives every tap this adapter forwards, and only when a listener is set. Positions are
     * bind-time values, except in onClickLike, which gets the layout position at press time.
     */
    public interface OnItemChildClickListener {
        void onClickMore(View v, int position, MomentListInfo item);

        void onClickFollow(int position, long uid);

        void onClickComment(int position, MomentListInfo item, boolean listMode);

        void onClickLike(int position, long momentId, boolean isLike, MomentListInfo item);

        void onClickUserInfo(UserInfo item, boolean singleMode);

        void onClickVideo(int position, MomentListInfo item);
    }
}
