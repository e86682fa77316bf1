/*
 * Creates list rows for attention messages in the room talk list: the factory inflates the row
 * layout and the holder fills it from the message's PersonalAttentionAttachment. Binding shows the
 * attachment content. It labels the title with a fixed string resource when the attachment reports
 * attention is already set, or with the attachment's own title otherwise. It also makes the title
 * post an attention-clicked event.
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
import com.pelridor.xchat_core.im.custom.bean.PersonalAttentionAttachment;
import com.pelridor.xchat_core.room.talk.message.AttentionMessage;

import app.event.helper.EventHelper;

public class AttentionFactory implements AbsBaseViewHolder.ViewHolderFactory {

    @NonNull
    @Override
    public AttentionViewHolder create(@NonNull ViewGroup parent) {
        // Inflating with attachToRoot false lets the parent supply layout params while the adapter
        // stays responsible for attaching the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_talk_attention_item, parent, false);
        return new AttentionViewHolder(view);
    }

    private static class AttentionViewHolder extends AbsBaseViewHolder<AttentionMessage> {

        private TextView mTvContent;

        private TextView mTvTitle;

        private AttentionViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.room_personal_attention_content);
            mTvTitle = itemView.findViewById(R.id.room_personal_attention_title);
        }

        @Override
        public void bind(AttentionMessage attentionMessage) {
            super.bind(attentionMessage);
            PersonalAttentionAttachment attachment = attentionMessage.getAttentionAttachment();
            mTvContent.setText(attachment.getContent());
            // The posted event carries no message data, so handlers cannot tell which row's title
            // was tapped.
            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventHelper.post(new RoomProfileAction.OnAttentionClicked());
                }
            });
            // When isAttention is true the attachment's own title is ignored and the resource
            // string is shown instead.
            if (attachment.isAttention()){
                mTvTitle.setText(mTvTitle.getResources().getString(R.string.user_info_is_attention));
            }else {
                mTvTitle.setText(attachment.getTitle());
            }
        }
    }
}
