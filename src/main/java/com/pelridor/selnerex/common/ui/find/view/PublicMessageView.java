/*
 * Displays public-hall chat messages in a vertical list backed by its own list. setMessages
 * replaces the contents and addMessages appends to them. Both refresh the whole adapter and then
 * scroll to the last item, so the view follows new messages. Binding takes the text from the
 * attachment's msg when there is one and otherwise from the message content. It reads nick and
 * avatar from the attachment's JSON params, so a message without a PublicChatRoomAttachment shows
 * an empty nick and avatar.
 */
package com.pelridor.selnerex.common.ui.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.im.custom.bean.PublicChatRoomAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of the public chat hall: each message shows its sender's avatar, nick and
 * text, which the sender put in the attachment's params; the newest is at the bottom.
 */
public class PublicMessageView extends RecyclerView {
    /**
     * Sole data of the adapter; list order is display order, so the last element is the newest.
     */
    private final List<ChatRoomMessage> mMessages = new ArrayList<>();

    public PublicMessageView(@NonNull Context context) {
        this(context, null);
    }

    public PublicMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Vertical list with default item order, so index size-1 is the bottom row.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    /** Replaces the shown messages and scrolls to the newest. */
    public void setMessages(List<ChatRoomMessage> messages) {
        mMessages.clear();
        // Null clears the view and does not throw.
        if (messages != null) mMessages.addAll(messages);
        getAdapter().notifyDataSetChanged();
        scrollToBottom();
    }

    /** Appends messages (the ones of the hall only) and scrolls to the newest. */
    public void addMessages(List<ChatRoomMessage> messages) {
        // Null or empty input returns early, with no refresh and no scroll.
        if (messages == null || messages.isEmpty()) return;
        mMessages.addAll(messages);
        // The whole list is rebound, not only the appended range.
        getAdapter().notifyDataSetChanged();
        scrollToBottom();
    }

    public void scrollToBottom() {
        // Skipped when empty, since size-1 would be -1 and not a valid position.
        if (!mMessages.isEmpty()) scrollToPosition(mMessages.size() - 1);
    }

    private class MessageAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_public_message, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is created; rows look up
            // their views on each bind.
            return new ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ChatRoomMessage message = mMessages.get(position);
            // Defaults are reset on every bind, so a recycled row never keeps the previous
            // message's nick or avatar.
            String nick = "";
            String avatar = "";
            String text = message.getContent();
            if (message.getAttachment() instanceof PublicChatRoomAttachment) {
                PublicChatRoomAttachment attachment = (PublicChatRoomAttachment) message.getAttachment();
                // A non-null msg in the attachment takes priority over the message content.
                if (attachment.getMsg() != null) text = attachment.getMsg();
                try {
                    JSONObject params = JSON.parseObject(attachment.getParams());
                    if (params != null) {
                        nick = params.getString("nick");
                        avatar = params.getString("avatar");
                    }
                } catch (Exception ignored) {
                    // params that are no JSON leave nick and avatar empty
                }
            }
            ((TextView) holder.itemView.findViewById(R.id.tv_nick)).setText(nick);
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(text);
            // The avatar URL may be empty when params were missing or unreadable.
            ImageLoadUtils.loadAvatar(holder.itemView.getContext(), avatar,
                    (ImageView) holder.itemView.findViewById(R.id.iv_avatar), true);
        }

        @Override
        public int getItemCount() {
            // Counts the same list that setMessages and addMessages change.
            return mMessages.size();
        }
    }
}
