package com.pelridor.xchat_core.im.friend;

import com.netease.nimlib.sdk.RequestCallback;
import com.selnerex.base_core.coremanager.ICore;

/**
 * 好友与黑名单。黑名单结果以事件发出：
 * BlackListSuccessEvent / BlackListFailEvent、AddBlackSuccessEvent / AddBlackFailedEvent、AddBlackEvent(移出)
 */
public interface IIMFriendCore extends ICore {

    /**
     * 是否为好友
     */
    boolean isMyFriend(String account);

    /**
     * 拉黑用户
     */
    void addToBlackList(String account);

    /**
     * 移出黑名单
     */
    void removeFromBlackList(String account);

    /**
     * 移出黑名单，callback 可为 null
     */
    void removeFromBlackList(String account, RequestCallback<Void> callback);

    /**
     * 分页获取黑名单
     */
    void requestBlackList(int page, int pageSize);
}
