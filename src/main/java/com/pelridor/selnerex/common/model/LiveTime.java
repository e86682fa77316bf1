/*
 * Runs one repeating timer per integer id from a single shared instance. Each id maps to a
 * LiveRunnable that is posted as a Message callback on a Handler. When it runs, it passes its id
 * to the registered listeners and, while its runnable flag is set, stamps the time and re-posts
 * itself one period later. startLiveTime posts the first tick at once, pauseLiveTime clears the
 * flag, stopLiveTime also zeroes the stamp and removes the pending tick, and releaseLiveTime
 * forgets the id. checkLiveTime restarts a timer whose last stamp is more than one period old.
 */
package com.pelridor.selnerex.common.model;

import android.os.Message;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 开播计时器<p>
 * 把runnable添加进入message的callback即可
 */
public class LiveTime {

    private static final String TAG = "LiveTimeTAG";

    /**
     * Called on each tick with the timer's id. Returning true means this listener's pass does not
     * re-post the timer, so the timer keeps ticking only if at least one listener returns false
     * while the timer is flagged as running.
     */
    public interface OnLiveTimeListener {
        boolean onLiveTime(int id);
    }

    public static LiveTime get() {
        return SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        private static final LiveTime instance = new LiveTime();
    }

    /**
     * Timer state by id. Entries persist through pause and stop and are removed only by
     * releaseLiveTime.
     */
    private final Map<Integer, LiveRunnable> mLiveRunnableMap;
    /**
     * Copy-on-write, so listeners can be added or removed while a tick iterates; the loop sees the
     * list as it was when iteration began.
     */
    private final List<OnLiveTimeListener> mOnLiveTimeList;

    private LiveTime() {
        mLiveRunnableMap = new ConcurrentHashMap<>();
        mOnLiveTimeList = new CopyOnWriteArrayList<>();
    }

    private Handler createHandler() {
        return HandlerManage.create();
    }

    /**
     * With isCreate false this only looks up the entry and may return null. With isCreate true it
     * creates a runnable when none exists, sets its id, stamps lastLiveTime with the current time
     * and stores it, so the result is never null. An existing runnable keeps its period and flag.
     */
    private LiveRunnable getLiveRunnable(int id, boolean isCreate) {
        LiveRunnable liveRunnable = mLiveRunnableMap.containsKey(id)
                ? mLiveRunnableMap.get(id)
                : null;
        //如果不存在或需要重建，则重建
        if (isCreate) {
            if (liveRunnable == null) liveRunnable = newLiveRunnable();
            liveRunnable.setId(id);
            //更新最后启动时间--当前时间
            liveRunnable.createLastLiveTime();
            mLiveRunnableMap.put(id, liveRunnable);
        }
        return liveRunnable;
    }

    private LiveRunnable newLiveRunnable() {
        // Overrides the empty run of LiveRunnable. A tick with no listeners never re-posts, so the
        // timer stops after that tick.
        return new LiveRunnable() {
            @Override
            public void run() {
                // Listeners are called even when the flag is off, so a tick queued before a pause
                // still notifies them once. Only the re-post below depends on the flag.
                for (OnLiveTimeListener listener : mOnLiveTimeList) {
                    if (listener == null) continue;
                    int id = getId();
                    // A true result skips only this listener's re-post; later listeners are still
                    // called and may re-post.
                    if (listener.onLiveTime(id)) {
                        LogUtil.d(TAG, "LiveTime -> LiveRunnable -> id:%s, exit run", id);
                        continue;
                    }
                    //循环是否继续
                    if (isRunnable()) {
                        //更新最后启动时间--当前时间
                        createLastLiveTime();
                        // This runs once per listener that returns false, but sendMessage removes
                        // the pending tick first, so only one tick stays queued. Example: two
                        // listeners both returning false with a 10 000 ms period leave one tick
                        // due 10 000 ms later.
                        sendMessage(id, this, getHandler(), getMaxLiveTime());
                    }
                    LogUtil.d(TAG, "LiveTime -> LiveRunnable -> id:%s, isRun:%s, runnable...", id, isRunnable());
                }
            }
        };
    }

    /**
     * Clears any pending tick for this runnable and id before posting, so a timer does not get two
     * ticks queued. The id goes in message.obj; removal matches by this runnable alone.
     */
    private void sendMessage(int id, LiveRunnable runnable, Handler handler, long maxLiveTime) {
        try {
            handler.removeCallbacks(runnable, null);
            runnable.setHandler(handler);
            Message message = Message.obtain(handler.getOsHandler(), runnable);
            message.obj = id;
            // A period of zero or less posts at once; startLiveTime passes 0 so the first tick is
            // immediate.
            if (maxLiveTime > 0) {
                handler.sendMessageDelayed(message, maxLiveTime);
            } else {
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            // An exception, such as one from a null handler, is printed and swallowed, so the
            // caller gets no signal that the tick was not posted.
            e.printStackTrace();
        }
    }

    public void addOnLiveTimeListener(OnLiveTimeListener listener) {
        try {
            // contains uses equals, so the same listener is registered only once. A null listener
            // can be added and is skipped on each tick.
            if (!mOnLiveTimeList.contains(listener)) mOnLiveTimeList.add(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the variant that takes isForceExit, with isForceExit false.
     */
    public void checkLiveTime(Handler handler, int... id) {
        checkLiveTime(handler, false, id);
    }

    public void checkLiveTime(Handler handler, boolean isForceExit, int... ids) {
        if (ids == null || ids.length == 0) return;
        if (ids.length == 1) {
            checkLiveTime(ids[0], handler, isForceExit);
            return;
        }
        for (int id : ids) checkLiveTime(id, handler, isForceExit);
    }

    /**
     * Does nothing for an id with no entry, so checking never creates a timer.
     */
    private void checkLiveTime(int id, Handler handler, boolean isForceExit) {
        LiveRunnable liveRunnable = getLiveRunnable(id, false);
        if (liveRunnable == null) return;
        //获取最后启动时间
        long lastLiveTime = liveRunnable.getLastLiveTime();
        long maxLiveTime = liveRunnable.getMaxLiveTime();
        //强制退出
        if (isForceExit) {
            // A stamp of 0 means stopLiveTime already ran, so a forced exit on a stopped timer
            // does nothing. A paused timer still has a stamp and is stopped here.
            if (lastLiveTime > 0) {
                stopLiveTime(id, handler);
                LogUtil.d(TAG, "LiveTime -> stopLiveTime id:%s, Forced exit.", id);
            }
            return;
        }
        //当前时间
        long curTime = System.currentTimeMillis();
        //如果达到继续启动条件（当前时间比最后启动时间多出一个周期）- 则调用开始
        if ((lastLiveTime + maxLiveTime) >= curTime) return;
        // A restart happens only when more than one period has passed since the last stamp.
        // Example: stamp 50 000, period 10 000 ms and now 60 001 give 60 000 < 60 001, so it
        // restarts; at now 60 000 it returns. A stopped timer has stamp 0, so against wall-clock
        // time the next non-forced check restarts it.
        LogUtil.d(TAG, "LiveTime -> checkLiveTime -> reStart -> id:%s, curTime:%s, lastLiveTime:%s, maxLiveTime:%s",
                id, curTime, lastLiveTime, maxLiveTime);
        startLiveTime(id, handler);
    }

    /** 指定id已开播的情况下返回true否则false */
    public boolean haveLiveTime(int...id){
        // Passing a null consumer selects the mode in which every id must exist.
        return haveLiveTime(null, id);
    }

    /**
     * 未传入consumer时，指定id均已开播返回true否则false；传入consumer时只要id不为空就返回true
     * @param consumer 已经开播的id. 例：结果：{1,2}
     */
    public boolean haveLiveTime(@Nullable Consumer<List<Integer>> consumer, int...id) {
        // A null or empty id list returns false without calling the consumer.
        if (id == null || id.length == 0) return false;
        List<Integer> list = consumer == null ? null : new ArrayList<>();
        for (Integer num : id) {
            // An id counts as started whenever it is in the map, including paused or stopped
            // entries and entries created only by updateMaxLiveTimeMilliseconds. Example: with 1
            // and 2 in the map and ids {1, 3, 2}, the call without a consumer returns false at 3;
            // with a consumer it passes [1, 2] and returns true.
            if (mLiveRunnableMap.containsKey(num)) {
                if (list != null) list.add(num);
                continue;
            }
            if (list == null) return false;
        }
        if (consumer != null) consumer.accept(list);
        return true;
    }

    public void pauseLiveTime(int...id){
        if (id == null || id.length == 0) return;
        if (id.length == 1) {
            pauseLiveTime(id[0]);
            return;
        }
        for (int liveId : id) pauseLiveTime(liveId);
    }

    /**
     * An unknown or already paused id changes nothing. The pending tick stays in place, runs once
     * more and does not re-post because the flag is off.
     */
    private void pauseLiveTime(int id) {
        try {
            LiveRunnable liveRunnable = getLiveRunnable(id, false);
            if (liveRunnable != null) {
                if (!liveRunnable.isRunnable()) return;
                liveRunnable.setRunnable(false);
                mLiveRunnableMap.put(id, liveRunnable);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        LogUtil.d(TAG, "LiveTime -> pauseLiveTime -> id:"+id);
    }

    /**
     * Stops first, so the pending tick is removed and the flag cleared. The removal must come
     * after, because stopLiveTime stores the entry again.
     */
    public void releaseLiveTime(int id, Handler handler) {
        stopLiveTime(id, handler);
        mLiveRunnableMap.remove(id);
        LogUtil.d(TAG, "LiveTime -> releaseLiveTime -> id:"+id);
    }

    public void removeOnLiveTimeListener(OnLiveTimeListener listener) {
        try {
            mOnLiveTimeList.remove(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startLiveTime(Handler handler, int... id) {
        if (id == null || id.length == 0) return;
        if (id.length == 1) {
            startLiveTime(id[0], handler);
            return;
        }

        for (int liveId : id) startLiveTime(liveId, handler);
    }

    /**
     * A null handler is replaced by one from HandlerManage.create(). sendMessage stores whichever
     * handler is used on the runnable, and later ticks re-post on it. Starting a running id again
     * restamps it and replaces its pending tick with an immediate one.
     */
    private void startLiveTime(int id, Handler handler) {
        if (handler == null) handler = createHandler();
        LiveRunnable liveRunnable = getLiveRunnable(id, true);
        liveRunnable.setRunnable(true);
        sendMessage(id, liveRunnable, handler, 0);
        LogUtil.d(TAG, "LiveTime -> startLiveTime -> id:%s, lastLiveTime:%s", id, liveRunnable.getLastLiveTime());
    }

    public void stopLiveTime(Handler handler, int... id) {
        if (id == null || id.length == 0) return;
        if (id.length == 1) {
            stopLiveTime(id[0], handler);
            return;
        }

        for (int liveId : id) stopLiveTime(liveId, handler);
    }

    /**
     * Removal acts on the handler passed in, or on one from HandlerManage.create() when it is
     * null.
     */
    private void stopLiveTime(int id, Handler handler) {
        if (handler == null) handler = createHandler();
        try {
            LiveRunnable liveRunnable = getLiveRunnable(id, false);
            if (liveRunnable != null) {
                liveRunnable.setRunnable(false);
                // Zeroing the stamp marks the timer as stopped for the forced-exit test in
                // checkLiveTime and makes a later non-forced check restart it.
                liveRunnable.clearLastLiveTime();
                mLiveRunnableMap.put(id, liveRunnable);
                handler.removeCallbacks(liveRunnable, null);
            } else {
                // With no entry there is no runnable to match, so it clears by the id as token
                // instead.
                handler.removeCallbacksAndMessages(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "LiveTime -> stopLiveTime -> id:"+id);
    }

    public void updateMaxLiveTimeSecond(int id, long second) {
        // Converts seconds to milliseconds; for example, 30 becomes 30 000.
        updateMaxLiveTimeMilliseconds(id, second * 1000);
    }

    public void updateMaxLiveTimeMilliseconds(int id, long milliseconds) {
        // Creates the entry without starting it when it is absent, and restamps lastLiveTime to
        // now, which pushes back the restart point for checkLiveTime. A running timer uses the new
        // period from its next re-post.
        LiveRunnable liveRunnable = getLiveRunnable(id, true);
        liveRunnable.setMaxLiveTimeMilliseconds(milliseconds);
        mLiveRunnableMap.put(id, liveRunnable);
        LogUtil.d(TAG, "LiveTime -> updateMaxLiveTimeMilliseconds -> id:%s, milliseconds:%s", id, milliseconds);
    }

    /**
     * Holds one timer's state. Its run is empty and is replaced by the anonymous subclass from
     * newLiveRunnable.
     */
    private static class LiveRunnable implements Runnable {

        private int id;
        /**
         * Default period of 10 000 ms (10 seconds), used both as the re-post delay and as the
         * staleness window in checkLiveTime.
         */
        private long maxLiveTime = 1000 * 10;
        /**
         * Wall-clock time in ms of the last start or re-post; 0 after stopLiveTime.
         */
        private long lastLiveTime;

        /**
         * Handler the last tick was posted on; run re-posts on it.
         */
        private Handler handler;
        private boolean isRunnable;

        @Override
        public void run() { }

        public boolean isRunnable() { return isRunnable; }

        public void setRunnable(boolean isRunnable) { this.isRunnable = isRunnable; }

        void createLastLiveTime() { lastLiveTime = System.currentTimeMillis(); }

        void clearLastLiveTime() { lastLiveTime = 0; }

        long getLastLiveTime() { return lastLiveTime; }

        public int getId() { return id; }

        public void setId(int id) { this.id = id; }

        public void setMaxLiveTimeSecond(long maxLiveTime) { this.setMaxLiveTimeMilliseconds(maxLiveTime * 1000); }

        public void setMaxLiveTimeMilliseconds(long maxLiveTime) { this.maxLiveTime = maxLiveTime; }

        public long getMaxLiveTime() { return maxLiveTime; }

        public void setHandler(Handler handler) { this.handler = handler; }

        public Handler getHandler() { return handler; }
    }

}
