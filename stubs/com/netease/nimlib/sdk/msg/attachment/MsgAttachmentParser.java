// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Stand-in for the NetEase NIM SDK's MsgAttachmentParser: reads a received payload back. */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
