/*
 * Runs queued Runnables one at a time through a process-wide singleton. addQueue enqueues a task
 * with the current time and tries to start the head. The running task is expected to call
 * removeQueue when done, which drops the head and starts the next. isRunning blocks a second start
 * while a task runs, except that tasks waiting 30 seconds or more since being added get purged,
 * letting another start proceed. Each task runs directly on the thread that called addQueue or
 * removeQueue.
 */
package com.pelridor.xchat_core.manager;

import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 队列管理类
 */

public class QueueManage {

    /**
     * Measured from when a task was added, not from when it started, so a task queued behind
     * others can expire before it ever runs.
     */
    private static final int MAX_WAIT_TIME = 30 * 1000;// 最长可等待时长
    private final Queue<QueueBean> mQueue = new LinkedBlockingQueue<>();// 运行队列
    /**
     * True from the moment the head task starts until removeQueue or clearQueue. While it is true,
     * startQueue proceeds only if checkQueue removed something.
     */
    private boolean isRunning;// 运行状态

    private QueueManage() {
    }

    /**
     * 移除空的或已超时的任务，返回是否有任务被移除
     */
    private boolean checkQueue() {
        boolean isCheck = false;
        QueueBean bean;
        Iterator<QueueBean> it = mQueue.iterator();

        while (it.hasNext()) {
            bean = it.next();
            // A bean added at t=0 is removed by any check made at t=30000 ms or later.
            if ((bean == null ||
                    System.currentTimeMillis() >= bean.getTimestamp() + MAX_WAIT_TIME)) {
                it.remove();
                isCheck = true;
            }
        }
        return isCheck;
    }

    private static final class SingletonHolder {
        private static final QueueManage instance = new QueueManage();
    }

    public static QueueManage get() {
        return SingletonHolder.instance;
    }

    /**
     * 开始队列，添加成功后，直接运行
     */
    private void startQueue() {
        //“运行”类型验证
        if (isRunning) {
            boolean isCheck = checkQueue();
            LogUtil.d(QueueManage.class.getSimpleName(), "startQueue -> running... -> " +
                    "isCheck:%s", isCheck);
            // Nothing expired, so the current task keeps the queue and this start attempt ends.
            if (!isCheck) return;
        }
        QueueBean queueBean = mQueue.peek();
        if (queueBean == null) {
            LogUtil.d(QueueManage.class.getSimpleName(), "startQueue -> Invalid queue -> " +
                    "size:%s", mQueue.size());
            if (isExistQueue()) startQueue();
            return;
        }

        // Set before run() so that a task which calls addQueue from inside sees the queue as busy
        // and only enqueues.
        isRunning = true;
        // The task stays at the head until removeQueue, which is what keeps the queue busy.
        queueBean.getRun().run();
        LogUtil.d(QueueManage.class.getSimpleName(), "startQueue -> size:%s", mQueue.size());
    }

    /**
     * 添加队列任务
     */
    public void addQueue(Runnable run) {
        try {
            QueueBean queueBean = QueueBean.create(run, System.currentTimeMillis());
            mQueue.add(queueBean);
            LogUtil.d(QueueManage.class.getSimpleName(), "addQueue -> size:%s",
                    mQueue.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even if enqueuing threw, so every add makes a start attempt.
        startQueue();
    }

    /**
     * 清空队列
     */
    public void clearQueue() {
        // Drops pending tasks and resets the flag but does not stop a task that is already
        // running.
        isRunning = false;
        mQueue.clear();
    }

    /**
     * 队列是否存在
     */
    public boolean isExistQueue() {
        // Called for its side effect: expired tasks are purged before the size is read, but only
        // while a task is running.
        boolean isCheckQueue = isRunning && checkQueue();
        LogUtil.d(QueueManage.class.getSimpleName(), "isExistQueue -> size:%s, isRunning:%s, " +
                "isCheckQueue:%s", mQueue.size(), isRunning, isCheckQueue);
        return mQueue.size() > 0;
    }

    /**
     * 从队列中移除任务，并执行下次任务
     */
    public void removeQueue() {
        // Clearing the flag first lets the following startQueue run the new head without an expiry
        // check.
        isRunning = false;
        try {
            // remove() throws NoSuchElementException on an empty queue. It is caught so that
            // startQueue still runs.
            mQueue.remove();
            LogUtil.d(QueueManage.class.getSimpleName(), "removeQueue -> size:%s",
                    mQueue.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        startQueue();
    }

    static class QueueBean {
        private Runnable run;
        private long timestamp;

        public QueueBean(Runnable run, long timestamp) {
            this.run = run;
            this.timestamp = timestamp;
        }

        public static QueueBean create(Runnable run, long timestamp) {
            return new QueueBean(run, timestamp);
        }

        public Runnable getRun() {
            return run;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setRun(Runnable run) {
            this.run = run;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
