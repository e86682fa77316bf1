/*
 * Shows a row of emoji group icons on top of a multi-select base adapter set up to hold exactly
 * one selected group. The selected row gets a light background and the others a transparent one.
 * The base class keeps the selection state and the data, while this subclass supplies holder
 * creation, image binding and the selection visuals. It also wraps two base calls so that any
 * error they throw is swallowed.
 */
package com.pelridor.selnerex.common.room.emoji.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.ellevik.ybcomponent.base.adapter.BaseMultiSelectAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.util.List;

public class EmojiGroupAdapter extends BaseMultiSelectAdapter<EmojiGroupAdapter.ItemData, EmojiGroupAdapter.EmojiGroupHolder> {

    public EmojiGroupAdapter(@NonNull List<ItemData> itemData) {
        super(itemData);
        // Minimum and maximum counts of 1 set the base class to a selection of exactly one group.
        setMinMultiSelectCount(1);
        setMaxMultiSelectCount(1);
    }

    @Override
    public boolean onInitMultiSelect(int position) {
        return false;
    }

    @Override
    public boolean addItemData(int position, boolean isRefresh, @Nullable List<ItemData> data) {
        return false;
    }

    @Override
    public boolean getMultiSelectStatus(int position) {
        // Any Throwable from the base lookup is reported as not selected.
        try {
            return super.getMultiSelectStatus(position);
        } catch (Throwable ignored) {
            return false;
        }
    }

    @NonNull
    @Override
    public EmojiGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmojiGroupHolder(parent, R.layout.list_item_emoji_group);
    }

    @Override
    public void onMultiSelectChange(RecyclerView.Adapter<EmojiGroupHolder> adapter, @Nullable EmojiGroupHolder holder, int position, boolean isSelectStatus, boolean isClick) {
        // A null holder leaves no view to restyle, so only rows with a holder change color.
        if (holder == null) return;
        holder.getItemView().setBackgroundColor(getResources(holder)
                .getColor(isSelectStatus ? R.color.colorWhite10
                        : R.color.transparent));
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiGroupHolder holder, int position,
                                    boolean isSelect) {
        ItemData itemData = this.getItemData(position);
        // A missing item returns before loading, so the holder keeps showing whatever it displayed
        // before.
        if (itemData == null) return;
        holder.getImg().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoadUtils.loadImageAndDef(getContext(holder), itemData.getImgUrl(), holder.getImg());
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiGroupHolder holder, int position) {
        // Errors thrown by the base bind are dropped, so the row keeps its earlier content.
        try {
            super.onBindViewHolder(holder, position);
        } catch (Throwable ignored) {
        }
    }

    /**
     * One group entry, holding the parent id that identifies the group and the URL of its icon.
     */
    public static class ItemData implements IItemData {
        private String faceParentId;
        private String imgUrl;

        public String getFaceParentId() {
            return faceParentId;
        }

        public void setFaceParentId(String faceParentId) {
            this.faceParentId = faceParentId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @NonNull
        @Override
        public String toString() {
            return "ItemData{" +
                    "faceParentId=" + faceParentId +
                    ", imgUrl='" + imgUrl + '\'' +
                    '}';
        }
    }

    public static class EmojiGroupHolder extends BaseViewHolder {
        private final ImageView ivImg;

        public EmojiGroupHolder(@NonNull ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ivImg = getItemView().findViewById(R.id.emoji_group_iv_img);
        }

        public ImageView getImg() {
            return ivImg;
        }
    }
}
