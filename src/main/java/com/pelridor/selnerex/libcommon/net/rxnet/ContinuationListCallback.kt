/*
 * Resumes a suspended coroutine with a list parsed from the data array of the response, using the
 * same CustomHttpException codes as the single-object callback.
 */
package com.pelridor.selnerex.libcommon.net.rxnet

import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationListCallback<T>(
    private val clazz: Class<T>,
    private val continuation: CancellableContinuation<List<T>?>
) : OkHttpManager.MyCallBack<String?>(
    String::class.java
) {
    override fun onError(e: Exception?) {
        continuation.resumeWithException(e ?:
        CustomHttpException("onError, e=null.", -10004, null))
    }

    override fun onResponse(result: String?) {
        //service raw err
        if (null == result) {
            onError(CustomHttpException("onResponse result null.", -10000, null))
            return
        }
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == ServiceResult.SC_SUCCESS) {
                // optJSONArray is null when data is absent or is not an array, and that case
                // resumes with an empty list instead of failing.
                val dataJson = jsonObject.optJSONArray("data")
                if (null != dataJson) {
                    val t = GsonUtils.fromJsonList(dataJson.toString(), clazz)
                    //api data err
                    if(null == t) onError(CustomHttpException("onResponse result t null.", -10001, null))
                    else continuation.resume(t)
                } else continuation.resume(emptyList())
            } else {
                // Non-success server codes fail with that code and the body's message field.
                onError(CustomHttpException(
                    jsonObject.optString("message"), code, null))
            }
        } catch (e: Exception) {
            // Any failure inside the try, including a body that is not a JSON object, resumes with
            // -10003 and carries the cause.
            e.printStackTrace()
            //service err
            onError(CustomHttpException(
                "onResponse result parse error.", -10003, e))
        }
    }
}
