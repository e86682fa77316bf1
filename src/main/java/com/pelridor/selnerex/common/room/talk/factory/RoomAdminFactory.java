/*
 * Renders the chat line announcing that a user was made an ordinary member or an admin. bind picks
 * one of four strings from the message's second code and from whether its uid belongs to the
 * current user. It fills that string with the user's shortened nick and styles the line as white
 * selectable text in a chat bubble.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.talk.message.RoomAdminMessage;
import com.pelridor.xchat_core.utils.UserUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class RoomAdminFactory implements AbsBaseViewHolder.ViewHolderFactory<RoomAdminFactory.RoomAdminHolder> {
    @NonNull
    @Override
    public RoomAdminHolder create(@NonNull ViewGroup parent) {
        return new RoomAdminHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_talk_room_admin_item, parent, false));
    }

    public static class RoomAdminHolder extends DefaultRoomViewHolder<RoomAdminMessage> {
        private final TextView mTvContent;

        public RoomAdminHolder(@NonNull View v) {
            super(v);
            mTvContent = v.findViewById(R.id.room_talk_tv_content);
        }

        @Override
        public void bind(RoomAdminMessage msg) {
            super.bind(msg);
            if (msg == null) return;
            int second = msg.getSecond();
            LogUtil.d("RoomViewHolder", "%s -> bind: second=%s", ANCHOR, second);
            // Codes other than 1 and 2 return before the view is touched, so it keeps the
            // visibility and text from its previous binding.
            if (second != 1 && second != 2) return;
            // isMe selects the variant of each message meant for the current user, so the affected
            // user sees their own wording.
            boolean isMe = AvRoomDataManager.get().isSelf(msg.getUid());
            int resId;
            if (second == 1) {
                //设为普通成员
                resId = isMe ? R.string.set_member_talk_message_of_my : R.string.set_member_talk_message;
            } else {
                //设为管理员
                resId = isMe ? R.string.set_admin_talk_message_of_my : R.string.set_admin_talk_message;
            }
            String nick = msg.getNick();
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setTextIsSelectable(true);
            // The nick goes through UserUtils.formatNick(nick, 6, 6) before it is put into the
            // string.
            mTvContent.setText(itemView.getContext().getString(resId, UserUtils.formatNick(nick, 6, 6)));
            // The color and bubble are reapplied on every bind, and LevelUtil.setChatBubble always
            // receives 0 and 0L here.
            mTvContent.setTextColor(mTvContent.getContext().getResources().getColor(R.color.white));
            LevelUtil.setChatBubble(mTvContent, 0, 0L);
        }
    }
}
