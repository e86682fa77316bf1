// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Stand-in for the NetEase NIM SDK's MsgAttachment: the payload of a non-text message. */
public interface MsgAttachment extends Serializable {
    /** The payload as the wire carries it; send is true when it is being sent. */
    String toJson(boolean send);
}
