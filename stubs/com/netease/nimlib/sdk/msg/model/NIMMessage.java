// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** Stand-in for the NetEase NIM SDK's NIMMessage: what every IM message offers. */
public interface NIMMessage {
    MsgAttachment getAttachment();

    String getFromAccount();

    String getFromNick();
}
