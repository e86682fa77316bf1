/*
 * Builds and binds the chat row for a system notice from a room game. The sender header is filled
 * the same way as in the user game row. After that, the second type code picks the body. Code 1
 * shows a yellow launch message with a join button that passes the game id on through DOM. Code 10
 * shows a result message with the gold amount and hides the button.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.im.custom.bean.RoomGameSystemNoticeAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.talk.message.RoomGameSystemNoticeMessage;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class RoomGameSystemNoticeFactory implements AbsBaseViewHolder.ViewHolderFactory<RoomGameSystemNoticeFactory.RoomGameSystemNoticeHolder> {
    @NonNull
    @Override
    public RoomGameSystemNoticeHolder create(@NonNull ViewGroup viewGroup) {
        View item = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.common_talk_room_game_system_notice_item, viewGroup, false);
        return new RoomGameSystemNoticeHolder(item);
    }


    public static class RoomGameSystemNoticeHolder extends DefaultRoomViewHolder<RoomGameSystemNoticeMessage> {

        private final TextView tvContent;
        private final TextView tvJoin;

        private void dealGameLaunch(@NonNull RoomGameSystemNoticeAttachment att) {
            tvContent.setText(R.string.stringLaunchBySuperWin);
            tvContent.setTextColor(Color.parseColor("#FAFF01"));
            tvJoin.setVisibility(View.VISIBLE);
            // Tapping join hands the attachment's game id to DOM.getInstance().setResult under a
            // fixed numeric key.
            tvJoin.setOnClickListener(v ->
                    DOM.getInstance().setResult(88324793, att.getGameId()));
        }

        /**
         * Maps the result string to a message. "Winner&Lucky", "Winner" and "Lucky" each pick
         * their own string, formatted with the gold amount. Any other value, including null, which
         * String.valueOf turns into "null", leaves strId at 0 and clears the text.
         */
        private void dealGameStatus(@NonNull RoomGameSystemNoticeAttachment att) {
            Context context = getContext();
            if(context == null) return;
            @StringRes
            int strId = 0;
            switch (String.valueOf(att.getResult())) {
                case "Winner&Lucky":
                    strId = R.string.stringWinAndLuckyBySuperWin;
                    break;
                case "Winner":
                    strId = R.string.stringWinBySuperWin;
                    break;
                case "Lucky":
                    strId = R.string.stringLuckyBySuperWin;
                    break;
            }
            tvContent.setText(strId == 0 ? "" : context.getString(strId, att.getGoldNum()));
            // Colour and button visibility are reset here because the same row may have shown a
            // launch notice in yellow with the button visible.
            tvContent.setTextColor(Color.WHITE);
            tvJoin.setVisibility(View.GONE);
        }

        private Context getContext(){
            return itemView.getContext();
        }

        private RoomGameSystemNoticeHolder(@NonNull View itemView) {
            super(itemView);

            tvContent = itemView.findViewById(R.id.room_talk_tv_content);
            tvJoin = itemView.findViewById(R.id.room_talk_tv_join);
        }

        @Override
        public void bind(RoomGameSystemNoticeMessage bean) {
            super.bind(bean);

            ChatRoomMessage chatRoomMessage = bean.getChatRoomMessage();
            MsgAttachment attachment = chatRoomMessage.getAttachment();
            // The type check comes before the cast, so a null attachment or one of another kind
            // returns right after the base bind.
            if(!(chatRoomMessage.getAttachment() instanceof RoomGameSystemNoticeAttachment)){
                return;
            }
            RoomGameSystemNoticeAttachment att = (RoomGameSystemNoticeAttachment) attachment;
            if(att == null) return;

            int first = att.getFirst();
            int second = att.getSecond();

            LogUtil.d("RoomViewHolder", "%s, first=%s, second=%s, att=%s",
                    ANCHOR, first, second, att);
            mTvName.setText(att.getNick());
            mTvName.setTextDirection(SystemUtils.isRtlLayout()?View.TEXT_DIRECTION_RTL:View.TEXT_DIRECTION_LTR);
            mIvPhoto.setTag(chatRoomMessage);
            ImageLoadUtils.loadAvatar(mIvPhoto.getContext(), att.getAvatar(), mIvPhoto);
            chatRoomMessage.setFromAccount(ObjUtils.parseString(att.getUid()));
            mIvPhoto.setOnClickListener(v -> {
                // Unlike the user game row, the role comes from the attachment captured at bind
                // time and is not read again at tap time.
                updateUserRoomRole(att.getRoomRole());
                showUserInfo(chatRoomMessage);
            });
            bindAtUserLongClick(mIvPhoto, att.getUid(), att.getNick());
            // A failure while setting labels is printed and swallowed so the body below is still
            // bound, though addNameTextClick is then skipped.
            try {
                bindCommonLabel(att,
                        AvRoomDataManager.get().isRoomOwner(ObjUtils.parseLong(Long.valueOf(att.getUid()))));
                addNameTextClick(chatRoomMessage, mTvName);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Codes other than 1 and 10 leave the text, colour and join button as a previous bind
            // set them.
            switch (second){
                case 1://超级赢家启动
                    dealGameLaunch(att);
                    break;
                case 10: //超级赢家开奖
                    dealGameStatus(att);
                    break;
            }
        }
    }
}
