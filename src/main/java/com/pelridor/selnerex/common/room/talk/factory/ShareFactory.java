/*
 * Builds the room list row for a share-request message. create inflates the row. bind shows the
 * attachment's content text and makes the button post a share-click event carrying the
 * attachment's jump value.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.personal.profile.RoomProfileAction;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.xchat_core.im.custom.bean.RoomShareAttachment;
import com.pelridor.xchat_core.room.talk.message.ShareMessage;

import app.event.helper.EventHelper;

/**
 * 文件描述：房间内分享申请
 */
public class ShareFactory implements AbsBaseViewHolder.ViewHolderFactory {
    @NonNull
    @Override
    public ShareViewHolder create(@NonNull ViewGroup parent) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_talk_share_item, parent, false);
        return new ShareViewHolder(convertView);
    }

    /**
     * The constructor is private, so instances come only from create.
     */
    private static class ShareViewHolder extends AbsBaseViewHolder<ShareMessage> {
        private TextView mTvContent;
        private TextView mTvClick;


        private ShareViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.room_share_content);
            mTvClick = itemView.findViewById(R.id.room_share_tv);
        }

        @Override
        public void bind(ShareMessage message) {
            super.bind(message);
            RoomShareAttachment shareAttachment = message.getShareAttachment();
            mTvContent.setText(shareAttachment.getContent());
            // The listener is replaced on every bind and captures this message's attachment, so a
            // reused row always posts the jump of the message it currently shows.
            mTvClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventHelper.post(new RoomProfileAction.OnShareClicked(shareAttachment.getJump()));
                }
            });
        }
    }
}
