/*
 * Holds the event payload classes that room chat code posts and subscribes to through the event
 * bus, most of them an immutable wrapper around one message or value. In this program TalkCtrl
 * consumes OnTalkMessageAccept, OnRoomMsg and OnRoomGiftMsg and posts OnRoomShowChatMessage once a
 * message is stored. The Pk events share one base class and differ only by type, so each
 * subscriber picks one Pk event kind by its parameter type.
 */
package com.pelridor.xchat_core.room.talk;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.xchat_core.im.custom.bean.PkCustomAttachment;
import com.pelridor.xchat_core.newim.RoomMessage;
import com.pelridor.xchat_core.utils.SystemUtils;

import com.pelridor.xchat_core.room.talk.TalkMessage2;

/**
 * <p> 房间聊天事件的相关回调参数 </p>
 */
public class RoomTalkEvent {

    /**
     * 发送信息失败的事件回调
     */
    public static class OnRoomSendMessageFailed {
        /**
         * The failure cause as passed in; it is never changed after construction.
         */
        private final Throwable mException;

        public OnRoomSendMessageFailed(Throwable exception) {
            mException = exception;
        }

        public Throwable getException() {
            return mException;
        }
    }

    /**
     * 加入聊天渲染的消息的事件回调
     */
    public static class OnChatMessageAccept {
        private final RoomMessage mMessage;

        public OnChatMessageAccept(RoomMessage message) {
            mMessage = message;
        }

        public RoomMessage getMessage() {
            return mMessage;
        }
    }

    /**
     * 加入聊天渲染的消息的事件回调
     */
    public static class OnTalkMessageAccept<T extends TalkMessage2> {
        /**
         * The type parameter lets a subscriber read a TalkMessage2 subtype without casting;
         * TalkCtrl.onTalkMessageAccept accepts the raw type and passes the message to showMessage.
         */
        private final T mMessage;

        public OnTalkMessageAccept(T message) {
            mMessage = message;
        }

        public T getMessage() {
            return mMessage;
        }
    }

    /**
     * 显示公屏的Talk消息的事件回调
     */
    public static class OnRoomShowTalkMessage {
        private final RoomMessage mRoomTalkMessage;

        public OnRoomShowTalkMessage(RoomMessage roomTalkMessage) {
            mRoomTalkMessage = roomTalkMessage;
        }

        public RoomMessage getRoomTalkMessage() {
            return mRoomTalkMessage;
        }
    }

    /**
     * 显示公屏的聊天消息的事件回调
     */
    public static class OnRoomShowChatMessage {
        /**
         * TalkCtrl.showMessage posts this only after the message has passed the clear filter and
         * been appended, so the list is already up to date when a subscriber reads it.
         */
        private final TalkMessage2 mRoomTalkMessage;

        public OnRoomShowChatMessage(TalkMessage2 roomTalkMessage) {
            mRoomTalkMessage = roomTalkMessage;
        }

        public TalkMessage2 getRoomTalkMessage() {
            return mRoomTalkMessage;
        }
    }

    /**
     * 用户点击消息UI后用于弹出对应的信息框的事件回调
     */
    public static class OnShowUserInfo {
        private final String mAccount;

        public OnShowUserInfo(String account) {
            mAccount = account;
        }

        public String getAccount() {
            return mAccount;
        }
    }

    /**
     * 用户点击消息后的事件回调
     */
    public static class OnRoomMsgItemClicked {
        /**
         * Carries the IM message itself, not its account, unlike OnShowUserInfo, which carries
         * only the account string.
         */
        private final ChatRoomMessage mMessage;

        public OnRoomMsgItemClicked(ChatRoomMessage message) {
            mMessage = message;
        }

        public ChatRoomMessage getMessage() {
            return mMessage;
        }
    }

    /**
     * 用于点赞信息的事件回调
     */
    public static class OnRoomLikeMsg {}

    /**
     *
     * 送礼物作用：
     * 公屏显示、
     * 播放礼物动画
     *
     * 送礼物消息的事件回调
     */
    public static class OnRoomGiftMsg {
        /**
         * TalkCtrl.onRoomGiftMsg casts this message's attachment to MultiGiftAttachment, so
         * anything posting this event must attach that type.
         */
        private final ChatRoomMessage mMessage;

        public OnRoomGiftMsg(ChatRoomMessage roomTalkMessage) {
            mMessage = roomTalkMessage;
        }

        public ChatRoomMessage getMessage() {
            return mMessage;
        }
    }

    /**
     * 房间消息聊天的事件回调
     */
    public static class OnRoomMsg {
        /**
         * TalkCtrl.onRoomMsg casts this message's attachment to CustomAttachment and calls
         * getFirst on it, so the attachment must be a non-null CustomAttachment.
         */
        private final ChatRoomMessage mMessage;

        public OnRoomMsg(ChatRoomMessage roomTalkMessage) {
            mMessage = roomTalkMessage;
        }

        public ChatRoomMessage getMessage() {
            return mMessage;
        }
    }

    /**
     * 房间Pk Msg基类
     */
    public static class BaseOnRoomPkMsg {
        /**
         * Can be null; getToast checks for that before reading it.
         */
        private final PkCustomAttachment mAttachment;
        public BaseOnRoomPkMsg(PkCustomAttachment attachment) {
            mAttachment = attachment;
        }

        public PkCustomAttachment getAttachment() {
            return mAttachment;
        }

        /**
         * 获取实际的Pk Toast消息
         */
        @Nullable
        public String getToast() {
            // A missing attachment yields null rather than throwing, which is why the method is
            // marked @Nullable.
            if(mAttachment == null) return null;
            // Right-to-left layouts get the getToastAr text and all other layouts get getToast.
            return SystemUtils.isRtlLayout() ? mAttachment.getToastAr() : mAttachment.getToast();
        }
    }

    /**
     * 房间Pk Msg：转换Pk房间消息的事件回调
     */
    public static class OnRoomPkMsgBySwitch extends BaseOnRoomPkMsg {
        /**
         * Adds nothing to the base class; the subclass type alone tells subscribers which Pk
         * change happened, and the same holds for the other Pk events below.
         */
        public OnRoomPkMsgBySwitch(PkCustomAttachment attachment) {
            super(attachment);
        }
    }

    /**
     * 房间Pk Msg：开始Pk房间消息的事件回调
     */
    public static class OnRoomPkMsgByStart extends BaseOnRoomPkMsg {
        public OnRoomPkMsgByStart(PkCustomAttachment attachment) {
            super(attachment);
        }
    }

    /**
     * 房间Pk Msg：取消Pk房间消息的事件回调
     */
    public static class OnRoomPkMsgByCancel extends BaseOnRoomPkMsg {
        public OnRoomPkMsgByCancel(PkCustomAttachment attachment) {
            super(attachment);
        }
    }

    /**
     * 房间Pk Msg：结束Pk-回合房间消息的事件回调
     */
    public static class OnRoomPkMsgByEndRound extends BaseOnRoomPkMsg {
        public OnRoomPkMsgByEndRound(PkCustomAttachment attachment) {
            super(attachment);
        }
    }

    /**
     * 房间Pk Msg：Pk积分改变房间消息的事件回调
     */
    public static class OnRoomPkMsgByScoreChanged extends BaseOnRoomPkMsg {
        public OnRoomPkMsgByScoreChanged(PkCustomAttachment attachment) {
            super(attachment);
        }
    }

    /**
     * 添加默认消息完成的事件回调
     */
    public static class OnAddDefaultMessageFinish {}
}
