/*
 * Supplies splash data to registered clients, preferring a cached copy over the network. getSplash
 * checks the preference cache unless told to skip it. A missing, unreadable or out-of-window
 * cached bean falls through to a network request. A successful request both notifies clients and
 * overwrites the cache, while any failure only notifies clients.
 */
package com.pelridor.xchat_core.splash;

import android.text.TextUtils;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.selnerex.base_core.util.pref.SplashPrefs;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.HashMap;

/**
 * @des 启动页Core
 */
public class SplashCoreImpl extends BaseCoreManager implements ISplashCore {

    /**
     * Single preference slot; each successful fetch replaces the previous entry.
     */
    private static final String KEY = "key";

    private void getSplashNetwork(){
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        ResponseCallback<ServiceResult<SplashBean>> z = new ResponseCallback<ServiceResult<SplashBean>>() {
            @Override
            public void onResponse(ServiceResult<SplashBean> response) {
                // A non-success result reports the server's code and error text and leaves the
                // cache untouched.
                if (!response.isSuccess()) {
                    notifyClients(ISplashCoreClient.class, ISplashCoreClient.getSplashFail, response.getCode(), response.getError());
                    return;
                }
                notifyClients(ISplashCoreClient.class, ISplashCoreClient.getSplashSuccess, response.getData());
                // Stored after notifying; setSplashLocal skips a null data payload, so the old
                // cache survives in that case.
                setSplashLocal(response.getData());//设置SP本地
            }
        };
        ErrorCallback z_ = e -> notifyClients(ISplashCoreClient.class, ISplashCoreClient.getSplashFail, e.getErrorCode(), e.getErrorStr());

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getSplash(), RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, z, z_, ServiceResult.class, 0);

    }

    @Override
    public void getSplash(boolean forceNetwork) {
        if (!forceNetwork){
            SplashBean bean = getSplashLocal();//获取本地 SP
            // A cache hit notifies clients and skips the network entirely; passing forceNetwork
            // true bypasses this branch even when the cached bean is still valid.
            if (SplashBean.isValid(bean)) {
                notifyClients(ISplashCoreClient.class, ISplashCoreClient.getSplashSuccess, bean);
                return;
            }
        }
        getSplashNetwork();
    }

    public SplashBean getSplashLocal(){
        SplashBean bean = null;
        try {
            String json = SplashPrefs.getInstance(getContext()).get(KEY);
            if (!TextUtils.isEmpty(json)) {
                bean = GsonUtils.fromJson(json,SplashBean.class);
            }
        } catch (Throwable ignored) {}
        return bean;
    }

    public void setSplashLocal(SplashBean bean){
        if (bean == null) return;
        try {
            String json = GsonUtils.toJson(bean);
            SplashPrefs.getInstance(getContext()).put(KEY,json);
        } catch (Throwable ignored) {}
    }

}
