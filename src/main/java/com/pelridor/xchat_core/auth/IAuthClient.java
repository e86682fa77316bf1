package com.pelridor.xchat_core.auth;

import com.pelridor.xchat_core.login.bean.AreaBean;
import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Results of the auth core. AuthCoreImpl notifies listeners by these method names, so a name here,
 * the string in notifyClients and the @CoreEvent handler must stay alike. A failure carries the
 * server's code and message.
 */
public interface IAuthClient extends CoreClient {

    void onLogin(AccountInfo accountInfo);

    void onLoginFail(int code, String error);

    void onLogout();

    void onNeedLogin();

    void onAccountBan(AccountBanInfo accountBanInfo);

    void onAreaLimited(int code, String error);

    void onRegister();

    void onRegisterFail(String error);

    void onRequestTicketFail(String error);

    void onSmsSuccess(String from, boolean isForget);

    void onSmsFail(int code, String msg, String detail, String from);

    void onCheckSmsCode();

    void onCheckSmsCodeFail(int code, String msg, String detail);

    void onCheckNewUser(boolean isNewUser, boolean hasPwd, boolean isForget);

    void onCheckNewUserFail(int code, String error);

    void onSetPwd();

    void onModifyPsw();

    void onModifyPswFail(String error);

    void onBindResult(int code, String error);

    void onCheckEmailResult(int result, String msg, String email);

    void onCheckEmailCodeResult(int flag, String error);

    void onSendEmailResult(int flag, String error);

    void onGetAreaCodeList(AreaBean areaBean);

    void onGetAreaCodeFail(String error);

    void onApplyDeleteAccountSuc();

    void onApplyDeleteAccountFail(int code, String message);
}
