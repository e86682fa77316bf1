/*
 * Holds a replaceable drawable that getDrawable sizes on every call, so getSize and draw always
 * see the current picture and any size set through the setters. The URL constructor starts with an
 * empty placeholder, swaps in the loaded drawable, then resets the TextView's text so layout asks
 * for the size again. getSize widens the line so the picture fits centred on the text's middle.
 * draw translates to that same centre and can flip the picture horizontally.
 */
package com.pelridor.selnerex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A picture inside text: from a resource, a drawable, or a URL (loaded with Glide; the text view
 * is redrawn once it arrives). Drawn at the size set with {@link #setImgWidth} /
 * {@link #setImgHeight} (its own size otherwise), centred on the line; a resource picture can be
 * mirrored for right-to-left text.
 */
public class UrlImageSpan extends ImageSpan {

    private Drawable mDrawable;
    private int mImgWidth;
    private int mImgHeight;
    private boolean mMirror;

    public UrlImageSpan(Context context, int resId) {
        this(context, ContextCompat.getDrawable(context, resId));
    }

    public UrlImageSpan(Context context, int resId, TextView textView, boolean isRtl) {
        this(context, resId);
        // The mirror flag is set only through this constructor; every other constructor leaves it
        // false.
        mMirror = isRtl;
    }

    public UrlImageSpan(Context context, Drawable drawable) {
        // A missing drawable becomes a transparent ColorDrawable, whose intrinsic size of -1
        // getDrawable turns into 0x0 bounds unless sizes are set.
        super(drawable == null ? new ColorDrawable(0) : drawable);
        mDrawable = drawable == null ? new ColorDrawable(0) : drawable;
    }

    public UrlImageSpan(Context context, String url, TextView textView) {
        this(context, (Drawable) null);
        // An empty url or a null TextView leaves the empty placeholder in place.
        if (TextUtils.isEmpty(url) || textView == null) {
            return;
        }
        // Loading with the application context ties the request to the app rather than to a
        // screen.
        Glide.with(context.getApplicationContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mDrawable = resource;
                // Setting the same text again triggers a new layout, so getSize measures the
                // loaded picture.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void setImgWidth(int width) {
        mImgWidth = width;
    }

    public void setImgHeight(int height) {
        mImgHeight = height;
    }

    @Override
    public Drawable getDrawable() {
        Drawable d = mDrawable;
        // Example: a 48x48 picture with only width 60 set → bounds 60x48.
        int w = mImgWidth > 0 ? mImgWidth : Math.max(d.getIntrinsicWidth(), 0);
        int h = mImgHeight > 0 ? mImgHeight : Math.max(d.getIntrinsicHeight(), 0);
        d.setBounds(0, 0, w, h);
        return d;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.height();
            int centerY = pfm.ascent + fontHeight / 2;
            // Example: ascent -30, descent 10 → centre -10; a 60px picture makes ascent -40 and
            // descent 20, enlarging the line, while a 20px picture keeps -30 and 10.
            fm.ascent = Math.min(pfm.ascent, centerY - drHeight / 2);
            fm.top = fm.ascent;
            fm.descent = Math.max(pfm.descent, centerY + drHeight / 2);
            fm.bottom = fm.descent;
        }
        // Bounds start at 0, so right is the width.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Same centre as getSize: with baseline 100, ascent -30, descent 10 and height 60, the
        // picture spans 60 to 120 around 90.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        if (mMirror) {
            // Flips around the picture's vertical middle line so it stays in place; save/restore
            // keep the translate and flip off the rest of the text.
            canvas.scale(-1f, 1f, d.getBounds().width() / 2f, 0);
        }
        d.draw(canvas);
        canvas.restore();
    }
}
