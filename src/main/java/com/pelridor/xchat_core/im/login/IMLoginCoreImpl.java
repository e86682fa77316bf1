/*
 * Ties the IM SDK's login to the app's own login, which reaches onLogin and onLogout as
 * IAuthClient events. onLogin logs into the SDK and saves the LoginInfo after a 200 result;
 * onLogout logs out and clears it. A separate online-status observer, attached and detached
 * through registAuthServiceObserver, passes a kick-out on to IIMLoginClient listeners.
 */
package com.pelridor.xchat_core.im.login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 随 App 登录登录云信（成功后保存 LoginInfo，失败时通知 IIMLoginClient.onImLoginFaith），
 * 随 App 登出登出云信；观察云信在线状态，被踢下线时通知 IIMLoginClient
 */
public class IMLoginCoreImpl extends BaseCoreManager implements IIMLoginCore {

    private static final String TAG = "IMLoginCoreImpl";

    /**
     * Other status codes are only logged; KICKOUT alone reaches listeners, and the code itself is
     * passed along.
     */
    private final Observer<StatusCode> onlineStatusObserver = code -> {
        LogUtil.i(TAG, "onlineStatus -> %s", code);
        if (code == StatusCode.KICKOUT) {
            notifyClients(IIMLoginClient.class, "onKickedOut", code);
        }
    };

    public IMLoginCoreImpl() {
        // Registers this object with CoreManager as a client so that its @CoreEvent methods can
        // receive the IAuthClient login and logout events.
        CoreManager.addClient(this);
    }

    @Override
    public void registAuthServiceObserver(boolean register) {
        // The observer is a field, so a false call hands back the same instance that a true call
        // added.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        // The SDK account is the app uid as text, so uid 1234 logs in as "1234", with the token
        // issued for it.
        LoginInfo loginInfo = new LoginInfo(String.valueOf(accountInfo.getUid()), accountInfo.getNetEaseToken());
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo result, Throwable exception) {
                LogUtil.i(TAG, "im login -> code:%s", code);
                // Any code but 200 counts as failure; a code of 408 sends "im login failed: 408"
                // to listeners.
                if (code == 200) {
                    DemoCache.saveLoginInfo(loginInfo);
                } else {
                    notifyClients(IIMLoginClient.class, "onImLoginFaith", "im login failed: " + code);
                }
            }
        });
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        NIMClient.getService(AuthService.class).logout();
        // Saving null clears the LoginInfo kept by a successful onLogin.
        DemoCache.saveLoginInfo(null);
    }
}
