/*
 * Sends the CP-related HTTP requests for the signed-in user and hands their results to observers.
 * Each request method first returns silently on a null or empty target id. It then adds the
 * current uid from IAuthCore to params from RequestParamsUtil and sends them through
 * OkHttpManager. Results go to a lazily created LiveData, to the shared SharedCpInfoLiveData, or
 * to a caller's callback. A failure posts or passes null, so consumers must treat null as an
 * error.
 */
package com.pelridor.xchat_core.cp

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.selnerex.base_core.util.RequestParamsUtil
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import com.selnerex.base_core.coremanager.CoreManager

class CpViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * These are the intended values for the confirm argument of inviteCpOp, though that method
     * sends any Int unchecked.
     */
    companion object {
        const val INVITE_OP_REJECT = 0
        const val INVITE_OP_AGREE = 1
    }

    /**
     * Receives the inviteCpOp outcome, where null means the request failed. postValue allows
     * posting from any thread, but rapid posts may be merged so only the latest reaches observers.
     */
    val inviteCpOpResult by lazy { MutableLiveData<ServiceResult<Any>>() }

    val cpInfo by lazy { MutableLiveData<ServiceResult<CpInfoDetail>>() }

    val cpListInfo by lazy { MutableLiveData<ServiceResult<CpListInfo>>() }

    /**
     * An empty recvUid returns before any request is made, so inviteCpOpResult is not updated at
     * all in that case.
     */
    fun inviteCpOp(recvUid: String?, confirm: Int) {
        if (TextUtils.isEmpty(recvUid)) {
            return
        }
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", uid.toString())
        params.put("recvUid", recvUid!!)
        params.put("confirm", confirm)
        OkHttpManager.getInstance()
            .doPostRequest(UriProvider.inviteCpOp(), params, object :
                OkHttpManager.MyCallBack<ServiceResult<Any>>() {
                override fun onError(e: Exception?) {
                    inviteCpOpResult.postValue(null)
                }

                override fun onResponse(result: ServiceResult<Any>?) {
                    inviteCpOpResult.postValue(result)
                }
            })

    }

    fun requestCpInfo(queryUid: String?) {
        if (TextUtils.isEmpty(queryUid))
            return
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val parmas = RequestParamsUtil.getRequestParams()
        parmas.put("uid", currentUid.toString())
        parmas.put("queryUid", queryUid!!)
        OkHttpManager.getInstance()
            .doGetRequest(UriProvider.queryCpInfo(), parmas, object :
                OkHttpManager.MyCallBack<ServiceResult<CpInfoDetail>>() {
                // A transport error posts null, which observers cannot tell apart from a null
                // response.
                override fun onError(e: Exception) {
                    cpInfo.postValue(null)
                }

                override fun onResponse(response: ServiceResult<CpInfoDetail>) {
                    cpInfo.postValue(response)
                }
            })
    }


    /**
     * Null paging arguments fall back to 1 and 100, so cpList(uid, null, null) sends pageNum=1 and
     * pageSize=100. No range check is done on either value.
     */
    fun cpList(queryUid: String?, pageNum: Int? = 1, pageSize: Int? = 100) {
        if (TextUtils.isEmpty(queryUid))
            return
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams()
        params.put("queryUid", queryUid.toString())
        params.put("uid", currentUid.toString())
        params.put("pageNum", pageNum ?: 1)
        params.put("pageSize", pageSize ?: 100)
        OkHttpManager.getInstance()
            .doGetRequest(UriProvider.cpList(), params, object :
                OkHttpManager.MyCallBack<ServiceResult<CpListInfo>>() {
                override fun onError(e: Exception) {
                    cpListInfo.postValue(null)
                }

                override fun onResponse(response: ServiceResult<CpListInfo>) {
                    cpListInfo.postValue(response)
                }
            })
    }

    /**
     * Unlike the other requests, this one posts its result to the SharedCpInfoLiveData singleton
     * rather than to a field of this model. Any observer of that instance therefore sees the
     * invitation page info.
     */
    fun inviteCpInfo(recvUid: String?) {
        if (TextUtils.isEmpty(recvUid))
            return
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", currentUid.toString())
        params.put("recvUid", recvUid!!)
        OkHttpManager.getInstance()
            .doGetRequest(UriProvider.inviteCpInfo(), params, object :
                OkHttpManager.MyCallBack<ServiceResult<CpInvitePageInfo>>() {
                override fun onError(e: Exception) {
                    SharedCpInfoLiveData.getInstance().data.postValue(null)
                }

                override fun onResponse(response: ServiceResult<CpInvitePageInfo>) {
                    SharedCpInfoLiveData.getInstance().data.postValue(response)
                }
            })
    }

    /**
     * The result arrives only through callback, with null on error. An empty toUid returns without
     * ever invoking callback, so callers waiting on it must handle that case.
     */
    fun unbindCp(toUid: String?, callback: ((ServiceResult<Any>?) -> Unit)) {
        if (TextUtils.isEmpty(toUid)) return
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val param = RequestParamsUtil.getRequestParams()
        param.put("uid", uid.toString())
        param.put("toUid", toUid!!)
        OkHttpManager.getInstance().doPostRequest(UriProvider.unbindCp(), param, object : OkHttpManager.MyCallBack<ServiceResult<Any>>() {
            override fun onError(e: Exception?) {
                callback.invoke(null)
            }

            override fun onResponse(response: ServiceResult<Any>?) {
                callback.invoke(response)
            }

        })
    }
}
