/*
 * A FrameLayout holding one full-size, center-cropped ImageView that shows a head-wear picture,
 * either a static image loaded through Glide or an animated webp effect loaded through
 * WebpManager. Callers store both URLs with setHeadWearUrl, may supply their own RequestManager,
 * then call play, a playAuto form or a showImage form. play uses the effect only when an effect
 * URL is set and AppUtils.isHighPhone is true for the context; otherwise it shows the static
 * image. The static drawable is cached in mStaticImage and used as the effect's default image
 * until the static URL changes.
 */
package com.pelridor.selnerex.common.room.avroom.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.pelridor.selnerex.common.room.avroom.manager.WebpManager;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybutils.utils.log.LogUtil;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HeadWearView extends FrameLayout {
    private static final String TAG = "HeadWearView";
    private ImageView ivHeadWear;

    /**
     * 图片
     */
    private String mPage;
    /**
     * 静态图片，作为webp加载时的默认图
     */
    private Drawable mStaticImage;
    /**
     * svga url
     */
    private String mSvgaUrl;
    /**
     * 默认为传入的request对象
     */
    private RequestManager mOnlyRequestBuilder;

    public HeadWearView(Context context) {
        this(context, null);
    }

    public HeadWearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadWearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the image view, clears any children already present so the image view ends up as the
     * only child, then adds it; failures while clearing are printed and ignored.
     */
    private void init(Context context) {
        ivHeadWear = new ImageView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        ivHeadWear.setLayoutParams(lp);
        ivHeadWear.setScaleType(ImageView.ScaleType.CENTER_CROP);
        showImageHeadWear(false);
        try {
            if (getChildCount() != 0) {
                removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        addView(ivHeadWear);
    }

    public String getStaticImageUrl() {
        return mPage;
    }
    public String getSvgaUrl() {
        return mSvgaUrl;
    }

    /**
     * The cached static drawable is dropped only when a previous static URL exists and differs
     * from the new one.
     */
    public void setHeadWearUrl(String headWear, String svgaUrl) {
        if (mPage != null && !mPage.equals(headWear)) {
            mStaticImage = null;
        }
        this.mPage = headWear;
        this.mSvgaUrl = svgaUrl;
    }

    /**
     * True in three cases: both static URLs null; equal static URLs with both effect URLs null; or
     * a stored effect URL equal to the new one, whatever the static URLs are. Stored ("a", null)
     * against ("a", "b") gives false, while stored ("x", "e") against ("y", "e") gives true.
     */
    public boolean checkUrl(String headWear, String svgaUrl) {
        return  ((mPage == null && headWear == null) || (mPage!=null && mPage.equals(headWear) && mSvgaUrl == null && svgaUrl == null) || (mSvgaUrl != null && mSvgaUrl.equals(svgaUrl)));
    }

    private boolean isPlayEffect() {
        return AppUtils.isHighPhone(getContext());
    }

    private void showImageHeadWear(boolean isReset) {
    }

    /**
     * Sets the loaded drawable on the image view, then hands it to call; errors during delivery
     * are printed and swallowed, and clearing the load does nothing.
     */
    private void loadAvatar(@NonNull RequestBuilder<Drawable> requestBuilder, @Nullable Consumer<Drawable> call) {
        requestBuilder.into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                try {
                    if(ivHeadWear != null)
                        ivHeadWear.setImageDrawable(resource);
                    if(call != null) call.accept(resource);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /** 设置加载图片使用的RequestManager */
    public void setRequestBuilder(RequestManager onlyRequestBuilder) {
        mOnlyRequestBuilder = onlyRequestBuilder;
    }

    /**
     * Prefers the manager passed to setRequestBuilder, otherwise asks GlideRequestManagers for one
     * tied to this view; a null result makes showImage return false.
     */
    @Nullable
    private RequestManager createRequestBuilder() {
        return mOnlyRequestBuilder != null
                ? mOnlyRequestBuilder
                : GlideRequestManagers.getRequestManager(this);
    }

    /**
     * These overloads fill in v as null, isReset as false and call as null; the full form uses
     * neither v nor isReset.
     */
    public boolean showImage() {
        return showImage(false);
    }

    public boolean showImage(boolean isReset) {
        return showImage(null, isReset);
    }

    public boolean showImage(View v) {
        return showImage(v, false);
    }

    public boolean showImage(View v, boolean isReset) {
        return showImage(v, isReset,null);
    }

    /**
     * 显示静态图片
     *
     * @return 使用的是否为头饰，false表示没设置头饰
     */
    public boolean showImage(View v, boolean isReset, Consumer<Drawable> call) {
        // True means the load was started, not that the image arrived; call later receives the
        // drawable. Without a static URL, call gets null at once and false is returned.
        if (mPage != null && ivHeadWear != null) {
            final RequestManager m = createRequestBuilder();
            // A null manager returns false without invoking call.
            if(m == null) return false;
            m.load(mPage).into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ivHeadWear.setImageDrawable(resource);
                    if(call != null) call.accept(resource);
                }
            });
            return true;
        } else {
            if(call != null) call.accept(null);
        }
        return false;
    }

    /** 是否设置了特效地址 */
    public boolean isPlaying() {
        // True whenever an effect URL is stored, whether or not anything is playing.
        return mSvgaUrl != null;
    }

    /**
     * 播放特效
     *
     * @return 是否有播放动效，没有时返回显示静态图片的结果
     */
    public boolean play() {
        boolean isPlayEffect = isPlayEffect();
        LogUtil.d(TAG, "HeadWearView.play -> isPlayEffect:%s, imgUrl:%s, effectUrl:%s"
                , isPlayEffect, mPage, mSvgaUrl);

        // The effect path returns true as soon as the webp load begins; the static image is not
        // shown through showImage here.
        if (mSvgaUrl != null && isPlayEffect) {
            loadWebp();
            return true;
        } else{
            return showImage();
        }
    }

    /**
     * Every playAuto form ignores v and isReset and discards the result of play.
     */
    public void playAuto() {
        play();
    }
    public void playAuto(View v) {
        playAuto(v, false);
    }
    public void playAuto(View v, boolean isReset) {
        play();
    }

    /**
     * The runnable p reads mSvgaUrl and mStaticImage each time it runs, so a later run picks up a
     * newly cached default. It runs once at once; if a static URL exists but nothing is cached,
     * showImage fetches the drawable, caches it and runs p again, otherwise p runs again right
     * away.
     */
    private void loadWebp() {
        try {
            final Runnable p = () -> {
                // p may run later from the image callback, after setHeadWearUrl has changed the
                // URL, so the null check is made at run time.
                if(mSvgaUrl == null) return;
                WebpManager.with(this)
                        .load(mSvgaUrl)
                        .defaults(mStaticImage)
                        .into(ivHeadWear);
            };

            //开始播放
            p.run();

            //load png image
            if(mPage != null && mStaticImage == null){
                showImage(null, false, (d) -> {
                    mStaticImage = d;
                    p.run();
                });
            }else{
                p.run();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void pause(boolean isLoadImage) {
    }

    public void stop(boolean isLoadImage) {
    }

    public void release() {
    }

}
