/*
 * Asks recent-contact lists to reload. ChatDetailActivity posts it with false after mute or pin
 * changes.
 */
package com.netease.nim.uikit.session.module;

public class RefreshRecentContactEvent {
    /**
     * True when the refresh is only meant to fetch unread counts.
     */
    private boolean unReadMessage; // 是否是为了获取未读数量进行刷新

    public RefreshRecentContactEvent(boolean unReadMessage) {
        this.unReadMessage = unReadMessage;
    }

    public boolean isUnReadMessage() {
        return unReadMessage;
    }

    public void setUnReadMessage(boolean unReadMessage) {
        this.unReadMessage = unReadMessage;
    }
}
