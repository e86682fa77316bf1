/*
 * Supplies banner pages as full-size ImageViews created in code and loads each BannersBean's
 * picture into them with Glide. The scale type given at construction sets both how every image is
 * scaled and which default drawable is shown for a missing or failed picture.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.home.bean.BannersBean;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class IndexBannerAdapter extends BannerAdapter<BannersBean, IndexBannerAdapter.BannerViewHolder> {
    private final ImageView.ScaleType mImgScaleType;

    /**
     * Defaults to CENTER_CROP, which also selects the banner default drawable.
     */
    public IndexBannerAdapter(List<BannersBean> mDatas) {
        this(mDatas, ImageView.ScaleType.CENTER_CROP);
    }

    public IndexBannerAdapter(List<BannersBean> mDatas, ImageView.ScaleType imgScaleType) {
        super(mDatas);
        mImgScaleType = imgScaleType;
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannersBean data, int position, int size) {
        // CENTER_CROP pairs with the banner default; any other scale type uses the room default.
        @DrawableRes int defImg = mImgScaleType == ImageView.ScaleType.CENTER_CROP
                ? R.drawable.ic_def_banner
                : R.drawable.bg_default_room;
        // An empty URL shows the default directly without starting a Glide request.
        if (TextUtils.isEmpty(data.getBannerPic())) {
            holder.mImageView.setImageResource(defImg);
        } else {
            RequestManager requestManager = GlideRequestManagers.getRequestManager(holder.itemView.getContext());
            // Without a request manager the method returns early, leaving the view with whatever
            // it last displayed.
            if (requestManager == null) return;
            // The same default covers the loading, null-model and failure cases.
            requestManager.load(data.getBannerPic())
                         .placeholder(defImg)
                         .fallback(defImg)
                         .error(defImg)
                         .into(holder.mImageView);
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        imageView.setScaleType(mImgScaleType);
        return new BannerViewHolder(imageView);
    }

    /**
     * The item view is the ImageView itself, so mImageView and itemView are the same object.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.mImageView = view;
        }
    }
}
