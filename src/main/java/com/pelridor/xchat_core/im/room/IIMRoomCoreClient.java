package com.pelridor.xchat_core.im.room;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 云信聊天室回调(进房、成员变化、队列、黑名单与管理员、消息发送等)
 */
public interface IIMRoomCoreClient extends CoreClient {
}
