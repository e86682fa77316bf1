// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Stand-in for the NetEase NIM SDK's CustomMessageConfig: per-message delivery switches. */
public class CustomMessageConfig implements Serializable {
    /** false: the receiver gets no status-bar notification. */
    public boolean enablePush = true;
    /** false: the message adds nothing to the receiver's unread count. */
    public boolean enableUnreadCount = true;
    /** false: the message stays on this device (insertLocalMessage) and is not synced. */
    public boolean enableRoaming = true;
}
