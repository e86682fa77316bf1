/*
 * Shows the fixed notice that the public chat was cleared: create inflates
 * common_talk_clear_talk_item, and bind sets the same room_clear_talk_message string for every
 * message, using the message only for logging.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.juxiao.library_ui.widget.EmojiTextView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.xchat_core.room.talk.message.RoomClearTalkMessage;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * <p> 清空公聊的提示工厂 </p>
 *
 */
public class RoomClearTalkFactory implements AbsBaseViewHolder.ViewHolderFactory<RoomClearTalkFactory.NotificationViewHolder> {

    @NonNull
    @Override
    public NotificationViewHolder create(@NonNull ViewGroup parent) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_talk_clear_talk_item, parent, false));
    }

    public static class NotificationViewHolder
            extends DefaultRoomViewHolder<RoomClearTalkMessage> {
        private final EmojiTextView mTvContent;

        private NotificationViewHolder(@NonNull View v) {
            super(v);
            mTvContent = v.findViewById(R.id.talk_iv_notification_content);
        }

        @Override
        public void bind(RoomClearTalkMessage msg) {
            // No field of msg reaches the view, so any RoomClearTalkMessage, even one with empty
            // fields, renders identically.
            super.bind(msg);
            LogUtil.d("RoomViewHolder", "%s -> bind: message=%s", ANCHOR, msg);
            mTvContent.setText(R.string.room_clear_talk_message);
        }
    }
}
