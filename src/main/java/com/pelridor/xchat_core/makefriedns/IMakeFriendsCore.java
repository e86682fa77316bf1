/*
 * Core module contract for requesting one page of chat-partner matches; the results arrive through
 * IMakeFriendsCoreClient callbacks.
 */
package com.pelridor.xchat_core.makefriedns;

import com.selnerex.base_core.coremanager.CoreModule;

public interface IMakeFriendsCore extends CoreModule {

    /**
     * 获取匹配伴聊
     * @param pageNum
     * @param pageSize
     */
    void getMakeFriendsList(int pageNum, int pageSize);

}
