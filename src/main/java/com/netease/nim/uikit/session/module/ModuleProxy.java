package com.netease.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What a chat's parts can ask of the chat: send a message.
 */
public interface ModuleProxy {
    /** Sends the message and shows it in the chat; false when the chat refused it. */
    boolean sendMessage(IMMessage message);
}
