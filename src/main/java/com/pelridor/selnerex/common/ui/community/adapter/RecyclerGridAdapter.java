/*
 * Holds a list of ItemData and binds each item to item_recycler_grid. An item with an empty path
 * shows the add view; any other item shows its picture with a delete mark. The add, set, remove
 * and clear methods only change the list and don't notify, so callers redraw with
 * notifyDataSetChanged, as PushActivity does. Taps on an item or its delete mark go to the
 * listeners with the item and its current adapter position.
 */
package com.pelridor.selnerex.common.ui.community.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.home.moment.MomentTypeMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures or videos. An item with an empty path is the add button; the others
 * show their picture (a video its cover) and a delete mark.
 */
public class RecyclerGridAdapter extends RecyclerView.Adapter<RecyclerGridAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerGridAdapter adapter, View view, ItemData data, int position);
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(RecyclerGridAdapter adapter, View view, ItemData data, int position);
    }

    /** One grid item: a local picture (or video with its cover) and its size. */
    public static class ItemData {
        /**
         * Final, because the path decides in onBindViewHolder whether the item is the add button.
         */
        private final String picturePath;
        private String videoImagePath;
        private String mimeType;
        private int width;
        private int height;

        public ItemData(String picturePath) {
            this.picturePath = picturePath;
        }

        /**
         * Copies the local url, local video cover and size from a moment item. The one-argument
         * constructor leaves cover and mime type null and size 0.
         */
        public ItemData(@NonNull MomentTypeMeta content, String mimeType) {
            this.picturePath = content.getLocalUrl();
            this.videoImagePath = content.getLocalVideoImage();
            this.width = content.getW();
            this.height = content.getH();
            this.mimeType = mimeType;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getVideoImagePath() {
            return videoImagePath;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            return "ItemData{path=" + picturePath + ", videoImage=" + videoImagePath + ", mimeType=" + mimeType + "}";
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final View add;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_grid_picture);
            add = itemView.findViewById(R.id.tv_grid_add);
            delete = itemView.findViewById(R.id.iv_grid_delete);
        }
    }

    private final List<ItemData> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemDeleteClickListener onItemDeleteClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.onItemDeleteClickListener = listener;
    }

    /**
     * Returns the live list, not a copy: changes made through it show after the next notify, and
     * PushActivity iterates it to build its upload batch.
     */
    public List<ItemData> getDataList() {
        return dataList;
    }

    public void clearItemData() {
        dataList.clear();
    }

    public void addItemData(ItemData itemData) {
        dataList.add(itemData);
    }

    public void setItemData(int position, ItemData itemData) {
        dataList.set(position, itemData);
    }

    public void removeItemData(int position) {
        // Out-of-range positions are ignored rather than throwing.
        if (position >= 0 && position < dataList.size()) {
            dataList.remove(position);
        }
    }

    /** The last item, null when the grid is empty. */
    public ItemData getItemDataOfLast() {
        return dataList.isEmpty() ? null : dataList.get(dataList.size() - 1);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ItemData data = dataList.get(position);
        // An item with a null or empty path is drawn as the add button, with no delete mark.
        boolean isAdd = TextUtils.isEmpty(data.getPicturePath());
        holder.add.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (isAdd) {
            // Clears the image this reused holder showed for an earlier item.
            holder.picture.setImageDrawable(null);
        } else {
            // A video item shows its cover; a picture, or a video without a cover, shows the path
            // itself.
            String shown = TextUtils.isEmpty(data.getVideoImagePath()) ? data.getPicturePath() : data.getVideoImagePath();
            ImageLoadUtils.loadImage(holder.picture.getContext(), shown, holder.picture);
        }
        // Listeners are set on every bind because holders are reused for other positions.
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time, because after a removal without rebinding the bound
            // position can point at the wrong item. NO_POSITION, meaning a layout is pending, is
            // skipped.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, dataList.get(pos), pos);
            }
        });
        holder.delete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemDeleteClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemDeleteClickListener.onItemDeleteClick(this, v, dataList.get(pos), pos);
            }
        });
    }
}
