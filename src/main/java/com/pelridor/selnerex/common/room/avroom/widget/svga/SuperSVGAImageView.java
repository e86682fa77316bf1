/*
 * Extends the SVGA player view with plays over a frame range, an optional loop of a sub-range a
 * set number of times after the main pass, and an optional fade-out at the end. superPlay builds
 * its own ValueAnimator and reads or writes fields and no-argument methods of this view by name
 * through ClassUtils. A FrameUpdateConsumer watches the last pass and, near its end, either starts
 * a fade animator or attaches the listener held in mAnimatorListener. The repeat and fade
 * animators are kept in fields so stop, pause and detach can cancel them before the base stop or
 * pause runs.
 */
package com.pelridor.selnerex.common.room.avroom.widget.svga;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ellevik.ybutils.utils.ClassUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

import com.opensource.svgaplayer.utils.SVGARange;

public class SuperSVGAImageView extends SVGAImageView {

    private static final String TAG = "SuperSVGAImageViewTAG";

    private ValueAnimator mAnimRepeat, mAnimAlpha;

    public SuperSVGAImageView(@NonNull Context context) {
        super(context);
    }

    public SuperSVGAImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperSVGAImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //供 FrameUpdateConsumer 回调帧更新
    public static void dispatchPlayUpdate(SuperSVGAImageView view, boolean isRepeat, int repeatLength, int endFrame,
                                          AtomicInteger animatorCount, boolean isEndAlpha, ValueAnimator animator) {
        // Static so FrameUpdateConsumer can reach the private handleFrameUpdate with all of one
        // play's settings.
        view.handleFrameUpdate(isRepeat, repeatLength, endFrame, animatorCount, isEndAlpha, animator);
    }

    //计算动画持续时间
    private long calcDuration(int startFrame, int endFrame, int FPS){
        //每帧持续时长
        double frameDuration = 1000 / FPS;
        //每帧加载动画持续总时长
        double totalDuration = (endFrame - startFrame + 1 ) * frameDuration;
        //计算帧动画用时时长
        double duration = totalDuration / ObjUtils.parseDouble(invokeMethod("generateScale"));
        // Frames 0 to 39 at 20 FPS give 40 × 50 = 2000 ms, which is then divided by what
        // generateScale returns. 1000 / FPS is integer division, so 30 FPS counts as 33 ms a
        // frame, and an FPS of 0 throws ArithmeticException.
        return ObjUtils.parseLong(duration);
    }

    //计算帧位置
    private int calcFrame(int frame, long duration, long durationAlpha){
        try {
            // Moves frame back by the share durationAlpha is of duration: frame 39, duration 2000
            // and durationAlpha 136 give 39 − 2.652, about 36. Any exception yields 0;
            // handleFrameUpdate only logs the result.
            return ObjUtils.parseInt(
                    frame - (
                            ObjUtils.parseDouble(frame)
                            / ObjUtils.parseDouble(duration)
                            * ObjUtils.parseDouble(durationAlpha)
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    //清空动画
    private void clearAnim(ValueAnimator animator){
        if(animator == null) return;
        try {
            // Cancelling before the listeners are removed lets them still receive
            // onAnimationCancel and onAnimationEnd; after removal nothing further reaches them.
            animator.cancel();
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on the first update at or past the target point. The target is about 6.8% of the
     * duration before the end of the current pass, main or repeat.
     */
    private void handleFrameUpdate(boolean isRepeat, int repeatLength, int endFrame,
                                   AtomicInteger animatorCount,
                                   boolean isEndAlpha, ValueAnimator animator){

        //当前帧数
        int currentFrame = ObjUtils.parseInt(animator.getAnimatedValue());
        //总时长
        long duration = animator.getDuration();
        //透明度变化时长
        int durationAlpha = ObjUtils.parseInt(
                duration * .068
        );
        //下一次的帧数
        int nextCurrentFrame = calcFrame(
                isRepeat ? repeatLength : endFrame,
                duration,
                durationAlpha
        );

        //未到达目标帧，不执行动画
        if(animator.getAnimatedFraction() < 1 - (double) durationAlpha / duration) return;
        // The counter is shared by every animator of one play, so only the first update past the
        // threshold acts; later updates on either animator raise it above 1 and do nothing.
        if(animatorCount.incrementAndGet() <= 1){
            //渐变消失
            if(isEndAlpha){
                // A fade shorter than 100 ms is raised to 100 ms, or to the whole duration if that
                // is shorter: duration 1000 gives 68, raised to 100.
                durationAlpha = ObjUtils.parseInt(durationAlpha < 100 ?
                        Math.min(duration, 100L) : durationAlpha);
                mAnimAlpha = ValueAnimator.ofFloat(1f, 0f);
                mAnimAlpha.setDuration(durationAlpha);
                // The mAnimatorListener listener goes on the fade animator, so its end callback
                // fires once the view has faded out rather than when the frames end.
                Animator.AnimatorListener animatorListener =
                        (Animator.AnimatorListener)getField("mAnimatorListener");
                mAnimAlpha.addListener(animatorListener);
                mAnimAlpha.addUpdateListener(
                        valueAnimator -> SuperSVGAImageView.this.setAlpha(
                                ObjUtils.parseFloat(valueAnimator.getAnimatedValue())
                        )
                );
                mAnimAlpha.start();
            }else{
                // Without a fade, the same listener is attached to the frame animator that is
                // already running, so it reacts to that animator's end.
                Animator.AnimatorListener animatorListener =
                        (Animator.AnimatorListener)getField("mAnimatorListener");
                animator.addListener(animatorListener);
            }
            LogUtil.d(TAG, "3 totalDur:%s, curVal:%s, durAlpha:%s, " +
                            "toVal:%s, isEndAlpha:%s",
                    duration, currentFrame, durationAlpha,
                    nextCurrentFrame, isEndAlpha);
        }
    }

    /**
     * Plays startFrame to endFrame on a linear ValueAnimator that drives the drawable through the
     * listener held in mAnimatorUpdateListener. repeatLength is an end frame, not a count:
     * repeatLocation 10 and repeatLength 20 loop frames 10 to 20. With such a loop, the end
     * handling waits for the loop's last pass. If getSVGADrawable gives null, nothing plays.
     */
    private void superPlay(SVGARange range,
                          int repeatLocation, int repeatLength, int repeatCount,
                          boolean isEndAlpha, boolean reverse){

        SVGADrawable drawable = (SVGADrawable)invokeMethod("getSVGADrawable");
        if(drawable == null) return;

        int rangeLocation = range == null ? 0 : range.getLocation();
        // A null range means the whole video: location 0, and a length that the min below clips to
        // the last frame.
        int rangeLength = range == null ? Integer.MAX_VALUE : range.getLength();
        invokeMethod("setupDrawable");
        SVGAVideoEntity videoItem = drawable.getVideoItem();
        int startFrame = range == null ? 0 : range.getLocation();
        // A 60-frame video with range (50, 20) ends at frame 59, not 69.
        int endFrame = Math.min(videoItem.getFrames() - 1, rangeLocation + rangeLength - 1);
        int FPS = videoItem.getFPS();

        setField("mStartFrame", startFrame);
        setField("mEndFrame", endFrame);

        //加载动画时长
        long duration = calcDuration(startFrame, endFrame, FPS);

        // getLoops() of 3 gives 2 repeats, three passes in all; 0 or less is treated as endless
        // with Integer.MAX_VALUE repeats.
        int animRepeatCount = getLoops() > 0 ? getLoops() - 1 : Integer.MAX_VALUE;
        //是否定位重复播放（在播放过程中重复播放定位帧）
        boolean isRepeat = repeatLocation >= 0 && repeatLength >= repeatLocation;

        LogUtil.d(TAG, "1 startFrame:%s, endFrame:%s, duration:%s, repeatLocation:%s, " +
                        "repeatLength:%s, repeatCount:%s, animRepeatCount:%s",
                startFrame, endFrame, duration, repeatLocation,
                repeatLength, repeatCount, animRepeatCount);

        //重置透明度
        setAlpha(1f);

        final AtomicInteger animatorCount = new AtomicInteger();

        Consumer<ValueAnimator> frameUpdateConsumer = new FrameUpdateConsumer(
                this, isRepeat, repeatLength, endFrame, animatorCount, isEndAlpha
        );

        ValueAnimator animator = ValueAnimator.ofInt(startFrame, endFrame);
        animator.setInterpolator(new LinearInterpolator());
        if(duration > 0) animator.setDuration(duration);
        animator.setRepeatCount(animRepeatCount);
        ValueAnimator.AnimatorUpdateListener animatorUpdateListener =
                (ValueAnimator.AnimatorUpdateListener)getField("mAnimatorUpdateListener");;
        animator.addUpdateListener(animatorUpdateListener);
        // With a loop, the consumer is held back here and later attached to the repeat animator,
        // so the ending is judged on the loop's last pass.
        if(!isRepeat) animator.addUpdateListener(frameUpdateConsumer::accept);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // ValueAnimator also calls onAnimationEnd after onAnimationCancel, so this flag
                // keeps a cancelled main pass from starting the loop.
                canceled = true;
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //不是定位重复播放
                if(!isRepeat || canceled) return;
                //计算重复定位播放时长
                long repeatDuration = calcDuration(repeatLocation, repeatLength, FPS);
                mAnimRepeat = ValueAnimator.ofInt(repeatLocation, repeatLength);
                mAnimRepeat.setInterpolator(new LinearInterpolator());
                if(repeatDuration > 0) mAnimRepeat.setDuration(repeatDuration);
                // repeatCount counts passes: 3 sets 2 repeats, so the loop frames play three
                // times.
                mAnimRepeat.setRepeatCount(repeatCount - 1);
                ValueAnimator.AnimatorUpdateListener animatorUpdateListener =
                        (ValueAnimator.AnimatorUpdateListener) getField("mAnimatorUpdateListener");
                ;
                mAnimRepeat.addUpdateListener(animatorUpdateListener);
                final AtomicInteger atoCurRepeatCount = new AtomicInteger();
                mAnimRepeat.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationRepeat(animation);
                        //判断当前重复次数没有达到最大值，跳过并回到起点
                        if (repeatCount <= 0 || atoCurRepeatCount.incrementAndGet() < repeatCount - 1) return;
                        mAnimRepeat.addUpdateListener(frameUpdateConsumer::accept);
                    }
                });
                //没有重复次数时直接挂载帧更新处理
                if (mAnimRepeat.getRepeatCount() <= 0)
                    mAnimRepeat.addUpdateListener(frameUpdateConsumer::accept);

                LogUtil.d(TAG, "2 repeatLocation:%s, repeatLength:%s, " +
                                "duration:%s, repeatCount:%s",
                        repeatLocation, repeatLength,
                        repeatDuration, repeatCount);
                // reverse plays the loop from repeatLength back to repeatLocation, as it does for
                // the main pass.
                if (reverse) mAnimRepeat.reverse();
                else mAnimRepeat.start();
            }
        });
        if (reverse) {
            animator.reverse();
        } else {
            animator.start();
        }
        setField("mAnimator", animator);
    }

    @Override
    public void clearAnimation() {
        stopAnimationSuper(true);
        clear();
        setImageDrawable(null);
        setFillMode(FillMode.Clear);
        super.clearAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the repeat and fade animators are cancelled here; the animator stored in mAnimator
        // is not touched.
        clearAnim(mAnimRepeat);
        clearAnim(mAnimAlpha);
    }

    public boolean onInterceptPlay(SVGARange range, int repeatLocation, int repeatLength, int repeatCount, boolean isEndAlpha, boolean reverse){
        int rangeLocation = range == null ? -1 : range.getLocation();
        int rangeLength = range != null ? range.getLength() : -1;
        LogUtil.d(TAG, "onInterceptPlay -> rangeLocation:%s, rangeLength:%s, repeatLocation:%s, " +
                        "repeatLength:%s, repeatLength:%s, repeatCount:%s, isEndAlpha:%s, reverse:%s",
                rangeLocation, rangeLength, repeatLocation,
                repeatLength, repeatLength, repeatCount,
                isEndAlpha, reverse);
        // Hook for subclasses: returning true makes the six-argument startAnimation return after
        // stopping the current play, without starting a new one.
        return false;
    }

    public void pauseAnimationSuper() {
        clearAnim(mAnimRepeat); clearAnim(mAnimAlpha);
        pauseAnimation();
    }

    public void startAnimation(SVGARange range, int repeatLocation, int repeatLength, int repeatCount, boolean isEndAlpha) {
        startAnimation(range, repeatLocation, repeatLength, repeatCount, isEndAlpha, false);
    }

    public void startAnimation(int repeatLocation, int repeatLength, int repeatCount, boolean isEndAlpha, boolean reverse){
        startAnimation(null, repeatLocation, repeatLength, repeatCount, isEndAlpha, reverse);
    }
    public void startAnimation(SVGARange range, int repeatLocation, int repeatLength, int repeatCount, boolean isEndAlpha, boolean reverse) {
        // Stopping without clearing ends any earlier play, with its repeat and fade animators,
        // before the new one is built.
        stopAnimationSuper(false);
        if (onInterceptPlay(range, repeatLocation, repeatLength, repeatCount, isEndAlpha, reverse))
            return;
        superPlay(range, repeatLocation, repeatLength, repeatCount, isEndAlpha, reverse);
    }

    public void startAnimation(int location, int length) {
        // -1 fails the repeatLocation >= 0 test, so the range plays with no loop, and isEndAlpha
        // false means no fade.
        startAnimation(new SVGARange(location, length), -1, -1, -1, false, false);
    }

    public void startAnimation(boolean reverse) {
        // Unlike the other overloads, this skips onInterceptPlay.
        stopAnimationSuper(false);
        superPlay(null, -1, -1, -1, false, reverse);
    }

    public void stopAnimationSuper(boolean clear){
        clearAnim(mAnimRepeat); clearAnim(mAnimAlpha);
        stopAnimation(clear);
    }

    private Object getField(String name){
        return ClassUtils.getFieldValue(this, name);
    }

    private void setField(String name, Object val){
        ClassUtils.setFieldValue(this, name, val);
    }

    //通过反射调用方法
    private Object invokeMethod(String methodName, Object... params){
        // Passes an empty parameter-type array; every name used in this class is a no-argument
        // method.
        Class[] classes = new Class[0];
        return ClassUtils.invokeMethod(this, methodName, params, null, classes);
    }
}
