/*
 * Lays out a post's images as fixed-size rounded image views, sized by how many images there are
 * and, for a single image, by its shape. getItemViewType picks a size class: the count-based
 * division for 2 or more images, otherwise a landscape, portrait or square class from the width
 * and height ratio. onCreateViewHolder turns that class into a dp size on a new holder, so each
 * view type maps to exactly one size and recycled holders keep the right dimensions; binding then
 * only loads the URL.
 */
package com.pelridor.selnerex.common.ui.moment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.home.moment.MomentTypeMeta;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;

/**
 * 图片元素适配器<br>
 * 用于处理1图、2图、3图、4图以及多图（这里4张以上就当成多图处理）
 */
public class ImageComposingAdapter extends BaseRecyclerViewAdapter<MomentTypeMeta, ImageComposingAdapter.VH> {

    /** 无数据，正方形 */
    private static final int TYPE_IMG_SQUARE = 0;
    /** 1图，常规比例，正方形 */
    private static final int TYPE_IMG_SINGLE = 1;
    /** 2图或4图 */
    private static final int TYPE_IMG_HALF = 2;
    /** 3图或多图 */
    private static final int TYPE_IMG_ONE_THIRD = 3;
    /** 1图，长边/短边在1.5~1.6之间，横图 */
    private static final int TYPE_IMG_LANDSCAPE_43 = 4;
    /** 1图，长边/短边不小于1.7，横图 */
    private static final int TYPE_IMG_LANDSCAPE_169 = 5;
    /** 1图，长边/短边在1.5~1.6之间，竖图 */
    private static final int TYPE_IMG_PORTRAIT_43 = 6;
    /** 1图，长边/短边不小于1.7，竖图 */
    private static final int TYPE_IMG_PORTRAIT_169 = 7;

    @Override
    public int getItemViewType(int position) {
        MomentTypeMeta item = getItemData(position);
        if (item == null) return TYPE_IMG_SQUARE;
        int division = getLayoutDivision();
        // Divisions 2 and 3 equal TYPE_IMG_HALF and TYPE_IMG_ONE_THIRD, so multi-image lists
        // return the division itself as the view type; only a one-item list reaches the shape
        // checks.
        if (division != 1) return division;//多图
        // Equal sides count as portrait, but their ratio of 1 falls to TYPE_IMG_SINGLE anyway.
        boolean isLandscape = item.getW() > item.getH();//横图
        // Example: 1600x1000 gives ratio 1.6, class 2, landscape, so a 192x127 dp view; 1080x1920
        // gives about 1.78, class 3, portrait, so 142x252 dp.
        switch (getDimenScale(item.getW(), item.getH())) {
            case 2://1.5~1.6
                return isLandscape ? TYPE_IMG_LANDSCAPE_43 : TYPE_IMG_PORTRAIT_43;
            case 3://1.7及以上
                return isLandscape ? TYPE_IMG_LANDSCAPE_169 : TYPE_IMG_PORTRAIT_169;
            default:
                return TYPE_IMG_SINGLE;
        }
    }

    private int getDimenScale(int w, int h) {
        //长边/短边：1.5~1.6 为 2，1.7及以上为 3，其余为 1
        double scale = ObjUtils.parseDouble(Math.max(w, h)) / ObjUtils.parseDouble(Math.min(w, h));
        if (scale >= 1.5 && scale <= 1.6) {
            return 2;
        } else if (scale >= 1.7) {
            return 3;
        }
        return 1;
    }

    /**
     * 目前用到的是布局排列方式
     * @return  1 0张或1张
     *          2 2张或4张
     *          3 3张或4张以上
     */
    public int getLayoutDivision() {
        int size = getItemCount();
        // Example: 0 or 1 image gives 1, 2 or 4 give 2, and 3 or 5 and more give 3; 4 is caught by
        // the first test, so it gets the half size, not the third size.
        return size == 2 || size == 4 ? 2 : size == 3 || size > 4 ? 3 : 1;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder owns a new ShapeImageView as its whole item view, which the VH constructor
        // casts back.
        VH holder = new VH(new ShapeImageView(parent.getContext()));
        switch (viewType) {
            case TYPE_IMG_HALF:// 2图或4图
                return holder.typeHalfImage();
            case TYPE_IMG_ONE_THIRD:// 3图或多图
                return holder.typeOneThirdImage();
            case TYPE_IMG_LANDSCAPE_43:// 1图,横图
                return holder.typeLandscape43();
            case TYPE_IMG_LANDSCAPE_169:// 1图,横图
                return holder.typeLandscape169();
            case TYPE_IMG_PORTRAIT_43:// 1图,竖图
                return holder.typePortrait43();
            case TYPE_IMG_PORTRAIT_169:// 1图,竖图
                return holder.typePortrait169();
            case TYPE_IMG_SINGLE:
            case TYPE_IMG_SQUARE:
            default:
                // A missing item and a single image with an ordinary ratio both get 192x192 dp.
                return holder.typeSquareImage();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageComposingAdapter.VH holder, int position) {
        super.onBindViewHolder(holder, position);
        MomentTypeMeta item = getItemData(position);
        // A null item clears the holder's image.
        if (item == null) {
            holder.setImageUrl(null);
            return;
        }

        holder.setImageUrl(item.getUrl());
    }

    /**
     * Holder whose item view is the rounded image itself; its type methods set the size and return
     * the holder so onCreateViewHolder can return them directly.
     */
    public static class VH extends BaseViewHolder {
        /** 圆角 */
        private static final int RADIUS = 10;
        private final ShapeImageView ivImage;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivImage = (ShapeImageView) itemView;
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The 10 dp corner radius is converted to pixels for the current density.
            ivImage.setRadius(Utils.dp2Px(getContext(), RADIUS));
        }

        /**
         * Sizes arrive in dp and become pixels here; a view with no layout params yet gets new
         * ones, otherwise only width and height of the existing params change.
         */
        private VH setImageSize(int w, int h) {
            ViewGroup.LayoutParams params = ivImage.getLayoutParams();
            w = Utils.dp2Px(ivImage.getContext(), w);
            h = Utils.dp2Px(ivImage.getContext(), h);
            if (params == null) {
                params = new ViewGroup.LayoutParams(w, h);
            } else {
                params.width = w;
                params.height = h;
            }
            ivImage.setLayoutParams(params);
            return this;
        }

        /** 加载图片 */
        public void setImageUrl(String url) {
            if (ivImage == null) return;
            // An empty URL clears the drawable so a recycled view does not keep the previous
            // image.
            if (TextUtils.isEmpty(url)) {
                ivImage.setImageDrawable(null);
                return;
            }
            ImageLoadUtils.loadImageAndDef(
                    ivImage.getContext(),
                    url,
                    ivImage,
                    ivImage.getWidth(),
                    ivImage.getHeight()
            );
        }

        /** 1图,正方形 */
        public VH typeSquareImage() {
            return setImageSize(
                    192, 192
            );
        }

        /** 1图,横图 */
        public VH typeLandscape43() {
            return setImageSize(
                    192,
                    127
            );
        }

        /** 1图,横图,更扁 */
        public VH typeLandscape169() {
            return setImageSize(
                    192,
                    104
            );
        }

        /** 1图,竖图 */
        public VH typePortrait43() {
            return setImageSize(
                    127,
                    192
            );
        }

        /** 1图,竖图,更长 */
        public VH typePortrait169() {
            // The only size whose long side exceeds 192 dp, for tall portrait images.
            return setImageSize(
                    142,
                    252
            );
        }

        /** 2图或4图 */
        public VH typeHalfImage() {
            return setImageSize(
                    142,
                    142
            );
        }

        /** 3图或多图 */
        public VH typeOneThirdImage() {
            // The smallest size, shared by 3 images and by 5 or more.
            return setImageSize(
                    92,
                    92
            );
        }

    }
}
