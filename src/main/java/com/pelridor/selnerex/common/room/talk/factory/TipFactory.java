/*
 * Builds the room list row for a tip message, showing its content as selectable text in a fixed
 * colour.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.xchat_core.room.talk.message.TipMessage;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 文件描述：房间内的提示信息
 */
public class TipFactory implements AbsBaseViewHolder.ViewHolderFactory{
    @NonNull
    @Override
    public TipViewHolder create(@NonNull ViewGroup parent) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_talk_tip_item, parent, false);
        return new TipViewHolder(convertView);
    }

    public static class TipViewHolder extends AbsBaseViewHolder<TipMessage> {
        private TextView mTvContent;

        private TipViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.talk_iv_tip_content);
        }

        /**
         * With a null message or empty content, the view shows no text and is not selectable.
         */
        @Override
        public void bind(TipMessage message) {
            super.bind(message);
            // Text and selectability are reset before the checks, so a reused row never keeps a
            // previous tip's text.
            mTvContent.setText("");
            mTvContent.setTextIsSelectable(false);
            if (message != null) {
                String content = message.getContent();
                // Every bind with a message logs its content and talk type, even when the content
                // is empty.
                LogUtil.i("TipFactory", "content: %s, type: %d", content, message.getRoomTalkType());
                if (!TextUtils.isEmpty(content)) {
                    mTvContent.setText(message.getContent());
                    mTvContent.setTextIsSelectable(true);
                    // The colour is applied only when content is shown; the reset above leaves the
                    // colour untouched.
                    mTvContent.setTextColor(mTvContent.getContext().getResources().getColor(R.color.color_33CEC6));
                }
            }

        }
    }
}
