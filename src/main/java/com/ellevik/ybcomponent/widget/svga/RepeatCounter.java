/*
 * Counts the passes of the repeat-segment animator and attaches the end-of-play frame check only
 * for its last pass.
 */
package com.ellevik.ybcomponent.widget.svga;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.concurrent.atomic.AtomicInteger;

class RepeatCounter extends AnimatorListenerAdapter {
    final AtomicInteger counter;
    final RepeatStarter starter;

    RepeatCounter(RepeatStarter starter, AtomicInteger atomic) {
        this.starter = starter;
        this.counter = atomic;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        int count = counter.incrementAndGet();
        // With repeatCount 3 the animator repeats twice, giving counts 1 and 2. At 2 the check is
        // attached, so it runs during the third and final pass.
        if(count < starter.repeatCount - 1) return;
        starter.view.mAnimRepeat.addUpdateListener(starter.frameUpdater :: accept);
    }
}
