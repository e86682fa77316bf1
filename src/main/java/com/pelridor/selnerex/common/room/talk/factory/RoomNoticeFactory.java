/*
 * Builds the chat-list row for a room notice message and fills it from its RoomNoticeAttachment.
 * The factory inflates the notice layout. bind writes the notice text, prefixed with the
 * announcement label when second is 2. It shows an edit button only on announcements whose room
 * uid matches the signed-in user's. Tapping that button publishes a NOTICE result through DOM and
 * logs an analytics event.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;
import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.im.custom.bean.RoomNoticeAttachment;
import com.pelridor.xchat_core.room.talk.message.RoomNoticeMessage;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.log.LogUtil;

public class RoomNoticeFactory implements AbsBaseViewHolder.ViewHolderFactory<RoomNoticeFactory.RoomNoticeHolder> {

    @NonNull
    @Override
    public RoomNoticeHolder create(@NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.common_talk_room_notice_item, parent, false);
        return new RoomNoticeHolder(itemView);
    }

    public static class RoomNoticeHolder extends DefaultRoomViewHolder<RoomNoticeMessage> {

        private final TextView mContent;
        private final ImageView mEditBtn;

        private RoomNoticeHolder(@NonNull View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.talk_tv_room_notice_content);
            mEditBtn = itemView.findViewById(R.id.talk_iv_room_notice_edit_btn);
        }

        @Override
        public void bind(RoomNoticeMessage data) {
            super.bind(data);
            NIMMessage message = data.getChatRoomMessage();
            RoomNoticeAttachment noticeAttachment = (RoomNoticeAttachment) message.getAttachment();
            // Without an attachment the row keeps whatever text and button state it had before.
            if (noticeAttachment == null) return;
            int first = noticeAttachment.getFirst();
            int second = noticeAttachment.getSecond();

            //是否为公告
            boolean isAnnounce = second == 2;
            LogUtil.d("RoomViewHolder", "%s, first=%d, second=%d, att:%s", ANCHOR,
                    first, second, noticeAttachment);
            //公告内容
            String noticeContent = String.format("%s%s",
                    (isAnnounce ? (mContent.getResources().getString(R.string.room_announcement) + "\n") : ""),
                    noticeAttachment.getRoomNotice()
            );
            // For an announcement the text is the label string, a newline, then the notice;
            // otherwise it is just the notice, so second=1 shows the notice alone.
            mContent.setText(noticeContent);

            //公告编辑按钮，仅房主可见
            if (!isAnnounce
                    || noticeAttachment.getRoomUid() !=
                    CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                // Returning here skips the listener, which the hidden button does not need.
                // Example: an announcement for room uid 500 viewed by user 500 shows the button,
                // while user 501 sees it hidden.
                mEditBtn.setVisibility(View.GONE);
                return;
            }
            mEditBtn.setVisibility(View.VISIBLE);
            // The click only posts Boolean.TRUE under the NOTICE event id; whatever listeners are
            // registered with DOM for that id react to it.
            mEditBtn.setOnClickListener(v -> {
                //通知编辑房间公告
                DOM.getInstance().setResult(
                        EventIDEm.NOTICE.getEventId(),
                        Boolean.TRUE);
                AnalyticsTracker.getInstance()
                        .logAgencyEvent("EditButton_ChatAreaAnnouncement_RoomDetailPage",
                                CoreManager.getCore(IAuthCore.class).getCurrentUid(), null,
                                AnalyticsTracker.userIdType);

            });

        }

    }

}
