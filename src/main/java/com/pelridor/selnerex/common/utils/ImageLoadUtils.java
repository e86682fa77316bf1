/*
 * Static helpers that load images through Glide into ImageViews, into view backgrounds or into
 * callbacks, from URLs, files and drawable resources. Many URL entry points share one guard
 * sequence: stop when the Context is a finishing or destroyed Activity, stop on an empty URL, pass
 * the URL through StringUtils2.cleanString, then fetch a RequestManager from GlideRequestManagers
 * and give up if it is null. Many overloads only fill in defaults, such as the ic_no_avatar or
 * bg_default_room drawable, no GIF, zero sizes or no callback, and forward to a fuller overload.
 * That overload either builds the request itself or calls the inherited loadAvatarImage. Several
 * loaders catch and print exceptions, so a failed call leaves its target as it was.
 */
package com.pelridor.selnerex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.StringUtils2;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.util.BaseImageUtils;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybutils.utils.ColorUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.File;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoadUtils extends BaseImageUtils {

    /**
     * Runs the shared guards, then picks the round or square path. An empty URL returns without
     * touching the view, so whatever the view showed before stays. Both paths keep defResId as the
     * default drawable and pass loadGif on unchanged.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView, int defResId,
            boolean circle, boolean loadGif) {
        if (isActivityDestroyed(context)) {
            return;
        }

        if (StringUtil.isEmpty(url)) {
            return;
        }

        url = StringUtils2.cleanString(url);
        if (circle) {
            loadCircleImage(context, url, imageView, defResId, loadGif);
        } else {
            loadImage(context, url, imageView, defResId, loadGif);
        }
    }

    /**
     * Returns true only for an Activity that is finishing or destroyed. A null Context, or any
     * Context that is not an Activity, counts as alive, so callers carry on and leave any further
     * null handling to getRequestManager.
     */
    private static boolean isActivityDestroyed(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Shorthand for the seven-argument loadAvatarImage with an error value of 0. Every caller in
     * this class has already checked and cleaned the URL before calling it.
     */
    private static void loadAvatarImage(Context context, String avatarUrl, ImageView imageView,
            int defResId, boolean circle, boolean loadGif) {
        loadAvatarImage(context, avatarUrl, imageView, defResId, circle, loadGif, 0);
    }

    /**
     * Same guards as loadAvatar, but it takes no GIF flag and always uses ic_no_avatar as the
     * default drawable.
     */
    public static void loadBigAvatar(Context context, String url, ImageView imageView, boolean circle) {
        if (isActivityDestroyed(context)) {
            return;
        }

        if (StringUtil.isEmpty(url)) {
            return;
        }

        url = StringUtils2.cleanString(url);
        if (circle) {
            loadCircleImage(context, url, imageView, R.drawable.ic_no_avatar);
        } else {
            loadImage(context, url, imageView, R.drawable.ic_no_avatar);
        }
    }

    // 加载圆图
    public static void loadCircleImage(Context context, String avatarUrl, ImageView imageView, boolean loadGif) {
        if (isActivityDestroyed(context)) {
            return;
        }

        if (StringUtil.isEmpty(avatarUrl)) {
            return;
        }
        avatarUrl = StringUtils2.cleanString(avatarUrl);
        // Fixes circle to true and ic_no_avatar as the default drawable.
        loadAvatarImage(context, avatarUrl, imageView, R.drawable.ic_no_avatar, true, loadGif);
    }

    /**
     * The only overload in this class that passes a caller-chosen error value through to
     * loadAvatarImage. circle is fixed to false.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int defResId,
            boolean loadGif, int error) {
        if (isActivityDestroyed(context)) {
            return;
        }

        if (StringUtil.isEmpty(url)) {
            return;
        }

        url = StringUtils2.cleanString(url);
        loadAvatarImage(context, url, imageView, defResId, false, loadGif, error);
    }

    /**
     * Goes to the seven-argument loadImage with bg_default_room as its placeholder, fallback and
     * error drawable. width and height take effect only when both are positive.
     */
    public static void loadImageAndDef(Context context, @Nullable String url, ImageView imageView,
            int width, int height, Consumer<Drawable> call) {
        loadImage(context, url, imageView,
                R.drawable.bg_default_room, width, height, call);
    }

    /**
     * Sets the loaded drawable as the view's background instead of its image. Here the URL is
     * neither checked for emptiness nor cleaned. CustomTarget's no-argument constructor asks Glide
     * for the image at its original size.
     */
    public static void loadImageBg(Context context, String url, View view) {
        try {
            if (isActivityDestroyed(context)) {
                return;
            }
            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management == null) {
                return;
            }
            management.load(url)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                @Nullable Transition<? super Drawable> transition) {
                            // A null view still starts the load; the result is simply dropped when
                            // it arrives.
                            if (view != null) {
                                view.setBackground(resource);
                            }
                        }

                        // Nothing is reset when the request is cleared, so the last background
                        // stays on the view.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads into the ImageView with width and height passed to override as they are, and shows
     * bg_default_room while loading. No error drawable is set, so a failed load leaves the
     * placeholder.
     */
    public static void loadImageOfDpSize(Context context, String url, ImageView imageView, int width,
            int height) {
        try {
            if (isActivityDestroyed(context)) {
                return;
            }

            if (StringUtil.isEmpty(url)) {
                return;
            }

            url = StringUtils2.cleanString(url);
            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management == null) {
                return;
            }
            RequestBuilder request = management.load(url);
            request = (RequestBuilder) request
                    .placeholder(R.drawable.bg_default_room);
            request = (RequestBuilder) request.override(width, height);
            request.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a null Context stops this loader. The Activity state is not checked, and the URL is
     * passed to Glide without the emptiness check or cleaning.
     */
    public static void loadImageView(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }

        RequestManager management = GlideRequestManagers.getRequestManager(context);
        if (management == null) {
            return;
        }

        RequestBuilder request = management.load(url);
        // centerCrop fills the view. DiskCacheStrategy.ALL caches both the source data and the
        // transformed result on disk, and skipMemoryCache(false) keeps the memory cache in use.
        request = (RequestBuilder) request.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        request.into(imageView);
    }

    public static void loadImageWithBlurTransformationAndCorner(Context context, String avatarUrl,
            ImageView imageView) {
        if (isActivityDestroyed(context)) {
            return;
        }

        if (StringUtil.isEmpty(avatarUrl)) {
            return;
        }

        avatarUrl = StringUtils2.cleanString(avatarUrl);
        RequestManager management = GlideRequestManagers.getRequestManager(context);
        if (management == null) {
            return;
        }

        // The transforms run in order: crop to the view's shape, blur with radius 25 at sampling
        // 3, then round the corners by common_cover_round_size. Because rounding comes after the
        // blur, the corner edge stays crisp. No placeholder or error drawable is set.
        RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>) management.load(avatarUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(),
                        new BlurTransformation(25, 3),
                        new RoundedCorners(context.getResources().getDimensionPixelOffset(
                                R.dimen.common_cover_round_size)));
        requestBuilder.into(imageView);
    }

    // 加载本地图片
    public static void loadLocalPicture(Context context, int resId, ImageView imageView) {
        try {
            // These options apply to this load only. The manager's defaults stay as they are.
            RequestOptions requestOption = new RequestOptions();
            requestOption.placeholder(R.drawable.icon_default_picture);
            requestOption.error(R.drawable.icon_default_picture);
            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management == null) {
                return;
            }
            // load(int) resolves a drawable resource of this app. The options above supply
            // icon_default_picture while loading and on failure.
            RequestBuilder<Drawable> requestBuilder = management.load(resId)
                    .apply(requestOption);
            requestBuilder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * avatarUrl may be any model Glide accepts. Only a String is checked for emptiness and
     * cleaned; any other type goes to Glide as given.
     */
    public static void loadRectangleImage(Context context, Object avatarUrl, ImageView imageView,
            int defResId) {
        if (isActivityDestroyed(context)) {
            return;
        }

        if (avatarUrl instanceof String) {
            String url = (String) avatarUrl;
            if (StringUtil.isEmpty(url)) {
                return;
            }
            avatarUrl = StringUtils2.cleanString(url);
        }

        RequestManager management = GlideRequestManagers.getRequestManager(context);
        if (management == null) {
            return;
        }
        // Crops first, then rounds the corners by common_cover_round_size. dontAnimate shows the
        // result without a transition, and defResId serves as both the placeholder and the error
        // drawable.
        RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>) management
                .load(avatarUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .transform(new CenterCrop(), new RoundedCorners(
                        context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size)))
                .error(defResId)
                .placeholder(defResId);
        requestBuilder.into(imageView);
    }

    /**
     * Works like loadRectangleImage with a String URL, but it sets no placeholder or error
     * drawable.
     */
    @Deprecated
    public static void loadSmallRoundBackground(Context context, String url, ImageView imageView) {
        if (isActivityDestroyed(context)) {
            return;
        }

        if (StringUtil.isEmpty(url)) {
            return;
        }

        url = StringUtils2.cleanString(url);
        RequestManager management = GlideRequestManagers.getRequestManager(context);
        if (management == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>) management
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .transforms(new CenterCrop(), new RoundedCorners(
                        context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size)));
        requestBuilder.into(imageView);
    }

    public static void loadStaticImage(Context context, String url, ImageView imageView) {
        // Loads a square image with no GIF and ic_no_avatar as the default drawable.
        loadAvatar(context, url, imageView, false, false);
    }

    /**
     * Plays loading_progress_drawable as an animation. Unlike most loaders here, it makes no
     * Activity-state check.
     */
    public static void loading(Context context, ImageView imageView) {
        RequestManager management = GlideRequestManagers.getRequestManager(context);
        if (management == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // SIZE_ORIGINAL makes the animation decode at its own dimensions rather than the view's.
        requestOptions = requestOptions
                .format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL);
        // asGif makes Glide decode the resource as an animated GIF, so the drawable must hold GIF
        // data or the load fails.
        RequestBuilder requestBuilder = management
                .asGif()
                .load(R.drawable.loading_progress_drawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(requestOptions);
        requestBuilder.into(imageView);
    }

    /**
     * Fills the view's background with a colour that ColorUtils.getMutedColor derives from the
     * drawable. It draws with canvas and passes Color.WHITE as the third argument.
     */
    public static void setMutedColor(View v, Canvas canvas, Drawable resource) {
        if (v == null || canvas == null) {
            return;
        }
        v.setBackgroundColor(ColorUtils.getMutedColor(resource, canvas, Color.WHITE));
    }

    public static void loadImageAndDef(Context context, @Nullable String url, ImageView imageView,
            int width, int height) {
        // No callback is given, so the seven-argument loadImage loads straight into imageView.
        loadImageAndDef(context, url, imageView, width, height, null);
    }

    /**
     * Works like the drawable overload, but fetches url first. The RequestManager comes from the
     * view instead of a Context, and the URL is neither checked for emptiness nor cleaned.
     */
    public static void setMutedColor(View v, Canvas canvas, String url) {
        if (v == null || canvas == null) {
            return;
        }
        try {
            RequestManager management = GlideRequestManagers.getRequestManager(v);
            if (management == null) {
                return;
            }
            management.load(url)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                @Nullable Transition<? super Drawable> transition) {
                            // This runs when Glide delivers the result. v and canvas were already
                            // checked for null before the load started.
                            v.setBackgroundColor(
                                    ColorUtils.getMutedColor(resource, canvas, Color.WHITE));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageAndDef(Context context, @Nullable String url, ImageView imageView,
            Consumer<Drawable> call) {
        // Sizes of 0 skip the resize. A non-null callback sends the result through the
        // CustomTarget path.
        loadImageAndDef(context, url, imageView, 0, 0, call);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // Loads a circle without GIF support.
        loadCircleImage(context, url, imageView, false);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int defResId,
            boolean loadGif) {
        // Error value 0.
        loadImage(context, url, imageView, defResId, loadGif, 0);
    }

    public static void loadImageAndDef(Context context, @Nullable String url, ImageView imageView) {
        // Plain default load: bg_default_room, no resize and no callback.
        loadImageAndDef(context, url, imageView, 0, 0, null);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView, boolean circle,
            boolean loadGif) {
        // ic_no_avatar is the default drawable.
        loadAvatar(context, url, imageView, R.drawable.ic_no_avatar, circle, loadGif);
    }

    /**
     * Circle variant in which the caller chooses the default drawable.
     */
    public static void loadCircleImage(Context context, String avatarUrl, ImageView imageView,
            int placeHolder, boolean loadGif) {
        if (isActivityDestroyed(context)) {
            return;
        }

        if (StringUtil.isEmpty(avatarUrl)) {
            return;
        }
        avatarUrl = StringUtils2.cleanString(avatarUrl);
        loadAvatarImage(context, avatarUrl, imageView, placeHolder, true, loadGif);
    }

    public static void loadImage(Context context, String avatarUrl, ImageView imageView,
            int errorResId) {
        // The argument named errorResId is forwarded in the defResId position, with GIF off.
        loadImage(context, avatarUrl, imageView, errorResId, false);
    }

    /**
     * Same background loading as the URL overload, but from a drawable resource.
     */
    public static void loadImageBg(Context context, @DrawableRes int resId, View view) {
        try {
            if (isActivityDestroyed(context)) {
                return;
            }

            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management == null) {
                return;
            }

            RequestBuilder<Drawable> drawableRequest = management.load(resId);
            drawableRequest.into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource,
                        @Nullable Transition<? super Drawable> transition) {
                    if (view != null) {
                        view.setBackground(resource);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other loadAvatar overloads, this one cleans the URL before any check and never
     * takes the circle path. The Activity and empty-URL checks happen inside loadImage.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView, int errorResId) {
        url = StringUtils2.cleanString(url);
        loadImage(context, url, imageView, errorResId, false);
    }

    public static void loadImage(Context context, File file, ImageView imageView, int errorResId) {
        try {
            if (isActivityDestroyed(context)) {
                return;
            }
            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management == null) {
                return;
            }
            RequestBuilder request = management
                    .load(file)
                    .dontAnimate();
            // errorResId becomes the placeholder shown while the file decodes. No error drawable
            // is set.
            request = (RequestBuilder) request.placeholder(errorResId);
            request.into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAvatar(Context context, String url, ImageView imageView, boolean circle) {
        // The GIF flag comes from hasUpdateGifPhoto() on the IUserCore that CoreManager returns.
        loadAvatar(context, url, imageView, circle,
                CoreManager.getCore(IUserCore.class).hasUpdateGifPhoto());
    }

    public static void loadCircleImage(Context context, String avatarUrl, ImageView imageView,
            int placeHolder) {
        // Circle with a chosen placeholder and no GIF.
        loadCircleImage(context, avatarUrl, imageView, placeHolder, false);
    }

    /**
     * Round-crops a drawable resource and uses errorResId as the placeholder. There is no
     * Activity-state check.
     */
    public static void loadCircleImage(Context context, int resId, ImageView imageView, int errorResId) {
        try {
            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management == null) {
                return;
            }
            RequestBuilder request = management
                    .load(resId)
                    .circleCrop();
            request = (RequestBuilder) request.placeholder(errorResId);
            request.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAvatar(Context context, String url, ImageView imageView, boolean circle,
            int uid) {
        // Same as the overload above, but it asks hasUpdateGifPhoto about the given uid.
        loadAvatar(context, url, imageView, circle,
                CoreManager.getCore(IUserCore.class).hasUpdateGifPhoto(uid));
    }

    /**
     * Loads a resource with no Activity check, no placeholder and no transform.
     */
    public static void loadImage(Context context, @DrawableRes int resId, ImageView imageView) {
        try {
            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management == null) {
                return;
            }

            RequestBuilder<Drawable> drawableRequest = management.load(resId);
            drawableRequest.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView, false);
    }

    /**
     * Loads a file with no Activity check and no placeholder.
     */
    public static void loadImage(Context context, File file, ImageView imageView) {
        try {
            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management == null) {
                return;
            }
            RequestBuilder request = management
                    .load(file)
                    .dontAnimate();
            request.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the four-argument loadRectangleImage, except that the corner radius comes from
     * roundSize. roundSize must be a dimension resource id, because it is resolved with
     * getDimensionPixelOffset.
     */
    public static void loadRectangleImage(Context context, Object avatarUrl, ImageView imageView,
            int defResId, int roundSize) {
        if (isActivityDestroyed(context)) {
            return;
        }

        if (avatarUrl instanceof String) {
            String url = (String) avatarUrl;
            if (StringUtil.isEmpty(url)) {
                return;
            }
            avatarUrl = StringUtils2.cleanString(url);
        }

        RequestManager management = GlideRequestManagers.getRequestManager(context);
        if (management == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>) management
                .load(avatarUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .transform(new CenterCrop(),
                        new RoundedCorners(context.getResources().getDimensionPixelOffset(roundSize)))
                .error(defResId)
                .placeholder(defResId);
        requestBuilder.into(imageView);
    }

    public static void loadAvatar(Context context, int resId, ImageView imageView, boolean circle) {
        if (isActivityDestroyed(context)) {
            return;
        }

        // A resId of 0 never names a resource, so nothing is loaded and the view keeps its image.
        if (resId == 0) {
            return;
        }

        if (circle) {
            // The circle path uses loadCircleImage(int) with ic_no_avatar as the placeholder; the
            // square path does a plain resource load.
            loadCircleImage(context, resId, imageView, R.drawable.ic_no_avatar);
        } else {
            loadImage(context, resId, imageView);
        }
    }

    /**
     * Unlike most overloads, this one does not skip an empty URL. After cleaning, an empty result
     * loads bg_default_room instead, so the view is reset.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        try {
            if (isActivityDestroyed(context)) {
                return;
            }

            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management == null) {
                return;
            }

            url = StringUtils2.cleanString(url);
            RequestBuilder<Drawable> drawableRequest;
            if (TextUtils.isEmpty(url)) {
                drawableRequest = management.load(R.drawable.bg_default_room);
            } else {
                drawableRequest = management.load(url);
            }
            drawableRequest.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAvatar(Context context, int resId, ImageView imageView) {
        loadAvatar(context, resId, imageView, false);
    }

    /**
     * The core loader behind loadImageAndDef and the callback overloads. With an ImageView and no
     * callback, it loads straight into the view. Otherwise it loads into a CustomTarget that first
     * hands the drawable to call and then sets it on the view, if there is one. defResId fills the
     * placeholder, error and fallback slots.
     */
    public static void loadImage(Context context, @Nullable String url, ImageView imageView,
            @DrawableRes int defResId, int maxWidth, int maxHeight, Consumer<Drawable> call) {
        if (isActivityDestroyed(context)) {
            return;
        }
        // With a view, an empty URL shows defResId at once. With no view, as in the callback-only
        // case, it does not return early and still goes to Glide.
        if (imageView != null && StringUtil.isEmpty(url)) {
            imageView.setImageResource(defResId);
            return;
        }
        String finalUrl = StringUtils2.cleanString(url);
        RequestBuilder<Drawable> request = null;
        // If building the request throws, request stays null and the method returns below without
        // touching the view.
        try {
            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management != null) {
                request = (RequestBuilder<Drawable>) management.load(finalUrl)
                        .fallback(defResId)
                        .placeholder(defResId)
                        .error(defResId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (request == null) {
            return;
        }

        // Both bounds must be positive to resize. The overloads pass 0 and 0, which keeps Glide's
        // default sizing; 300 and 0 would also skip the override.
        if (maxWidth > 0 && maxHeight > 0) {
            request.override(maxWidth, maxHeight);
        }
        if (imageView != null) {
            // Makes the view visible and fully opaque before loading, so a view that was hidden or
            // faded earlier shows the placeholder.
            imageView.setVisibility(View.VISIBLE);
            imageView.setAlpha(1f);
        }

        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                    @Nullable Transition<? super Drawable> transition) {
                // The callback receives the drawable before the view is updated.
                if (call != null) {
                    call.accept(resource);
                }
                if (imageView != null) {
                    try {
                        // If setting the drawable throws, defResId is shown instead.
                        imageView.setImageDrawable(resource);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //加载失败，默认图
                        imageView.setImageResource(defResId);
                    }
                }
                LogUtil.d("ImageLoadUtilsTAG",
                        "loadImageAndDef -> onResourceReady -> wh:%s|%s, url:%s, resource:%s",
                        maxWidth, maxHeight, finalUrl, resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (imageView != null) {
                    try {
                        // Shows the placeholder Glide passes when the request is cleared, which
                        // may be null.
                        imageView.setImageDrawable(placeholder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.d("ImageLoadUtilsTAG",
                        "loadImageAndDef -> onLoadCleared -> wh:%s|%s", maxWidth, maxHeight);

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (call != null) {
                    // call receives null on failure, so every consumer must handle a null
                    // drawable.
                    call.accept(null);
                }

                if (imageView != null) {
                    try {
                        imageView.setImageDrawable(errorDrawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.e("ImageLoadUtilsTAG",
                        "loadImageAndDef -> onLoadFailed -> wh:%s|%s", maxWidth, maxHeight);
            }
        };

        try {
            // Only the case of a view with no callback binds Glide to the view itself, which lets
            // Glide cancel an earlier request on that view. With a callback, or with no view, the
            // result goes through target.
            if (imageView != null && call == null) {
                request.into(imageView);
            } else {
                request.into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context, @Nullable String url, ImageView imageView,
            Consumer<Drawable> call) {
        // Default bg_default_room, no resize.
        loadImage(context, url, imageView, R.drawable.bg_default_room, 0, 0, call);
    }

    public static void loadImage(Context context, @Nullable String url, @DrawableRes int defResId,
            Consumer<Drawable> call) {
        // With no view, the result reaches only call.
        loadImage(context, url, null, defResId, 0, 0, call);
    }

    public static void loadImage(Context context, @Nullable String url, Consumer<Drawable> call) {
        loadImage(context, url, R.drawable.bg_default_room, call);
    }

    /**
     * Applies the caller's RequestOptions to the request after the shared guards.
     */
    public static void loadImage(Context context, String url, ImageView imageView,
            RequestOptions requestOption) {
        try {
            if (isActivityDestroyed(context)) {
                return;
            }

            if (StringUtil.isEmpty(url)) {
                return;
            }

            url = StringUtils2.cleanString(url);
            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management == null) {
                return;
            }

            RequestBuilder drawableRequest = management
                    .load(url)
                    .apply(requestOption);
            drawableRequest.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * placeholderId shows while loading, and errorId shows if the load fails. An empty URL returns
     * without changing the view.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderId,
            int errorId) {
        try {
            if (isActivityDestroyed(context)) {
                return;
            }

            if (StringUtil.isEmpty(url)) {
                return;
            }

            url = StringUtils2.cleanString(url);
            RequestManager management = GlideRequestManagers.getRequestManager(context);
            if (management == null) {
                return;
            }

            RequestBuilder drawableRequest = management
                    .load(url)
                    .placeholder(placeholderId)
                    .error(errorId);
            drawableRequest.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
