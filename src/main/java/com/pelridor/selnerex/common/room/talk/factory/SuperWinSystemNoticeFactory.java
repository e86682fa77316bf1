/*
 * Renders a chat-room list item for a game's system notice, either a launch or a result. The
 * holder binds the sender's avatar, name, labels and click handlers from a
 * RoomGameSystemNoticeAttachment. The attachment's second value then selects the content. For 1,
 * it shows launch text in a highlight color with a visible join button; for 10, it shows result
 * text formatted with the gold amount and hides the button. Both branches set the text color and
 * the join button's visibility, because the holder is reused across notices.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.im.custom.bean.RoomGameSystemNoticeAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.talk.message.SuperWinSystemNoticeMessage;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * <p> 赏金大乐斗 - 系统信息(发起/结果) </p>
 */
public class SuperWinSystemNoticeFactory implements AbsBaseViewHolder.ViewHolderFactory<SuperWinSystemNoticeFactory.RoomGameSystemNoticeHolder> {
    @NonNull
    @Override
    public RoomGameSystemNoticeHolder create(@NonNull ViewGroup parent) {
        return new RoomGameSystemNoticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_talk_room_game_system_notice_item, parent, false));
    }

    public static class RoomGameSystemNoticeHolder extends DefaultRoomViewHolder<SuperWinSystemNoticeMessage> {
        private final TextView tvContent;
        private final TextView tvJoin;

        private RoomGameSystemNoticeHolder(@NonNull View itemView) {
            super(itemView);

            tvContent = itemView.findViewById(R.id.room_talk_tv_content);
            tvJoin = itemView.findViewById(R.id.room_talk_tv_join);
        }

        @Override
        public void bind(SuperWinSystemNoticeMessage message) {
            super.bind(message);

            ChatRoomMessage chatRoomMessage = message.getChatRoomMessage();
            MsgAttachment attachment = chatRoomMessage.getAttachment();
            // Any other attachment type, including null, stops after super.bind, leaving name and
            // content unset.
            if (!(chatRoomMessage.getAttachment() instanceof RoomGameSystemNoticeAttachment)) return;
            RoomGameSystemNoticeAttachment att = (RoomGameSystemNoticeAttachment) attachment;
            if (att == null) return;
            int first = att.getFirst();
            int second = att.getSecond();
            if (LogUtil.isDebug()) {
                LogUtil.d("RoomViewHolder",
                        "%s, first=%s, second=%s, att=%s",
                        ANCHOR, first, second, att
                );
            }
            mTvName.setText(att.getNick());
            mTvName.setTextDirection(SystemUtils.isRtlLayout() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mIvPhoto.setTag(chatRoomMessage);
            ImageLoadUtils.loadAvatar(mIvPhoto.getContext(), att.getAvatar(), mIvPhoto);
            chatRoomMessage.setFromAccount(ObjUtils.parseString(att.getUid()));
            //图像点击事件
            mIvPhoto.setOnClickListener(v -> {
                // Uses the attachment captured at bind time, then opens the user info for this
                // message.
                updateUserRoomRole(att.getRoomRole());
                showUserInfo(chatRoomMessage);
            });
            bindAtUserLongClick(mIvPhoto, att.getUid(), att.getNick());
            try {
                bindCommonLabel(att, AvRoomDataManager.get().isRoomOwner(ObjUtils.parseLong(att.getUid())));
                addNameTextClick(chatRoomMessage, mTvName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Values other than 1 and 10 leave tvContent and tvJoin as they were.
            switch (second) {
                case 1://发起
                    dealGameLaunch(att);
                    break;
                case 10://结果
                    dealGameStatus(att);
                    break;
            }
        }

        private void dealGameLaunch(@NonNull RoomGameSystemNoticeAttachment att) {
            tvContent.setText(R.string.stringLaunchBySuperWin);
            tvContent.setTextColor(Color.parseColor("#FAFF01"));
            // Made visible here because a result bind on this holder hides it.
            tvJoin.setVisibility(View.VISIBLE);
            tvJoin.setOnClickListener(v -> {
                // Hands the attachment's game id to DOM's shared instance under the fixed code
                // 88324793.
                DOM.getInstance().setResult(88324793, att.getGameId());
            });
        }

        private void dealGameStatus(@NonNull RoomGameSystemNoticeAttachment att) {
            Context context = getContext();
            if (context == null) return;
            int strId = 0;
            // String.valueOf turns a null result into "null", which matches no case. Matching is
            // exact and case-sensitive.
            switch (String.valueOf(att.getResult())) {
                case "Lucky":
                    strId = R.string.stringLuckyBySuperWin;
                    break;
                case "Winner":
                    strId = R.string.stringWinBySuperWin;
                    break;
                case "Winner&Lucky":
                    strId = R.string.stringWinAndLuckyBySuperWin;
                    break;
            }
            // An unmatched result leaves strId at 0 and clears the text. Otherwise the gold amount
            // fills the string's placeholder, e.g. "Winner" with 500 formats stringWinBySuperWin
            // with 500.
            tvContent.setText(strId == 0 ? "" : context.getString(strId, att.getGoldNum()));
            // Resets the launch highlight color on a reused holder.
            tvContent.setTextColor(Color.WHITE);
            tvJoin.setVisibility(View.GONE);
        }
        private Context getContext() {
            return itemView.getContext();
        }
    }
}
