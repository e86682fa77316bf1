package com.pelridor.xchat_core.im.login;

import com.selnerex.base_core.coremanager.ICore;

/**
 * 云信登录状态
 */
public interface IIMLoginCore extends ICore {

    /**
     * 注册/注销云信在线状态的观察者；被踢下线时通知 IIMLoginClient.onKickedOut
     */
    void registAuthServiceObserver(boolean register);
}
