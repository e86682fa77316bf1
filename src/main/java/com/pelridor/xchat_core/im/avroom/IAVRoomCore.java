/*
 * Declares room operations for the core manager. These switch a room's message filter by show
 * flag, type, room id and uid, and handle the room owner's UserInfo through separate request, get
 * and remove calls.
 */
package com.pelridor.xchat_core.im.avroom;

import com.selnerex.base_core.coremanager.ICore;
import com.pelridor.xchat_core.user.bean.UserInfo;

public interface IAVRoomCore extends ICore {
    /**
     * 切换房间消息过滤器
     */
    void changeRoomMsgFilter(boolean isShow, int type, String roomId, long uid);

    /**
     * 当前房间owner的userInfo
     */
    UserInfo getRoomOwner();

    /**
     * 移除房间owner的信息
     */
    void removeRoomOwnerInfo();

    /**
     * 请求房间owner的userInfo
     */
    void requestRoomOwnerInfo(String roomOwnerUid);
}
