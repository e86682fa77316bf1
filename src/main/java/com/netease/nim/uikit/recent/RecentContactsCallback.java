package com.netease.nim.uikit.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * The app's part in the conversation list: taps, unread totals, and the one-line digest of its
 * own message payloads.
 */
public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** The digest of a payload, or null to let the kit describe it. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** The digest of a tip message, or null to let the kit describe it. */
    String getDigestOfTipMsg(RecentContact recent);
}
