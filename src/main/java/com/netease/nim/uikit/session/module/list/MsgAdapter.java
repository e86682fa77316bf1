/*
 * Adapts a chat's messages to rows whose view types are created lazily. getItemViewType picks a
 * row class for each message and gives every new class the next index. onCreateViewHolder turns
 * that index back into the class, creates it by reflection and keeps the instance in a Holder.
 * onBindViewHolder then hands each message to that row object.
 */
package com.netease.nim.uikit.session.module.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderNotification;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a chat. Each message gets the row view registered for its payload
 * (NimUIKit.registerMsgItemViewHolder); notices get the centred notice row; everything else the
 * text row.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.Holder> {

    /**
     * Pairs the RecyclerView holder with the row object that built its view, so binding can reach
     * that row object.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase row;

        Holder(View itemView, MsgViewHolderBase row) {
            super(itemView);
            this.row = row;
        }
    }

    /** Row view classes by view type (the index). */
    private final List<Class<? extends MsgViewHolderBase>> rowTypes = new ArrayList<>();

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        super(recyclerView, data);
    }

    /**
     * Notification and tip messages always get the notice row, before any registered row is looked
     * up. Attachments with no registered row fall back to the text row.
     */
    static Class<? extends MsgViewHolderBase> rowClass(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.notification || message.getMsgType() == MsgTypeEnum.tip) {
            return MsgViewHolderNotification.class;
        }
        Class<? extends MsgViewHolderBase> c = NimUIKit.getMsgItemViewHolder(message.getAttachment());
        return c != null ? c : MsgViewHolderText.class;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> c = rowClass(data.get(position));
        // Example: a text message first gets 0, a message whose row class is new gets 1, and a
        // later text message gets 0 again. The list only grows, so an index keeps meaning the same
        // class for the adapter's lifetime.
        int type = rowTypes.indexOf(c);
        if (type < 0) {
            rowTypes.add(c);
            type = rowTypes.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MsgViewHolderBase row;
        try {
            // Each row class needs a public constructor that takes exactly
            // BaseMultiItemFetchLoadAdapter. Without one, creating the row fails with the
            // IllegalStateException below.
            row = rowTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + rowTypes.get(viewType), e);
        }
        return new Holder(row.createView(parent), row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The same row object is rebound to whichever message the recycled holder now shows.
        holder.row.bind(data.get(position), position);
    }
}
