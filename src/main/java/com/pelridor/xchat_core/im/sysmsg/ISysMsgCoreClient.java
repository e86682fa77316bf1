/*
 * Listener contract for system-message events: an unread count change and a received NIM
 * SystemMessage. Each string constant equals the name of its matching callback method.
 */
package com.pelridor.xchat_core.im.sysmsg;

import com.selnerex.base_core.coremanager.CoreClient;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public interface ISysMsgCoreClient extends CoreClient {
    public static final String METHOD_ON_UNREAD_COUNT_CHANGE = "onUnreadCountChange";
    public static final String METHOD_ON_RECEIVE_SYSTEM_MSG = "onReceiveSystemMsg";

    public void onUnreadCountChange(Integer unreadCount);

    public void onReceiveSystemMsg(SystemMessage message);
}
