package com.pelridor.xchat_framework.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into image views with Glide.
 */
public class BaseImageUtils {

    /**
     * Loads url into imageView: defResId shows while it loads, errorResId when it fails (0: none),
     * circle crops it round, and loadGif lets an animated picture play (otherwise its first frame
     * shows). A finished or destroyed activity loads nothing.
     */
    public static void loadAvatarImage(Context context, String url, ImageView imageView, int defResId,
                                       boolean circle, boolean loadGif, int errorResId) {
        if (context == null || imageView == null) return;
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (defResId != 0) options = options.placeholder(defResId);
        if (errorResId != 0) options = options.error(errorResId);
        if (circle) options = options.circleCrop();
        if (!loadGif) options = options.dontAnimate();
        RequestBuilder<?> builder = loadGif
                ? Glide.with(context).load(url)
                : Glide.with(context).asBitmap().load(url);
        builder.apply(options).into(imageView);
    }
}
