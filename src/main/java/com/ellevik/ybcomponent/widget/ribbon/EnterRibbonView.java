/*
 * Plays queued notification items as animated rows inside a FrameLayout: an Adapter holds the
 * pending data, and the view keeps a pool of pre-inflated ViewHolders that it reuses for each
 * item. Playback starts when the Adapter's notifyDataPoll() posts notifyNext(), which calls
 * nextQueueAnim() to poll an item, take a free line and run enterAnim(). When the enter animator
 * ends, checkExitAnim() posts a RunSpinExitAnim; it waits, extends the stay if the Adapter
 * received an update for that id, and finally calls exitAnim(). The exit animator's end callback
 * frees the holder and its line and calls nextQueueAnim() again, so items keep flowing until the
 * queue is empty and every line is idle. The shared state is the pool, the idle-line and next-line
 * counters and the per-id exit map, and much of the work runs from view posts and animator
 * callbacks. setAdapter() has to come before playback because it builds the pool through
 * notifyParamSetChanged().
 */
package com.ellevik.ybcomponent.widget.ribbon;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.UiThread;

import com.ellevik.ybcomponent.base.adapter.IItemData;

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
 * 入场式的消息通知View<br><br>
 * <p>
 * 使用方法:<br>
 * 1.初始化UI-View(代码 或 XML)，注意它的高度。<br>
 * 2.setAdapter()，将Adapter设置进这里。{@link Adapter}<br>
 * 3.addItemData() / addItemDataAll()添加数据，调用Adapter的notifyDataPoll()开始播放。<br>
 */

public class EnterRibbonView extends FrameLayout {
    /**
     * Code-only constructor; it chains with null attributes to the three-argument constructor, so
     * init() still runs.
     */
    public EnterRibbonView(@NonNull Context context) {
        this(context,null);
    }

    /**
     * XML inflation constructor; it passes default style 0 and reaches init() through the
     * three-argument constructor.
     */
    public EnterRibbonView(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor chain ends here or in the four-argument constructor, and both call init()
     * after the superclass is set up, so child clipping is turned off on every creation path.
     */
    public EnterRibbonView(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only usable from API 21, where the four-argument FrameLayout constructor exists; it calls
     * init() directly instead of chaining.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EnterRibbonView(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Holds the pre-built holders for every line and view type. While a holder shows an item it
     * stores its position in this list as idleIndex, and -1 marks it free. The copy-on-write list
     * lets the for-each loops in checkExitAnimIdleState() and release() iterate a snapshot.
     */
    private final transient List<ViewHolder> mRibbonQueueDataPool =
            new CopyOnWriteArrayList<>(); //播放池(使缓存具有队列的先进先出)

    /**
     * Set by setAdapter() and null until then; nextQueueAnim() returns early while it is null.
     */
    private Adapter<? extends BaseItemData,? extends ViewHolder> mAdapter;
    /**
     * checkExitAnim() creates this data-update callback lazily and installs it in the Adapter.
     * exitAnim() sets the field back to null, so the next checkExitAnim() builds and installs a
     * new one.
     */
    private OnRibbonCallable<Adapter<? extends BaseItemData,
            ? extends ViewHolder>,Integer> mOnDataUpdateCall;
    private OnViewAnimationListener mOnViewAnimationListener; //view动画的监听事件(用于自定义view开场动画、滞留、关闭等动画效果)
    private OnRibbonCallable<EnterRibbonView,Boolean> mOnPlayEndCall; //播放完毕(此时Adapter队列可能已经是空闲状态)
    private OnRibbonCallable<EnterRibbonView,Boolean> mOnPlayStartCall;

    /**
     * Set once by release(). After that, enterAnim(), exitAnim(), nextQueueAnim(), notifyNext()
     * and updateIdleState() return without doing anything.
     */
    private boolean isRelease = false;
    private boolean isEnableLog = false; //是否使用log测试
    /**
     * Together, the enter, wait and exit durations give the deadline that checkExitAnimIdleState()
     * applies. With the defaults, a holder claimed at time T is overdue at T + 300 + 2000 + 300 =
     * T + 2600 ms.
     */
    private long mEnterMillisecond = 300; //开场动画用时
    private long mWaitMillisecond = 2000; //滞留状态等待 -> 关闭动画 的等待时间
    private long mExitMillisecond = 300; //关闭动画用时
    private long mAnimationEnterDelayedTime = 0; //入场动画的延迟时间
    private long mAnimationExitDelayedTime = 0; //关闭动画的延迟时间

    /**
     * The pool is sized from this value and getLineIndex() wraps with it. setMaxLine() also shifts
     * the idle-line counter by the change.
     */
    private int mMaxLine = 1; //最大同时展示行数
    private int mMultiLineDirection = -1; //多行时view的移动方向(1：上 -> 下，-1：下 -> 上)
    private float mItemOffsetX = 0; //需要向左偏移的量(用于多行时使用)

    /**
     * Counts consecutive failures to find a free holder. checkReCountEnterAnim() retries
     * enterAnim() while the count is at most 3 and gives up on the next failure.
     */
    private int mEnterAnimIdleIndexReCount = 0; //入场动画时空闲状态坐标下标获取失败重试次数

    private final AtomicInteger mAtoNextLineIndex = new AtomicInteger(-1); //下一行ItemView的下标位置
    /**
     * Initialised from mMaxLine, which is 1 at field initialisation time. It is decremented when
     * an item is polled and incremented when an exit ends or the retries give up; those increments
     * are skipped once it reaches mMaxLine.
     */
    private final AtomicInteger mAtoIdleLineCount = new AtomicInteger(mMaxLine); //空闲行数

    /**
     * Only the most recently entered holder is kept here, so with several lines nowExitAnim() acts
     * on the newest row only.
     */
    private ViewHolder mCurrentHolder = null;   //当前正在播放动画的Holder
    private BaseItemData mCurrentData = null;   //当前Hold正在显示的Data

    /**
     * Keyed by ribbon message id. An entry lives from checkExitAnim() until the exit animation of
     * that item ends.
     */
    private final Map<Integer,RunSpinExitAnim> mRunSpinExitAnimMap =
            new HashMap<>(); //Exit动画监听

    /**
     * Turns off child clipping on this view and on its root, so item views can be drawn outside
     * these bounds while they fly in or out.
     */
    private void init() {
        /*
         * 设置不裁切边，如果不需要飞出动画可以将此处注释(将会呈现为坐标轴就是EnterRibbonView宽高)
         * */
        setClipChildren(false);
        if(getRootView() instanceof ViewGroup){
            ((ViewGroup)getRootView()).setClipChildren(false);
        }
    }

    //检查该id是否有等待更新的数据，有则重新绑定
    private boolean checkBindByCheckExitAnim(String name,
                                             int dataid,
                                             ViewHolder holder){
        // Looks in the Adapter for a pending update for this id. If there is one, the holder is
        // rebound with it on its current line and true is returned. Both the data-update callback
        // and RunSpinExitAnim.run() use this result to decide between extending the wait and
        // exiting.
        BaseItemData wChData =
                getAdapter().findWaitingChangedData(dataid);

        log("ribbonAnim -> waitAnim -> tag:%s, idleLine:%s, maxLine:%s, " +
                        "ribbonMsgId:%s, changedData:%s",
                name,
                getCurrentIdleLineCount(),mMaxLine,
                wChData == null ? 0 : wChData.getRibbonMsgId(),wChData);

        if(wChData != null){
            getAdapter().bindViewHolder(holder,wChData,holder.getCurrentLineIndex());
            return true;
        }

        return false;
    }

    /**
     * 检查后续动画
     * @param data          Holder中的Data
     * @param waitMillSec   滞留状态时等待的时间
     */
    private void checkExitAnim(ViewHolder holder,
                               @NonNull BaseItemData data,
                               long waitMillSec) {
        // The message id is the map key, so an item that is updated while showing reuses its
        // existing RunSpinExitAnim rather than getting a second one. removeSpin() cancels any wait
        // that was pending before the new delay is posted, which leaves one active exit timer per
        // item.
        final int dataid = data.getRibbonMsgId();
        RunSpinExitAnim runSpinExitAnim = findRunSpinExitAnim(dataid);
        if(runSpinExitAnim == null){
            runSpinExitAnim = new RunSpinExitAnim(holder);
        }
        runSpinExitAnim.removeSpin();
        updateRunSpinExitAnim(dataid,runSpinExitAnim,data,waitMillSec);

        //如果数据更新则重新绑定一个
        if(mOnDataUpdateCall == null){
            // Runs when Adapter.updateItemData() is called for an id. It acts only on an id that
            // has a runner in the exit map and a live holder. It stores the pending data on the
            // runner, or the last shown data if none is pending, and if a rebind happened it calls
            // checkExitAnim() again, which restarts the full wait from now.
            mOnDataUpdateCall = (adap,id)->{
                RunSpinExitAnim run = findRunSpinExitAnim(id);
                if(run == null) {
                    return;
                }

                //获取该id的ViewHolder，获取不到则结束
                ViewHolder vh = run.getHolder();
                if(vh == null){
                    return;
                }

                //尝试获取该id的最新数据，如果获取不到则使用上次的
                BaseItemData d = mAdapter.findWaitingChangedData(id);
                // Falls back to the data the runner already holds when no update is pending.
                d = (d == null ? run.getData() : d);
                if(d == null){
                    return;
                }

                //重新设置监听数据
                updateRunSpinExitAnim(id,run,d,run.getWaitMillisecond());

                //检查是否绑定数据，有则重新检查后续动画
                if(checkBindByCheckExitAnim("dataUpdate",id,vh)){
                    checkExitAnim(vh,d,run.getWaitMillisecond());
                }
            };

            // Installed only when the field is null, which is the case for the first item after
            // construction or after an exit has cleared it.
            getAdapter().setOnDataUpdateCall(mOnDataUpdateCall);
        }

        // The runner holds the holder weakly. If the holder has been collected, no wait hooks run
        // and no exit is scheduled.
        ViewHolder rH = runSpinExitAnim.getHolder();
        if(rH == null){
            return;
        }

        // The holder's own wait hook runs before the external listener's, and both get the same
        // duration.
        rH.onWaitAnimation(rH,data,waitMillSec);
        if(mOnViewAnimationListener != null){
            mOnViewAnimationListener.onWaitAnimation(rH,data,waitMillSec);
        }

        // After waitMillSec, the runner's run() decides between exiting and another wait period.
        postDelayed(runSpinExitAnim,waitMillSec);
        log("ribbonAnim -> checkExitAnim -> runHash:%s, "
                + "holderHash:%s, rHolderHash:%s, waitMillisecond:%s, data:%s",
                runSpinExitAnim.hashCode(),holder.hashCode(),
                rH.hashCode(),waitMillSec,data);
    }

    //检查各ViewHolder的播放时间(开场 + 滞留 + 关闭)，满足条件时执行关闭动画
    private void checkExitAnimIdleState(RunSpinExitAnim spinExitAnim){
        // Safety sweep called from RunSpinExitAnim.run(). It walks the busy holders, those whose
        // timestamp is not 0, and compares the current time with claim time + enter + the runner's
        // wait + exit. It stops at the first overdue holder and exits the runner that was passed
        // in.
        if(spinExitAnim == null){
            return;
        }

        for (ViewHolder holder : mRibbonQueueDataPool) {
            long createTimestamp = holder.getIdleStateCreateTimestamp();
            if(createTimestamp == 0){
                continue;
            }

            // Example: a holder claimed at 10,000 with 300 / 2000 / 300 gives t = 12,600, so from
            // 12,600 onwards the condition below holds.
            long t = createTimestamp + mEnterMillisecond +
                    spinExitAnim.getWaitMillisecond() + mExitMillisecond;
            long cTimestamp = currentTimeMillis();
            if(t <= cTimestamp){
                // removeSpin() here also cancels the waitRunnable that run() posted just before
                // calling this method.
                spinExitAnim.removeSpin();
                exitAnim(spinExitAnim);
                log("checkExitAnimIdleState -> exit curTime:%s, fullTime:%s, diff:%s",
                        cTimestamp,t,(t - cTimestamp));
                break;
            }

            log("checkExitAnimIdleState -> normal curTime:%s, fullTime:%s, diff:%s",
                    cTimestamp,t,(t - cTimestamp));
        }
    }

    /* 入场出场 开始 */
    private long currentTimeMillis(){
        // Wall-clock time, used for the idle-state timestamps and for the 2000 ms timeout in
        // getIdleIndex().
        return System.currentTimeMillis();
    }

    //检查并重试获取空闲ViewHolder
    private boolean checkReCountEnterAnim(@NonNull BaseItemData data,
                                          final int idleIndex){
        //如果idle下标有数，那么下标有效，则重进行置数值
        if(idleIndex >= 0){
            // A valid index ends any retry sequence. The counter reset also makes an already
            // posted retry runnable return at its first check.
            mEnterAnimIdleIndexReCount = 0;
            return false;
        }

        //无效情况下，检测重试次数
        mEnterAnimIdleIndexReCount++;

        //使用重试机制
        postDelayed(()->{
            // Retry after 1500 ms. Trace: the first failure sets the count to 1, and retries at
            // counts 1, 2 and 3 call enterAnim() again. A failure at count 3 raises it to 4, and
            // that retry gives up: it resets the count, gives back the line that nextQueueAnim()
            // took if the count is below the maximum, and moves on to the next queued item. The
            // data was already polled from the Adapter, so an item given up on is not shown.
            if(mEnterAnimIdleIndexReCount <= 0){
                return;
            }

            if(mEnterAnimIdleIndexReCount <= 3){
                enterAnim(data);
            }else{
                mEnterAnimIdleIndexReCount = 0;
                if(getCurrentIdleLineCount() < mMaxLine){
                    mAtoIdleLineCount.incrementAndGet();
                }
                nextQueueAnim(false);
            }

            log("checkReCountEnterAnim.postDelayed -> idleIndex:%s, reCount=%s",
                    idleIndex,mEnterAnimIdleIndexReCount);
        },1500);

        log("checkReCountEnterAnim -> idleIndex:%s, reCount=%s, data:%s",
                idleIndex,mEnterAnimIdleIndexReCount,data);

        //满足重进情况下直接return
        return true;
    }

    /**
     * 播放开场动画
     * @param data  传入一个Data用户展示
     */
    @UiThread
    private void enterAnim(@NonNull BaseItemData data) {
        // Reached from nextQueueAnim() or from a retry. The caller has already taken an idle line,
        // and checkReCountEnterAnim() gives it back if the retries run out.
        if(isRelease){
            return;
        }

        // Searches the pool for a free holder whose view type equals data.onItemViewType(). The
        // result is -1 if none was found within the 2000 ms scan.
        final int idleIndex = getIdleIndex(data.onItemViewType());
        if(checkReCountEnterAnim(data,idleIndex)){
            return;
        }

        // Binds the data and assigns the next line index. idleIndex is in range here because
        // getIdleIndex() returns either a pool position or -1, and -1 has already been handled.
        final ViewHolder holder = getIdleHolder(data,idleIndex);
        if(holder == null){
            return;
        }

        //为当前Holder设置新的IdleIndex
        updateIdleState(holder,idleIndex);

        //初始化动画数据
        final CreateQueue createQueue = initAnimation(holder,data,true);

        // Free holders are kept INVISIBLE in the pool, so the view is shown here, before the enter
        // animator starts.
        holder.getItemView().setVisibility(View.VISIBLE);

        // The holder's animator is reused if it has one. Its end callback starts the wait phase
        // through checkExitAnim() with the wait time configured at that moment.
        holder.setEnterValAnim(updateAnim(1,holder.getEnterValAnim(),
                createQueue.getValues(),mEnterMillisecond,createQueue.getTimeInterpolator(),
                //开场动画update的Listener
                (v,value)->{
                    holder.onEnterAnimationUpdate(holder,data,value);
                    if(mOnViewAnimationListener != null){
                        mOnViewAnimationListener.onEnterAnimationUpdate(holder,data,value);
                    }
                },
                //End回调
                (v,a)->{
                    checkExitAnim(holder,data,mWaitMillisecond);
                    log("ribbonAnim -> enterAnim end");
                })
        );

        //savaData
        mCurrentHolder = holder;
        mCurrentData = data;
        log("ribbonAnim -> enterAnim -> idleIndex:%s, data:%s, holder:%s",
                idleIndex,data,holder);
    }

    /**
     * Plays the exit animation for the item a runner holds. It is called when the wait ends with
     * no pending update, from the overdue sweep, or from nowExitAnim(). It returns quietly if the
     * holder was collected or the runner has no data.
     */
    @UiThread
    private void exitAnim(RunSpinExitAnim anim) {
        if(isRelease){
            return;
        }

        if(anim == null){
            return;
        }

        final ViewHolder holder = anim.getHolder();
        final BaseItemData data = anim.getData();
        if(holder == null || data == null){
            return;
        }

        //播放动画
        final CreateQueue createQueue = initAnimation(holder,data,false);
        // Exit progress goes to the holder's onExitAnimationUpdate() together with mItemOffsetX.
        holder.setExitValAnim(updateAnim(2,holder.getExitValAnim(),
                createQueue.getValues(),mExitMillisecond,createQueue.getTimeInterpolator(),
                //关闭动画update的Listener
                (v,value)->{
                    holder.onExitAnimationUpdate(holder,data,mItemOffsetX,value);
                },
                (v, a) ->{
                    // End of exit, in a fixed order: hide the view, let the Adapter unbind, drop
                    // the runner, free a line, drop the id from the Adapter's id list and mark the
                    // holder free, then pull the next item. This order means that when
                    // nextQueueAnim() runs, getIdleIndex() can find the holder and the idle count
                    // already includes this line.
                    final int dataid = data.getRibbonMsgId();

                    holder.getItemView().setVisibility(View.INVISIBLE);

                    //step 回收ViewHolder数据
                    getAdapter().destroyHolder(holder,data,holder.getCurrentLineIndex());
                    mRunSpinExitAnimMap.remove(dataid);
                    // Clearing the field makes the next checkExitAnim() install a fresh callback
                    // in the Adapter.
                    mOnDataUpdateCall = null;

                    //如果当前空闲行数 小于 最大允许行数
                    if(getCurrentIdleLineCount() < mMaxLine){
                        mAtoIdleLineCount.incrementAndGet(); //补充一个空闲行数
                    }

                    //移除此ID的数据
                    getAdapter().removeDataId(dataid);

                    //初始化为空闲状态下标
                    updateIdleState(holder,-1);

                    mCurrentHolder = null;
                    mCurrentData = null;

                    // This either enters the next queued item or, when the queue is empty and all
                    // lines are idle, fires the play-end callback.
                    nextQueueAnim(false);
                    log("ribbonAnim -> exitAnim end");
                }
            )
        );
    }

    /**
     * Returns the runner registered for a message id, or null when there is none.
     */
    @Nullable
    private RunSpinExitAnim findRunSpinExitAnim(final int hashCode){
        return mRunSpinExitAnimMap.containsKey(hashCode) ?
                mRunSpinExitAnimMap.get(hashCode) : null;
    }

    //获取某下标空闲状态的ViewHolder
    @Nullable
    private ViewHolder getIdleHolder(@NonNull BaseItemData data,int idleIndex){
        // Claims the holder at a pool position. It binds the item through the Adapter with the
        // next line index, then records that line on the holder. Marking the holder busy is left
        // to enterAnim(), which calls updateIdleState() right after.
        if(idleIndex < 0 || idleIndex >= mRibbonQueueDataPool.size()){
            return null;
        }

        //获取ViewHolder
        ViewHolder holder = mRibbonQueueDataPool.get(idleIndex);
        int lineIndex = getLineIndex();

        //绑定数据
        getAdapter().bindViewHolder(holder,data,lineIndex);

        //分配最新的一行下标位置给此Holder
        holder.setCurrentLineIndex(lineIndex);

        log("getHolder -> idleIndex:%s, lineIndex=%s, data:%s",
                idleIndex,lineIndex,data);

        return holder;
    }

    //获取空闲状态的ViewHolder下标值
    private int getIdleIndex(int viewType){
        // Scans the pool in a loop, wrapping back to 0 at the end, until it finds a free holder of
        // the requested view type or 2000 ms have passed. It returns that position or -1, and
        // keeps the calling thread busy for the whole scan. With an empty pool, get(0) throws and
        // the catch returns -1.
        int index = 0;
        try{
            long startTime = currentTimeMillis();

            while (true) {
                if(index >= mRibbonQueueDataPool.size()){
                    index = 0;
                }

                ViewHolder holder = mRibbonQueueDataPool.get(index);
                if(holder == null){
                    continue;
                }

                // A holder is free when its idleIndex is -1. The view type has to match because
                // each holder's view was created for one view type.
                if(holder.isIdle() && holder.getItemViewType() == viewType){
                    break;
                }

                //2秒还没拿到就返回-1
                int maxTimeout = 2000;
                if((currentTimeMillis() - startTime) >= maxTimeout){
                    index = -1;
                    break;
                }

                index++;
            }
        }catch (Exception e){
            e.printStackTrace();
            index = -1;
        }

        return index;
    }

    /**
     * 获取行下标位置
     */
    private int getLineIndex(){
        // Intended for use after the counter has been incremented. Since the counter starts at -1,
        // 3 lines give the sequence 0, 1, 2, 0, ...
        return mAtoNextLineIndex.get() % mMaxLine;
    }

    /**
     * 初始化动画数据
     * @param holder    ViewHolder {@link ViewHolder}
     * @param data      Adapter Data {@link BaseItemData}
     * @param isEnter   是否是入场动画
     */
    @NonNull
    private CreateQueue initAnimation(@NonNull ViewHolder holder,
                                      @NonNull BaseItemData data,
                                      boolean isEnter) {
        // The holder's own onEnterCreateQueue() or onExitCreateQueue() must return a queue; null
        // is rejected with a NullPointerException that names the hook. A non-null queue from
        // mOnViewAnimationListener then replaces it, so the external listener chooses the values
        // and interpolator and the holder provides the default.
        CreateQueue createQueue = initAnimation(holder,holder,data,isEnter);
        if(createQueue == null){
            throw new NullPointerException(String.format("The CreateQueue return by %s is null.",
                            (isEnter ? "onEnterCreateQueue" : "onExitCreateQueue")));
        }

        CreateQueue createQueueListener =
                initAnimation(mOnViewAnimationListener,holder,data,isEnter);

        //事件监听的动画方式优先级高于ViewHolder
        return (createQueueListener != null ? createQueueListener : createQueue);
    }

    /**
     * 初始化动画数据
     * @param listener  动画事件监听 {@link OnViewAnimationListener}
     * @param holder    ViewHolder {@link ViewHolder}
     * @param data      Adapter Data {@link BaseItemData}
     * @param isEnter   是否是入场动画
     */
    private CreateQueue initAnimation(OnViewAnimationListener listener,
                                      @NonNull ViewHolder holder,
                                      @NonNull BaseItemData data,
                                      boolean isEnter) {

        // Returns null when there is no listener. Otherwise it passes the offset and line
        // direction to the enter or exit hook.
        if(listener == null){
            return null;
        }

        return isEnter
                ? listener.onEnterCreateQueue(holder,data,
                                              mItemOffsetX,mMultiLineDirection)
                : listener.onExitCreateQueue(holder,data,
                                              mItemOffsetX,mMultiLineDirection);
    }

    //播放下一次动画，首次递归会播放空闲行数倍的队列动画
    //（默认首次调用是由notifyNext()调用，默认EnterRibbonView为1行，所以只会播放一次）
    // e.g. 空闲行数 = 2
    //1. nextQueueAnim(false) -> adapter.poll() != null -> idleLineCount = 1
    //2. nextQueueAnim(true) -> adapter.poll() != null -> idleLineCount = 0
    //3. nextQueueAnim(true) -> adapter.poll() == null
    //4. 执行exitAnim()时调用nextQueueAnim(false)由第1步开始，同样检查一次空闲行数。
    //   两次递归条件都是 -> (!fromIdle && currentIdleIndex != 0)
    @UiThread
    private void nextQueueAnim(boolean fromIdle) {
        // Polls one item. On null it does nothing while any line is still busy; only when every
        // line is idle does it report play end and reset the line counter. On data it takes a line
        // and enters the item, and only a call with fromIdle false then fills the remaining idle
        // lines, limited by the queue size.
        Adapter<? extends BaseItemData, ? extends ViewHolder> adapter = getAdapter();
        if(adapter == null || isRelease){
            return;
        }

        //step 尝试获取新的动画Data
        final BaseItemData data = adapter.poll();
        // Measured after poll(), so it counts the items still waiting. Example: 3 idle lines and 5
        // items. This call shows one, queueSize is 4 and idle drops to 2, and the loop below makes
        // 2 recursive calls that show two more and leave 2 in the queue.
        int queueSize = adapter.getItemCount();

        if(data == null){
            if(getCurrentIdleLineCount() != mMaxLine){
                return;
            }

            if(mOnPlayEndCall != null){
                mOnPlayEndCall.call(this,fromIdle);
            }

            log("nextQueueAnim -> Queue anim end.");

            //queue播放完毕后重置下一行下标
            mAtoNextLineIndex.set(-1);

            log("nextQueueAnim -> Queue anim end. -> idleLineCount:%s, nextLineIndex:%s",
                    getCurrentIdleLineCount(),mAtoNextLineIndex.get());

            return;
        }

        //step 获取到则播放开场入场动画。下一行下标+1
        mAtoNextLineIndex.incrementAndGet();

        //step 空闲数量-1
        if(getCurrentIdleLineCount() > 0){
            // The counter is decremented only while positive, so it does not go below 0.
            mAtoIdleLineCount.decrementAndGet();
        }

        enterAnim(data);

        int idleIndex = getCurrentIdleLineCount();
        log("nextQueueAnim -> fromIdle:%s, idleLineCount:%s, nextLineIndex:%s, queueSize:%s, data:%s",
                fromIdle,idleIndex,mAtoNextLineIndex.get(),queueSize,data);

        //step 补充播放当前空闲行数的开场动画
        // （如果一开始都是空闲，则播放空闲行数倍的队列动画，后续时在exitAnim()中执行）
        if(!fromIdle && idleIndex != 0 && queueSize != 0){
            // The recursive calls pass true, so they do not loop again themselves.
            for (int i = 0; i < Math.min(idleIndex, queueSize); i++) {
                nextQueueAnim(true);
            }
        }
    }

    /**
     * String.format runs only when logging is enabled.
     */
    private void log(String message, Object... obj){
        if(!isEnableLog){
            return;
        }

        Log.d(TAG,(obj != null ? String.format(message,obj) : message));
    }

    /**
     * 通知获取下一条数据并播放动画
     */
    @UiThread
    private void notifyNext(){
        // Entry point, reached from Adapter.notifyDataPoll() through a post to this view. It does
        // nothing while every line is busy, because each finished exit pulls the next item itself.
        // Before the first item enters, it makes the view visible.
        if(isRelease){
            return;
        }

        int idleLineCount = getCurrentIdleLineCount();
        log("notifyNext -> idleLineCount:%s",idleLineCount);

        if(idleLineCount <= 0){
            return;
        }

        //如果当前UI为不可见状态将其更改为可见状态
        if(getVisibility() != VISIBLE){
            setVisibility(View.VISIBLE);
        }

        //获取消息进行展示动画
        nextQueueAnim(false);
    }

    /* 入场出场 结束 */

    /**
     * Adapter和MaxLine等属性设置后初始化播放池
     * 设置Adapter或行数后都会执行{@link #notifyParamSetChanged()}
     */
    private void notifyParamSetChanged(){
        // Builds or trims the holder pool to 2 × lines × view types; for example, 2 lines and 3
        // view types give 12 holders. An equal size is left alone, a smaller need removes idle
        // surplus entries, and a larger need adds holders. It also registers this view in the
        // Adapter, which notifyDataPoll() needs in order to reach it.
        Adapter<? extends BaseItemData, ? extends ViewHolder> adapter = getAdapter();
        if(adapter == null){
            return;
        }
        adapter.setEnterRibbonView(this);

        //设置最小值为1行
        if(mMaxLine <= 0){
            mMaxLine = 1;
        }

        //动画队列数量 = 动画槽 * 动画行数 * 子类Item类型数量
        String className = adapter.getClass().getSimpleName();
        int viewTypeCount = adapter.onViewTypeCount(); //子类ItemViewType数量
        // Zero view types would give a pool of size 0, so this case throws.
        if(viewTypeCount == 0){
            throw new RuntimeException("[onViewTypeCount()] View type must be > 0.");
        }

        int maxSize = (2 * mMaxLine * viewTypeCount); //最大队列值
        int queueSize = mRibbonQueueDataPool.size(); //当前队列值
        if(queueSize == maxSize){ //值一样则不执行初始化
            return;
        }

        //如果当前 > 需要则移出不需要的 （一般设置当前行时才会触发到这里）
        if(queueSize != 0 && queueSize >= maxSize){
            //执行删除
            int surplus = queueSize - maxSize;
            // Removes the idle ones among the first `surplus` entries, walking backwards so each
            // removal leaves the lower indexes in place. Example: 12 present and 8 needed check
            // indexes 3, 2, 1, 0.
            for (int i = surplus - 1;i >= 0;i--){
                //只销毁空闲状态的对象
                ViewHolder mH = mRibbonQueueDataPool.get(i);
                if(mH == null || !mH.isIdle()){
                    continue;
                }

                // Only idle holders are removed, and their view and animators are released here.
                mRibbonQueueDataPool.remove(i);
                mH.onReleaseHolder(this); //已经移除的销毁资源
            }

            log("initCheckQueue -> surplus:%s",surplus);

            return;
        }

        //如果当前 < 需要则补充到队列
        int c = (queueSize == 0 ? maxSize : queueSize - maxSize);
        int x = Math.abs(c);
        for (int i = 0;i < x;i++){
            //子类的ItemViewType循环添加
            int curViewTypeIndex = i % viewTypeCount;
            //获取不同的ItemViewType
            int itemViewType = adapter.getItemViewType(i,curViewTypeIndex);
            // New holders start free (idleIndex -1, timestamp 0) and INVISIBLE. Their views are
            // added to this FrameLayout here and stay attached while pooled.
            ViewHolder holder = adapter.createViewHolder(this,itemViewType);
            updateIdleState(holder,-1);
            mRibbonQueueDataPool.add(holder);

            //加入到视图
            View itemView = holder.getItemView();
            itemView.setVisibility(View.INVISIBLE);
            addView(itemView);

            log("initCheckQueue -> init[%s] -> cacheIndex:%s, "
                            + "viewTypeIndex:%s, itemViewType:%s,"
                            + " queueSize:%s, maxSize:%s",
                    className,i,
                    curViewTypeIndex,itemViewType,queueSize,maxSize);
        }

        log("initCheckQueue -> init[%s] -> cacheSize:%s",
                className,mRibbonQueueDataPool.size());
    }

    /**
     * Prepares an animator for one enter run (upMark 1) or exit run (any other value). A new
     * animator is created only when the holder has none, and the interpolator is applied only at
     * creation, so a reused animator keeps its first interpolator. Values and duration are set on
     * every run.
     */
    @NonNull
    private ValueAnimator updateAnim(int upMark,
                                     @Nullable ValueAnimator valAnim,
                                     float[] values,
                                     long duration,
                                     @Nullable TimeInterpolator timeInterpolator,
                                     @NonNull OnRibbonCallable<EnterRibbonView,Float> updateCall,
                                     @NonNull OnRibbonCallable<EnterRibbonView,ValueAnimator> endCall){
        if(valAnim == null){
            valAnim = new ValueAnimator();
            if(timeInterpolator != null){
                valAnim.setInterpolator(timeInterpolator); //设置执行类型(加速、减速等)
            }
        }

        valAnim.setFloatValues(values);
        valAnim.setDuration(duration);

        // Listeners are added on every run. onAnimationEnd removes all of them before it calls
        // endCall, so a reused animator does not repeat earlier callbacks.
        valAnim.addUpdateListener(animtor->updateCall.call(this,(float)animtor.getAnimatedValue()));
        valAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                ValueAnimator v = (ValueAnimator) animation;
                v.removeAllUpdateListeners();
                v.removeAllListeners();
                endCall.call(EnterRibbonView.this,v);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        // With a positive delay, the start is posted to this view's queue. Otherwise the animator
        // starts at once, before this method returns it to the caller.
        ValueAnimator animCache = valAnim;
        Runnable startRunnable = animCache::start;
        //1：入场动画，其他：关闭动画
        long delayedTime = (upMark == 1 ? mAnimationEnterDelayedTime : mAnimationExitDelayedTime);
        if(delayedTime > 0){
            postDelayed(startRunnable,delayedTime);
        }else{
            startRunnable.run();
        }

        return valAnim;
    }

    /**
     * Marks a holder busy at a pool position, or free with -1. Free clears the timestamp, which
     * removes the holder from the overdue sweep. Busy refreshes the size (width and height are
     * kept if both are positive, otherwise measured again) and records the claim time that
     * checkExitAnimIdleState() uses.
     */
    private void updateIdleState(ViewHolder holder,int idleIndex){
        if(isRelease){
            return;
        }

        holder.setIdleIndex(idleIndex);
        if(idleIndex <= -1){
            holder.setIdleStateCreateTimestamp(0);
            return;
        }

        //重新计算ViewHolder的宽高，避免宽高获取为0
        holder.setSizeByAuto(holder.getItemView(),holder.getWidth(),holder.getHeight());

        //当前状态的时间戳
        holder.setIdleStateCreateTimestamp(currentTimeMillis());
    }

    /**
     * Stores the latest data and wait time on the runner and registers it under the message id,
     * replacing any earlier entry.
     */
    private void updateRunSpinExitAnim(int key,RunSpinExitAnim anim,
                                       @NonNull BaseItemData data,
                                       long waitMillisecond){
        anim.update(data,waitMillisecond);
        mRunSpinExitAnimMap.put(key,anim);
    }

    /**
     * Returns null until setAdapter() has been called.
     */
    public Adapter<? extends BaseItemData, ? extends ViewHolder> getAdapter() {
        return mAdapter;
    }

    /**
     * 获取当前正在播放动画的Data
     * @return Nullable BaseItemData
     */
    @Nullable
    public BaseItemData getCurrentData() {
        // Set by enterAnim() and reset to null at the end of every exit animation, including the
        // exits of other lines.
        return mCurrentData;
    }

    /**
     * 获取当前正在播放动画的Holder
     * @return Nullable ViewHolder
     */
    @Nullable
    public ViewHolder getCurrentHolder() {
        return mCurrentHolder;
    }

    /**
     * 获取当前剩余的空闲行数
     */
    public int getCurrentIdleLineCount() {
        // Read by notifyNext() and nextQueueAnim() to decide whether more items may start.
        return mAtoIdleLineCount.get();
    }

    /**
     * 立即关闭当前动画(开场动画、滞留动画) 执行关闭动画
     */
    public synchronized void nowExitAnim(){
        // Same as nowExitAnim(0), so it runs on the calling thread.
        nowExitAnim(0);
    }

    /**
     * Cuts the latest item short. A running enter animator is ended first: ValueAnimator.end()
     * jumps to the final value and fires onAnimationEnd, which calls checkExitAnim() and registers
     * the runner. The runner's pending wait is then cancelled and the exit starts. If the enter
     * has already finished, the runner is found in the map directly. Exceptions are printed and
     * not rethrown.
     */
    public synchronized void nowExitAnim(long delayed){
        Runnable runnable = ()->{
            try{
                ViewHolder holder = getCurrentHolder();
                BaseItemData data = getCurrentData();
                if(holder == null || data == null){
                    return;
                }

                //检测开场动画是否完毕，没完毕则直接结束开场动画
                ValueAnimator enterVal = holder.getEnterValAnim();
                if(enterVal != null && enterVal.isRunning()){
                    enterVal.end();
                }

                //停止自动向下播放，执行exitAnim()方法
                RunSpinExitAnim runSpinExitAnim = findRunSpinExitAnim(data.getRibbonMsgId());
                if(runSpinExitAnim != null){
                    runSpinExitAnim.removeSpin();
                    exitAnim(runSpinExitAnim);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        };

        // A delay of 0 or less runs the exit immediately on the calling thread; a positive delay
        // posts it to this view.
        if(delayed <= 0){
            runnable.run();
        }else{
            postDelayed(runnable,delayed);
        }
    }

    /**
     * 释放资源
     */
    public void release(){
        // The flag is set at once so no new animations start, and the teardown is posted. It
        // removes each pooled view and cancels its animators, empties the pool, and has the
        // Adapter clear its data, weak reference and click listener. Nothing in this class resets
        // the flag.
        isRelease = true;

        post(()->{
            //移除播放池中的Holder
            for (ViewHolder mHolder : mRibbonQueueDataPool) {
                if(mHolder == null){
                    continue;
                }

                mHolder.onReleaseHolder(this); //释放Holder资源
            }

            mRibbonQueueDataPool.clear();
            if(getAdapter() != null){
                getAdapter().onRelease();
            }

            log("release");
        });
    }

    /**
     * 设置入场动画时间
     * @param animationEnterTime    入场动画时间
     */
    public void setAnimationEnterTime(long animationEnterTime) {
        // Used for enter animators started after the change and in the overdue deadline.
        mEnterMillisecond = animationEnterTime;
    }

    /**
     * 设置Item数据适配器
     * @param adapter   Adapter {@link Adapter}
     */
    public void setAdapter(
            @NonNull Adapter<? extends BaseItemData,? extends ViewHolder> adapter) {
        mAdapter = adapter;
        //重新初始化参数
        notifyParamSetChanged();
    }

    /**
     * 设置入场动画延后播放的时间
     * @param animationEnterDelayedTime 延后播放时间
     */
    public void setAnimationEnterDelayedTime(long animationEnterDelayedTime) {
        // With a positive value, each enter animator's start is posted this many milliseconds
        // later; 0 or less starts it immediately.
        mAnimationEnterDelayedTime = animationEnterDelayedTime;
    }

    /**
     * 设置关闭动画时间
     * @param animationExitTime 关闭动画时间
     */
    public void setAnimationExitTime(long animationExitTime) {
        // Used for exit animators started after the change, and it is also part of the overdue
        // deadline.
        mExitMillisecond = animationExitTime;
    }

    /**
     * 设置关闭动画延后播放的时间
     * @param animationExitDelayedTime 关闭动画延后播放时间
     */
    public void setAnimationExitDelayedTime(long animationExitDelayedTime) {
        // Works like the enter delay: a positive value posts the start of each exit animator.
        mAnimationExitDelayedTime = animationExitDelayedTime;
    }

    /**
     * 设置所有动画时间
     * @param enter     开场动画时间
     * @param wait      动画滞留时间
     * @param exit      退出动画时间
     */
    public void setAnimationTime(long enter, long wait, long exit) {
        // Sets only the three phase durations; the start delays are set through
        // setDelayedMillisecond().
        setAnimationEnterTime(enter);
        setAnimationWaitTime(wait);
        setAnimationExitTime(exit);
    }

    /**
     * 设置等待动画时间
     * @param animationWaitTime 等待动画时间
     */
    public void setAnimationWaitTime(long animationWaitTime) {
        // enterAnim() reads this when an enter animator ends, so a new value applies to items
        // whose enter finishes after the change.
        mWaitMillisecond = animationWaitTime;
    }

    /**
     * 设置延后显示的时间
     * @param enter 显示的时间
     * @param exit  隐藏的时间
     */
    public void setDelayedMillisecond(long enter, long exit) {
        // Sets both start delays in one call.
        setAnimationEnterDelayedTime(enter);
        setAnimationExitDelayedTime(exit);
    }

    /**
     * 是否开启log日志
     * @param enableLog 是否开启日志
     */
    public void setEnableLog(boolean enableLog) {
        // Controls every log() call in this class.
        isEnableLog = enableLog;
    }

    /**
     * 设置X轴偏移量
     * @param itemOffsetX   X轴偏移量
     */
    public void setItemOffsetX(float itemOffsetX) {
        // Passed as the offset to the create-queue hooks and to the holder's exit update.
        mItemOffsetX = itemOffsetX;
    }

    /**
     * 设置同时播放行数
     * @param maxLine   行数
     */
    public EnterRibbonView setMaxLine(int maxLine) {
        // Shifts the idle count by the change in the maximum straight away, then resizes the pool.
        // Before an adapter is set, only the counters change, and the pool is built by setAdapter().
        mAtoIdleLineCount.addAndGet(maxLine - mMaxLine);
        // Example: changing from 1 to 3 lines adds 2 to the idle count, and with one view type the
        // pool grows from 2 to 6 holders. notifyParamSetChanged() raises values of 0 or less to 1
        // only when an adapter is set.
        mMaxLine = maxLine;
        notifyParamSetChanged();
        return this;
    }

    /**
     * 设置多行时的移动方向
     * @param direction Item移动的方向(1：上 -> 下，-1：下 -> 上)
     */
    public EnterRibbonView setMultiLineDirection(int direction){
        // Any int is accepted and passed unchanged to the create-queue hooks; the two helpers
        // below use 1 and -1.
        mMultiLineDirection = direction;
        return this;
    }

    /**
     * 设置多行时的移动方向<br>
     * 上 -> 下
     */
    public EnterRibbonView setMultiLineTopToDown(){
        return setMultiLineDirection(1);
    }

    /**
     * 设置多行时的移动方向<br>
     * 下 -> 上
     */
    public EnterRibbonView setMultiLineDownToTop(){
        return setMultiLineDirection(-1);
    }

    /**
     * 当所有消息播放完毕调用
     * @param call  回调函数
     */
    public void setOnPlayEndListener(OnRibbonCallable<EnterRibbonView,Boolean> call){
        mOnPlayEndCall = call;
    }

    public void setOnViewAnimationListener(OnViewAnimationListener listener){
        mOnViewAnimationListener = listener;
    }

    /**
     * Carries the float keyframes and an optional interpolator for one enter or exit animator.
     * updateAnim() passes the values to setFloatValues() and applies the interpolator only to a
     * newly created animator.
     */
    public static class CreateQueue{
        private TimeInterpolator timeInterpolator;
        private float[] values;

        private CreateQueue(){}

        private CreateQueue(@Nullable TimeInterpolator timeInterpolator,
                            float... values){
            this.values = values;
            this.timeInterpolator = timeInterpolator;
        }

        public static CreateQueue create(float... values){
            // Uses a DecelerateInterpolator when none is given.
            return create(new DecelerateInterpolator(), values);
        }

        public static CreateQueue create(@Nullable  TimeInterpolator timeInterpolator,
                                         float... values){
            // A null interpolator leaves the animator with its own default.
            return new CreateQueue(timeInterpolator, values);
        }

        public TimeInterpolator getTimeInterpolator() {
            return timeInterpolator;
        }

        public float[] getValues() {
            return values;
        }

        /**
         * Lets a hook replace the keyframes of a queue before handing it back.
         */
        public void setValues(float[] values) {
            this.values = values;
        }
    }

    /**
     * 自定义动画View相关事件<br><br>
     * <p>
     * [开场]-->[滞留]-->[关闭]-->[销毁]<br>
     * onEnterCreateQueue -> 开场动画赋值 -> 开始开场动画<br>
     * 开场动画进行中 -> 结束开场动画 -> 开始等待动画<br>
     * onWaitAnimation -> 等待动画进行中 -> 结束等待动画 -> 开始关闭动画<br>
     * onExitCreateQueue -> 关闭动画赋值 -> 开始关闭动画<br>
     * 关闭动画进行中 -> 结束关闭动画<br>
     * onDestroyHolder -> 创建池中移出ViewHolder
     */
    public interface OnViewAnimationListener {
        /**
         * 执行开场动画组(开场动画执行时回调)<br>
         * 可以通过此方法设置自定义的动画效果 {@link CreateQueue}<br>
         *
         * @param holder    ViewHolder
         * @param data      Adapter Data {@link BaseItemData}
         * @param offset    Item显示的偏移量
         * @param direction Item移动的方向(1：上 -> 下，-1：下 -> 上)
         *                  如果支持多行情况下手动处理需要注意当前移动方向参数
         * @return 返回{@link CreateQueue}创建的新对象才会回调onEnterAnimationUpdate()方法
         * {@link CreateQueue#create(TimeInterpolator, float...)}
         */
        @Nullable
        CreateQueue onEnterCreateQueue(ViewHolder holder, @NonNull BaseItemData data,
                                       float offset, int direction);

        /**
         * 执行关闭动画组(关闭动画被执行时)，具体见{@link #onEnterCreateQueue}
         * @param holder    {@link ViewHolder}
         * @param data      Adapter Data {@link BaseItemData}
         * @param offset    Item显示的偏移量
         * @param direction Item移动的方向(1：上 -> 下，-1：下 -> 上)
         * @return          如果成功创建一个新的{@link CreateQueue}对象返回，则会回调onExitAnimationUpdate()方法
         */
        @Nullable
        CreateQueue onExitCreateQueue(ViewHolder holder, @NonNull BaseItemData data,
                                      float offset, int direction);

        /**
         * 开场动画声明周期<br>
         * 可通过监听当前View的开场百分比设置显示的效果<br>
         * 回调者可以重写onEnterAnimationUpdate()在此移动View
         * @param holder        {@link ViewHolder}
         * @param data          Adapter Data {@link BaseItemData}
         * @param percentValue  动画当前值
         */
        void onEnterAnimationUpdate(ViewHolder holder, @NonNull BaseItemData data,
                                    float percentValue);

        /**
         * 关闭动画声明周期<br>
         * 可通过监听当前View的关闭百分比设置不同的关闭移动效果<br>
         * 回调者可以重写onExitAnimationUpdate()在此移动View
         * @param holder        ViewHolder
         * @param data          Adapter Data {@link BaseItemData}
         * @param offset        Item显示的偏移量
         * @param percentValue  动画当前值
         */
        void onExitAnimationUpdate(ViewHolder holder, @NonNull BaseItemData data,
                                   float offset, float percentValue);

        /**
         * 滞留动画声明周期<br>
         * 可通过等待时长设置不同的等待动画效果<br>
         * 回调者可以重写onWaitAnimation()在此处添加一些等待动画
         * @param holder            ViewHolder
         * @param data              Adapter Data {@link BaseItemData}
         * @param waitMillisecond   滞留时长
         */
        void onWaitAnimation(ViewHolder holder, @NonNull BaseItemData data,
                             long waitMillisecond);
    }

    /**
     * Item的Adapter<br>
     * 继承然后重写其方法可自定义Item的View样式<br>
     * {@link #onViewTypeCount()}返回ItemViewType类型的数量<br>
     * {@link #getItemViewType(int, int)}根据缓存下标返回ItemViewType<br>
     * {@link #onCreateViewHolder(ViewGroup, int)}创建ViewHolder<br>
     * {@link #onBindViewHolder(ViewHolder, BaseItemData, int)}View开始播放时将其数据设置进去<br>
     * {@link #onDestroyHolder(ViewHolder, BaseItemData, int)}View结束播放时触发<br>
     */
    public static abstract class Adapter<E extends BaseItemData,VH extends ViewHolder>{
        /**
         * Ids of every item added and not yet removed. poll() leaves this list alone, so the ids
         * of items on screen stay until their exit ends and removeDataId() runs. Duplicate ids are
         * stored as separate entries, and each removal drops one of them.
         */
        private final List<Integer> mDataIds = new LinkedList<>(); //已添加数据的ID
        /**
         * Pending items. poll() takes from here in FIFO order without a comparator, or in
         * comparator order with one.
         */
        private final Queue<E> mDataQueue; //存放消息数据的Data Queue
        /**
         * Latest update for each message id. updateItemData() fills it, the view reads it when
         * extending a showing item's wait, and RunSpinExitAnim removes an entry after the extra
         * wait.
         */
        private final Map<Integer,E> mWaitingChangedDataMap =
                new HashMap<>(); //等待更新的数据
        /**
         * Weak, so the Adapter does not keep the view alive. notifyParamSetChanged() sets it.
         */
        private WeakReference<EnterRibbonView> mWrParentView; //父容器的弱引用
        /**
         * Set by the view and called on every updateItemData().
         */
        private OnRibbonCallable<? super Adapter<?,?>,Integer> mOnDataUpdateCall; //数据更新监听
        private OnItemClickListener<E> mOnItemClickListener; //ViewHolder点击监听

        /**
         * Without a comparator the queue keeps insertion order.
         */
        public Adapter(){
            this(null);
        }

        /**
         * With a comparator the queue is a PriorityBlockingQueue, so the item that orders first is
         * polled first, whatever order the items were added in.
         */
        public Adapter(Comparator<E> comparator){
            if(comparator == null){
                mDataQueue = new LinkedBlockingQueue<>();
            }else{
                mDataQueue = new PriorityBlockingQueue<>(
                        DEFAULT_COMPARATOR_CAPACITY,comparator);
            }
        }

        /**
         * 绑定创建的ViewHolder，开始播放动画時候调用<br>
         * @param holder    ViewHolder
         * @param data      绑定的数据
         * @param lineIndex 绑定的行下标位置
         */
        private void bindViewHolder(@NonNull ViewHolder holder, @NonNull BaseItemData data,
                            int lineIndex){
            // The click listener captures this item and line, and destroyHolder() removes it when
            // the exit ends. The casts are unchecked and rely on the pool holding holders that
            // this Adapter created.
            holder.getItemView().setOnClickListener(view->{
                if(mOnItemClickListener == null){
                    return;
                }
                mOnItemClickListener.onItemClick(view,(E)data,lineIndex);
            });
            this.onBindViewHolder((VH)holder,(E)data,lineIndex);
        }

        /**
         * 创建ViewHolder
         * @param parent    父容器
         * @param viewType  ItemViewType类型
         * @return          VH {@link ViewHolder}
         */
        @NonNull
        public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        /**
         * Called when a holder is claimed for an item, and again with the same line index when a
         * pending update is applied to a showing item.
         */
        public abstract void onBindViewHolder(@NonNull VH holder, E data, int lineIndex);

        /**
         * 销毁ViewHolder初始化对象
         */
        public abstract void onDestroyHolder(@NonNull VH holder, E data, int lineIndex);

        /**
         * Must not be 0, because the view throws in that case. The pool is sized as 2 × lines ×
         * this value.
         */
        public abstract int onViewTypeCount();

        /**
         * 销毁Holder时触发<br>
         * @param holder    ViewHolder
         * @param data      绑定的数据
         * @param lineIndex 绑定的行下标位置
         */
        private void destroyHolder(@NonNull ViewHolder holder, @NonNull BaseItemData data,
                                   int lineIndex){
            // Called at the end of the exit animation, before the holder is marked free.
            holder.getItemView().setOnClickListener(null);
            this.onDestroyHolder((VH)holder,(E)data,lineIndex);
        }

        /**
         * 根据缓存中下标的值判断是否是或第几个ItemViewType
         *
         * @param cacheIndex    缓存中下标值
         * @param viewTypeIndex 缓存中下标值的ViewTypeIndex值<br>
         *                      int curViewTypeIndex = i % viewTypeCount<br>
         *                      viewTypeCount = {@link #onViewTypeCount()}<br>
         *                      即viewTypeIndex = cacheIndex % 所有ItemView数量
         * @return              类型任意值，只要在onCreateViewHolder()中用于判断
         */
        public int getItemViewType(int cacheIndex, int viewTypeIndex){
            //如果有更多类型可以在此判断cacheIndex / viewTypeIndex的值
            return 0;
        }

        /**
         * 创建Item ViewHolder
         */
        @NonNull
        public final VH createViewHolder(@NonNull ViewGroup parent, int viewType){
            // Records the type the holder was created for, which getIdleIndex() compares with each
            // item's onItemViewType().
            VH vh = this.onCreateViewHolder(parent,viewType);
            vh.setItemViewType(viewType); //保存当前Item类型
            return vh;
        }

        //数据更新时的回调，用于替换正在播放的数据
        private void setOnDataUpdateCall(OnRibbonCallable<? super Adapter<?,?>,Integer> call){
            // Only the view sets this callback.
            mOnDataUpdateCall = call;
        }

        /**
         * A null array returns false. A single item is added directly; several items go through
         * addItemDataAll().
         */
        @SafeVarargs
        public final boolean addItemData(E...datas){
            if(datas == null){
                return false;
            }
            if(datas.length == 1){
                mDataIds.add(datas[0].getRibbonMsgId());
                return mDataQueue.add(datas[0]);
            }

            return addItemDataAll(Arrays.asList(datas));
        }

        /**
         * Records the id of each non-null item, then adds the whole collection to the queue and
         * returns whether the queue changed.
         */
        public boolean addItemDataAll(Collection<? extends E> datas){
            for (E d : datas) {
                if(d == null){
                    continue;
                }
                mDataIds.add(d.getRibbonMsgId());
            }

            return mDataQueue.addAll(datas);
        }

        /**
         * Returns null when no update is pending for the id.
         */
        public E findWaitingChangedData(int dataid){
            if(!mWaitingChangedDataMap.containsKey(dataid)){
                return null;
            }

            return mWaitingChangedDataMap.get(dataid);
        }

        /**
         * Counts only the items still waiting in the queue, not those on screen.
         */
        public int getItemCount(){
            return mDataQueue.size();
        }

        /**
         * Returns null before the view has registered itself, after onRelease() has cleared the
         * reference, or once the view has been collected.
         */
        @Nullable
        public EnterRibbonView getParentView(){
            if(mWrParentView == null || mWrParentView.get() == null){
                return null;
            }

            return mWrParentView.get();
        }

        /**
         * 确认Id的数据是否存在于全部Data中（不是Adapter内部Queue中）
         * @param dataId    消息ID
         * @return          是否存在
         */
        public boolean hasDataRibbonMsgId(int dataId){
            // True for both queued and on-screen items, because ids are dropped only by
            // removeItemData(), removeItemDataAll(), clear() or the end of an exit.
            return mDataIds.contains(dataId);
        }

        /**
         * 通知所属的父容器获取新数据 {@link EnterRibbonView}
         */
        public void notifyDataPoll(){
            // Posts to the view so that notifyNext() runs on its UI thread. Call it after adding
            // data; it does nothing while no view is registered.
            EnterRibbonView parentView = getParentView();
            if(parentView != null){
                parentView.post(()->parentView.notifyNext());
            }
        }

        /**
         * Called from the view's release(). The pending-update map and the update callback are not
         * cleared here.
         */
        public void onRelease(){
            clear();

            if(mWrParentView != null){
                mWrParentView.clear();
            }

            mOnItemClickListener = null;
        }

        /**
         * 移除数据ID
         * @param dataId id
         */
        private void removeDataId(int dataId){
            // The id is boxed so that List.remove(Object) removes the first matching id instead of
            // the element at that index.
            mDataIds.remove((Integer)dataId);
        }

        /**
         * Removes the item from the queue only if it is still waiting there; an item already on
         * screen keeps playing, although its id is dropped.
         */
        public boolean removeItemData(E oldData){
            removeDataId(oldData.getRibbonMsgId());
            return mDataQueue.remove(oldData);
        }

        public boolean removeItemDataAll(Collection<E> oldDatas){
            for (E d : oldDatas) {
                if(d == null){
                    continue;
                }
                removeDataId(d.getRibbonMsgId());
            }

            // removeAll matches the items with their equals method.
            return mDataQueue.removeAll(oldDatas);
        }

        /**
         * Empties the id list and the pending items; items already on screen keep playing.
         */
        public void clear(){
            mDataIds.clear();
            mDataQueue.clear();
        }

        /**
         * 删除等待改变的数据
         * @param id    数据id
         */
        private void removeWaitingChangedData(int id){
            // Called by RunSpinExitAnim after the extra wait, so the next run() finds no update
            // and exits.
            if(!mWaitingChangedDataMap.containsKey(id)){
                return;
            }

            mWaitingChangedDataMap.remove(id);
        }

        /**
         * 设置ViewHolder点击事件
         */
        public void setOnItemClickListener(OnItemClickListener<E> listener){
            mOnItemClickListener = listener;
        }

        /**
         * Package-private; called from notifyParamSetChanged().
         */
        void setEnterRibbonView(EnterRibbonView parentView){
            mWrParentView = new WeakReference<>(parentView);
        }

        /**
         * @param currNoticeId  需要更新的消息ID
         * @param newData       需要更新的数据
         * @return newData不为null时返回true
         */
        public boolean updateItemData(int currNoticeId, E newData){
            // Stores newData as the pending update for the id, replacing any earlier one. If the
            // view has installed its callback, the callback is called at once on the calling
            // thread, and it acts only if that id is showing. For an id that is not showing yet,
            // the entry stays in the map.
            if(newData == null){
                return false;
            }

            mWaitingChangedDataMap.put(currNoticeId,newData);

            //通知数据更新
            if(mOnDataUpdateCall != null){
                mOnDataUpdateCall.call(this,currNoticeId);
            }

            return true;
        }

        /**
         * Removes and returns the next item, or null when the queue is empty.
         */
        private E poll(){
            return mDataQueue.poll();
        }

        /**
         * Initial capacity of the priority queue, which grows as needed.
         */
        private static final int DEFAULT_COMPARATOR_CAPACITY = 11;

        /**
         * ViewHolder 点击事件
         * @param <E>   Adapter Data {@link BaseItemData}
         */
        public interface OnItemClickListener<E extends BaseItemData> {
            /**
             * lineIndex is the line the clicked item was bound to.
             */
            void onItemClick(View view, E childADEvent, int lineIndex);
        }
    }

    /**
     * Base class for queued items. The message id is the key of the exit map, the pending-update
     * map and the Adapter's id list.
     */
    public static class BaseItemData implements IItemData {
        private final int ribbonMsgId;

        public BaseItemData(){
            // Picks a random id from 899999 to 999998, so two items can end up with the same id by
            // chance.
            this((int) (Math.random() * 100000.0 + 899999.0));
        }

        public BaseItemData(int ribbonMsgId){
            // Stored as an absolute value; in Java, Math.abs(Integer.MIN_VALUE) stays negative.
            this.ribbonMsgId = Math.abs(ribbonMsgId);
        }

        public int getRibbonMsgId() {
            return ribbonMsgId;
        }

        /**
         * Must match the view type of a pooled holder; otherwise enterAnim() retries and then
         * drops the item. Defaults to 0, the same as the Adapter's default getItemViewType().
         */
        public int onItemViewType(){
            return 0;
        }
    }

    /**
     * A pooled row: one item view created for a view type, its size, its busy or free state and
     * its enter and exit animators. It also implements the animation hooks, and its own
     * create-queue results are used unless the external listener returns one.
     */
    public abstract static class ViewHolder implements OnViewAnimationListener {
        @NonNull
        private final View itemView;    //子类onCreateViewHolder()所创建的view
        private final @NonNull ViewGroup parentView;//容器父布局，由Adapter中传入

        private int width;      //当前自定义ViewHolder的宽
        private int height;     //当前自定义ViewHolder的高
        /**
         * -1 means free; otherwise this is the holder's pool position while it shows an item.
         */
        private int idleIndex = -1; //空闲状态的下标值
        /**
         * 0 while free, and set to the claim time when the holder becomes busy.
         */
        private long idleStateCreateTimestamp; //当前ViewHolder状态的创建时间
        private int currentLineIndex = -1;    //当前ViewHolder所在EnterRibbonView中的第几行(下标0开始)
        private ValueAnimator enterValAnim; //动画赋值工具
        private ValueAnimator exitValAnim; //动画赋值工具
        private int itemViewType; //Item ViewType
        private int horizontalMargins; //水平外间距
        private int verticalMargins; //垂直外间距

        /**
         * 传入布局进行初始化
         *
         * @param parent 父容器
         * @param layout 布局ID
         * @param width  布局宽度
         * @param height 布局高度
         */
        public ViewHolder(@NonNull ViewGroup parent,
                          @LayoutRes int layout,
                          int width,
                          int height) {
            // Inflated with the parent so it gets layout params, but not attached; the view
            // attaches it when it adds the holder to the pool.
            parentView = parent;
            //加载布局
            itemView = LayoutInflater.from(parentView.getContext()).inflate(layout, parentView, false);
            setSizeByAuto(itemView, width, height); //计算宽高
        }

        public ViewHolder(@NonNull ViewGroup parent, @LayoutRes int layout) {
            // WRAP_CONTENT is negative, so setSizeByAuto() ignores it and works the size out from
            // the view.
            this(parent, layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public ViewHolder(@NonNull ViewGroup parent, @NonNull View layout) {
            // A width and height of 0 make setSizeByAuto() derive the size from the view.
            this(parent, layout, 0, 0);
        }

        /**
         * 传入具体View进行初始化(不使用LayoutInflater转换)
         *
         * @param parent    父容器
         * @param view      传入一个具体View实例
         * @param width     布局宽度
         * @param height    布局高度
         */
        public ViewHolder(@NonNull ViewGroup parent,
                          @NonNull View view,
                          int width,
                          int height){
            parentView = parent;
            itemView = view;
            setSizeByAuto(itemView, width, height); //计算宽高
        }

        /**
         * A null animator throws here, and onReleaseHolder() catches that.
         */
        private void clearAnim(ValueAnimator valAnim) {
            valAnim.cancel();
            valAnim.removeAllUpdateListeners();
            valAnim.removeAllListeners();
        }

        @NonNull
        public Context getContext() {
            return getItemView().getContext();
        }

        public int getCurrentLineIndex() {
            return currentLineIndex;
        }

        ValueAnimator getEnterValAnim() {
            return enterValAnim;
        }

        ValueAnimator getExitValAnim() {
            return exitValAnim;
        }

        /**
         * 返回Item包含margin的高度
         */
        public int getFullHeight(){
            // Uses whatever margins a subclass has set; the view itself never sets them.
            return getHeight() + getVerticalMargins();
        }

        /**
         * 返回Item包含margin的宽度
         */
        public int getFullWidth(){
            return getWidth() + getHorizontalMargins();
        }

        /**
         * 该ItemView的高
         */
        public int getHeight() {
            return height;
        }

        /**
         * ItemView的水平外间距
         */
        public int getHorizontalMargins() {
            return horizontalMargins;
        }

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
         * 获取ParentView的高度
         */
        public int getParentHeight(){
            // Returns the measured size, which is 0 before the parent's first measure pass.
            return parentView.getMeasuredHeight();
        }

        /**
         * 获取ParentView的宽度
         */
        public int getParentWidth(){
            return parentView.getMeasuredWidth();
        }

        /**
         * ItemView的垂直外间距
         */
        public int getVerticalMargins() {
            return verticalMargins;
        }

        /**
         * 自定义view的宽
         */
        public int getWidth() {
            return width;
        }

        /**
         * 视图是否是空闲状态
         */
        boolean isIdle(){
            return getIdleIndex() == -1;
        }

        /**
         * Each step has its own try, so a failure such as an animator that was never created does
         * not skip the rest. Both animator fields end up null.
         */
        public void onReleaseHolder(@NonNull ViewGroup parentView){
            try{
                parentView.removeView(itemView);
            }catch (Exception e){
                e.printStackTrace();
            }

            //移除开场动画
            try{
                clearAnim(enterValAnim);
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                enterValAnim = null;
            }

            //移除关闭动画
            try{
                clearAnim(exitValAnim);
            }catch (Exception e){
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

        /**
         * Tries sources in order until both dimensions are positive: the given size, the view's
         * current size, a measure with unspecified specs (0, 0), then the layout params. If all
         * fail, both become WRAP_CONTENT. Example: a freshly inflated view with 120×40 content and
         * no layout yet gets 120 and 40 from the measure step.
         */
        private void setSizeByAuto(View view,int width, int height){
            //默认尺寸
            if(Math.min(width,height) <= 0){
                width = view.getWidth();
                height = view.getHeight();
            }

            //如果检测到无法获取到宽高则手动计算一次
            if(Math.min(width,height) <= 0){
                view.measure(0,0);
                width = view.getMeasuredWidth();
                height = view.getMeasuredHeight();
            }

            //如果依旧无法获取到宽高，则查找LayoutParams
            if(Math.min(width,height) <= 0){
                ViewGroup.LayoutParams params = view.getLayoutParams();
                width = params == null ? 0 : params.width;
                height = params == null ? 0 : params.height;
            }

            //如果依旧无法获取到宽高，则手动设置为WrapContent
            if(Math.min(width,height) <= 0){
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            this.width = width;
            this.height = height;
        }

        @Override
        @NonNull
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
     * Wait timer for one item. checkExitAnim() posts it; when the wait ends it exits the item, or
     * keeps it for another wait period if the Adapter holds an update for it. It is an inner class
     * so that it can post to and cancel on this view, and it holds the holder weakly.
     */
    public class RunSpinExitAnim implements Runnable{
        private BaseItemData data;
        private long waitMillisecond;
        private Runnable waitRunnable;
        private final WeakReference<ViewHolder> wrHolder;

        public RunSpinExitAnim(ViewHolder here){
            wrHolder = new WeakReference<>(here);
        }

        public BaseItemData getData() {
            return data;
        }

        /**
         * 获取滞留过期的ViewHolder
         * @return  如果获取失败则返回Null
         */
        @Nullable
        public ViewHolder getHolder() {
            return wrHolder.get();
        }

        public long getWaitMillisecond() {
            return waitMillisecond;
        }

        /**
         * 移除当前Runnable循环
         */
        public void removeSpin(){
            // Cancels both the direct post of this runner and the follow-up waitRunnable.
            if(waitRunnable != null){
                removeCallbacks(waitRunnable);
            }

            removeCallbacks(this);
        }

        @Override
        public void run() {
            final Adapter<? extends BaseItemData,? extends ViewHolder>
                    adapter = getAdapter();
            ViewHolder holder = getHolder();
            final BaseItemData data = getData();

            log("ribbonAnim -> RunSpinExitAnim -> have adapter:%s, have holder:%s, have data:%s",
                    adapter != null,holder != null,data != null);

            if(adapter == null || holder == null || data == null){
                return;
            }

            //仍然有新的数据就检查是否有更新
            int dataid = data.getRibbonMsgId(); //消息id作为key
            // Trace for an update that arrives during the wait: the data-update callback rebinds
            // and restarts the wait. When this runs, the update is still in the Adapter's map, so
            // the holder is rebound again and waitRunnable is posted. That runnable removes the
            // update and calls run() again, which now finds nothing and exits, unless the overdue
            // sweep below has already exited the item.
            if(!checkBindByCheckExitAnim("runSpinExitAnim",dataid,holder)){
                exitAnim(this);
                return;
            }

            //重置Runnable，再次开始滞留动画
            waitRunnable = ()->{
                adapter.removeWaitingChangedData(dataid);

                //再次检查，继续循环
                run();
            };

            // The post has to come before the sweep: if the sweep finds an overdue holder, its
            // removeSpin() cancels this post and exitAnim() runs instead.
            postDelayed(waitRunnable, getWaitMillisecond());

            //检查所有ViewHolder的状态时间，防止动画无法正常关闭
            checkExitAnimIdleState(this);
        }

        /**
         * Called through updateRunSpinExitAnim() before each post.
         */
        public void update(BaseItemData data,long waitMillisecond){
            this.data = data;
            this.waitMillisecond = waitMillisecond;
        }
    }

    /**
     * {@link OnViewAnimationListener}的空实现
     */
    public static class OnViewAnimationAdapter implements OnViewAnimationListener{
        /**
         * Returning null makes initAnimation() use the holder's own enter queue.
         */
        @Nullable
        @Override
        public CreateQueue onEnterCreateQueue(ViewHolder holder, @NonNull BaseItemData data,
                                              float offset, int direction) {
            return null;
        }

        @Override
        public void onEnterAnimationUpdate(ViewHolder holder, @NonNull BaseItemData data,
                                           float percentValue) {

        }

        @Override
        public void onWaitAnimation(ViewHolder holder, @NonNull BaseItemData data,
                                    long waitMillisecond) {

        }

        /**
         * Returning null makes initAnimation() use the holder's own exit queue.
         */
        @Nullable
        @Override
        public CreateQueue onExitCreateQueue(ViewHolder holder,
                                             @NonNull BaseItemData data,
                                             float offset, int direction) {
            return null;
        }

        @Override
        public void onExitAnimationUpdate(ViewHolder holder, @NonNull BaseItemData data,
                                          float offset, float percentValue) {

        }
    }
}
