/*
 * Contract for a queued HTTP request that carries its params, body, headers, callbacks, priority,
 * sequence number, cache entry and retry policy. Being Comparable, requests can be ordered by a
 * queue, and the order is whatever the implementation's compareTo defines. Delivery state,
 * cancellation and finish runnables let the network layer track the request through to completion.
 */
package com.pelridor.xchat_framework.http_image.http;

import java.io.Serializable;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * Comparable over the same request type, so a priority queue can sort requests without an external
 * comparator.
 */
public interface Request<T extends Serializable> extends Comparable<Request<T>> {
    ErrorCallback getErrorListener();

    RequestParams getParams();

    /**
     * 请求方法
     *
     * @return int
     */
    int getMethod();

    ResponseCallback getListener();

    /**
     * 设置请求配置对象
     *
     * @param requestData
     */
    void setConfig(RequestConfig requestData);

    Priority getPriority();

    int getSequence();

    String getKey();

    /**
     * Registers work to be run when the request finishes, as opposed to code in the response or
     * error callbacks.
     */
    void addFinishRunnable(Runnable runnable);

    String getUrl();

    CacheEntry getCacheEntry();

    void finish();

    boolean isCanceled();

    /**
     * 是否需要缓存
     *
     * @return
     */
    boolean shouldCache();

    /**
     * 获取重试策略
     *
     * @return
     */
    RetryPolicy getRetryPolicy();

    /**
     * 是否已被投递
     *
     * @return
     */
    boolean hasBeenDelivered();

    void setCacheEntry(CacheEntry cacheEntry);

    /**
     * 返回请求头
     *
     * @return
     */
    Map<String, String> getHeaders();

    void setTag(String tag);

    void setSequence(int seq);

    /**
     * 获取超时时长
     *
     * @return
     */
    int getTimeoutMs();

    /**
     * 取消该请求
     */
    void cancel();

    Response<T> getResponse();

    NetworkResponse getNetworkResponse();

    void deliverError(RequestError error);

    void setRequestData(RequestParams.Level requestData);

    /**
     * 获取请求数据实体
     *
     * @return
     */
    RequestEntity getEntity();

    /**
     * 获取请求体（参数）
     *
     * @return
     */
    HttpEntity getBody();

    RequestParams.Level getPriorityLevel();

    /**
     * Takes the same ChatModeInfo type that RequestError keeps as its responseData.
     */
    void setResponseData(ChatModeInfo responseData);

    /**
     * Declared from least to most urgent, so the built-in Enum compareTo, which follows
     * declaration order, ranks IMMEDIATE above LOW.
     */
    enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }
}
