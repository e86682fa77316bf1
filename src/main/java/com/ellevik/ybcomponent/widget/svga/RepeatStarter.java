/*
 * Runs when the full-clip animator ends and, in segment mode, starts a second animator that loops
 * the requested frame range. It gives that animator the same linear timing as the main one and
 * stores it in the view's mAnimRepeat, so that stop, pause and detach can cancel it. It also
 * reuses the base class's update listener and decides when the end-of-play check joins: at once
 * when there are no repeats, otherwise through RepeatCounter on the last pass.
 */
package com.ellevik.ybcomponent.widget.svga;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import androidx.core.util.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

class RepeatStarter extends AnimatorListenerAdapter {
    final SuperSVGAImageView view;
    final boolean forward;
    final int startFrame;
    final int endFrame;
    final int fps;
    final int repeatCount;
    final Consumer frameUpdater;
    final boolean reverse;

    RepeatStarter(
            SuperSVGAImageView view,
            boolean forward,
            int startFrame,
            int endFrame,
            int fps,
            int repeatCount,
            Consumer listener,
            boolean isReverse
    ) {
        this.view = view;
        this.forward = forward;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.fps = fps;
        this.repeatCount = repeatCount;
        this.frameUpdater = listener;
        this.reverse = isReverse;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Outside segment mode the end-of-play check is already on the main animator, so nothing
        // more plays.
        if(!forward) return;

        long repUnit = view.calcDuration(startFrame, endFrame, fps);
        ValueAnimator repAnim = ValueAnimator.ofInt(startFrame, endFrame);
        view.mAnimRepeat = repAnim;
        repAnim.setInterpolator(new LinearInterpolator());
        repAnim.setDuration(repUnit);
        // repeatCount counts passes, so 1 gives 0 repeats. A repeatCount of 0 gives -1, which
        // ValueAnimator treats as INFINITE, and the check below is then attached at once.
        repAnim.setRepeatCount(repeatCount - 1);
        repAnim.addUpdateListener((ValueAnimator.AnimatorUpdateListener)
                view.getField("mAnimatorUpdateListener"));
        AtomicInteger startPlay = new AtomicInteger();
        repAnim.addListener(new RepeatCounter(this, startPlay));
        //循环数
        if(repAnim.getRepeatCount() <= 0) repAnim.addUpdateListener(frameUpdater :: accept);
        //开始循环
        if(reverse) repAnim.reverse();
        else repAnim.start();
    }
}
