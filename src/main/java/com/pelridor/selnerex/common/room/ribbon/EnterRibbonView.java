/*
 * Plays queued data items as animated ribbons inside a FrameLayout, one ribbon per line, across up
 * to mMaxLine lines. An Adapter owns the data queue and creates ViewHolders, and setAdapter and
 * setMaxLine size a pool of mMaxLine × 2 × view-type-count holders that are added as invisible
 * children. notifyDataPoll posts notifyNext, and nextQueueAnim then polls an item, reserves an
 * idle line and calls enterAnim, which binds the item to an idle holder of the same view type and
 * runs its enter ValueAnimator. When the enter ends, a RunSpinExitAnim is posted after the wait
 * time; it either rebinds data changed through updateItemData and waits again, or runs exitAnim,
 * whose end frees the holder and line and pulls the next item. The idle-line counter, the
 * round-robin line counter, the holder pool and the per-id exit task map are shared by all these
 * steps, and release blocks any later enter or exit animation.
 */
package com.pelridor.selnerex.common.room.ribbon;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.util.Consumer;

import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 加入房间缎带 View
 * Status Ready -> Enter start.. -> Waiting  -> Exit start.. -> Idle state. -> ..
 */
public class EnterRibbonView extends FrameLayout {
    private final String TAG = getClass().getSimpleName();
    
    /* -------- Animation ------- start* */
    private final transient List<ViewHolder> mRibbonQueueDataPool = new CopyOnWriteArrayList<>();
    /**
     * 释放后不再允许任何操作
     */
    private boolean isRelease = false;
    /**
     * 入场 - 延迟毫秒
     */
    private long mEnterDelayedMillisecond = 0;
    /**
     * 出场 - 延迟毫秒
     */
    private long mExitDelayedMillisecond = 0;
    /**
     * 入场 - 毫秒
     */
    private long mEnterMillisecond = 300;
    /**
     * 等待 - 毫秒
     */
    private long mWaitMillisecond = 2000;
    /**
     * 退场 - 毫秒
     */
    private long mExitMillisecond = 300;
    /**
     * 设置多线最大数量
     */
    private int mMaxLine = 1;
    /**
     * 当前多线需要垂直移动的下一位置，默认为-1
     * {@link EnterRibbonView#setMultiLineDirection(int)}
     */
    private int mMultiLineDirection = -1;
    /**
     * 每个 ITEM 的 X 轴偏移量
     */
    private float mItemOffsetX = 0;
    /**
     * 当队列进入动画时 -
     * 发现队列里没有空闲位置时，重新等待判断的次数，当大于3时取消重试
     */
    private int mEnterAnimIdleIndexReCount = 0;
    /**
     * 下一条线路的索引
     */
    private final AtomicInteger mAtoNextLineIndex = new AtomicInteger(-1);
    /**
     * 当前空闲线路数量
     */
    private final AtomicInteger mAtoIdleLineCount = new AtomicInteger(mMaxLine);
    /**
     * 当前一条具体的队列信息
     */
    private ViewHolder mCurrentHolder = null;
    /**
     * Holds the data bound to mCurrentHolder by the latest enterAnim. With several lines it points
     * to the ribbon that entered most recently, and the end of any exit clears it. nowExitAnim
     * reads it to choose which ribbon to exit.
     */
    private BaseItemData mCurrentData = null;
    /**
     * 等待中的数据被更新时的回调
     */
    private Consumer<Integer> mOnDataUpdateCall;
    /**
     * 每条信息的等待任务列表
     * Key - 信息ID
     * val - 当前任务缓存
     */
    private final Map<Integer, RunSpinExitAnim> mRunSpinExitAnimMap = new HashMap<>();
    /* -------- Animation ------- end* */
    /**
     * 播放全部结束时回调
     */
    private Consumer<EnterRibbonView> mOnPlayEndCall;

    /**
     * Optional extra listener. Its callbacks run after the holder's own, and a non-null queue it
     * returns replaces the holder's queue in initAnimation.
     */
    private OnViewAnimationListener mOnViewAnimationListener;

    /**
     * 设置适配器
     */
    private Adapter<? extends BaseItemData, ? extends ViewHolder> mAdapter;


    public EnterRibbonView(@NonNull Context context) {
        this(context, null);
    }

    public EnterRibbonView(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three- and four-argument constructors both call init, so every construction path turns
     * off child clipping.
     */
    public EnterRibbonView(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EnterRibbonView(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // With clipping off, ribbons animated beyond this view's bounds stay drawn.
        setClipChildren(false);
        
        // getRootView is read during construction, so this reaches only the hierarchy the view
        // already belongs to at that moment.
        if (getRootView() instanceof ViewGroup)
            ((ViewGroup)getRootView()).setClipChildren(false);
    }

    /**
     * 等待动画向退出动画转换时，
     * 检查列表中的数据有无更新，当有更新用新数据重新绑定。
     * @param checkTag 触发此次检查的来源
     */
    private boolean checkBindByCheckExitAnim(String checkTag,
                                             int ribbonMsgId,
                                             ViewHolder holder) {
        // Returns true only when the adapter holds pending changed data for this id, and the
        // holder is then rebound with it. The pending entry is not removed here, so a repeated
        // call rebinds again. The line index passed is the holder's own line.
        BaseItemData waitAnimChangedData = mAdapter.findWaitingChangedData(ribbonMsgId);
    
        LogUtil.d(TAG, "ribbonAnim -> waitAnim"
                            + " -> tag:%s, idleLine:%s, maxLine:%s, ribbonMsgId:%s, changedData:%s",
                    checkTag,
                    getCurrentIdleLineCount(), mMaxLine,
                    waitAnimChangedData == null
                        ? 0 : waitAnimChangedData.getRibbonMsgId(),
                    waitAnimChangedData);
        if (waitAnimChangedData != null) {
            //重新绑定数据
            getAdapter().bindViewHolder(holder, waitAnimChangedData, holder.getCurrentLineIndex());
            //更新完数据后再加入到退出动画等待行列
            return true;
        }
        return false;
    }

    /**
     * 检查是否需要播放退场动画
     * 当没有下一个消息进场时执行退场动画
     */
    private void checkExitAnim(ViewHolder holder,
                               @NonNull BaseItemData data,
                               long waitMillisecond) {
        // An exit task still in the map for this message id is reused. A data update therefore
        // restarts the same runnable rather than stacking a second one.
        final int ribbonMsgId = data.getRibbonMsgId();
        //未开始退场前先检查此消息是否正在等待退场
        RunSpinExitAnim runAnim = findRunSpinExitAnim(ribbonMsgId);
        if (runAnim == null) {
            runAnim = new RunSpinExitAnim(holder);
        }
        //先移除旧的，再更新数据创新新的
        runAnim.removeSpin();
        // Stores the latest data and wait in the task and registers it under the id, so the task's
        // run() sees the current values.
        updateRunSpinExitAnim(ribbonMsgId, runAnim, data, waitMillisecond);

        // There is a single update hook for all lines. It is installed on the first wait after a
        // start or after an exit end, because exitAnim clears this field, and it finds the task
        // through the id it receives.
        if (mOnDataUpdateCall == null) {
            // Runs when updateItemData changes a message that has a pending exit task. The task
            // takes the changed data, or keeps its own if none is stored. If the rebind succeeds,
            // checkExitAnim restarts the full wait from the beginning.
            mOnDataUpdateCall = updatedMsgId -> {
                RunSpinExitAnim waitAnim = findRunSpinExitAnim(updatedMsgId);
                if (waitAnim == null) return;

                ViewHolder waitHolder = waitAnim.getHolder();
                if (waitHolder == null) return;

                BaseItemData changedData = mAdapter.findWaitingChangedData(updatedMsgId);
                if (changedData == null) changedData = waitAnim.getData();
                if (changedData == null) return;

                //更新不必须要执行退出动画方法
                updateRunSpinExitAnim(updatedMsgId, waitAnim,
                        changedData, waitAnim.getWaitMillisecond());

                //重新绑定数据后重置触发一遍退场队列判断
                if (checkBindByCheckExitAnim("dataUpdate", updatedMsgId, waitHolder))
                    checkExitAnim(waitHolder, changedData, waitAnim.getWaitMillisecond());
            };
            getAdapter().setOnDataUpdateCall(mOnDataUpdateCall);
        }

        // The task holds its holder weakly. An emptied reference ends the call here, and no exit
        // is scheduled.
        final ViewHolder rHolder = runAnim.getHolder();
        if (rHolder == null) return;

        // The holder's own wait callback runs first, then the optional listener's.
        rHolder.onWaitAnimation(rHolder, data, waitMillisecond);
        if (mOnViewAnimationListener != null)
            mOnViewAnimationListener.onWaitAnimation(rHolder, data, waitMillisecond);

        //当进入等待队列时创建退场任务
        postDelayed(runAnim, waitMillisecond);
        LogUtil.d(TAG,
                "ribbonAnim -> checkExitAnim"
                        + " -> runHash:%s, holderHash:%s, rHolderHash:%s"
                        + ", waitMillisecond:%s, data:%s",
                runAnim.hashCode(), holder.hashCode(), rHolder.hashCode(),
                waitMillisecond, data);
    }

    /**
     * 检查退场状态
     * 在进场动画的等待时长内判断是否有未完成的退场动画
     * 当有，立即执行退场动画
     * 防卡死
     * @param anim 当前退场动画的信息
     */
    private void checkExitAnimIdleState(RunSpinExitAnim anim) {
        // Scans every holder in the pool, not just this task's. At the first busy holder whose
        // start time plus the enter, this task's wait and the exit durations has passed, this task
        // exits at once. Example: start 10000, enter 300, wait 2000, exit 300 gives 12600, so from
        // 12600 onward the task exits and the scan stops.
        if (anim != null) {
            //遍历整个缓存列表
            for (ViewHolder info : mRibbonQueueDataPool) {
                //如果状态创建时间为0，则忽略
                long stateCreateTimestamp = info.getIdleStateCreateTimestamp();
                // Idle holders carry a zero timestamp, set by updateIdleState, so they never
                // trigger the forced exit.
                if (stateCreateTimestamp == 0) continue;

                //状态创建时间加上进场、等待、退场的总时长
                //避免因未知原因，而导致上一次的队列未响应
                long fullTime = stateCreateTimestamp + mEnterMillisecond + anim.getWaitMillisecond() + mExitMillisecond;
                long curTime = DateTime.currentTimeMillis();
                if (fullTime <= curTime) {
                    //退场
                    anim.removeSpin();
                    exitAnim(anim);
                    LogUtil.d(TAG, "checkExitAnimIdleState -> exit curTime:%s, fullTime:%s, diff:%s",
                            curTime, fullTime, fullTime - curTime);
                    break;
                }

                LogUtil.d(TAG, "checkExitAnimIdleState -> normal curTime:%s, fullTime:%s, diff:%s",
                        curTime, fullTime, fullTime - curTime);
            }
        }
    }

    /**
     * 检查递归重试入场动画
     * @param data 当前入场队列的原始数据
     * @param idleIndex 当前空闲索引
     * @return true 取消此次进场动画且允许重试，否则执行进场动画
     */
    private boolean checkReCountEnterAnim(@NonNull BaseItemData data, int idleIndex) {
        // A found slot resets the retry counter and lets enterAnim continue.
        if (idleIndex >= 0) {
            mEnterAnimIdleIndexReCount = 0;
            return false;
        }
        // Each failed lookup raises one counter shared by all pending retries and schedules a
        // check 1500 ms later.
        ++ mEnterAnimIdleIndexReCount;
        // The delayed check reads the counter when it fires, not the value it had when scheduled.
        // At 1 to 3 it retries enterAnim with the same data. Above 3 it resets the counter and
        // drops the item.
        postDelayed(() -> {
            int reCount = mEnterAnimIdleIndexReCount;
            // A successful lookup in the meantime sets the counter to 0, which cancels this retry.
            if (reCount <= 0) return;
            
            //重试3次
            if (reCount <= 3) enterAnim(data);
            else {
                mEnterAnimIdleIndexReCount = 0;
                // Gives back the line that nextQueueAnim reserved for the dropped item, capped at
                // mMaxLine, and then tries the next queued item.
                if (getCurrentIdleLineCount() < mMaxLine) mAtoIdleLineCount.incrementAndGet();
                nextQueueAnim(false);
            }
            LogUtil.d(TAG, "checkReCountEnterAnim.postDelayed -> idleIndex:%s, reCount=%s",
                    idleIndex, mEnterAnimIdleIndexReCount);
        }, 1500);
        LogUtil.d(TAG, "checkReCountEnterAnim -> idleIndex:%s, reCount=%s, data:%s",
                idleIndex, mEnterAnimIdleIndexReCount, data);
        return true;
    }

    /**
     * 执行入场动画
     */
    @UiThread
    private void enterAnim(final @NonNull BaseItemData data) {
        // After release, no new ribbon enters.
        if (isRelease) return;

        //查找目前空闲的队列
        final int idleIndex = getIdleIndex((data.onItemViewType()));
        //检查是否需要重试
        if (checkReCountEnterAnim(data, idleIndex)) return;

        // getIdleHolder binds the data and records the line index before updateIdleState marks the
        // holder busy and stamps its start time.
        final ViewHolder holder = getIdleHolder(data, idleIndex);
        if (holder == null) return;

        //创建进场动画以及状态
        updateIdleState(holder, idleIndex);
        // The holder's queue is required. A non-null queue from mOnViewAnimationListener overrides
        // it (see initAnimation).
        final CreateQueue createQueue = initAnimation(holder, data, true);
        // Holders are created INVISIBLE and hidden again at exit, so each entry makes the view
        // visible before animating.
        holder.getItemView().setVisibility(VISIBLE);

        // updateAnim reuses the holder's previous enter animator when present and starts it now or
        // after mEnterDelayedMillisecond. The end callback hands over to checkExitAnim with the
        // current mWaitMillisecond.
        holder.setEnterValAnim(
                updateAnim(
                        1,
                        holder.getEnterValAnim(),
                        createQueue.getValues(),
                        mEnterMillisecond,
                        createQueue.getTimeInterpolator(),
                        value -> {
                            // Progress goes to the holder first, then to the optional listener.
                            holder.onEnterAnimationUpdate(holder, data, value);
                            if (mOnViewAnimationListener != null)
                                mOnViewAnimationListener.onEnterAnimationUpdate(holder, data, value);
                        },
                        animation -> {
                            //入场结束创建退场动画
                            checkExitAnim(holder, data, mWaitMillisecond);
                            LogUtil.d(TAG, "ribbonAnim -> enterAnim end");
                        })
        );

        //最后记录成员的值，用于具体的操作使用到
        mCurrentHolder = holder;
        // These are overwritten on every entry, even while other lines are still busy.
        mCurrentData = data;

        LogUtil.d(TAG, "ribbonAnim -> enterAnim -> idleIndex:%s, data:%s, holder:%s",
                idleIndex, data, holder);
    }

    /**
     * 执行退场动画
     * @param anim 当前等待退场的数据
     */
    @UiThread
    private void exitAnim(RunSpinExitAnim anim) {
        // After release, or without a task, nothing exits.
        if (isRelease || anim == null) return;

        // Holder and data come from the task, so the exit animates whatever data was last stored
        // there, including rebound data.
        final ViewHolder holder = anim.getHolder();
        final BaseItemData data = anim.getData();
        if (holder == null || data == null) return;

        //创建退场动画
        final CreateQueue createQueue = initAnimation(holder, data, false);
        // Exit progress also carries mItemOffsetX. Only the holder's onExitAnimationUpdate
        // receives it; the extra listener gets no exit progress.
        holder.setExitValAnim(
                updateAnim(
                        2,
                        holder.getExitValAnim(),
                        createQueue.getValues(),
                        mExitMillisecond,
                        createQueue.getTimeInterpolator(),
                        value -> holder.onExitAnimationUpdate(holder, data, mItemOffsetX, value),
                        animation -> {
                            // Runs the cleanup in this order: hide and destroy the holder, drop
                            // the task and the shared hook, return one line, forget the id, mark
                            // the holder idle with a zero timestamp, clear the current fields,
                            // then pull the next item. Marking the holder idle before
                            // nextQueueAnim lets the following enterAnim find this holder again.
                            final int ribbonMsgId = data.getRibbonMsgId();
                            //退场结束
                            holder.getItemView().setVisibility(INVISIBLE);
                            getAdapter().destroyHolder(holder, data, holder.getCurrentLineIndex());

                            //移除退场警告记录
                            mRunSpinExitAnimMap.remove(ribbonMsgId);
                            //移除监听对象
                            mOnDataUpdateCall = null;

                            //提升一次闲置索引
                            if (getCurrentIdleLineCount() < mMaxLine)
                                mAtoIdleLineCount.incrementAndGet();
                            //删除消息ID
                            getAdapter().removeDataId(ribbonMsgId);
                            //设置队列状态数值
                            updateIdleState(holder, -1);
                            //成员清空
                            mCurrentHolder = null;
                            mCurrentData = null;

                            //执行下一条队列动画
                            nextQueueAnim(false);
                            LogUtil.d(TAG, "ribbonAnim -> exitAnim end");
                        }
                )
        );
    }

    /**
     * 查找对应的信息队列
     */
    @Nullable
    private RunSpinExitAnim findRunSpinExitAnim(int ribbonMsgId) {
        // Returns null for an id that has no pending task.
        return mRunSpinExitAnimMap.containsKey(ribbonMsgId)
                ? mRunSpinExitAnimMap.get(ribbonMsgId)
                : null;
    }

    /**
     * 获取当前新一次的队列信息
     */
    @Nullable
    private ViewHolder getIdleHolder(@NonNull BaseItemData data, int idleIndex) {
        // Rejects the -1 that getIdleIndex returns when it finds no slot, and any index past the
        // pool size.
        if (idleIndex < 0 || idleIndex >= mRibbonQueueDataPool.size()) return null;
    
        ViewHolder holder = mRibbonQueueDataPool.get(idleIndex);
        // The line comes from the shared next-line counter. Lines are therefore handed out
        // round-robin, independent of which pool slot the holder sits in.
        int lineIndex = getLineIndex();
        getAdapter().bindViewHolder(holder, data, lineIndex);
        holder.setCurrentLineIndex(lineIndex);
        LogUtil.d(TAG, "getHolder -> idleIndex:%s, lineIndex=%s, data:%s",
                idleIndex, lineIndex, data);
        return holder;
    }

    /**
     * 获取空闲的索引，当无空闲队列时返回-1，
     * 请勿在这里面使用Object的锁，使用了atomic请确保原子唯一性
     * @param viewType 当前数据队列的计算与此类型绑定寻址
     */
    private int getIdleIndex(int viewType) {
        // Walks the pool in a circle from slot 0 until it finds a holder that is idle and of the
        // requested view type. It gives up with -1 after 2000 ms. Example: pool types [0,1,0,1]
        // with slots 0 and 1 busy, type 0 returns 2.
        try {
            final long startTime = DateTime.currentTimeMillis();
            //记录当前空闲的索引位置
            int index = 0;
            for (;;) {
                // Wrapping to 0 makes the walk repeat the pool until a match or the time limit.
                if (index >= mRibbonQueueDataPool.size()) index = 0;
                ViewHolder holder = mRibbonQueueDataPool.get(index);
                if (holder == null) continue;
                if (holder.isIdle() && holder.getItemViewType() == viewType) break;
    
                //当查找索引超过2秒时结束当前查询，避免死循环
                if (DateTime.currentTimeMillis() - startTime >= 2000) return -1;
                index ++;
            }
            return index;
        }catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 返回下一个空线路的索引
     */
    private int getLineIndex() {
        return mAtoNextLineIndex.get() % mMaxLine;
    }

    /**
     * 执行下一条队列动画
     * @param fromIdle 是否来自空闲的下一条队列
     */
    @UiThread
    private void nextQueueAnim(boolean fromIdle) {
        Adapter<?, ?> adapter = getAdapter();
        // Without an adapter, or after release, the chain stops.
        if (adapter == null || isRelease) return;

        //取出下一条数据
        BaseItemData data = adapter.poll();
        // The count is read after poll, so it excludes the item just taken.
        final int DATA_LEN = adapter.getItemCount();
        // Empty queue: the end callback fires only when all lines are idle, meaning the last
        // ribbon has exited. Otherwise the next exitAnim end calls back here and checks again.
        if (data == null) {
            //当空闲类别数量数相等时，表示列表已经播放结束
            if (getCurrentIdleLineCount() != mMaxLine) return;
            
            //播放结束回调
            if (mOnPlayEndCall != null) mOnPlayEndCall.accept(EnterRibbonView.this);
            
            LogUtil.d(TAG, "nextQueueAnim -> Queue anim end.");
    
            mAtoNextLineIndex.set(-1);

            LogUtil.d(TAG, "nextQueueAnim -> Queue anim end. -> idleLineCount:%s, nextLineIndex:%s",
                    getCurrentIdleLineCount(), mAtoNextLineIndex.get());
            return;
        }
        //添加一次下一条新队列的索引
        mAtoNextLineIndex.incrementAndGet();
        //当空闲线路大于0时，使空闲线路数目-1
        if (getCurrentIdleLineCount() > 0) mAtoIdleLineCount.decrementAndGet();

        // enterAnim may defer this item through checkReCountEnterAnim. The line reserved above
        // stays taken until the retry gives up or the ribbon exits.
        enterAnim(data);

        // A call with fromIdle false then fills the remaining idle lines, recursing min(idle
        // lines, queued items) times with fromIdle true, and those nested calls do not fan out
        // again. Example: 3 idle lines and 5 queued items: this call takes one (idle 2, left 4)
        // and makes 2 nested calls, so all 3 lines fill.
        final int IDLE_LINE_COUNT = getCurrentIdleLineCount();
        LogUtil.d(TAG,
                "nextQueueAnim -> fromIdle:%s"
                        + ", idleLineCount:%s, nextLineIndex:%s, queueSize:%s, data:%s",
                fromIdle,
                IDLE_LINE_COUNT, mAtoNextLineIndex.get(), DATA_LEN, data);

        //当来自空闲线路的获取时，不重复获取空闲线路
        //当空闲线路或队列线路数量为0时，不重复获取
        if (fromIdle || IDLE_LINE_COUNT == 0 || DATA_LEN == 0) return;
        //取空闲线路数量和队列数量的最小值获取下一条队列的值递归处理，最终为了完成每一行一条数据
        for (int i = 0; i < Math.min(IDLE_LINE_COUNT, DATA_LEN); i ++)
            nextQueueAnim(true);
    }

    /**
     * 通知有下一个队列数据
     */
    @UiThread
    private void notifyNext() {
        if (isRelease) return;

        final int IDLE_LINE_COUNT = getCurrentIdleLineCount();
        LogUtil.d(TAG, "notifyNext -> idleLineCount:%s", IDLE_LINE_COUNT);
        // While every line is busy nothing starts here, because each exitAnim end calls
        // nextQueueAnim itself.
        if (IDLE_LINE_COUNT <= 0) return;

        // Restores visibility and full opacity that may have been changed from outside before
        // playing resumes.
        if (getVisibility() != VISIBLE) setVisibility(VISIBLE);
        if (getAlpha() != 1) setAlpha(1);

        nextQueueAnim(false);
    }

    /**
     * Links the adapter to this view and sizes the holder pool. Holders are created when the pool
     * is short, and idle ones are released when it is over. It runs from setAdapter and
     * setMaxLine.
     */
    private void notifyParamSetChanged() {
        final Adapter<?, ?> adapter = getAdapter();
        if (adapter == null) return;

        //绑定适配器对象
        adapter.setEnterRibbonView(this);

        // A line count of zero or less is reset to 1 before the pool size is computed.
        if (mMaxLine <= 0) mMaxLine = 1;
        final String CLASS_NAME = adapter.getClass().getSimpleName();

        // Zero view types throws, because the pool size would be zero and modulo by the count
        // would fail.
        final int VIEW_TYPE_COUNT = adapter.onViewTypeCount();
        if (VIEW_TYPE_COUNT == 0)
            throw new RuntimeException("[onViewTypeCount()] View type must be > 0.");
        //计算最大的容量
        final int MAX_SIZE = mMaxLine * 2 * VIEW_TYPE_COUNT;

        //获取当前队列数组的容量
        final int QUEUE_SIZE = mRibbonQueueDataPool.size();

        // Example: 2 lines and 3 view types give 12 holders, and a pool of exactly 12 is left
        // untouched.
        if (QUEUE_SIZE == MAX_SIZE) return;

        // When short, the number to create is the gap between the current and required size, or
        // the full size for an empty pool. Example: 4 existing and 12 required creates 8.
        if (QUEUE_SIZE == 0 || QUEUE_SIZE < MAX_SIZE) {
            //容量 < 应有的容量，计算需要扩充多少容量，当为 0 时则为初始化
            final int NUM = Math.abs(QUEUE_SIZE == 0 ? MAX_SIZE : QUEUE_SIZE - MAX_SIZE);
            for (int index = 0; index < NUM; index ++) {
                // viewTypeIndex cycles from 0 to count-1 across created holders. The adapter maps
                // each pair to a type, and its default getItemViewType returns 0 for all.
                final int viewTypeIndex = index % VIEW_TYPE_COUNT;
                int itemViewType = adapter.getItemViewType(index, viewTypeIndex);
                ViewHolder holder = adapter.createViewHolder(this, itemViewType);
                // New holders start idle, invisible and already attached as children, so later
                // animations only change visibility and properties.
                updateIdleState(holder, -1);
                mRibbonQueueDataPool.add(holder);
                View itemView = holder.getItemView();
                itemView.setVisibility(View.INVISIBLE);
                addView(itemView);
                LogUtil.d(TAG, "initCheckQueue -> init[%s]"
                                + " -> cacheIndex:%s, viewTypeIndex:%s, itemViewType:%s"
                                + ", queueSize:%s, maxSize:%s",
                        CLASS_NAME,
                        index,
                        viewTypeIndex, itemViewType,
                        QUEUE_SIZE, MAX_SIZE);
            }
            LogUtil.d(TAG, "initCheckQueue -> init[%s] -> cacheSize:%s",
                    CLASS_NAME, mRibbonQueueDataPool.size());
        }else {
            //队列的总容量高于计算后的最大容量，缩小容量，减去多余的队列本身容量即可
            //释放不需要的队列的内存
            final int SURPLUS_COUNT = QUEUE_SIZE - MAX_SIZE;
            // Only the first SURPLUS_COUNT slots are checked, from the back, and busy holders are
            // skipped, so the pool can stay above the size until a later call. Removing from the
            // high end of that range first keeps lower indices in place.
            for (int i = SURPLUS_COUNT - 1; i >= 0; i--) {
                ViewHolder helper = mRibbonQueueDataPool.get(i);
                if (helper == null || !helper.isIdle()) continue;
                mRibbonQueueDataPool.remove(i);
                // Releasing removes the item view from this parent and clears both animators.
                helper.onReleaseHolder(this);
            }

            LogUtil.d(TAG, "initCheckQueue -> surplus:%s", SURPLUS_COUNT);
        }
    }

    /**
     * 初始化进出动画类型
     * @param listener 回调对象，为空时返回null
     * @param holder 当前的信息类别
     * @param isEnter 是否为入场动画
     * @return 回调创建的动画队列
     */
    private CreateQueue initAnimation(OnViewAnimationListener listener,
                                      @NonNull ViewHolder holder,
                                      @NonNull BaseItemData data,
                                      boolean isEnter) {
        // A null listener yields null, which the other overload reads as no override.
        if (listener == null) return null;
        return isEnter
                ? listener.onEnterCreateQueue(holder, data, mItemOffsetX, mMultiLineDirection)
                : listener.onExitCreateQueue(holder, data, mItemOffsetX, mMultiLineDirection);
    }

    /**
     * 初始化进出动画类型
     * @param holder 当前的信息类别
     * @param isEnter 是否为入场动画
     */
    @NonNull
    private CreateQueue initAnimation(@NonNull ViewHolder holder,
                                      @NonNull BaseItemData data,
                                      boolean isEnter) {
        //创建队列 - 此回调不能返回空
        CreateQueue cqdDefault = initAnimation(holder, holder, data, isEnter);
        // The holder is passed as its own listener, since ViewHolder implements
        // OnViewAnimationListener.
        if (cqdDefault == null)
            throw new NullPointerException(
                    isEnter
                            ? "The CreateQueue return by onEnterCreateQueue is null."
                            : "The CreateQueue return by onExitCreateQueue is null.");

        //createQueue事件回调
        CreateQueue cqdListener = initAnimation(mOnViewAnimationListener, holder, data, isEnter);
        // The optional listener is asked after the holder, and a non-null queue from it wins.
        // OnViewAnimationAdapter returns null, so it never overrides.
        return cqdListener == null ? cqdDefault : cqdListener;
    }

    /**
     * 更新进出动画属性
     * @param valAnim 当前需要操作的动画对象
     * @param values 过度动画的数值列表
     * @param durationMillisecond 进入的时长
     * @param timeInterpolator 动画插值器
     * @param callUpdate 进度值回调
     * @param callEnd 事件结束时回调的类型方法
     * @return 返回动画对象（方便复用，不会重新创建新对象）
     */
    @NonNull
    private ValueAnimator updateAnim(int type,
                                     @Nullable ValueAnimator valAnim,
                                     float[] values,
                                     long durationMillisecond,
                                     @Nullable TimeInterpolator timeInterpolator,
                                     @NonNull Consumer<Float> callUpdate,
                                     @NonNull Consumer<ValueAnimator> callEnd) {
        // The interpolator is set only when the animator is first created. A reused animator keeps
        // that first interpolator even if a later queue supplies another.
        if (valAnim == null) {
            valAnim = new ValueAnimator();
            if (timeInterpolator != null) valAnim.setInterpolator(timeInterpolator);
        }
        valAnim.setFloatValues(values);
        // Values and duration are reapplied on every call, so a reused animator plays the new
        // queue.
        valAnim.setDuration(durationMillisecond);

        //进度更新
        valAnim.addUpdateListener(animation ->
            callUpdate.accept(ObjUtils.parseFloat(animation.getAnimatedValue()))
        );

        //动画结束事件
        valAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are removed before callEnd, so a reused animator carries no old update
                // or end callbacks into its next run. Ending or cancelling the animator both reach
                // this.
                ValueAnimator valAnim = (ValueAnimator) animation;
                valAnim.removeAllUpdateListeners();
                valAnim.removeAllListeners();
                callEnd.accept(valAnim);
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {

            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        final ValueAnimator valAnimR = valAnim;
        final Runnable runnable = () -> valAnimR.start();
        // Type 1 uses the enter delay, and any other type uses the exit delay.
        final long delayedMillisecond = type == 1
                ? mEnterDelayedMillisecond
                : mExitDelayedMillisecond;
        // With a positive delay, the start is posted to the view's queue. The animator is returned
        // right away either way, so the holder can store it.
        if (delayedMillisecond > 0) postDelayed(runnable, delayedMillisecond);
        else runnable.run();
        return valAnim;
    }

    /**
     * 更新空闲队列的状态
     * @param idleIndex -1 -> 闲置，待用，等待更新的
     */
    private void updateIdleState(ViewHolder holder, int idleIndex) {
        // After release, holder state no longer changes.
        if (isRelease) return;
    
        holder.setIdleIndex(idleIndex);
        // A busy holder gets its size refreshed and a start timestamp that checkExitAnimIdleState
        // compares against. -1 marks the holder idle and stores timestamp 0.
        if (idleIndex > -1) {
            holder.setSizeByAuto(holder.getItemView(), holder.getWidth(), holder.getHeight());
            holder.setIdleStateCreateTimestamp(DateTime.currentTimeMillis());
        }else
            holder.setIdleStateCreateTimestamp(0);
    }

    private void updateRunSpinExitAnim(int ribbonMsgId,
                                       RunSpinExitAnim anim,
                                       @NonNull BaseItemData data,
                                       long waitMillisecond) {
        // The same task object is stored again, so a caller holding it and the map see the same
        // data.
        anim.update(data, waitMillisecond);
        mRunSpinExitAnimMap.put(ribbonMsgId, anim);
    }

    public Adapter<? extends BaseItemData, ? extends ViewHolder> getAdapter() {
        return mAdapter;
    }

    @Nullable
    public BaseItemData getCurrentData() {
        return mCurrentData;
    }

    @Nullable
    public ViewHolder getCurrentHolder() {
        return mCurrentHolder;
    }

    /**
     * 空闲的动画线路数量
     * @return 返回当前的空闲线路数
     */
    public int getCurrentIdleLineCount() {
        // Starts at 1 and is shifted by setMaxLine. It drops by one when nextQueueAnim takes an
        // item and rises by one, never past mMaxLine, when an exit ends or a retry gives up.
        return mAtoIdleLineCount.get();
    }

    /**
     * 立即退场当前进度动画
     * @param waitMillisecond 运行前延迟的时长 毫秒
     */
    public synchronized void nowExitAnim(long waitMillisecond) {
        // Targets mCurrentHolder, the ribbon that entered last. If its enter animator is running,
        // end() jumps to the final value and fires the end listener, which schedules the normal
        // wait through checkExitAnim. That new task is then cancelled and exitAnim starts now.
        final Runnable runnable = () -> {
            try {
                ViewHolder holder = getCurrentHolder();
                BaseItemData data = getCurrentData();
                if (holder == null || data == null) return;

                //启动退场动画时，判断进场动画是否正在运行
                ValueAnimator enterValAnim = holder.getEnterValAnim();
                if (enterValAnim != null && enterValAnim.isRunning())
                    enterValAnim.end();

                RunSpinExitAnim anim = findRunSpinExitAnim(data.getRibbonMsgId());
                if (anim != null) {
                    anim.removeSpin();
                    exitAnim(anim);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // A delay of zero or less runs on the calling thread. Otherwise the runnable is posted to
        // the view's queue.
        if (waitMillisecond <= 0) runnable.run();
        else postDelayed(runnable, waitMillisecond);
    }

    /**
     * 立即退场当前进度动画
     */
    public synchronized void nowExitAnim() {
        nowExitAnim(0);
    }

    /**
     * 释放所有
     * 释放后无法再使用此View
     */
    public void release() {
        // The flag takes effect at once and blocks enterAnim, exitAnim, nextQueueAnim, notifyNext
        // and updateIdleState. The holder and adapter teardown is posted to the view's queue.
        isRelease = true;
        post(() -> {
            for (ViewHolder holder : mRibbonQueueDataPool) {
                if (holder != null)
                    holder.onReleaseHolder(EnterRibbonView.this);
            }
            mRibbonQueueDataPool.clear();
            if (mAdapter != null)
                mAdapter.onRelease();
            LogUtil.d(TAG, "release");
        });
    }

    /**
     * 设置适配器用于处理列表的自定义VIEW部分
     * @param adapter 列表适配器
     */
    public void setAdapter(@NonNull Adapter<? extends BaseItemData, ? extends ViewHolder> adapter) {
        mAdapter = adapter;
        // The pool is built right away, and this also gives the adapter the link that
        // notifyDataPoll uses to reach this view.
        notifyParamSetChanged();
    }

    /**
     * 入场动画时间
     * @param enterMillisecond 入场动画时间 毫秒
     */
    public void setAnimationEnterTime(long enterMillisecond) {
        // Read each time an enter animation is built and in checkExitAnimIdleState.
        mEnterMillisecond = enterMillisecond;
    }

    /**
     * 退场动画时间
     * @param exitMillisecond 退场动画时间 毫秒
     */
    public void setAnimationExitTime(long exitMillisecond) {
        // Read each time an exit animation is built and in checkExitAnimIdleState.
        mExitMillisecond = exitMillisecond;
    }

    /**
     * 一般及以上动画时间设置
     * @param enterMillisecond 入场动画时间 毫秒
     * @param waitMillisecond 等待时间 毫秒
     * @param exitMillisecond 退场动画时间 毫秒
     */
    public void setAnimationTime(long enterMillisecond,
                                 long waitMillisecond, long exitMillisecond) {
        setAnimationEnterTime(enterMillisecond);
        setAnimationWaitTime(waitMillisecond);
        setAnimationExitTime(exitMillisecond);
    }

    /**
     * 等待动画时间
     * @param waitMillisecond 时长 毫秒
     */
    public void setAnimationWaitTime(long waitMillisecond) {
        // Applies to waits started by later enter ends. A task already waiting keeps the value
        // stored in it.
        mWaitMillisecond = waitMillisecond;
    }

    /**
     * 设置进场动画前等待时间
     * @param enterDelayedMillisecond 进场前等待时长 毫秒
     */
    public void setEnterDelayedMillisecond(long enterDelayedMillisecond) {
        // Only delays the animator start in updateAnim. It is not counted in the times used by
        // checkExitAnimIdleState.
        mEnterDelayedMillisecond = enterDelayedMillisecond;
    }

    /**
     * 设置退场动画前等待时间
     * @param exitDelayedMillisecond 退场前等待时长 毫秒
     */
    public void setExitDelayedMillisecond(long exitDelayedMillisecond) {
        // Used by updateAnim for every call whose type is not 1.
        mExitDelayedMillisecond = exitDelayedMillisecond;
    }

    /**
     * 每个 ITEM 的 X 轴偏移量
     * @param offsetX X轴偏移量 像素
     * Attention 偏移值包含边距
     */
    public void setItemOffsetX(float offsetX) {
        // Passed to both create-queue callbacks and to every exit progress callback.
        mItemOffsetX = offsetX;
    }

    /**
     * 设置多线最大数量
     * @param maxLine 线路数量 默认 1
     */
    public EnterRibbonView setMaxLine(int maxLine) {
        // This assigns mMaxLine and shifts the idle line count by the change in the maximum.
        mAtoIdleLineCount.addAndGet(maxLine - mMaxLine);
        mMaxLine = maxLine;
        // Example: going from 1 line to 3 while all are idle makes the idle count 3, and the pool
        // grows to 6 holders per view type.
        notifyParamSetChanged();
        return this;
    }

    /**
     * 指定当多线缎带时，
     * 下一条线路在何处显示，默认为从下往上。
     * @param direction 当前多线需要垂直移动的位置，默认为-1
     *                  -1 从下往上
     *                   1 从上往下
     */
    public EnterRibbonView setMultiLineDirection(int direction) {
        // Read only when a queue is created, where it is handed to the create-queue callbacks as
        // direction.
        this.mMultiLineDirection = direction;
        return this;
    }

    /**
     * 多行显示时从上往下，
     * {@link EnterRibbonView#setMultiLineDirection(int)}
     */
    public EnterRibbonView setMultiLineTopToDown() {
        return setMultiLineDirection(1);
    }

    /**
     * 多行显示时从下往上，
     * {@link EnterRibbonView#setMultiLineDirection(int)}
     */
    public EnterRibbonView setMultiLineDownToTop() {
        return setMultiLineDirection(-1);
    }

    /**
     * 动画播放结束事件
     * @param onPlayEndCall Consumer对象
     */
    public void setOnPlayEndListener(Consumer<EnterRibbonView> onPlayEndCall) {
        // Fired by nextQueueAnim once the queue is empty and all lines are idle.
        mOnPlayEndCall = onPlayEndCall;
    }

    /**
     * 设置动画进度回调监听
     * @param listener 回调对象
     */
    public void setOnViewAnimationListener(OnViewAnimationListener listener) {
        // Replacing the listener affects animations built after the call.
        mOnViewAnimationListener = listener;
    }

    /**
     * 动画样式列表数据生成器
     * 此类用于生成不同类型动画的数据队列
     */
    public static class CreateQueue {
        /**
         * Null leaves the animator's default interpolator in place (see updateAnim).
         */
        private TimeInterpolator timeInterpolator;
        /**
         * 过度动画的数值列表
         */
        private float[] values;

        private CreateQueue() {

        }

        private CreateQueue(TimeInterpolator timeInterpolator, float... values) {
            // The values array is stored as given, not copied.
            this.values = values;
            this.timeInterpolator = timeInterpolator;
        }

        /**
         * 创建动画执行队列的数据
         * @param values    过度动画的数值列表
         * @return 返回动画执行队列的数据
         */
        public static CreateQueue create(float... values) {
            // Without an interpolator argument, a DecelerateInterpolator is used.
            return create(new DecelerateInterpolator(), values);
        }

        public static CreateQueue create(@Nullable TimeInterpolator timeInterpolator,
                                         float... values) {
            return new CreateQueue(timeInterpolator, values);
        }

        public TimeInterpolator getTimeInterpolator() {
            return timeInterpolator;
        }

        public float[] getValues() {
            return values;
        }

        public void setValues(float[] values) {
            this.values = values;
        }
    }

    /**
     * 适配器-自定义回调对象
     * 此类用户自定义显示动画，并且对数据进行绑定
     * 以及释放时调用的动画删除任务。
     * @param <E> 列表的泛型数据对象
     * @param <VH> 泛型容器对象 {@link ViewHolder}
     */
    public static abstract class Adapter<E extends BaseItemData, VH extends ViewHolder> {
        /**
         * Hook the view installs so that updateItemData can rebind a ribbon that is waiting. A new
         * lambda replaces it on the first wait after each exit.
         */
        private Consumer<Integer> mOnDataUpdateCall;
        /**
         * Weak link to the view, set in notifyParamSetChanged, so the adapter does not keep the
         * view alive.
         */
        private WeakReference<EnterRibbonView> mWrParentView;

        /**
         * 已经存在的数据ID每个唯一用于判断有无数据
         * 避免无用处理
         */
        private final List<Integer> mDataIds = new LinkedList<>();
        /**
         * 在队列列表中等待更新新数据的列表
         * 不允许删除队列数据
         */
        private final Map<Integer, E> mWaitingChangedDataMap = new HashMap<>();
        /**
         * 绑定并启动循环
         * {@link EnterRibbonView#setAdapter(Adapter)}
         * Attention 请勿通过此队列对象直接操作列表（获取除外），
         *           否则将会发生无法预知的BUG！请通过{@link this#updateItemData(int, BaseItemData)}
         */
        private final Queue<E> mDataQueue;
        private OnItemClickListener<E> mOnItemClickListener;

        /**
         * 此构造方法Queue列表使用的是{@link LinkedBlockingQueue}。
         */
        public Adapter() {
            // No comparator means a FIFO LinkedBlockingQueue.
            this(null);
        }

        /**
         * 此构造方法Queue列表使用的是{@link PriorityBlockingQueue}，
         * 通过实体类{@link Comparator}比较器来自定义数据的优先级。
         * @param comparator 实体类队列比较器-实现后进行重写比较方法
         */
        public Adapter(Comparator<E> comparator) {
            // A comparator switches to a priority queue with initial capacity 11. poll then
            // returns the item the comparator ranks first rather than the oldest.
            if (comparator == null)
                mDataQueue = new LinkedBlockingQueue<>();
            else
                //Custom comparison
                mDataQueue = new PriorityBlockingQueue<>(11, comparator);
        }


        private void bindViewHolder(@NonNull ViewHolder holder,
                                    @NonNull BaseItemData data,
                                    int lineIndex) {
            // The click listener is replaced on every bind, so a click reports the data and line
            // of the current binding.
            holder.getItemView().setOnClickListener(v -> {
                if (mOnItemClickListener == null) return;
                mOnItemClickListener.onItemClick(v, (E) data, lineIndex);
            });
            // The casts are unchecked and rely on the pool holding holders from this adapter's
            // createViewHolder.
            onBindViewHolder((VH) holder, (E) data, lineIndex);
        }

        /**
         * 退场时数据销毁实现的动作
         */
        private void destroyHolder(@NonNull ViewHolder holder,
                                   @NonNull BaseItemData data,
                                   int lineIndex) {
            // Click handling is removed when the ribbon leaves.
            holder.getItemView().setOnClickListener(null);
            onDestroyHolder((VH) holder, (E) data, lineIndex);
        }

        /**
         * 读取当前列表数据，不存在则为null
         */
        private E poll() {
            // Returns null on an empty queue, which nextQueueAnim takes as the end of playback.
            return mDataQueue.poll();
        }

        /**
         * 移除一个数据ID，方便查找
         * @param ribbonMsgId 数据源的唯一ID
         */
        private void removeDataId(int ribbonMsgId) {
            // The Integer cast removes by value, not by position, and only the first equal id
            // goes.
            mDataIds.remove((Integer) ribbonMsgId);
        }

        /**
         * 移除需要改变动画的数据，当退出动画执行时，执行此方法
         */
        private void removeWaitingChangedData(int ribbonMsgId) {
            // An unknown id is ignored.
            if (!mWaitingChangedDataMap.containsKey(ribbonMsgId)) return;
            mWaitingChangedDataMap.remove(ribbonMsgId);
        }

        /**
         * 设置数据更新回调，
         * 弹幕动画退场时判断更改列表是否存在
         */
        private void setOnDataUpdateCall(Consumer<Integer> onDataUpdateCall) {
            // Only the view calls this, from checkExitAnim.
            mOnDataUpdateCall = onDataUpdateCall;
        }

        /**
         * 绑定数据，实现弹幕的各个效果具体操作
         */
        public abstract void onBindViewHolder(@NonNull VH viewHolder,
                                              E data,
                                              int lineIndex);

        /**
         * 创建时容器，用于初始化容器
         */
        @NonNull
        public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);
        /**
         * 销毁容器时执行，可以在此处处理一些关于动画的操作，当处于空闲状态时如果容器未被处理，
         * 下次进场时此容器将不可用，当需要等待下一条队列动画执行的时候，请勿处理当前
         * ViewType的其他容器，否则下次动画更新状态时无法接受处理。
         * 原因是下一个相同ViewType的动画已经绑定了当前数据
         * {@link ViewHolder#getItemViewType()}
         * {@link ViewHolder#getIdleIndex()}
         */
        public abstract void onDestroyHolder(@NonNull VH viewHolder,
                                             E data,
                                             int lineIndex);
        /**
         * {@link this#getItemViewType(int, int)}
         * @return 此返回数值请保持>=1
         */
        public abstract int onViewTypeCount();

        /**
         * 添加集合数据
         * @param data 泛型数据，可传集合
         */
        @SafeVarargs
        public final boolean addItemData(E ... data) {
            //检查是否可以加入进场队列
            if (!EnterRibbonConfig.getInstance().checkRibbonByAddQueue()) {
                // When EnterRibbonConfig refuses the addition, nothing is queued and no id is
                // recorded.
                return false;
            }
            //检查参数有效性
            if (data == null) return false;

            // A single item is queued directly. Any other count goes through addItemDataAll, where
            // an empty array adds nothing and returns false.
            if (data.length == 1) {
                //添加单个实体
                mDataIds.add(data[0].getRibbonMsgId());
                // Ids are kept in a list, so adding the same id twice records it twice, and each
                // exit or removal drops one copy.
                return mDataQueue.add(data[0]);
            }else {
                //添加Arrays集合
                return addItemDataAll(Arrays.asList(data));
            }
        }

        /**
         * 在队列结尾处添加自定义数据实体队列集合对原有数据进行补充
         * @param data 数据源
         * @return 成功返回true，失败返回false
         */
        public boolean addItemDataAll(Collection<? extends E> data) {
            // Ids are recorded before the queue add. Both queue types reject null elements with
            // NullPointerException.
            for (E e : data) {
                if (e != null) mDataIds.add(e.getRibbonMsgId());
            }
            return mDataQueue.addAll(data);
        }

        /**
         * 清空队列list
         */
        public void clear() {
            // Only ids and queued items are cleared. Ribbons on screen keep playing, and stored
            // changed data remains.
            mDataIds.clear();
            mDataQueue.clear();
        }

        /**
         * 创建ViewHolder，用于初始化当前需要创建的ViewHolder表示一条线路
         */
        @NonNull
        public final VH createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Stamps the requested type on the holder, so getIdleIndex can match it against each
            // item's onItemViewType.
            VH vh = onCreateViewHolder(parent, viewType);
            vh.setItemViewType(viewType);
            return vh;
        }

        /**
         * 根据ID查找移动等待时要改变的数据，
         * @return 有返回数据对象，反之null
         */
        public E findWaitingChangedData(int ribbonMsgId) {
            // Entries stay here until a RunSpinExitAnim rebind wait ends, so repeated lookups
            // return the same data.
            if (!mWaitingChangedDataMap.containsKey(ribbonMsgId)) return null;
            return mWaitingChangedDataMap.get(ribbonMsgId);
        }


        /**
         * 队列的大小，对应绑定的队列长度
         */
        public int getItemCount() {
            // Counts only items still queued, not ribbons on screen.
            return mDataQueue.size();
        }

        /**
         * 获取容器的 ViewType
         * @param position 在队列动画列表中的位置
         *                 请注意此参数是在同一ViewType中的位置，
         *                 而不是队列列表中的位置!
         * @param viewTypeIndex 此次新创建的容器 ViewType
         *                      位置 {@link ViewHolder#getItemViewType()}
         */
        public int getItemViewType(int position, int viewTypeIndex) {
            // By default every pool slot gets type 0. Data of any other type then finds no holder
            // unless this is overridden.
            return 0;
        }

        /**
         * 获取控件 View
         */
        @Nullable
        public EnterRibbonView getParentView() {
            // Null before setAdapter, after onRelease clears the link, or once the view has been
            // collected.
            if (mWrParentView != null && mWrParentView.get() != null)
                return mWrParentView.get();
            return null;
        }

        /**
         * 当前传入的进出场屏信息ID，保存列表中有吗？
         * @param ribbonMsgId 数据源的唯一ID
         * @return 如果列表中有返回true，反之false
         */
        public boolean hasDataRibbonMsgId(int ribbonMsgId) {
            // Reports ids recorded at add time and not yet removed by an exit or removeItemData.
            return mDataIds.contains(ribbonMsgId);
        }

        /**
         * 通知列表有新数据填充进来
         */
        public void notifyDataPoll() {
            // Does nothing while EnterRibbonConfig disables ribbons. Otherwise notifyNext is
            // posted to the view's queue, so it runs on the UI thread.
            if (!EnterRibbonConfig.getInstance().isEnableRibbon()) return;
            final EnterRibbonView parentView = getParentView();
            if (parentView != null)
                parentView.post(parentView::notifyNext);
        }

        public void onRelease() {
            // Drops queued items and ids, the view link and the click listener. Stored changed
            // data is not cleared here.
            clear();

            if (mWrParentView != null)
                mWrParentView.clear();
            mOnItemClickListener = null;
        }

        /**
         * 移除队列单条数据实体
         * @param data 数据源
         * @return 成功返回true，失败（无数据）返回false
         */
        public boolean removeItemData(E data) {
            // The id is removed even when the item is no longer queued, for example after it was
            // polled and is on screen.
            removeDataId(data.getRibbonMsgId());
            return mDataQueue.remove(data);
        }

        /**
         * 移除队列单条数据实体队列集合
         * @param data 数据源
         * @return 成功返回true，失败（无数据）返回false
         */
        public boolean removeItemDataAll(Collection<E> data) {
            for (E e : data) {
                if (e != null) removeDataId(e.getRibbonMsgId());
            }
            // Ids of null elements are skipped, and the queue then removes every element equal to
            // one in the collection.
            return mDataQueue.removeAll(data);
        }

        /**
         * 绑定当前队列的控件对象，
         * 以弱引用的方式对象记录
         */
        void setEnterRibbonView(EnterRibbonView parentView) {
            // Called by notifyParamSetChanged on each setAdapter or setMaxLine.
            mWrParentView = new WeakReference<>(parentView);
        }

        /**
         * 设置Item点击事件回调
         * @param itemClickListener 回调对象
         */
        public void setOnItemClickListener(OnItemClickListener<E> itemClickListener) {
            // The listener is read at click time, so replacing it affects ribbons already bound.
            mOnItemClickListener = itemClickListener;
        }

        /**
         * 更新队列的动画数据
         * @param data 当修改到下一次数据实体中时，在数据中
         * @return true 更新成功，data为空时返回false
         * Attention 此方法更改的是动画的绑定列表，
         *                      而不是数据列表，用户不必操心原有的数据源，
         *                      请使用用户自定义到{@param data}
         */
        public boolean updateItemData(int ribbonMsgId, E data) {
            // Changed data is stored by id and stays until a RunSpinExitAnim rebind wait ends. If
            // the ribbon is waiting, the hook rebinds it now. Otherwise the entry is used once
            // that id reaches the end of its wait.
            if (data == null) return false;

            //将需要更新的数据绑定到队列中
            mWaitingChangedDataMap.put(ribbonMsgId, data);

            //通知队列数据更新
            if (mOnDataUpdateCall != null)
                mOnDataUpdateCall.accept(ribbonMsgId);
            return true;
        }

        /**
         * 当容器ClickListener将接口注册并回调
         */
        public interface OnItemClickListener<E extends BaseItemData> {
            /**
             * Item 点击事件回调
             * @param v 容器的item View（即
             *          {@link this#onBindViewHolder(ViewHolder, BaseItemData, int)} 中)
             * @param data 点击位置实体（即
             *             {@link EnterRibbonView#mCurrentData} 即为当前的ITEM实体）
             * @param lineIndex 当前点击的线路
             */
            void onItemClick(View v, E data, int lineIndex);
        }
    }

    /**
     * 动画类型，
     * 开发者可通过实现此接口回调方法，
     * 从而自定义队列动画绑定事件。
     */
    public interface OnViewAnimationListener {

        /**
         * 作用：将数据与UI进行绑定
         * 等待时回调
         * @param waitMillisecond 等待执行/等待退场动画的时长：毫秒
         */
        void onWaitAnimation(ViewHolder holder,
                             @NonNull BaseItemData data,
                             long waitMillisecond);

        /**
         * 作用：进场动画
         * @return 返回动画效果类
         * Attention 动画回调数值为换算时间后的0~1的数值，将0~1作为整体的时长合成进度回调。
         */
        @Nullable
        CreateQueue onEnterCreateQueue(ViewHolder holder,
                                       @NonNull BaseItemData data,
                                       float offsetX, int direction);

        /**
         * 作用：执行进场动画
         * @param progress 动画进度 0~1
         */
        void onEnterAnimationUpdate(ViewHolder holder,
                                    @NonNull BaseItemData data,
                                    float progress);


        /**
         * 作用：退场动画
         * @return 返回动画效果类
         * Attention 动画回调数值为换算时间后的0~1的数值，将0~1作为整体的时长合成进度回调。
         */
        @Nullable
        CreateQueue onExitCreateQueue(ViewHolder holder,
                                      @NonNull BaseItemData data,
                                      float offsetX, int direction);

        /**
         * 作用：执行退场动画
         * @param progress 动画进度 0~1
         * @param offsetX Item 之间的 X 轴 margins
         */
        void onExitAnimationUpdate(ViewHolder holder,
                                   @NonNull BaseItemData data,
                                   float offsetX, float progress);
    }

    /**
     * 弹幕屏幕动画默认实现
     */
    public static class OnViewAnimationAdapter implements OnViewAnimationListener {
        /**
         * No-op default that subclasses can override selectively.
         */
        @Override
        public void onWaitAnimation(ViewHolder holder,
                                    @NonNull BaseItemData data, long waitMillisecond) {

        }

        @Nullable
        @Override
        public CreateQueue onEnterCreateQueue(ViewHolder holder,
                                              @NonNull BaseItemData data,
                                              float offsetX, int direction) {
            // Null here means no override when this class is used as the extra listener.
            return null;
        }

        @Override
        public void onEnterAnimationUpdate(ViewHolder holder,
                                           @NonNull BaseItemData data,
                                           float progress) {
        }

        @Nullable
        @Override
        public CreateQueue onExitCreateQueue(ViewHolder holder,
                                             @NonNull BaseItemData data,
                                             float offsetX, int direction) {
            return null;
        }

        @Override
        public void onExitAnimationUpdate(ViewHolder holder,
                                          @NonNull BaseItemData data,
                                          float offsetX, float progress) {
        }
    }

    /**
     * 等待退场的动画
     */
    public class RunSpinExitAnim implements Runnable {
        /**
         * Holds the holder weakly. getHolder returns null once the reference is cleared, and run()
         * then stops.
         */
        private final WeakReference<ViewHolder> wrHolder;
        private BaseItemData data;
        private long waitMillisecond;
        /**
         * Follow-up that run() posts after a rebind. It is kept so that removeSpin can cancel it
         * together with this task.
         */
        private Runnable waitRunnable;

        public RunSpinExitAnim(ViewHolder holder) {
            wrHolder = new WeakReference<>(holder);
        }

        public BaseItemData getData() {
            return data;
        }

        @Nullable
        public ViewHolder getHolder() {
            return wrHolder.get();
        }

        public long getWaitMillisecond() {
            return waitMillisecond;
        }

        /**
         * Cancels both this task and its rebind follow-up on the view's queue.
         */
        public void removeSpin() {
            if (waitRunnable != null)
                removeCallbacks(waitRunnable);
            removeCallbacks(this);
        }

        @Override
        public void run() {
            // Runs when the wait ends. If changed data exists for this id, the ribbon is rebound
            // and a second wait of the same length is posted; that wait drops the changed entry
            // and runs this again, which now finds nothing and exits. checkExitAnimIdleState may
            // also exit early. Example: wait 2000 with one pending update starts the exit about
            // 4000 ms after the enter ended.
            Adapter<?, ?> adapter = getAdapter();
            ViewHolder holder = getHolder();
            BaseItemData data = getData();
            LogUtil.d(TAG,
                    "ribbonAnim -> RunSpinExitAnim -> have adapter:%s, have holder:%s, have data:%s",
                    adapter != null, holder != null, data != null);

            if (adapter == null || holder == null || data == null) return;

            final int ribbonMsgId = data.getRibbonMsgId();
            if (checkBindByCheckExitAnim("runSpinExitAnim", ribbonMsgId, holder)) {
                //去除改变动画数据列表
                waitRunnable = () -> {
                    //后续为相同数据，移除后下一次执行时不匹配而停止
                    adapter.removeWaitingChangedData(ribbonMsgId);
                    run();
                };
                postDelayed(waitRunnable, getWaitMillisecond());
                //检查当前ID的数据为Idle的时间，
                checkExitAnimIdleState(this);
            }else
                exitAnim(this);
        }

        /**
         * Called through updateRunSpinExitAnim before each scheduling, so run() always reads the
         * latest values.
         */
        public void update(BaseItemData data, long waitMillisecond) {
            this.data = data;
            this.waitMillisecond = waitMillisecond;
        }
    }

    /**
     * 容器信息类，基类
     * 用于将{@link Adapter#createViewHolder(ViewGroup, int)}
     * 创建菜单内容 View 进行封装，记录当前容器状态
     * 容器类型由适配器返回，如果发现空闲的动画画幅有返回未绑定状态的容器（以当前类型返回）
     *    则直接将数据进行更新处理即可。
     */
    public abstract static class ViewHolder implements OnViewAnimationListener {
        /**
         * Keeps the parent for measured-size queries. notifyParamSetChanged adds the item view to
         * this view, and onReleaseHolder removes it.
         */
        @NonNull
        private final ViewGroup parentView;
        @NonNull
        private final View itemView;
        /**
         * Item 类宽高
         */
        private int width, height;
        /**
         * -1 -> 闲置，待用，等待更新的
         */
        private int idleIndex = -1;
        /**
         * 当前入场队列动画的索引
         */
        private int currentLineIndex = -1;
        /**
         * 当前状态创建时的时间戳
         */
        private long idleStateCreateTimestamp;
        /**
         * Created by updateAnim on first use and reused for later ribbons on this holder.
         * onReleaseHolder sets them back to null.
         */
        private ValueAnimator enterValAnim, exitValAnim;
        private int itemViewType;

        /**
         * 横向边距
         * Horizontal Margins
         */
        private int horizontalMargins;
        /**
         * 竖向边距
         * Vertical Margins
         */
        private int verticalMargins;

        public ViewHolder(@NonNull ViewGroup parentView,
                          @LayoutRes int layoutId) {
            // A size of 0 by 0 makes setSizeByAuto fall back to the view's own size.
            this(parentView, layoutId, 0, 0);
        }

        public ViewHolder(@NonNull ViewGroup parentView,
                          @LayoutRes int layoutId, int width, int height) {
            this.parentView = parentView;
            // Inflated with the parent for layout params but not attached, because
            // notifyParamSetChanged adds it itself.
            itemView = LayoutInflater.from(parentView.getContext())
                    .inflate(layoutId, parentView, false);
            setSizeByAuto(itemView, width, height);
        }

        public ViewHolder(@NonNull ViewGroup parentView,
                          @NonNull View view) {
            // -2 is WRAP_CONTENT. Being non-positive, it makes setSizeByAuto try the view's size,
            // measurement and layout params first.
            this(parentView, view, -2, -2);
        }

        public ViewHolder(@NonNull ViewGroup parentView,
                          @NonNull View view, int width, int height) {
            this.parentView = parentView;
            itemView = view;
            setSizeByAuto(itemView, width, height);
        }

        private void clearAnim(ValueAnimator valAnim) {
            // Cancelling a running animator fires the end listener from updateAnim, so its enter
            // or exit end step runs before the listeners are removed.
            valAnim.cancel();
            valAnim.removeAllUpdateListeners();
            valAnim.removeAllListeners();
        }

        /**
         * 自动尝试设置长宽
         */
        private void setSizeByAuto(View view, int width, int height) {
            //当传入的 WH 无效，首先尝试从View中获取长宽
            if (Math.min(width, height) <= 0) {
                width = view.getWidth();
                height = view.getHeight();
            }
            //当View的宽高都同时无效，尝试手动测量，为了兼容未绘制的情况
            if (Math.min(width, height) <= 0) {
                // Passing 0 for both specs measures in UNSPECIFIED mode, so the view reports its
                // preferred size.
                view.measure(0, 0);
                width = view.getMeasuredWidth();
                height = view.getMeasuredHeight();
            }
            //当测量宽高无效并且Layout有属性时尝试从中获取
            if (Math.min(width, height) <= 0) {
                ViewGroup.LayoutParams vglp = view.getLayoutParams();
                // Layout params may themselves hold -1 or -2. Example: params of -1 by -2 fail the
                // next check, and -2 by -2 is stored.
                width = vglp == null ? 0 : vglp.width;
                height= vglp == null ? 0 : vglp.height;
            }
            //当所有属性都无效时，默认使用WRAP_CONTENT
            if (Math.min(width, height) <= 0) {
                width = -2;
                height = -2;
            }
            this.width = width;
            this.height = height;
        }


        @NonNull
        public Context getContext() {
            return itemView.getContext();
        }

        public int getCurrentLineIndex() {
            return currentLineIndex;
        }

        public ValueAnimator getEnterValAnim() {
            return enterValAnim;
        }

        public ValueAnimator getExitValAnim() {
            return exitValAnim;
        }

        /**
         * 获取包含Margins的高度
         */
        public int getFullHeight() {
            // Margins are 0 unless setVerticalMargins or setHorizontalMargins was called.
            return getHeight() + getVerticalMargins();
        }

        public int getFullWidth() {
            return getWidth() + getHorizontalMargins();
        }

        /**
         * 注意只当是外部自行添加的,
         * 不需要系统处理时才有返回真确的值，
         * 其他情况由于未被布局，测量或者其他原因导致无效返回为0！
         */
        public int getHeight() {
            // Refreshed by setSizeByAuto whenever the holder turns busy, if the stored value is
            // non-positive.
            return height;
        }

        public int getHorizontalMargins() {
            return horizontalMargins;
        }

        /**
         * Holds the pool slot from getIdleIndex while busy and -1 while idle.
         */
        int getIdleIndex() {
            return idleIndex;
        }

        public long getIdleStateCreateTimestamp() {
            return idleStateCreateTimestamp;
        }

        @NonNull
        public View getItemView() {
            return itemView;
        }

        public int getItemViewType() {
            return itemViewType;
        }

        /**
         * Returns 0 until the parent has been measured.
         */
        public int getParentHeight() {
            return parentView.getMeasuredHeight();
        }

        public int getParentWidth() {
            return parentView.getMeasuredWidth();
        }

        public int getVerticalMargins() {
            return verticalMargins;
        }

        /**
         * 注意只当是外部自行添加的,
         * 不需要系统处理时才有返回真确的值，
         * 其他情况由于未被布局，测量或者其他原因导致无效返回为0！
         */
        public int getWidth() {
            return width;
        }

        /**
         * 当前队列动画是空闲的为{@code true}
         */
        boolean isIdle() {
            // Checked by getIdleIndex and by pool shrinking, which skips busy holders.
            return getIdleIndex() == -1;
        }

        /**
         * 从父容器中移除并清理动画
         */
        public void onReleaseHolder(@NonNull ViewGroup parentView) {
            try {
                parentView.removeView(itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A holder that never animated has a null animator. The exception this raises is
                // caught, and the field is still nulled.
                clearAnim(enterValAnim);
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                enterValAnim = null;
            }
            try {
                clearAnim(exitValAnim);
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                exitValAnim = null;
            }
        }

        void setCurrentLineIndex(int currentLineIndex) {
            this.currentLineIndex = currentLineIndex;
        }

        void setEnterValAnim(ValueAnimator enterValAnim) {
            this.enterValAnim = enterValAnim;
        }

        void setExitValAnim(ValueAnimator exitValAnim) {
            this.exitValAnim = exitValAnim;
        }

        public void setHorizontalMargins(int horizontalMargins) {
            this.horizontalMargins = horizontalMargins;
        }

        void setIdleIndex(int idleIndex) {
            this.idleIndex = idleIndex;
        }

        public void setIdleStateCreateTimestamp(long idleStateCreateTimestamp) {
            this.idleStateCreateTimestamp = idleStateCreateTimestamp;
        }

        void setItemViewType(int itemViewType) {
            this.itemViewType = itemViewType;
        }

        public void setVerticalMargins(int verticalMargins) {
            this.verticalMargins = verticalMargins;
        }

        @NonNull
        @Override
        public String toString() {
            return "ViewHolder{" +
                    "itemView=" + itemView +
                    ", width=" + width +
                    ", height=" + height +
                    ", idleIndex=" + idleIndex +
                    ", idleStateCreateTimestamp=" + idleStateCreateTimestamp +
                    ", currentLineIndex=" + currentLineIndex +
                    ", enterValAnim=" + enterValAnim +
                    ", exitValAnim=" + exitValAnim +
                    ", itemViewType=" + itemViewType +
                    ", horizontalMargins=" + horizontalMargins +
                    ", verticalMargins=" + verticalMargins +
                    '}';
        }
    }

    /**
     * 所有的弹幕实体应该继承此类，
     * 通过构造函数生成弹幕id，无参构造为弹幕生成随机的ID。
     */
    public static class BaseItemData implements IItemData {

        /**
         * Key for the exit-task map, the id list and the changed-data map.
         */
        private final int ribbonMsgId;

        public BaseItemData() {
            //Generate a set of 6-digit random numbers
            this(ObjUtils.parseInt(Math.random() * 100000 + 899999));
        }

        public BaseItemData(int ribbonMsgId) {
            // The absolute value is stored, so -42 becomes 42.
            this.ribbonMsgId = Math.abs(ribbonMsgId);
        }

        /**
         * 绑定关联及一个随机产生的唯一ID
         */
        public int getRibbonMsgId() {
            return ribbonMsgId;
        }

        /**
         * 绑定View样式类型，
         * 默认使用基类样式，
         * 需要使用多样式时需要重写返回类型。
         */
        public int onItemViewType() {
            // getIdleIndex matches this against ViewHolder.getItemViewType, so an item enters only
            // on a holder of the same type.
            return 0;
        }
    }

}
