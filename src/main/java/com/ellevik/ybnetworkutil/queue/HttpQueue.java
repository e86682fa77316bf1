/*
 * Tracks requests in flight, keyed by IDs this class hands out, and applies each request's retry
 * limit on every submission. addDoQueue assigns an ID when needed, bumps the attempt counter and
 * either stores the request or evicts it, while removeDoQueue drops a finished one. Storage is a
 * ConcurrentQueue, and an AtomicLong keeps concurrent callers from receiving the same ID.
 */
package com.ellevik.ybnetworkutil.queue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybnetworkutil.request.Request;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class HttpQueue implements IQueue{
    private ConcurrentQueue mQueue = new ConcurrentQueue();//请求队列 请求时将维护该队列 key为ID
    @Override
    @Nullable
    public Request addDoQueue(@NonNull Request mRequestState) {
        //获取队列ID
        long doID = mRequestState.getId();
        if(doID == -1) {//如果尚未分配ID
            doID = createID();//创建一个ID
            mRequestState.setId(doID);
        }
        // Each call counts as one attempt: with maxReCount 5 and a fresh counter, calls one to
        // four reach counts 1–4 and store the request, while the fifth reaches 5, returns null and
        // removes it.
        Request result =  mRequestState.incrementCurrentReCount() < mRequestState.getMaxReCount() ?
                mRequestState : null;
        //当前重试次数 >= 允许重试次数
        if(result == null)//超出重试次数，移除并结束
            removeToQueue(doID);
        //将请求添加到队列
        if(result != null) addToQueue(doID, result);
        return result;
    }

    @Override
    @NonNull
    public Request removeDoQueue(@NonNull Request mRequestState) {
        removeToQueue(mRequestState.getId());
        return mRequestState;
    }

    /**
     * IDs start at 1000000 and rise by one per request; they are unique only within this instance.
     */
    private final AtomicLong createID = new AtomicLong(1000000);
    private long createID() {
        return createID.getAndIncrement();
    }
    @Override
    public Request addToQueue(long key, Request request) {
        // -1 marks an unassigned ID, which is never stored.
        if(key == -1) return null;

        //如果执行队列中存在相同ID的任务,先移除它
        if(mQueue.containsKey(key))
            removeToQueue(key);
        // Because any existing entry was removed first, put normally returns null rather than the
        // replaced request.
        return mQueue.put(key, request);
    }
    @Override
    public Request removeToQueue(long key) {
        return key == -1 && !mQueue.containsKey(key) ? null : mQueue.remove(key);
    }
    @NonNull
    @Override
    public Queue getQueue(){
        return mQueue;
    }
    @NonNull
    @Override
    public Set<Long> keySet(){
        return mQueue.keySet();
    }
    @NonNull
    @Override
    public Collection<Request> values() {
        return mQueue.values();
    }

    public void release(){
        if(mQueue != null){
            mQueue.clear();
            mQueue = null;
        }
    }
}
