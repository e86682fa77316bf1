/*
 * Holds the callback name used to notify listeners of one-to-one call-state messages.
 */
package com.pelridor.xchat_core.activity;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * 个人私信消息 客户端接口
 */
public interface IPersonalMessageCoreClient extends CoreClient {

    String METHOD_ON_RECEIVE_OVO_MSG = "onReceiveOvoMessage";

}
