/*
 * Builds and binds the chat-room row for member-entry notifications. create inflates
 * common_talk_notification_item into a NotificationViewHolder. bind stores the sender account as
 * the content view's tag and then passes the chat-room message to setMsgNotification, which fills
 * the name and content only for ChatRoomMemberIn attachments and blanks both otherwise. mIsHer is
 * the state shared with the click listener, and setMsgNotification sets it on every bind. A tap on
 * the content posts RoomTalkEvent.OnShowUserInfo with the tagged account only when the last bound
 * notification was a member-in.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.juxiao.library_ui.widget.EmojiTextView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_core.room.talk.message.NotificationMessage;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

import app.event.helper.EventHelper;

/**
 * <p> 处理成员进入房间的通知 </p>
 *
 */
public class NotificationFactory
        implements AbsBaseViewHolder.ViewHolderFactory<NotificationFactory.NotificationViewHolder> {

    @NonNull
    @Override
    public NotificationViewHolder create(@NonNull ViewGroup parent) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_talk_notification_item, parent, false));
    }

    public static class NotificationViewHolder
            extends DefaultRoomViewHolder<NotificationMessage> {
        private EmojiTextView mTvContent;
        private EmojiTextView mTvName;
        private boolean mIsHer;

        private NotificationViewHolder(@NonNull View v) {
            super(v);
            mTvContent = v.findViewById(R.id.talk_iv_notification_content);
            mTvName = v.findViewById(R.id.talk_iv_notification_name);
            mTvContent.setOnClickListener(v1 -> {
                // Clicks do nothing while mIsHer is true; setMsgNotification sets it to true for
                // notifications other than member-in.
                if (mIsHer) return;
                // The tag is the String sender account written by bind, so each click reports the
                // account of the message currently bound to this recycled holder.
                String uid = ((String) v1.getTag());
                EventHelper.post(new RoomTalkEvent.OnShowUserInfo(uid));
            });
        }

        @Override
        public void bind(NotificationMessage msg) {
            super.bind(msg);
            ChatRoomMessage chatRoomMessage = msg.getChatRoomMessage();
            // The tag is set before setMsgNotification and is set for every message type.
            // Non-member-in messages are filtered out at click time through mIsHer instead.
            mTvContent.setTag(chatRoomMessage.getFromAccount());
            setMsgNotification(chatRoomMessage);
        }

        /**
         * 房间消息通知处理
         *
         * @param msg ChatRoomMessage
         */
        private void setMsgNotification(ChatRoomMessage msg) {
            // The cast assumes each NotificationMessage carries a ChatRoomNotificationAttachment.
            // Only the first target nick is shown, and a null or empty list leaves nick as the
            // empty string.
            ChatRoomNotificationAttachment att = (ChatRoomNotificationAttachment) msg.getAttachment();
            LogUtil.d("RoomViewHolder", "%s, att=%s", ANCHOR, att);
            String nick = "";
            List<String> list = att.getTargetNicks();
            if (list != null && list.size() > 0) {
                nick = list.get(0);
            }
            //只处理成员进入房间提醒
            if (att.getType() != NotificationType.ChatRoomMemberIn) {
                // Both text views are cleared so that a holder reused from a member-in row shows
                // nothing stale.
                mIsHer = true;
                mTvName.setText("");
                mTvContent.setText("");
                return;
            }
            mIsHer = false;
            mTvName.setText(nick);
            // Direction follows the app layout, so in an RTL layout the nick is laid out right to
            // left whatever characters it holds.
            mTvName.setTextDirection(SystemUtils.isRtlLayout() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            StringBuilder fmt = new StringBuilder();
            // The content is only the room_join_space string; the nick is shown in the separate
            // name view.
            fmt.append(itemView.getResources().getString(R.string.room_join_space));
            mTvContent.setText(fmt);
        }

        private class ClickableSpanImpl extends ClickableSpan {
            private long uid;

            public ClickableSpanImpl(long uid) {
                super();
                this.uid = uid;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }
    }
}
