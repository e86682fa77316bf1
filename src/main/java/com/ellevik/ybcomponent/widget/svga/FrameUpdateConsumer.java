/*
 * Bundles one playback's settings and a shared trigger counter into a consumer that a
 * ValueAnimator can take as an update listener through a method reference, so that each animation
 * update is forwarded to SuperSVGAImageView.handlePlayFrame.
 */
package com.ellevik.ybcomponent.widget.svga;

import android.animation.ValueAnimator;

import androidx.core.util.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

public final class FrameUpdateConsumer implements Consumer {
    public final SuperSVGAImageView view;
    public final boolean forward;
    public final int startFrame;
    public final int endFrame;
    public final AtomicInteger counter;
    public final boolean crossfade;

    public FrameUpdateConsumer(
            SuperSVGAImageView view,
            boolean forward,
            int startFrame,
            int endFrame,
            AtomicInteger counter,
            boolean isCrossfade
    ) {
        this.view = view;
        this.forward = forward;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.counter = counter;
        this.crossfade = isCrossfade;
    }

    @Override
    public final void accept(Object frame) {
        // The argument must be the ValueAnimator that sent the update, or the cast fails. One
        // instance may serve both the main and repeat animators, so they share its counter.
        SuperSVGAImageView.handlePlayFrame(
                view,
                forward,
                startFrame,
                endFrame,
                counter,
                crossfade,
                (ValueAnimator) frame
        );
    }
}
