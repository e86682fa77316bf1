/*
 * Fetches the login page resource type with a GET carrying the default request parameters and
 * publishes it through resType. Callers observe resType and call getPageType. The reply arrives in
 * the OkHttp callback, so the value is posted rather than set directly.
 */
package com.pelridor.selnerex.common.ui.login.vm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.selnerex.base_core.util.RequestParamsUtil
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 登录页面资源 VM
 */
class LoginPageResVM(application: Application) : AndroidViewModel(application) {

    /**
     * Created lazily on first access. It holds no value until a successful response arrives.
     */
    val resType: MutableLiveData<Type> by lazy {
        MutableLiveData<Type>()
    }

    /**
     * 获取登录页面资源类型
     */
    fun getPageType() {
        val map = RequestParamsUtil.getDefaultParam()
        OkHttpManager.getInstance()
            .doGetRequest(
                UriProvider.getLoginPageResType(),
                map,
                object : OkHttpManager.MyCallBack<ServiceResult<Type>>() {
                    // A network error only shows a long toast with the exception message, and
                    // resType keeps its previous value.
                    override fun onError(e: Exception) {
                        ToastUtil.showLongDefault(e.message)
                    }

                    override fun onResponse(response: ServiceResult<Type>) {
                        // postValue works from a non-main thread. A non-success reply is only
                        // logged, so observers get nothing.
                        if (response.isSuccess) {
                            resType.postValue(response.data)
                        } else {
                            LogUtil.e("LoginPageRes $response")
                        }
                    }
                })
    }
}
