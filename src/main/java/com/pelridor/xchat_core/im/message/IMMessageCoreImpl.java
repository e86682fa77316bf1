/*
 * Relays the IM SDK's incoming messages and recent-contact changes to IIMMessageCoreClient
 * listeners, and reads the total unread count on demand. Both observers are attached once, when
 * the object is built.
 */
package com.pelridor.xchat_core.im.message;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.selnerex.base_core.coremanager.BaseCoreManager;

import java.util.List;

/**
 * 私聊消息：未读数查询；收到私聊消息、最近会话变化时通知 IIMMessageCoreClient
 */
public class IMMessageCoreImpl extends BaseCoreManager implements IIMMessageCore {

    private final Observer<List<IMMessage>> receiveObserver =
            messages -> notifyClients(IIMMessageCoreClient.class, "onReceivePersonalMessages", messages);

    /**
     * The changed contacts are dropped, so listeners learn only that something changed and must
     * query again.
     */
    private final Observer<List<RecentContact>> recentContactObserver =
            contacts -> notifyClients(IIMMessageCoreClient.class, "onReceiveRecentContactChanged");

    public IMMessageCoreImpl() {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(receiveObserver, true);
        observe.observeRecentContact(recentContactObserver, true);
    }

    @Override
    public int queryUnreadMsg() {
        // The count is asked of the SDK on each call rather than kept here.
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }
}
