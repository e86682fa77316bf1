package com.ellevik.ybutils.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

/**
 * Resource lookups: by id, and by name in the app's package (0 or null when there is no such
 * resource).
 */
public class ResUtil {

    public static int getId(Context context, String name, String type) {
        if (context == null || name == null) return 0;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static String getString(Context context, @StringRes int resId) {
        return context.getString(resId);
    }

    /** The string resource with that name, or "" when there is none. */
    public static String getString(Context context, String name) {
        int id = getId(context, name, "string");
        return id == 0 ? "" : context.getString(id);
    }

    @ColorInt
    public static int getColorInt(Context context, @ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int resId) {
        return getColorInt(context, resId);
    }

    @Nullable
    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static float getDimension(Context context, @DimenRes int resId) {
        return context.getResources().getDimension(resId);
    }

    /**
     * Fills each %s of html with an image: the drawable named by names (in order) among the
     * fields of drawableClass (an R.drawable class), shown at its own size.
     */
    public static Spanned fromHtmlOfResImg(Context context, String html, Class<?> drawableClass, String[] names) {
        Object[] imgs = new Object[names == null ? 0 : names.length];
        for (int k = 0; k < imgs.length; k++) imgs[k] = "<img src=\"" + names[k] + "\"/>";
        String source = imgs.length == 0 ? html : String.format(html, imgs);
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, src -> {
            try {
                Field f = drawableClass.getField(src);
                Drawable d = ContextCompat.getDrawable(context, f.getInt(null));
                if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }, null);
    }
}
