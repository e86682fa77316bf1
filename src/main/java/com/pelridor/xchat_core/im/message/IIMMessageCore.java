package com.pelridor.xchat_core.im.message;

import com.selnerex.base_core.coremanager.ICore;

/**
 * 云信私聊消息
 */
public interface IIMMessageCore extends ICore {

    /**
     * 私聊未读消息总数
     */
    int queryUnreadMsg();
}
