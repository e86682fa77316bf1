/*
 * Exposes suspend GET and POST calls that return either one object or a list of the given class.
 * Every public call forwards to one of two private builders. Each builder merges the shared
 * parameters (unless disabled) and the caller's parameters into a fresh map. It then passes the
 * request, along with a callback holding the suspended continuation, to the OkHttpManager
 * singleton. The coroutine resumes only through that callback, and nothing here registers a
 * cancellation handler.
 */
package com.pelridor.selnerex.libcommon.net.rxnet

import com.selnerex.base_core.util.RequestParamsUtil

import kotlinx.coroutines.suspendCancellableCoroutine

object HttpManager {

    private suspend fun <T> doRequest(
        method: Method,
        url: String,
        clazz: Class<T>,
        customParams: Map<String, Any>? = null,
        isNeedDefaultParams: Boolean = true
    ): T? = suspendCancellableCoroutine { continuation ->
        val requestParams = HashMap<String, Any>()
        // Skipped when the caller passes false, which leaves only the custom parameters, or an
        // empty map if there are none.
        if (isNeedDefaultParams) {
            requestParams.putAll(RequestParamsUtil.getRequestParams())
        }
        // Applied after the defaults, so a caller key replaces a default key of the same name; for
        // example, defaults {page=1} plus custom {page=3} sends page=3.
        if (customParams != null) {
            requestParams.putAll(customParams)
        }
        // Method is sealed with only GET and POST, so exactly one of these branches runs.
        if (method == Method.GET) {
            OkHttpManager.getInstance()
                .doGetRequest(url, requestParams, ContinuationCallback(clazz, continuation))
        } else if (method == Method.POST) {
            OkHttpManager.getInstance()
                .doPostRequest(url, requestParams, ContinuationCallback(clazz, continuation))
        }
    }

    /**
     * Same merge and dispatch as doRequest, but it uses the list callback, so the result is typed
     * as List<T>.
     */
    private suspend fun <T> doRequestList(
        method: Method,
        url: String,
        clazz: Class<T>,
        customParams: Map<String, Any>? = null,
        isNeedDefaultParams: Boolean = true
    ): List<T>? = suspendCancellableCoroutine { continuation ->
        val requestParams = HashMap<String, Any>()
        if (isNeedDefaultParams) {
            requestParams.putAll(RequestParamsUtil.getRequestParams())
        }
        if (customParams != null) {
            requestParams.putAll(customParams)
        }
        if (method == Method.GET) {
            OkHttpManager.getInstance()
                .doGetRequest(url, requestParams, ContinuationListCallback(clazz, continuation))
        } else if (method == Method.POST) {
            OkHttpManager.getInstance()
                .doPostRequest(url, requestParams, ContinuationListCallback(clazz, continuation))
        }
    }

    suspend fun <T> doGetRequest(
        url: String,
        clazz: Class<T>,
        customParams: Map<String, Any>? = null,
        isNeedDefaultParams: Boolean = true
    ): T? = doRequest(Method.GET, url, clazz, customParams, isNeedDefaultParams)

    suspend fun <T> doPostRequest(
        url: String,
        clazz: Class<T>,
        customParams: Map<String, Any>? = null,
        isNeedDefaultParams: Boolean = true
    ): T? = doRequest(Method.POST, url, clazz, customParams, isNeedDefaultParams)

    suspend fun <T> doGetList(
        url: String,
        clazz: Class<T>,
        customParams: Map<String, Any>? = null,
        isNeedDefaultParams: Boolean = true
    ): List<T>? = doRequestList(Method.GET, url, clazz, customParams, isNeedDefaultParams)

    suspend fun <T> doPostList(
        url: String,
        clazz: Class<T>,
        customParams: Map<String, Any>? = null,
        isNeedDefaultParams: Boolean = true
    ): List<T>? = doRequestList(Method.POST, url, clazz, customParams, isNeedDefaultParams)
}
