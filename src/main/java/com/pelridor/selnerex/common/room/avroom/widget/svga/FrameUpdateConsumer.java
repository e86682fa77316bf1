/*
 * Carries the settings of one SVGA play and forwards each frame update it receives to
 * SuperSVGAImageView.dispatchPlayUpdate. superPlay builds one instance per play and may attach it
 * to both the main and the repeat animator; the shared counter lets only the first qualifying
 * update start the ending step.
 */
package com.pelridor.selnerex.common.room.avroom.widget.svga;

import android.animation.ValueAnimator;

import androidx.core.util.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

public final class FrameUpdateConsumer implements Consumer {
    public final SuperSVGAImageView view;
    public final boolean isRepeat;

    public final int repeatLength;

    public final int endFrame;

    public final AtomicInteger counter;

    public final boolean isEndAlpha;

    public FrameUpdateConsumer(SuperSVGAImageView view,
                               boolean isRepeat,
                               int repeatLength,
                               int endFrame,
                               AtomicInteger counter,
                               boolean isEndAlpha) {
        this.view = view;
        this.isRepeat = isRepeat;
        this.repeatLength = repeatLength;
        this.endFrame = endFrame;
        this.counter = counter;
        this.isEndAlpha = isEndAlpha;
    }

    @Override
    public final void accept(Object o) {
        // Takes a raw Object and casts it, so anything other than a ValueAnimator throws
        // ClassCastException.
        SuperSVGAImageView.dispatchPlayUpdate(
                view, isRepeat, repeatLength, endFrame, counter, isEndAlpha, (ValueAnimator)o
        );
    }
}
