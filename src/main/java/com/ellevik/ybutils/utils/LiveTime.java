/*
 * Tracks keep-alive tasks by integer id, where each id maps to a LiveRunnable that holds its
 * heartbeat and creation timestamps, tick interval, optional total lifetime and Handler.
 * startLiveTime posts the runnable's first tick at once. Each tick runs doLiveTimeListener, which
 * notifies every registered OnLiveTimeListener; a still-live task then marks its heartbeat and
 * reposts itself one interval later, and an expired one is stopped. stopLiveTime zeroes the
 * heartbeat and drops pending ticks, releaseLiveTime also removes the id, and checkLiveTime
 * restarts ids whose window has lapsed. All state lives in the single instance returned by get().
 */
package com.ellevik.ybutils.utils;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveTime {
    private static final String TAG = "LiveTimeTAG";

    /**
     * Keyed by task id. Stopped entries are put back, so an id leaves only through
     * releaseLiveTime. Being a ConcurrentHashMap, the bulk loops over keySet may add or remove
     * entries while iterating without a ConcurrentModificationException.
     */
    private final Map<Integer,  LiveRunnable> mLiveRunnableMap = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so doLiveTimeListener iterates a snapshot: a listener added or removed during
     * a dispatch is seen only from the next dispatch.
     */
    private final List<OnLiveTimeListener> mOnLiveTimeList = new CopyOnWriteArrayList<>();

    /**
     * onCreate fires on start, onLiveTime on each tick, onStop on stop and onDestroy on release.
     * Returning true from onLiveTime makes that listener's turn skip the heartbeat update and the
     * repost.
     */
    public interface OnLiveTimeListener{
        boolean onLiveTime(int id);
        void onCreate(int id);
        void onStop(int id);
        void onDestroy(int id);
    }

    /**
     * Holder idiom: the instance is built when get() first touches this class, relying on JVM
     * class initialisation for lazy creation.
     */
    private static final class InstanceHolder{
        private static final LiveTime instance = new LiveTime();
    }
    public static LiveTime get(){
        return InstanceHolder.instance;
    }

    private LiveTime(){ }

    //=== start ===
    /**
     * 更新存活时间
     */
    public void updateLiveTimeSecond(int id, long time){
        // Seconds to milliseconds, e.g. 30 becomes 30000. liveTime limits the total life counted
        // from createTime, and 0 means no limit.
        updateLiveTimeMilliseconds(id, time * 1000);
    }
    public void updateLiveTimeMilliseconds(int id, long time){
        // getLiveRunnable(id, true) also resets createTime and lastLiveTime to now, so setting a
        // lifetime restarts its clock.
        LiveRunnable liveRunnable = getLiveRunnable(id, true);
        liveRunnable.setLiveTime(time);
        mLiveRunnableMap.put(id, liveRunnable);
        LogUtil.d(TAG, "LiveTime -> liveTimeInterval -> id:%s, milliseconds:%s", id, time);
    }
    /**
     * 更新时间间隔
     */
    public void updateLiveTimeIntervalSecond(int id, long liveTimeInterval){
        // For example, 5 seconds becomes 5000 ms, and setLiveTimeInterval then derives a
        // waitTimeout of about 500 ms from it.
        updateLiveTimeIntervalMilliseconds(id, liveTimeInterval * 1000);
    }
    public void updateLiveTimeIntervalMilliseconds(int id, long liveTimeInterval){
        // Also resets both timestamps. A tick already queued keeps its old delay; the new interval
        // applies from the next repost.
        LiveRunnable liveRunnable = getLiveRunnable(id, true);
        liveRunnable.setLiveTimeInterval(liveTimeInterval);
        mLiveRunnableMap.put(id, liveRunnable);
        LogUtil.d(TAG,
                  "LiveTime -> liveTimeInterval -> id:%s, milliseconds:%s", id, liveTimeInterval);
    }
    /**
     * 释放
     */
    public void releaseLiveTime(int... ids){
        releaseLiveTime(null, ids);
    }
    public void releaseLiveTime(@Nullable Handler handler, int... ids){
        // No ids means every id currently in the map.
        if(ids == null || ids.length == 0){
            for (Integer id : mLiveRunnableMap.keySet()) {
                releaseLiveTime(id, handler);
            }
            return;
        }
        if(ids.length == 1){
            releaseLiveTime(ids[0], handler);
            return;
        }
        for (int id : ids) {
            releaseLiveTime(id, handler);
        }
    }
    private void releaseLiveTime(int id, @Nullable Handler handler){
        // Stops first, which fires onStop, and then removes, so a known id gets onStop followed by
        // onDestroy. An unknown id only has its messages cleared and fires nothing.
        LiveRunnable liveRunnable = stopLiveTime(id, handler);
        mLiveRunnableMap.remove(id);
        if(liveRunnable != null) doLiveTimeListener(3, liveRunnable);
        LogUtil.d(TAG, "LiveTime -> releaseLiveTime -> id:" + id);
    }
    public void checkLiveTime(int... ids){
        checkLiveTime(null, ids);
    }
    public void checkLiveTime(@Nullable Handler handler, int... ids){
        // Defaults to a restart check rather than a forced stop.
        checkLiveTime(handler, false, ids);
    }
    /**
     * 检测存活并尝试重启
     */
    public void checkLiveTime(boolean forceExit, int... ids){
        checkLiveTime(null, forceExit, ids);
    }
    public void checkLiveTime(@Nullable Handler handler, boolean forceExit, int... ids){
        if(ids == null || ids.length == 0){
            for (Integer id : mLiveRunnableMap.keySet()) {
                checkLiveTime(id, handler, forceExit);
            }
            return;
        }
        if(ids.length == 1){
            checkLiveTime(ids[0], handler, forceExit);
            return;
        }
        for (int id : ids) {
            checkLiveTime(id, handler, forceExit);
        }
    }
    private void checkLiveTime(int id, @Nullable Handler handler, boolean forceExit){
        LiveRunnable liveRunnable = getLiveRunnable(id, false);
        // Unknown ids are ignored, and this path never creates an entry.
        if(liveRunnable == null) return;
        long lastLiveTime = liveRunnable.getLastLiveTime();
        long liveTimeInterval = liveRunnable.getLiveTimeInterval();
        // forceExit only stops, never restarts. lastLiveTime > 0 singles out tasks not already
        // stopped, because stopLiveTime resets it to 0.
        if(forceExit){
            if(lastLiveTime > 0){
                stopLiveTime(id, handler);
                LogUtil.d(TAG, "LiveTime -> stopLiveTime id:%s, Forced exit.", id);
            }
            return;
        }
        // A task inside both its heartbeat window and its lifetime is left alone. Otherwise
        // startLiveTime restarts it with fresh timestamps, so an expired lifetime begins again.
        if(isLive(liveRunnable)) return;
        LogUtil.d(TAG,
                  "LiveTime -> checkLiveTime -> reStart -> id:%s, lastLiveTime:%s, liveTimeInterval:%s",
                  id, lastLiveTime, liveTimeInterval);
        startLiveTime(id, handler);
    }
    /**
     * 是否运行
     */
    public boolean isRunnable(int... ids){
        return isRunnable(null, ids);
    }
    public boolean isRunnable(@Nullable Consumer<List<Integer>> onAccept, int... ids){
        // Without onAccept, the result only says whether every id is in the map, stopped ones
        // included, and it returns false at the first missing id. With onAccept, missing ids are
        // skipped, the callback gets the running ids, and the result is true. E.g. for ids 1,2
        // with only 1 tracked and running: no callback gives false, and with a callback the list
        // is [1] and the result true.
        if(ids == null || ids.length == 0) return false;
        List<Integer> list = null;  //存储正在运行的任务
        //如果当前接口不为空，初始化对象List
        if(onAccept != null) list = new ArrayList<>();
        for (int id : ids) {
            //存在当前缓存
            if(mLiveRunnableMap.containsKey(id)){
                LiveRunnable liveRunnable = mLiveRunnableMap.get(id);
                // With no list, only presence matters, so the running state is not read.
                if(liveRunnable == null || list == null) continue;
                if(liveRunnable.isRunning()) list.add(id);
            }else if(list == null){
                return false;
            }
        }
        if(onAccept != null){
            onAccept.accept(list);
        }
        return true;
    }
    /**
     * 重新开始存活
     */
    public void startLiveTime(int... ids){
        startLiveTime(null, ids);
    }
    public void startLiveTime(@Nullable Handler handler, int... ids){
        if(ids == null || ids.length == 0){
            for (Integer id : mLiveRunnableMap.keySet()) {
                startLiveTime(id, handler);
            }
            return;
        }
        if(ids.length == 1) {
            startLiveTime(ids[0], handler);
            return;
        }
        for (int id : ids) {
            startLiveTime(id, handler);
        }
    }
    private void startLiveTime(int id, @Nullable Handler handler){
        //创建或缓存中获取LiveRunnable
        LiveRunnable liveRunnable = getLiveRunnable(id, true);
        // A handler passed in replaces the stored one. Otherwise createHandler returns the
        // runnable's own handler, or a newly created one if it has none.
        liveRunnable.setHandler(handler == null ? createHandler(liveRunnable) : handler);
        //设为运行并重新发送
        liveRunnable.setRunning(true);
        // Delay 0 posts the first tick immediately. That tick reaches doLiveTimeListener with flag
        // 1, which reposts at the interval.
        sendMessage(id, liveRunnable, 0);
        doLiveTimeListener(0, liveRunnable);
        LogUtil.d(TAG,
                  "LiveTime -> startLiveTime -> id:%s, lastLiveTime:%s",
                  id, liveRunnable.getLastLiveTime());
    }
    /**
     * 停止存活
     */
    public void stopLiveTime(int... ids){
        stopLiveTime(null, ids);
    }
    public void stopLiveTime(@Nullable Handler handler, int... ids){
        if(ids == null || ids.length == 0){
            for (Integer id : mLiveRunnableMap.keySet()) {
                stopLiveTime(id, handler);
            }
            return;
        }
        if(ids.length == 1) {
            stopLiveTime(ids[0], handler);
            return;
        }
        for (int id : ids) {
            stopLiveTime(id, handler);
        }
    }
    @Nullable
    private LiveRunnable stopLiveTime(int id, @Nullable Handler handler){
        try{
            LiveRunnable liveRunnable = getLiveRunnable(id, false);
            // createHandler yields the runnable's handler, a new one if it has none, or, for an
            // unknown id, the last handler it cached.
            if(handler == null) handler = createHandler(liveRunnable);
            //设为不运行
            if(liveRunnable != null){
                liveRunnable.setHandler(handler);
                liveRunnable.setRunning(false);
                // lastLiveTime 0 marks the task as stopped. checkLiveTime's forceExit branch and
                // the tick's expiry branch test it, so a task is not stopped twice.
                liveRunnable.clearLastLiveTime();
                // The stopped entry stays in the map, so its interval and lifetime settings carry
                // over to a later startLiveTime.
                mLiveRunnableMap.put(id, liveRunnable);
                // Removes the tick that sendMessage queued with this id as token, so no further
                // onLiveTime arrives.
                handler.removeCallbacks(liveRunnable, id);
                doLiveTimeListener(2, liveRunnable);
            }else{
                handler.removeCallbacksAndMessages(id);
            }
            LogUtil.d(TAG, "LiveTime -> stopLiveTime -> id:" + id);
            return liveRunnable;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any exception is printed and reported as null, which also suppresses onDestroy in
        // releaseLiveTime.
        return null;
    }
    //=== end ===

    /**
     * 获取LiveRunnable
     * @param id 当前ID
     * @param createHandle 是否自动创建LiveRunnable
     * @return LiveRunnable | null
     */
    private LiveRunnable getLiveRunnable(int id, boolean createHandle){
        LiveRunnable liveRunnable = mLiveRunnableMap.containsKey(id) ? //是否已存在当前缓存
                                    mLiveRunnableMap.get(id) : null;
        // With createHandle true, an entry always exists afterwards and both timestamps are reset
        // to now, even for an existing entry. With false, nothing changes and an unknown id yields
        // null.
        if(createHandle){
            if(liveRunnable == null) liveRunnable = newLiveRunnable();
            //初始化当前LiveRunnable对象
            liveRunnable.setId(id);
            liveRunnable.markCreateTime();
            liveRunnable.markLastLiveTime();
            mLiveRunnableMap.put(id, liveRunnable);
        }
        return liveRunnable;
    }

    /**
     * 创建LiveRunnable
     */
    private LiveRunnable newLiveRunnable(){
        // The base run is empty. This subclass turns each delivered tick into a flag-1 dispatch to
        // all listeners.
        return new LiveRunnable() {
            @Override
            public void run() {
                doLiveTimeListener(1, this);
            }
        };
    }
    /**
     * 是否存活
     */
    private boolean isLive(LiveRunnable liveRunnable){
        if(liveRunnable == null) return false;
        long curTime = DateTime.currentTimeMillis();
        long lastLiveTime = liveRunnable.getLastLiveTime();
        long createTime = liveRunnable.getCreateTime();
        long liveTimeInterval = liveRunnable.getLiveTimeInterval();
        long liveTime = liveRunnable.getLiveTime();
        long waitTimeout = liveRunnable.getWaitTimeout();
        // A task is live only if now is no later than lastLiveTime + interval + waitTimeout and,
        // when liveTime > 0, no more than liveTime past createTime. E.g. lastLiveTime 1000,
        // interval 10000 and waitTimeout 1000 give maxWait 12000: at now 11500, with createTime 0
        // and liveTime 30000, the task is live; at 12500 it is not. A stopped task has
        // lastLiveTime 0, which pulls maxWait far into the past.
        long maxWait = lastLiveTime + liveTimeInterval + waitTimeout;
        long cutLiveTime = curTime - createTime;
        LogUtil.d(TAG,

                    "LiveTime -> isLive -> currentTimeMillis:%s, maxWaitOver:%s, diff:%s, lastLiveTime:%s, createTime:%s, liveTimeInterval:%s, liveTime:%s, liveTime+timeInterval:%s, curTime-createTime:%s",
                    curTime,
                    waitTimeout,
                    maxWait,
                    lastLiveTime,
                    createTime,
                    liveTimeInterval,
                    liveTime,
                    lastLiveTime+liveTimeInterval >= curTime,
                    cutLiveTime <= liveTime
                   );
        return  maxWait >= curTime &&
                (liveTime <= 0 || cutLiveTime <= liveTime);
    }

    /**
     * 发送数据(检测状态)
     */
    private void sendMessage(int id, @NonNull LiveRunnable liveRunnable, long delayed){
        try{
            //handler获取或创建
            Handler handler = liveRunnable.getHandler();
            // Here the runnable's handler is null, so createHandler creates one, and storing it
            // lets later removals target that handler.
            if(handler == null){
                handler = createHandler(liveRunnable);
                liveRunnable.setHandler(handler);
            }
            //移除并发送新的
            handler.removeCallbacks(liveRunnable, id);
            // Message.obtain with a Runnable makes it the message callback, so delivery calls
            // liveRunnable.run(). obj carries the id that serves as the removal token.
            Message msg = Message.obtain(handler.getOsHandler(), liveRunnable);
            msg.obj = id;
            // A delay of 0 or less sends at once.
            if(delayed > 0){
                handler.sendMessageDelayed(msg, delayed);
            } else{
                handler.sendMessage(msg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Last handler returned by createHandler. It is reused only when createHandler is called with
     * a null runnable.
     */
    private Handler mCreateHandler;
    @NonNull
    private Handler createHandler(LiveRunnable liveRunnable){
        // For a non-null runnable, the cache is first overwritten with that runnable's handler,
        // even when it is null. So a runnable without a handler gets a new one from
        // HandlerManage.create().
        if(liveRunnable != null) mCreateHandler = liveRunnable.getHandler();
        return mCreateHandler == null ?
               (mCreateHandler = HandlerManage.create()) :
               mCreateHandler;
    }

    /**
     * 监听实现接口
     */
    private void doLiveTimeListener(int flag, @NonNull LiveRunnable liveRunnable){
        // With no listeners the loop body never runs, so a tick neither marks the heartbeat nor
        // reposts, and ticking ends after one run.
        for (OnLiveTimeListener l : mOnLiveTimeList) {
            if(l == null) continue;
            boolean isLive, isRun;
            int id;
            id = liveRunnable.getId();
            // Computed per listener, so a heartbeat marked during an earlier listener's turn makes
            // later listeners see the task as live.
            isLive = isLive(liveRunnable);
            isRun = liveRunnable.isRunning();
            switch (flag){    //Runnable的状态
                // Flags: 0 for start, 1 for tick, 2 for stop, 3 for release.
                case 3: l.onDestroy(id); break;   //停止并销毁
                case 2: l.onStop(id); break;
                case 0: l.onCreate(id); break;
                case 1:
                    Handler h = liveRunnable.getHandler();
                    //返回true则结束，不再处理事件
                    if(l.onLiveTime(id)){
                        LogUtil.d(TAG, "LiveTime -> LiveRunnable -> id:%s, exit run", id);
                        continue;
                    }
                    if(isLive){
                        // Moves the heartbeat window's start to now. Tasks not marked running are
                        // marked but not reposted.
                        liveRunnable.markLastLiveTime();
                        if(isRun) sendMessage(id, liveRunnable, liveRunnable.getLiveTimeInterval());
                    }else if(liveRunnable.getLastLiveTime() > 0){
                        stopLiveTime(id, h);//停止存活监测
                    }
                    break;
            }
            LogUtil.d(TAG,
                      "LiveTime -> LiveRunnable -> id:%s, isRun:%s, isLive:%s, runnable...",
                      id, isRun, isLive);
        }
    }

    public void addOnLiveTimeListener(OnLiveTimeListener l){
        try{
            // The contains check keeps a listener from being registered twice, so it receives each
            // event once.
            if(!mOnLiveTimeList.contains(l)) mOnLiveTimeList.add(l);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void removeOnLiveTimeListener(OnLiveTimeListener l){
        try{
            mOnLiveTimeList.remove(l);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Per-id timing state. run() here is empty, and only the subclass made in newLiveRunnable acts
     * on a tick.
     */
    private static class LiveRunnable implements Runnable{
        private int liveId;
        /**
         * Heartbeat time in ms; 0 means stopped or cleared.
         */
        private long lastLiveTime;
        private long createTime;
        private long liveTimeInterval = 10000; //10秒
        private long liveTime = 0;  //0为一直存活
        /**
         * Stays -1 until setLiveTimeInterval derives it, and it is added to the interval in
         * isLive.
         */
        private long waitTimeout = -1;    //超时时间设置为定时间隔的百分之10
        private boolean intervalFixed = false;    //固定超时或间隔则不自动更新超时时间
        private Handler handler;
        private boolean running;

        public LiveRunnable() { }

        void markLastLiveTime(){
            lastLiveTime = DateTime.currentTimeMillis();
        }
        void clearLastLiveTime(){ lastLiveTime = 0; }
        long getLastLiveTime(){ return lastLiveTime; }
        void markCreateTime(){
            createTime = DateTime.currentTimeMillis();
        }
        public long getCreateTime(){ return createTime; }

        public void setId(int id){
            this.liveId = id;
        }
        public int getId(){ return liveId; }

        public void setHandler(Handler handler){ this.handler = handler; }
        public Handler getHandler(){ return handler; }

        public void setLiveTimeInterval(long liveTimeInterval){
            this.liveTimeInterval = liveTimeInterval;
            if(!intervalFixed){
                // Reset to -1 so that updateWaitTimeout recalculates instead of keeping the
                // previous value.
                waitTimeout = -1;
                updateWaitTimeout();
            }
        }
        public long getLiveTimeInterval(){
            return liveTimeInterval;
        }

        void updateWaitTimeout(){
            //如果还未设定超时时间，则设为存活间隔的百分之10
            if(!intervalFixed && waitTimeout < 0){
                // For example, an interval of 5000 gives 500.0, which ObjUtils.parseLong turns
                // into the long timeout.
                waitTimeout = ObjUtils.parseLong(Double.valueOf(getLiveTimeInterval() * 0.1d));
            }
        }

        void setLiveTime(long liveTime){
            this.liveTime = liveTime;
        }
        public long getLiveTime(){ return liveTime; }

        public long getWaitTimeout() {
            return waitTimeout;
        }

        public void setRunning(boolean running){
            this.running = running;
        }
        public boolean isRunning() {
            return running;
        }

        @Override
        public void run() { }
    }
}
