// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.LocalObservers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

/**
 * Stand-in for the NetEase NIM SDK's SystemMessageObserver: observers of system messages (friend and
 * team requests) and of their unread count. System messages come from the IM server; the local IM
 * never makes any, so the observers are only kept.
 */
public class SystemMessageObserver {

    final LocalObservers<SystemMessage> receive = new LocalObservers<>();
    final LocalObservers<Integer> unread = new LocalObservers<>();

    SystemMessageObserver() {
    }

    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        receive.register(observer, register);
    }

    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        unread.register(observer, register);
    }
}
