/*
 * Defines the in-flight request queue that HttpQueue implements: addDoQueue and removeDoQueue
 * handle a request's lifecycle and retry count, while the key methods and views reach the
 * underlying Queue.
 */
package com.ellevik.ybnetworkutil.queue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybnetworkutil.request.Request;

import java.util.Collection;
import java.util.Set;

public interface IQueue {

    /**
     * 将正在执行的请求加入队列
     */
    @Nullable Request addDoQueue(@NonNull Request mRequestState);
    /**
     * 将已执行完成的请求移出队列
     */
    @NonNull Request removeDoQueue(@NonNull Request mRequestState);
    Request addToQueue(long key, Request request);
    Request removeToQueue(long key);

    @NonNull Queue getQueue();
    @NonNull Set<Long> keySet();
    @NonNull Collection<Request> values();
}
