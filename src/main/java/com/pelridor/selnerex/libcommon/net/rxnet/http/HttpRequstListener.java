package com.pelridor.selnerex.libcommon.net.rxnet.http;

import bd.e0_2;

import retrofit2.b_2;

/**
 * Both callbacks carry reqID, so one listener can tell apart several requests.
 */
public interface HttpRequstListener {

    /**
     * 请求结果回调
     *
     * @param reqID   请求ID
     * @param call    call对象
     * @param isCache 是否已缓存
     * @param result  结果
     */
    void onSuccessfulCallback(int reqID, b_2<e0_2> call, boolean isCache, String result);

    /**
     * 请求结果回调
     *
     * @param reqID 请求ID
     * @param call  call对象
     * @param error 异常
     */
    void onFailureCallback(int reqID, b_2<e0_2> call, Throwable error);
}
