/*
 * Declares a chainable API for changing the child views of one container by resource id. Each
 * setter takes the view id first and returns a ViewHelper, so calls can be strung together. The
 * setters mirror View, ImageView and TextView calls in groups: background, image, color filter,
 * visibility, text, link and scale type. findView is the plain lookup and may return null when no
 * view carries the id. RequiresApi tags give the lowest platform level at which a setter may be
 * called.
 */
package com.ellevik.ybcomponent.viewhelper;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;

public interface IViewHelper {
    /**
     * Nullable result: callers must handle an id that matches nothing in the container. The view
     * type is inferred from the caller's target, not checked here.
     */
    @Nullable <T extends View> T findView(@IdRes int viewId);
    //background
    ViewHelper setBackground(@IdRes int viewId, Drawable background);
    ViewHelper setBackgroundColor(@IdRes int viewId, @ColorInt int color);
    ViewHelper setBackgroundResource(@IdRes int viewId, @DrawableRes int resId);
    /**
     * RequiresApi only drives lint checks; it does not stop a call on an older device, so callers
     * must guard these with a version check.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    ViewHelper setBackgroundTintList(@IdRes int viewId, @Nullable ColorStateList tint);
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    ViewHelper setBackgroundTintMode(@IdRes int viewId, @Nullable PorterDuff.Mode tintMode);
    @RequiresApi(api = Build.VERSION_CODES.Q)
    ViewHelper setBackgroundTintBlendMode(@IdRes int viewId, @Nullable BlendMode blendMode);
    //imageView
    ViewHelper setImageResource(@IdRes int viewId, @DrawableRes int resId);
    ViewHelper setImageDrawable(@IdRes int viewId, @Nullable Drawable drawable);
    ViewHelper setImageURI(@IdRes int viewId, @Nullable Uri uri);
    ViewHelper setImageBitmap(@IdRes int viewId, Bitmap bitmap);
    /**
     * Icon-based images need API level 23 (M); the other image setters here have no such limit
     * apart from the tint group.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    ViewHelper setImageIcon(@IdRes int viewId, @Nullable Icon icon);
    ViewHelper setImageLevel(@IdRes int viewId, int level);
    ViewHelper setImageAlpha(@IdRes int viewId, int alpha);
    ViewHelper setImageMatrix(@IdRes int viewId, Matrix matrix);
    /**
     * The merge flag decides whether the given state array is combined with the view's own
     * drawable state or replaces it.
     */
    ViewHelper setImageState(@IdRes int viewId, int[] state, boolean merge);
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    ViewHelper setImageTintList(@IdRes int viewId, @Nullable ColorStateList tint);
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    ViewHelper setImageTintMode(@IdRes int viewId, @Nullable PorterDuff.Mode tintMode);
    @RequiresApi(api = Build.VERSION_CODES.Q)
    ViewHelper setImageTintBlendMode(@IdRes int viewId, @Nullable BlendMode blendMode);
    //colorFilter
    ViewHelper setColorFilter(@IdRes int viewId, int color);
    ViewHelper setColorFilter(@IdRes int viewId, ColorFilter colorFilter);
    ViewHelper setColorFilter(@IdRes int viewId, int color, PorterDuff.Mode mode);
    //visibility (true shows the view, false hides it)
    ViewHelper setGone(@IdRes int viewId, boolean gone);
    ViewHelper setInvisible(@IdRes int viewId, boolean invisible);
    //text
    ViewHelper setText(@IdRes int viewId, CharSequence text);
    ViewHelper setText(@IdRes int viewId, @StringRes int resId);
    ViewHelper setText(@IdRes int viewId, String text);
    ViewHelper setText(@IdRes int viewId, @StringRes int resId, TextView.BufferType type);
    ViewHelper setText(@IdRes int viewId, char[] text, int start, int len);
    /**
     * The single-argument size uses the TextView default unit; the overload below takes an
     * explicit TypedValue unit constant.
     */
    ViewHelper setTextSize(@IdRes int viewId, float size);
    ViewHelper setTextSize(@IdRes int viewId, int unit, float size);
    ViewHelper setTextColor(@IdRes int viewId, @ColorInt int color);
    ViewHelper setTypeface(@IdRes int viewId, @Nullable Typeface tf);
    ViewHelper setTypeface(@IdRes int viewId, @Nullable Typeface tf, int style);
    ViewHelper setHint(@IdRes int viewId, CharSequence hint);
    ViewHelper setHint(@IdRes int viewId, @StringRes int resId);
    ViewHelper setHintTextColor(@IdRes int viewId, @ColorInt int color);
    ViewHelper setHintTextColor(@IdRes int viewId, ColorStateList colors);
    //link
    ViewHelper setAutoLinkMask(@IdRes int viewId, int mask);
    ViewHelper setLinkTextColor(@IdRes int viewId, @ColorInt int linkTextColor);
    ViewHelper setLinkTextColor(@IdRes int viewId, ColorStateList colors);
    ViewHelper setLinksClickable(@IdRes int viewId, boolean whether);
    //scaleType
    ViewHelper setScaleCenter(@IdRes int viewId);//CENTER
    ViewHelper setScaleCenterCrop(@IdRes int viewId);//CENTER_CROP
    ViewHelper setScaleCenterInside(@IdRes int viewId);//CENTER_INSIDE
    ViewHelper setScaleFitCenter(@IdRes int viewId);//FIT_CENTER
    ViewHelper setScaleFitEnd(@IdRes int viewId);//FIT_END
    ViewHelper setScaleFitStart(@IdRes int viewId);//FIT_START
    ViewHelper setScaleFitXY(@IdRes int viewId);//FIT_XY
    ViewHelper setScaleMatrix(@IdRes int viewId);//MATRIX
    ViewHelper setScaleType(@IdRes int viewId, ImageView.ScaleType scaleType);
}
