package com.pelridor.xchat_core.im.login;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 云信登录状态回调
 */
public interface IIMLoginClient extends CoreClient {
}
