package com.pelridor.selnerex.common.room.talk;

import java.util.List;

import com.pelridor.xchat_core.room.talk.TalkMessage2;

/**
 * <p> 房间聊天view层</p>
 */
public interface IRoomTalkView {

    /**
     * 直接更新聊天列表
     */
    void updateTalkView();

    /**
     * 显示一条聊天消息
     *
     * @param talkMessage 聊天消息
     */
    void showTalkMessage(TalkMessage2 talkMessage);

    /**
     * 收到历史聊天消息
     */
    void showTalkMessageAll(List<TalkMessage2> messageList);

    /**
     * 发起广播失败
     *
     * @param error 失败原因
     */
    void showSendFailMessage(int error, String tip);

    /**
     * RoomTalkView implements this and showLimitTip as empty methods, so calls to them have no
     * effect there.
     */
    void roomShareJump(int configId);

    void showLimitTip();
}
