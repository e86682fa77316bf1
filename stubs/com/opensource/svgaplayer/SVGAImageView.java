// Stand-in for SVGAPlayer (com.opensource.svgaplayer) SVGAImageView: an ImageView that plays an SVGA movie. The
// stand-in runs the movie's frames on a ValueAnimator at the movie's frame rate and reports steps, repeats, pauses
// and the finish to its SVGACallback; it draws no frames (the SVGA renderer is not rebuilt).
// The private members getSVGADrawable, setupDrawable, generateScale, mStartFrame, mEndFrame, mAnimator,
// mAnimatorListener and mAnimatorUpdateListener are reached by name through reflection by the project's
// SuperSVGAImageView, which drives its own animators with them.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SVGAImageView extends ImageView {

    public enum FillMode {
        /** Stay on the last frame played. */
        Forward,
        /** Show nothing once the animation is done. */
        Clear
    }

    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean isAnimating;

    private int mStartFrame;
    private int mEndFrame;
    private ValueAnimator mAnimator;

    private final ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = animation -> onFrame(animation);

    private final Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        private boolean canceled;

        @Override
        public void onAnimationStart(Animator animation) {
            canceled = false;
            isAnimating = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (callback != null) callback.onRepeat();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
            isAnimating = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnimating = false;
            if (canceled) {
                canceled = false;
                return;
            }
            onPlayEnd();
        }
    };

    public SVGAImageView(@NonNull Context context) {
        super(context);
    }

    public SVGAImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** How many times the movie plays; 0 or less plays it without end. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public void setFillMode(@NonNull FillMode fillMode) {
        this.fillMode = fillMode;
    }

    @Nullable
    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(@Nullable SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void setVideoItem(@Nullable SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /** Plays the whole movie from its first frame, getLoops() times. */
    public void startAnimation() {
        play(0, Integer.MAX_VALUE);
    }

    /** Shows the given frame; with andPlay the movie plays on from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation(false);
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) return;
        drawable.setCleared(false);
        drawable.setCurrentFrame(frame);
        if (andPlay) {
            play(frame, Integer.MAX_VALUE);
        } else if (callback != null) {
            int frames = drawable.getVideoItem().getFrames();
            callback.onStep(frame, frames > 0 ? (frame + 1) / (double) frames : 1.0);
        }
    }

    public void pauseAnimation() {
        stopAnimation(false);
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    /** Stops the movie where it is; with clear the view shows nothing afterwards. */
    public void stopAnimation(boolean clear) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator = null;
        }
        isAnimating = false;
        SVGADrawable drawable = getSVGADrawable();
        if (drawable != null && clear) drawable.setCleared(true);
    }

    /** Stops the movie and drops what it shows. */
    public void clear() {
        stopAnimation(true);
        SVGADrawable drawable = getSVGADrawable();
        if (drawable != null) drawable.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }

    private void play(int firstFrame, int length) {
        stopAnimation(false);
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) return;
        setupDrawable();
        SVGAVideoEntity video = drawable.getVideoItem();
        int last = video.getFrames() - 1;
        mStartFrame = Math.max(0, Math.min(firstFrame, last));
        mEndFrame = (int) Math.min(last, (long) mStartFrame + length - 1);
        if (last < 0) {
            onPlayEnd();
            return;
        }
        int fps = Math.max(1, video.getFPS());
        ValueAnimator animator = ValueAnimator.ofInt(mStartFrame, mEndFrame);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((long) ((mEndFrame - mStartFrame + 1) * (1000.0 / fps) / generateScale()));
        animator.setRepeatCount(loops > 0 ? loops - 1 : ValueAnimator.INFINITE);
        animator.addUpdateListener(mAnimatorUpdateListener);
        animator.addListener(mAnimatorListener);
        mAnimator = animator;
        animator.start();
    }

    private void onFrame(ValueAnimator animation) {
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) return;
        int frame = (Integer) animation.getAnimatedValue();
        drawable.setCurrentFrame(frame);
        if (callback != null) {
            int frames = drawable.getVideoItem().getFrames();
            callback.onStep(frame, frames > 0 ? (frame + 1) / (double) frames : 1.0);
        }
    }

    private void onPlayEnd() {
        isAnimating = false;
        SVGADrawable drawable = getSVGADrawable();
        if (drawable != null) {
            if (clearsAfterStop || fillMode == FillMode.Clear) {
                drawable.setCleared(true);
            } else {
                drawable.setCurrentFrame(mEndFrame);
            }
        }
        if (callback != null) callback.onFinished();
    }

    @Nullable
    private SVGADrawable getSVGADrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    /** Readies the drawable to show frames: it is no longer cleared. */
    private void setupDrawable() {
        SVGADrawable drawable = getSVGADrawable();
        if (drawable != null) drawable.setCleared(false);
    }

    /**
     * The system's animator duration scale (1 when unset or 0). ValueAnimator stretches every duration by it, so
     * durations are divided by it to keep the movie at its own frame rate.
     */
    private double generateScale() {
        float scale = Settings.Global.getFloat(getContext().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
        return scale > 0 ? scale : 1.0;
    }
}
