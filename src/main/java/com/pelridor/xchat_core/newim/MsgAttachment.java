/*
 * Serializable contract offering a message body as a SafeJsonObject or, given a send flag, as a
 * String.
 */
package com.pelridor.xchat_core.newim;

import com.selnerex.base_core.util.SafeJsonObject;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /**
     * 自定义消息体内容为{@link SafeJsonObject}
     */
    SafeJsonObject toJson();
    /**
     * 自定义消息体内容为String
     */
    String toJson(boolean send);
}
