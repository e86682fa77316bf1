/*
 * Declares the chat room operations of a core: entering and leaving a room, sending messages,
 * changing member roles, kicking members, editing and querying blacklist and manager lists, and
 * reading or updating a room queue.
 */
package com.pelridor.xchat_core.im.room;

import com.selnerex.base_core.coremanager.ICore;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.Map;

public interface IIMRoomCore extends ICore {

    // 进入聊天室
    void enterRoom(String roomId);

    // 退出聊天室
    void quiteRoom();

    //发送消息
    void sendMessage(ChatRoomMessage message);

    // 更新个人聊天室角色
    void updateMyRoomRole(String roomId, ChatRoomMemberUpdate chatRoomMemberUpdate, String account);

    /**
     * Kick an account from the room, with extra data in the extension map.
     */
    void kickMember(String roomId, String account, Map<String, Object> extension);

    //设置取消黑名单
    void markBlackList(String roomId, String account, boolean add);

    //设置取消管理员
    void markManagerList(String roomId, String account, boolean add);

    //请求管理员列表
    void queryManagerList(String roomId);

    void notifySendMessage(ChatRoomMessage message);

    int getChatRoomNumber();

    /**
     * Request the room's blacklist.
     */
    void queryBlackList(String roomId);

    /**
     * Set one queue key to a value.
     */
    void updateQueue(String roomId, String key, String value);

    /**
     * Request the room's queue.
     */
    void queryQueue(String roomId);

}
