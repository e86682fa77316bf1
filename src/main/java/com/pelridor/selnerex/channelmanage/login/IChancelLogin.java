/*
 * Receiver for a third-party login's outcome: a result with code and data, another code, a failure
 * or a cancellation.
 */
package com.pelridor.selnerex.channelmanage.login;

/**
 * 第三方登录回调
 */
public interface IChancelLogin {
    void onLoginResult(boolean loginSuccess, int loginCode, String data);

    void onLoginOtherCode(int loginCode, String data);

    void onLoginFail();

    void onLoginCanceled();
}
