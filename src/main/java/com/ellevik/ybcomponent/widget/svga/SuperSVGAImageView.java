/*
 * Extends the SVGA player view so that a clip can first play in full and then loop a chosen frame
 * range a set number of times, with an optional fade near the end. startAnimation stops earlier
 * work and lets a subclass veto the call; superPlay then builds the main ValueAnimator. When that
 * animator ends, RepeatStarter starts the segment animator, RepeatCounter marks its last pass, and
 * FrameUpdateConsumer runs handlePlayFrame on each update. Base-class members are read, written
 * and invoked by reflection, through name-only lookups that walk up the class chain.
 */
package com.ellevik.ybcomponent.widget.svga;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import com.opensource.svgaplayer.utils.SVGARange;

public class SuperSVGAImageView extends SVGAImageView {
    private static final String TAG = "SuperSVGAImageViewTAG";
    //動畫穿插
    private ValueAnimator mAnimAlpha;
    //重複播狀態
    ValueAnimator mAnimRepeat;

    public SuperSVGAImageView(@NonNull Context context) {
        super(context);
    }

    public SuperSVGAImageView(
            @NonNull Context context,
            @Nullable AttributeSet attrs
    ) { super(context, attrs); }

    public SuperSVGAImageView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *  @param range 更改播放範圍
     *  @param startFrame 開始幀數
     *  @param endFrame 結束幀数
     *  @param repeatCount 重複次數
     *  @param isCrossfade 穿插：動畫播放完時進行漸變
     *  @param isReverse 反轉：倒放
     */
    public boolean onInterceptPlay(
            @Nullable SVGARange range,
            int startFrame,
            int endFrame,
            int repeatCount,
            boolean isCrossfade,
            boolean isReverse
    ) { return false; }

    /**
     *  開始播放
     *  @param range 更改播放範圍
     *  @param startFrame 開始幀數
     *  @param endFrame 結束幀数
     *  @param repeatCount 重複次數
     *  @param isCrossfade 穿插：動畫播放完時進行漸變
     *  @param isReverse 反轉：倒放
     */
    public void startAnimation(
            SVGARange range,
            int startFrame,
            int endFrame,
            int repeatCount,
            boolean isCrossfade,
            boolean isReverse
    ) {
        //開始動畫前先停止上次操作
        stopAnimationSuper(false);
        //是否攔截播放
        if(onInterceptPlay(
                range,
                startFrame,
                endFrame,
                repeatCount,
                isCrossfade,
                isReverse
        )) return;
        //播放
        superPlay(
                range,
                startFrame,
                endFrame,
                repeatCount,
                isCrossfade,
                isReverse
        );
    }

    /**
     * Same as the full overload, with no fade at the end.
     */
    public void startAnimation(
            SVGARange range,
            int startFrame,
            int endFrame,
            int repeatCount,
            boolean isReverse
    ) { startAnimation(range, startFrame, endFrame, repeatCount, false, isReverse); }

    /**
     * A null range makes superPlay use the whole clip from frame 0.
     */
    public void startAnimation(
            int startFrame,
            int endFrame,
            int repeatCount,
            boolean isCrossfade,
            boolean isReverse
    ) { startAnimation(null, startFrame, endFrame, repeatCount, isCrossfade, isReverse); }

    /**
     *  開始播放
     *  @param range 更改播放範圍
     *  @param startFrame 開始幀數
     *  @param endFrame 結束幀数
     *  @param repeatCount 重複次數
     *  @param isCrossfade 穿插：動畫播放完時進行漸變
     *  @param isReverse 反轉：倒放
     */
    private void superPlay(
            SVGARange range,
            int startFrame,
            int endFrame,
            int repeatCount,
            boolean isCrossfade,
            boolean isReverse
    ) {
        // getSVGADrawable is a base-class method reached by reflection. With no drawable loaded,
        // nothing plays.
        SVGADrawable mSVGADrawable = (SVGADrawable) invokeMethod("getSVGADrawable");
        if(mSVGADrawable == null) return;

        // A null range means frame 0 with unbounded length, so end below becomes the last frame of
        // the clip.
        int start = range == null ? 0 : range.getLocation();
        int length = range == null ? Integer.MAX_VALUE : range.getLength();
        invokeMethod("setupDrawable");
        SVGAVideoEntity videoItem = mSVGADrawable.getVideoItem();
        int start_ = range == null ? 0 : range.getLocation();
        // A range with start 10 and length 20 gives min(frames - 1, 29).
        int end = Math.min(videoItem.getFrames() - 1, start + length - 1);
        int fps = videoItem.getFPS();
        setField("mStartFrame", start_);
        setField("mEndFrame", end);
        long duration = calcDuration(start_, end, fps);
        // getLoops() of 3 gives 2 repeats and so three passes. A value of 0 or less gives
        // Integer.MAX_VALUE repeats, which keeps playing for any practical purpose.
        int loopCount =  getLoops() > 0 ? getLoops() - 1 : Integer.MAX_VALUE;
        // Segment mode needs a non-negative start and an end no earlier than it. With 10 and 5 it
        // is off, so the end check stays on the main animator and no segment follows.
        boolean autoPlay2 = startFrame >= 0 && endFrame >= startFrame;
        //动画
        setAlpha(1f);
        // One counter for every animator that carries listener, so the hand-over or fade fires at
        // most once per play.
        AtomicInteger repeatCount2 = new AtomicInteger();
        // The consumer's startFrame receives the caller's endFrame and its endFrame receives the
        // clip end. handlePlayFrame uses the first in segment mode and the second otherwise.
        Consumer<? super ValueAnimator> listener = new FrameUpdateConsumer(
                this,
                autoPlay2,
                endFrame,
                end,
                repeatCount2,
                isCrossfade
        );
        //动画起始帧
        ValueAnimator animator = ValueAnimator.ofInt(start_, end);
        // Linear timing keeps the frame value proportional to elapsed time, which the
        // time-fraction shift in calcFrame depends on.
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);//动画增量
        animator.setRepeatCount(loopCount);//循环数
        // The base class's own update listener is reused. Its mAnimatorListener is not attached
        // here; handlePlayFrame adds it later.
        animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)
                getField("mAnimatorUpdateListener"));
        // In segment mode the end check waits for the repeat animator instead.
        if(!autoPlay2) animator.addUpdateListener(listener :: accept);
        //新增监听器
        animator.addListener(new RepeatStarter(
                this,
                autoPlay2,
                startFrame,
                endFrame,
                fps,
                repeatCount,
                listener,
                isReverse
        ));
        //启动定时器
        if(isReverse) animator.reverse();
        else animator.start();
        setField("mAnimator", animator);
    }

    private Object invokeMethod(String name, Object... args) {
        // parameters is an empty array here, so any args are dropped and the method is always
        // called with no arguments.
        return invokeMethod(this, name, args);
    }

    /**
     * Package-visible so RepeatStarter and the static handlePlayFrame can fetch base-class
     * listeners. Returns null when the field is not found or cannot be read.
     */
    final Object getField(String name) { return getFieldValue(this, name); }

    private void setField(String name, Object object) { setFieldValue(this, name, object); }

    /**
     *  设置字段值
     */
    private boolean setFieldValue(Object object, String fieldName, Object value) {
        try {
            Field field = getField(object, fieldName);
            // false means no field of that name exists anywhere up the class chain.
            if(field == null) return false;
            field.setAccessible(true);
            field.set(object, value);
            return true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs on every update of an animator that carries the consumer, and acts once, when the frame
     * equals the trigger frame. It then either attaches the base listener to that animator or,
     * with crossfade, starts a fade that carries that listener instead.
     */
    public static void handlePlayFrame(
            SuperSVGAImageView view,
            boolean autoPlay2,
            int startFrame,
            int endFrame,
            AtomicInteger countAtomic,
            boolean isCrossfade,
            ValueAnimator anim
    ) {
        int frame = (Integer) anim.getAnimatedValue();
        long duration = anim.getDuration();
        // The fade lasts 6.8% of one pass, truncated: a 1000 ms pass gives 68 ms.
        long fadeDuration = (int) (duration * 0.068d);
        int preframe = autoPlay2 ? startFrame : endFrame;
        // The trigger moves earlier by the same fraction. Target 50 with 1000 ms and 68 ms gives
        // 50 - 3.4 = 46.6, truncated to 46.
        preframe = view.calcFrame(preframe, duration, fadeDuration);
        // Only an exact match triggers; an update that skips that value passes by.
        if(preframe != frame) return;
        // Only the first match of the whole play goes on, since the counter is shared with the
        // repeat animator.
        if(countAtomic.incrementAndGet() > 1) return;
        if(!isCrossfade) {
            // Without a fade, the base listener joins the running animator and so receives that
            // animator's end.
            anim.addListener((Animator.AnimatorListener) view.getField("mAnimatorListener"));
            return;
        }
        ValueAnimator animAlpha = ValueAnimator.ofFloat(1f, 0f);
        // Kept in mAnimAlpha so that stop, pause and detach can cancel it.
        view.mAnimAlpha = animAlpha;
        animAlpha.setDuration(fadeDuration);
        animAlpha.setRepeatCount(0);
        // With a fade, the base listener follows the fade animator rather than the frame animator.
        animAlpha.addListener((Animator.AnimatorListener)
                view.getField("mAnimatorListener"));
        animAlpha.addUpdateListener(anim2 -> view.setAlpha((Float) anim2.getAnimatedValue()));
        animAlpha.start();
    }

    /**
     * Frames are inclusive, so 0..29 at 30 fps with scale 1.0 gives 30 × 33.33 ≈ 1000 ms.
     * generateScale must return a Double, because the cast unboxes its result.
     */
    final long calcDuration(int start, int end, int fps) {
        return (long) (
                ((end - start) + 1.0f) * (1000.0f / fps) / ((double) invokeMethod("generateScale"))
        );
    }

    private int calcFrame(int preframe, long duration, long fadeDuration) {
        // Multiplies preframe by 1 - fadeDuration / duration in double arithmetic, truncating only
        // at the end.
        return (int) (preframe - (double) preframe / duration * fadeDuration);
    }

    private Object invokeMethod(
            Object sender,
            String methodName,
            Object[] args,
            Class<?>... parameters
    ) {
        try {
            if(sender == null || methodName == null || "".equals(methodName)) return null;
            Method method = getMethod(sender, methodName);
            if(method == null) return null;
            method.setAccessible(true);
            // Arguments are passed only when both arrays are non-empty and of equal length;
            // otherwise the call is made with none.
            if(args == null || args.length == 0 ||
                    parameters == null || args.length != parameters.length) return method.invoke(sender);
            return method.invoke(sender, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Method getMethod(Object sender, String methodName) {
        if(sender == null || TextUtils.isEmpty(methodName)) return null;
        // A Class argument is searched directly, which lets the recursion move to each superclass.
        Class<?> clz = sender instanceof Class ? (Class<?>) sender : sender.getClass();

        try {
            // getMethod finds public members, inherited ones included. getDeclaredMethod then
            // finds non-public ones of this class, and if both fail the search repeats on the
            // superclass. Only no-argument methods can match.
            return clz.getMethod(methodName);
        } catch (NoSuchMethodException e) {
            try {
                return clz.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException e1) {
                Class<?> supClz = clz.getSuperclass();
                // Going past Object ends the search with null.
                if (supClz == null) return null;
                return getMethod(supClz, methodName);
            }
        }
    }

    private Object getFieldValue(Object object, String fieldName) {
        try {
            Field field = getField(object, fieldName);
            if(field == null) return null;
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Field getField(Object object, String fieldName) {
        if(object == null || TextUtils.isEmpty(fieldName)) return null;
        Class<?> clz = object instanceof Class ? (Class<?>) object : object.getClass();
        try {
            // Same search order as getMethod, applied to fields, so private base-class fields can
            // be reached.
            return clz.getField(fieldName);
        } catch (NoSuchFieldException e) {
            try {
                return clz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e1) {
                Class<?> supClz = clz.getSuperclass();
                if (supClz == null) return null;
                return getField(supClz, fieldName);
            }
        }
    }

    private void clearAnim(ValueAnimator anim) {
        if(anim == null) return;
        try {
            // cancel runs first, so listeners still attached get the cancel and end callbacks;
            // only then are all listeners removed.
            anim.cancel();
            anim.removeAllListeners();
            anim.removeAllUpdateListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  结束所有动画
     */
    public void stopAnimationSuper(boolean clear) {
        // Only the repeat and fade animators are cancelled here; the main animator is left to the
        // base stopAnimation. startAnimation calls this with false.
        clearAnim(mAnimRepeat);
        clearAnim(mAnimAlpha);
        stopAnimation(clear);
    }

    /**
     *  暂定所有动画
     */
    public void pauseAnimationSuper() {
        // The repeat and fade animators are cancelled, not paused, and their listeners are
        // removed.
        clearAnim(mAnimRepeat);
        clearAnim(mAnimAlpha);
        pauseAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The extra animators are cancelled after the base detach handling, so none of them keeps
        // running.
        clearAnim(mAnimRepeat);
        clearAnim(mAnimAlpha);
    }
}
