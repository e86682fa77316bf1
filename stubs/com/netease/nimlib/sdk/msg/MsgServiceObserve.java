// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.LocalObservers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Stand-in for the NetEase NIM SDK's MsgServiceObserve: observers of one-to-one messages. Each
 * observer hears the events of the account it belongs to (see LocalObservers).
 */
public class MsgServiceObserve {

    final LocalObservers<List<IMMessage>> receive = new LocalObservers<>();
    final LocalObservers<List<RecentContact>> recent = new LocalObservers<>();
    final LocalObservers<IMMessage> status = new LocalObservers<>();
    final LocalObservers<CustomNotification> custom = new LocalObservers<>();

    MsgServiceObserve() {
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receive.register(observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recent.register(observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        status.register(observer, register);
    }

    /** Custom notifications come from the app's server; the local IM never makes any. */
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        custom.register(observer, register);
    }
}
