/*
 * Draws the ImageView's own content first, then the background mask over the whole view, then the
 * foreground mask clipped to the progress share of the width. Progress lives in one float, kept
 * between 0 and 100 by setProgress. startProgressTo sets it at once; startAnimOfProgressTo
 * animates it from its current value. Both cancel any running animator first. Clipping starts at
 * the right edge when the layout direction is RTL.
 */
package com.ellevik.ybcomponent.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * A progress picture: the background mask is drawn whole and the foreground mask over it, cut to
 * the progress (0 to 100) from the start edge.
 */
public class MaskImageView extends AppCompatImageView {
    private Drawable foreground;
    private Drawable background;
    /**
     * Default animation length, in milliseconds.
     */
    private long duration = 300;
    /**
     * Always held in 0..100; a float so animation frames can sit between whole values.
     */
    private float progress;
    private ValueAnimator animator;

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setForegroundMask(@DrawableRes int resId) {
        foreground = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setBackgroundMask(@DrawableRes int resId) {
        background = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /** Length of the animation of startAnimOfProgressTo, in milliseconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Jumps to the progress at once. */
    public void startProgressTo(int progress) {
        // Cancelled so a running animation cannot overwrite the new value on its next frame.
        if (animator != null) animator.cancel();
        setProgress(progress);
    }

    /** Moves from the shown progress to the given one over the duration. */
    public void startAnimOfProgressTo(int progress) {
        if (animator != null) animator.cancel();
        // Starts from the value shown now, so a new animation continues smoothly from an
        // interrupted one; the target is clamped to 0..100.
        animator = ValueAnimator.ofFloat(this.progress, Math.max(0, Math.min(100, progress)));
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates once the view has left the window.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image set through ImageView is drawn first; both masks are painted over it.
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (background != null) {
            background.setBounds(0, 0, w, h);
            background.draw(canvas);
        }
        // At progress 0 no foreground is drawn at all.
        if (foreground != null && progress > 0) {
            // Example: width 200 at progress 25 gives cut 50, so the clip is x 0..50, or x
            // 150..200 under RTL.
            int cut = Math.round(w * progress / 100f);
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            canvas.save();
            canvas.clipRect(rtl ? w - cut : 0, 0, rtl ? w : cut, h);
            foreground.setBounds(0, 0, w, h);
            foreground.draw(canvas);
            canvas.restore();
        }
    }
}
