package com.pelridor.xchat_core.im.message;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 云信私聊消息回调(最近会话变化等)
 */
public interface IIMMessageCoreClient extends CoreClient {
}
