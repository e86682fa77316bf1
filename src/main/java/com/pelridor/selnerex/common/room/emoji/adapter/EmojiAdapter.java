/*
 * Shows a grid or list of emoji items in a RecyclerView, loading each item's picture from its URL
 * and showing a VIP flag when the item's left noble level is above zero. Each view holder records
 * the position it was last bound to, and its click handler passes that position to the one
 * registered listener. Callers can read or replace the item list, which the adapter holds by
 * reference. The adapter never calls notify itself, so the caller refreshes the view after
 * changing the list.
 */
package com.pelridor.selnerex.common.room.emoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.emoji.EmojiItem;
import com.pelridor.xchat_core.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Starts as an empty list, but a later setEmojiItemList may set it to null, which getItemCount
     * treats as zero rows.
     */
    private List<EmojiItem> emojiInfoList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Item layout. The two-argument constructor replaces it, and any replacement must contain the
     * image views that EmojiViewHolder looks up.
     */
    private int resourceId = R.layout.list_item_emoji;
    private int mUserLevel;
    private int mVipLevel;

    public EmojiAdapter(Context context) {
        if (emojiInfoList == null) {
            emojiInfoList = new ArrayList<>();
        }
        this.context = context;
    }

    public EmojiAdapter(Context context, int layoutId) {
        if (emojiInfoList == null) {
            emojiInfoList = new ArrayList<>();
        }
        this.context = context;
        this.resourceId = layoutId;
    }

    public List<EmojiItem> getEmojiItemList() {
        return emojiInfoList;
    }

    @Override
    public int getItemCount() {
        return emojiInfoList == null ? 0 : emojiInfoList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        EmojiViewHolder holder = (EmojiViewHolder) viewHolder;
        final EmojiItem emojiInfo = emojiInfoList.get(position);
        // A null entry clears the image and flag and stores its own position, so a click on it
        // reports this row and the listener can turn it down.
        if (emojiInfo == null) {
            holder.bind(position);
            holder.getEmojiImg().setImageDrawable(null);
            holder.getVipEmojiFlag().setVisibility(View.GONE);
            return;
        }
        holder.bind(position);

        ImageView ivEmojiIcon = holder.getEmojiImg();
        ImageLoadUtils.loadImageAndDef(ivEmojiIcon.getContext(), emojiInfo.getFacePicUrl(), ivEmojiIcon);

        ImageView ivVip = holder.getVipEmojiFlag();
        // The flag image is set on every bind because holders are recycled, and its visibility
        // follows the noble level, so a level of 0 hides the flag and 3 shows it.
        ivVip.setImageResource(R.drawable.ic_room_gift_vip_flag);
        ivVip.setVisibility(emojiInfo.getLeftNobleLevel() > 0 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(resourceId, viewGroup, false);
        // In a right-to-left layout each new item view is rotated 180 degrees around its Y axis,
        // mirroring it horizontally, while left-to-right layouts keep rotation 0.
        view.setRotationY(SystemUtils.isRtlLayout() ? 180 : 0);
        return new EmojiViewHolder(view);
    }

    /**
     * Swaps the list reference only, so callers must notify the adapter afterwards for the
     * RecyclerView to redraw.
     */
    public void setEmojiItemList(List<EmojiItem> emojiInfoList) {
        this.emojiInfoList = emojiInfoList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setUseLevel(int useLevel, int VipLevel) {
        this.mUserLevel = useLevel;
        this.mVipLevel = VipLevel;
    }

    class EmojiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Position from the most recent bind, which onClick reports instead of asking the
         * RecyclerView.
         */
        int position;
        private final ImageView ivEmojiImg;
        private final ImageView ivVipEmojiFlag;

        EmojiViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            ivEmojiImg = view.findViewById(R.id.emoji_iv_img);
            ivVipEmojiFlag = view.findViewById(R.id.iv_gift_type_flag);
        }

        public void bind(int position) {
            this.position = position;
        }

        public ImageView getEmojiImg() {
            return ivEmojiImg;
        }

        public ImageView getVipEmojiFlag() {
            return ivVipEmojiFlag;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
