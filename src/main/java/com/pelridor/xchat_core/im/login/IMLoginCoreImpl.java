package com.pelridor.xchat_core.im.login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 观察云信在线状态，被踢下线时通知 IIMLoginClient
 */
public class IMLoginCoreImpl extends BaseCoreManager implements IIMLoginCore {

    private static final String TAG = "IMLoginCoreImpl";

    private final Observer<StatusCode> onlineStatusObserver = code -> {
        LogUtil.i(TAG, "onlineStatus -> %s", code);
        if (code == StatusCode.KICKOUT) {
            notifyClients(IIMLoginClient.class, "onKickedOut", code);
        }
    };

    @Override
    public void registAuthServiceObserver(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }
}
