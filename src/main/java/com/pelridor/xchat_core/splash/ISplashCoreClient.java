/*
 * Callback contract for splash results; each string constant holds the exact name of the callback
 * method it pairs with.
 */
package com.pelridor.xchat_core.splash;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * @des 启动页消息
 */
public interface ISplashCoreClient extends CoreClient {
    String getSplashSuccess = "onGetSplashSuccess";
    String getSplashFail = "onGetSplashFail";

    void onGetSplashSuccess(SplashBean bean);

    void onGetSplashFail(int errorCode, String errorString);
}
