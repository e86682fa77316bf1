package com.pelridor.xchat_framework.http_image.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.RecyclingBitmapDrawable;

/**
 * An image view that tells a RecyclingBitmapDrawable when it starts and stops showing it,
 * so the bitmap is freed only when no view shows it and no cache holds it.
 */
public class RecycleImageView extends AppCompatImageView {

    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable previous = getDrawable();
        super.setImageDrawable(drawable);
        if (previous != drawable) notifyDisplayed(drawable, true);
        if (previous != drawable) notifyDisplayed(previous, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    private static void notifyDisplayed(Drawable drawable, boolean displayed) {
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setDisplayed(displayed);
        }
    }
}
