/*
 * Both SDK observers are attached or detached together by registSystemMessageObserver, with true
 * adding them and false removing them.
 */
package com.pelridor.xchat_core.im.sysmsg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.selnerex.base_core.coremanager.BaseCoreManager;

/** Passes the IM's system messages and their unread count on to ISysMsgCoreClient listeners. */
public class SysMsgCoreImpl extends BaseCoreManager implements ISysMsgCore {

    private final Observer<SystemMessage> receiveObserver =
            message -> notifyClients(ISysMsgCoreClient.class, ISysMsgCoreClient.METHOD_ON_RECEIVE_SYSTEM_MSG, message);
    private final Observer<Integer> unreadObserver =
            count -> notifyClients(ISysMsgCoreClient.class, ISysMsgCoreClient.METHOD_ON_UNREAD_COUNT_CHANGE, count);

    @Override
    public void registSystemMessageObserver(boolean register) {
        SystemMessageObserver observer = NIMClient.getService(SystemMessageObserver.class);
        // The observers are fields, so detaching passes the very instances that were registered; a
        // fresh lambda would not match them.
        observer.observeReceiveSystemMsg(receiveObserver, register);
        observer.observeUnreadCountChange(unreadObserver, register);
    }
}
