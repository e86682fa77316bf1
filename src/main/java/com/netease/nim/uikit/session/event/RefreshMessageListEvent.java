/*
 * Carries one IM message whose change should cause a message list to refresh.
 */
package com.netease.nim.uikit.session.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class RefreshMessageListEvent {
    private IMMessage message;

    public RefreshMessageListEvent(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }
}
