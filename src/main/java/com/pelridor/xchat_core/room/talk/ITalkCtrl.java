/*
 * Declares the contract for a room chat controller: reading the on-screen talk list and the gift
 * history, sending or adding messages, muting a user, resetting state and clearing the screen.
 */
package com.pelridor.xchat_core.room.talk;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.xchat_core.msg.Message;

import java.util.List;

import com.pelridor.xchat_core.room.talk.TalkMessage2;

/**
 * 房间聊天互动管理助手
 */
public interface ITalkCtrl {

    //进入房间获取全部聊天消息
    List<Message> getTalkMessage();

    //外部发送文本消息
    void sendChat(Message message);

    //外部添加消息
    void addRoomTalkLocalMessage(Message message);

    //进入房间请求所有的送礼消息-用于打赏榜
    List<ChatRoomMessage> getHisGiftMessage();

    //进入房间请求所有的聊天消息-用于聊天
    List<TalkMessage2> getHisTalkMessage();

    //播种子
    void playDice();

    void forbidSpeak(long uid, int op);

    void reset();

    void clearTalkMessage();

    /**
     * Clears the given list instead of the controller's own one.
     */
    void clearTalkMessage(List<TalkMessage2> messageList);
}
