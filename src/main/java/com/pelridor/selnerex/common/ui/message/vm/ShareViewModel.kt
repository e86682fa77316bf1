/*
 * Sends a share-push request and publishes the outcome through resultLiveData. A successful
 * ServiceResult is posted as is; network errors and non-success responses both post null, so
 * observers must treat null as failure. The array overload joins receiver ids and delegates to the
 * string overload, which builds the parameter map.
 */
package com.pelridor.selnerex.common.ui.message.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.selnerex.base_core.util.RequestParamsUtil
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_framework.http_image.http.ChatModeInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import java.io.IOException

class ShareViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created on first access; callbacks use postValue, so results posted from any thread reach
     * observers on the main thread.
     */
    val resultLiveData by lazy { MutableLiveData<ServiceResult<ChatModeInfo>>() }

    @Throws(IOException::class)
    fun share(uid: Long, receivers: Array<Long>, roomUid: Long, content: String?) {
        // For example [12, 34] becomes "12,34"; an empty array sends an empty string.
        share(uid
                , receivers.joinToString(",")
                , roomUid, content)
    }

    fun share(uid: Long, receivers: String, roomUid: Long, content: String?) {
        val map = RequestParamsUtil.getRequestParams()
        map.put("uid", uid)
        map.put("pushUids", receivers)
        map.put("roomUid", roomUid)

        // Null or empty content leaves the key out rather than sending a blank value.
        if (content?.isNotEmpty() == true) {
            map.put("content", content)
        }

        OkHttpManager.getInstance().doPostRequest(UriProvider.sharePush(), map,
                object : OkHttpManager.MyCallBack<ServiceResult<ChatModeInfo>>() {
                    override fun onError(e: Exception) {
                        resultLiveData.postValue(null)
                    }

                    override fun onResponse(response: ServiceResult<ChatModeInfo>) {
                        // Only success responses reach observers intact; the early return stops
                        // the null post below.
                        if (response.isSuccess) {
                            resultLiveData.postValue(response)
                            return
                        }
                        resultLiveData.postValue(null)
                    }
                })
    }
}
