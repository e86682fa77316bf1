/*
 * Listener contract for make-friends list results, with one callback for success and one for
 * failure. Both receive the page number that was requested.
 */
package com.pelridor.xchat_core.makefriedns;

import com.pelridor.xchat_core.bean.MakeFriendsListInfo;
import com.selnerex.base_core.coremanager.CoreClient;

public interface IMakeFriendsCoreClient extends CoreClient {

    String METHOD_ON_GET_MAKEFRIEDNS_LIST = "onGetMakeFriendsList";
    String METHOD_ON_GET_MAKEFRIEDNS_LIST_FAIL = "onGetMakeFriendsListFail";

    /**
     * 找伴聊
     * @param makeFriendsListInfo
     * @param pageNum
     */
    void onGetMakeFriendsList(MakeFriendsListInfo makeFriendsListInfo, int pageNum);

    /**
     * errorStr is either a fixed load-failed text after a transport error or the server's own
     * message.
     */
    void onGetMakeFriendsListFail(String errorStr, int pageNum);

}
