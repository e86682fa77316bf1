package com.pelridor.selnerex.libcommon.net.rxnet.http;

import okhttp3.ResponseBody;

import retrofit2.Call;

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
    void onSuccessfulCallback(int reqID, Call<ResponseBody> call, boolean isCache, String result);

    /**
     * 请求结果回调
     *
     * @param reqID 请求ID
     * @param call  call对象
     * @param error 异常
     */
    void onFailureCallback(int reqID, Call<ResponseBody> call, Throwable error);
}
