package com.pelridor.xchat_framework.http_image.http;

/**
 * Timeout and retry count describe the current attempt. retry takes the last error and can stop
 * retrying by throwing a RequestError.
 */
public interface RetryPolicy {

    /**
     * 当前超时时长
     *
     * @return int
     */
    int getCurrentTimeout();

    /**
     * 当前重试次数
     *
     * @return int
     */
    int getCurrentRetryCount();

    /**
     * 尝试后重试
     *
     * @param error
     * @throws RequestError
     */
    void retry(RequestError error) throws RequestError;


}
