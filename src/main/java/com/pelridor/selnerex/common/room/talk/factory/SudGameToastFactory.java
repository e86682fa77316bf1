/*
 * Fills a chat-list row with a game notice taken from a SudGameToastNoticeAttachment. The factory
 * reuses the admin-item layout, and the holder writes only its content text. bind stops quietly
 * when the message, the attachment or the GameToastBean is null. Otherwise it picks the text to
 * show and applies a color if one is given.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.xchat_core.game.GameToastBean;
import com.pelridor.xchat_core.im.custom.bean.SudGameToastNoticeAttachment;
import com.pelridor.xchat_core.room.talk.message.SudGameToastMessage;
import com.pelridor.xchat_core.utils.SystemUtils;

/**
 * 房间公聊区 - 用于显示游戏内的通知提示
 */
public class SudGameToastFactory implements AbsBaseViewHolder.ViewHolderFactory<SudGameToastFactory.SudGameToastHolder> {

    @NonNull
    @Override
    public SudGameToastHolder create(@NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.common_talk_room_admin_item, parent, false);
        return new SudGameToastHolder(itemView);
    }

    public static class SudGameToastHolder extends DefaultRoomViewHolder<SudGameToastMessage> {

        private final TextView mTvContent;

        public SudGameToastHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.room_talk_tv_content);
        }

        @Override
        public void bind(SudGameToastMessage data) {
            super.bind(data);
            if (data == null) return;
            SudGameToastNoticeAttachment att = (SudGameToastNoticeAttachment) data.getChatRoomMessage().getAttachment();
            if (att == null) return;

            GameToastBean gameToast = att.getGameToast();
            if (gameToast == null) return;

            String toastAr = gameToast.getToastAr();
            String toastColor = gameToast.getToastColor();
            // getToastAr is used only when it is non-empty and the layout is RTL; in every other
            // case getToast is shown.
            String content = TextUtils.isEmpty(toastAr) || !SystemUtils.isRtlLayout() ? gameToast.getToast() : toastAr;
            mTvContent.setText(content);
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for text it cannot parse; an empty color leaves the current
            // text color unchanged.
            if (!TextUtils.isEmpty(toastColor))
                mTvContent.setTextColor(Color.parseColor(toastColor));

        }

    }

}
