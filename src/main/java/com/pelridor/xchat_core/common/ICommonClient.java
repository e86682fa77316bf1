/*
 * Client callback interface with two no-argument notifications; each string constant spells the
 * name of the method declared after it.
 */
package com.pelridor.xchat_core.common;

import com.selnerex.base_core.coremanager.CoreClient;

public interface ICommonClient extends CoreClient {

    /**
     * Keep this string equal to the method name below when renaming either one.
     */
    String METHOD_ON_RECIEVE_NEED_REFRESH_WEBVIEW = "onRecieveNeedRefreshWebView";
    void onRecieveNeedRefreshWebView();

    String METHOD_ON_RECIEVE_NEED_RECHARGE = "onRecieveNeedRecharge";
    void onRecieveNeedRecharge();
}
