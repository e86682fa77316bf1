/*
 * Shows the gifts of a surprise box in a RecyclerView, in one of two looks chosen by the box level
 * given at construction. At level 0 each item is a bare 44dp square ImageView, spaced by end
 * margins. At any other level each item inflates a layout with the picture and gold price, and its
 * background drawable is picked by level. onCreateViewHolder picks the matching holder
 * constructor, and onBindViewHolder loads the image, then applies spacing or background.
 */
package com.pelridor.selnerex.common.room.gift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.gift.SurprisedGiftInfo;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybutils.utils.ResUtil;

public class SurpriseBoxInfoAdapter extends BaseRecyclerViewAdapter<SurprisedGiftInfo, SurpriseBoxInfoAdapter.SurpriseBoxInfoHolder> {
    /**
     * Fixed for the adapter's life, so every holder it creates and binds uses the same look.
     */
    private final int mBoxLevel;

    public SurpriseBoxInfoAdapter(int boxLevel) {
        setEnableTouchStyle(false);
        mBoxLevel = boxLevel;
    }

    @NonNull
    @Override
    public SurpriseBoxInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No layout is inflated here; the view-only holder constructor casts itemView to
        // ImageView, so it must be one.
        if(mBoxLevel == 0) {
            int size = Utils.dp2Px(parent.getContext(), 44);
            ImageView ivItem = new ImageView(parent.getContext());
            ivItem.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
            ivItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return new SurpriseBoxInfoHolder(ivItem);
        }
        return new SurpriseBoxInfoHolder(parent, R.layout.item_surprise_box_info_item);
    }

    @Override
    public void onBindViewHolder(@NonNull SurpriseBoxInfoHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SurprisedGiftInfo info = getItemData(position);
        if (info == null) return;

        holder.setGiftUrl(info.getPicUrl(), info.getGoldPrice());
        // Level 0 is the only case with MarginLayoutParams set in code, so spacing is applied only
        // there.
        if(mBoxLevel == 0) holder.setMarginEnd(position == getItemCount() - 1);
        else holder.switchStyle(getContext(holder), mBoxLevel);

    }

    public static class SurpriseBoxInfoHolder extends BaseViewHolder {
        private final ViewGroup vgRoot;
        @NonNull private final ImageView ivImg;
        @Nullable private final TextView tvGold;

        /**
         * vgRoot and tvGold stay null, so setGiftUrl skips the price and switchStyle returns
         * early.
         */
        public SurpriseBoxInfoHolder(@NonNull View itemView) {
            super(itemView);
            vgRoot = null;
            ivImg = (ImageView) itemView;
            tvGold = null;
        }

        public SurpriseBoxInfoHolder(@NonNull ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            vgRoot = findViewById(R.id.surprise_box_info_ll_layout);
            ivImg = findViewById(R.id.surprise_box_info_iv_img);
            tvGold = findViewById(R.id.surprise_box_info_tv_gold);
        }

        public void setGiftUrl(String url, String gold) {
            ImageLoadUtils.loadImageAndDef(getContext(), url, ivImg);
            if(tvGold != null) tvGold.setText(gold);
        }

        public void setMarginEnd(boolean isLastItem) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivImg.getLayoutParams();
            if(params == null) return;
            // The last item gets the larger of its width and 36dp, e.g. 44dp for the 44dp image;
            // others get 10dp.
            int endSize = isLastItem ? Math.max(params.width, Utils.dp2Px(ivImg.getContext(), 36)) :
                    Utils.dp2Px(ivImg.getContext(), 10);
            params.setMarginEnd(endSize);
            ivImg.setLayoutParams(params);
        }

        public void switchStyle(Context context, int bgLevel) {
            // The drawable name ends in the level, e.g. level 2 gives
            // "ic_gift_surprise_box_tips_item_bg_2".
            if(vgRoot == null || context == null || bgLevel <= 0) return;
            try{
                vgRoot.setBackgroundResource(ResUtil.getDrawableId(context,
                        "ic_gift_surprise_box_tips_item_bg_" + bgLevel));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
