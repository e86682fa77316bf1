package com.pelridor.xchat_core.im.login;

import com.netease.nimlib.sdk.StatusCode;
import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 云信登录状态回调
 */
public interface IIMLoginClient extends CoreClient {

    /**
     * 在其他设备登录，被踢下线
     */
    void onKickedOut(StatusCode code);

    /**
     * 云信登录失败
     */
    void onImLoginFaith(String errorMsg);
}
