/*
 * Resumes a suspended coroutine from an OkHttpManager string callback with one object parsed from
 * the data field, or with a CustomHttpException. The codes are -10000 for a null body, -10001 when
 * the parser returns null, -10003 for a parse failure and -10004 for an error without an
 * exception. Server failures keep their own code.
 */
package com.pelridor.selnerex.libcommon.net.rxnet

import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationCallback<T>(
    private val clazz: Class<T>,
    private val continuation: CancellableContinuation<T>
) : OkHttpManager.MyCallBack<String?>(
    String::class.java
) {
    override fun onError(e: Exception?) {
        continuation.resumeWithException(e ?: CustomHttpException(
            "onError, e=null.", -10004, null))
    }

    override fun onResponse(result: String?) {
        //service raw err
        if (null == result) {
            onError(CustomHttpException("onResponse result null.", -10000, null))
            return
        }
        try {
            val jsonObject = JSONObject(result)
            // A missing or non-numeric code reads as 0 and is compared like any other value.
            val code = jsonObject.optInt("code")
            if (code == ServiceResult.SC_SUCCESS) {
                val dataJson = jsonObject.optJSONObject("data")
                // optJSONObject is null when data is absent or is not an object. A fresh instance
                // is then returned, so T needs a no-argument constructor; if that throws, the
                // catch reports -10003.
                if (null != dataJson) {
                    val t = GsonUtils.fromJson(dataJson.toString(), clazz)
                    //api data err
                    if(null == t) onError(CustomHttpException("onResponse result t null.", -10001, null))
                    else continuation.resume(t)
                } else {
                    continuation.resume(clazz.newInstance())
                }
            } else {
                // For example, {"code":X,"message":"m"} with X not SC_SUCCESS fails with message m
                // and code X.
                onError(CustomHttpException(
                    jsonObject.optString("message"), code, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            //service err
            onError(CustomHttpException(
                "onResponse result parse error.", -10003, e))
        }
    }
}
