package com.pelridor.xchat_core.im.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selnerex.base_core.coremanager.CoreClient;

import java.util.List;

/**
 * 云信私聊消息回调
 */
public interface IIMMessageCoreClient extends CoreClient {

    /**
     * 收到私聊消息
     */
    void onReceivePersonalMessages(List<IMMessage> messages);

    /**
     * 最近会话有变化(新消息、已读)
     */
    void onReceiveRecentContactChanged();
}
