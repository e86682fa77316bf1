/*
 * Runs view animations and ties them to visibility changes. The loadAnim family loads an animation
 * resource, starts it on the view at once and, through a listener made per call, may set the
 * view's visibility when it ends according to SHOW_STATUS; the ToTop and ToBottom variants only
 * pick a fixed resource. The setAlphaAnimator family drives one ValueAnimator that writes the same
 * alpha to every given view, first making them all VISIBLE, and may call a consumer on the last
 * frame. The duration-only variants pick the target alpha from the first view's visibility, so
 * they toggle.
 */
package com.ellevik.ybutils.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

public class AnimUtil {
    /**
     * Picks what loadAnim does to visibility at animation end: NONE leaves it alone, GONE and
     * INVISIBLE force that state, VISIBLE keeps the listener's default VISIBLE, and the two AUTO
     * values toggle between VISIBLE and GONE or INVISIBLE based on the view's visibility at that
     * moment.
     */
    public enum SHOW_STATUS {
        NONE,
        AUTO, AUTO_TO_INVISIBLE,
        VISIBLE, GONE, INVISIBLE
    }
    
    /**
     * 从[上]往[下]的动画
     * @param context context
     * @param view ...
     * @param <V> 属性类型
     */
    public static <V extends View> void loadAnimForToTop(Context context, V view) {
        // The Animation returned by the other overload is dropped; it has already been started on
        // the view.
        loadAnimForToTop(context, view, SHOW_STATUS.NONE);
    }

    /**
     * 从[上]往[下]的动画
     * @param context context
     * @param view ...
     * @param status 显示状态
     * @return Animation
     * @param <V> 属性类型
     */
    public static <V extends View> Animation loadAnimForToTop(Context context,
                                                              V view,
                                                              SHOW_STATUS status) {
        return loadAnim(context, R.anim.anim_bottom_in, view, status);
    }

    /**
     * 在到[时]收起(从[下]往[上])的动画
     * @param context context
     * @param view ...
     * @return Animation
     * @param <V> 属性类型
     */
    public static <V extends View> Animation loadAnimForToBottom(Context context,V view) {
        return loadAnimForToBottom(context, view, SHOW_STATUS.NONE);
    }

    /**
     * 在到[时]收起(从[下]往[上])的动画
     * @param context context
     * @param view ...
     * @param status 显示状态
     * @return Animation
     * @param <V> 属性类型
     */
    public static <V extends View> Animation loadAnimForToBottom(Context context,
                                                                 V view,
                                                                 SHOW_STATUS status) {
        return loadAnim(context, R.anim.anim_top_in, view, status);
    }

    /**
     * 加载动画
     * @param context context
     * @param animId 动画
     * @param view ...
     * @return Animation
     * @param <V> 属性类型
     */
    public static <V extends View> Animation loadAnim(Context context,
                                                      @AnimRes int animId, V view) {
        return loadAnim(context, animId, view, SHOW_STATUS.NONE);
    }

    /**
     * 加载动画
     * @param context context
     * @param animId 动画
     * @param view ...
     * @param status 显示状态
     * @return Animation
     * @param <V> 属性类型
     */
    public static <V extends View> Animation loadAnim(Context context,
                                                      @AnimRes int animId,
                                                      V view,
                                                      @NonNull SHOW_STATUS status) {
        // loadAnimation builds a new Animation on each call, so each view gets its own Animation
        // and listener.
        Animation ra = AnimationUtils.loadAnimation(context, animId);
        ra.setAnimationListener(new Animation.AnimationListener() {
            int visibility = View.VISIBLE;
            /**
             * 动画开始
             * @param animation
             */
            public void onAnimationStart(Animation animation) {}
            /**
             * 动画结束
             * @param animation
             */
            public void onAnimationEnd(Animation animation) {
                // NONE returns here, so the view is never touched; VISIBLE matches no case and
                // keeps the initial VISIBLE.
                switch (status) {
                    case NONE: return;
                    case AUTO:
                    case GONE:
                        visibility = View.GONE;
                        break;
                    case AUTO_TO_INVISIBLE:
                    case INVISIBLE:
                        visibility = View.INVISIBLE;
                        break;
                }
                if (SHOW_STATUS.AUTO.equals(status) ||
                        SHOW_STATUS.AUTO_TO_INVISIBLE.equals(status)) {
                    // AUTO toggles: if the view is VISIBLE when the animation ends it takes the
                    // hidden value chosen above, otherwise it becomes VISIBLE; e.g. AUTO on a GONE
                    // view ends VISIBLE, and on a VISIBLE view ends GONE.
                    visibility = view.getVisibility() ==
                            View.VISIBLE ? visibility : View.VISIBLE;
                }
                if (view.getVisibility() != visibility) {
                    view.setVisibility(visibility);
                }
            }
            /**
             * 动画重复
             * @param animation
             */
            public void onAnimationRepeat(Animation animation) {}
        });
        // Starting happens here, so the caller gets an animation already attached to the view.
        view.startAnimation(ra);
        return ra;
    }

    /**
     * 设置透明度动画
     * @param alpha 透明度
     * @param duration 动画时长
     * @param endListener 动画结束回调
     * @param views 要改动的对象
     */
    public static void setAlphaAnimator(float alpha, long duration,
                                        @Nullable Consumer<ValueAnimator> endListener,
                                        @NonNull View... views) {
        if (views.length == 0) {
            return;
        }
        // The start value is read from the first view only, so the other views jump to that alpha
        // on the first update.
        ValueAnimator animator = ValueAnimator.ofFloat(views[0].getAlpha(), alpha);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            for (View view : views){
                view.setAlpha(animatedValue);
            }
            //是否加载完成
            if (animation.getAnimatedFraction() < 1f) {
                return;
            }
            if (null != endListener) {
                endListener.accept(animation);
            }
        });
        //必须先显示，否则view是空白
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
        animator.start();
    }

    public static void setAlphaAnimator(float alpha, long duration, @NonNull View... views) {
        setAlphaAnimator(alpha, duration, null, views);
    }

    /**
     * 切换透明度动画
     * @param duration 动画时长
     * @param views 要改动的对象
     */
    public static void setAlphaAnimator(long duration,
                                        @Nullable Consumer<ValueAnimator> consumer,
                                        @NonNull View... views) {
        if (views.length == 0) {
            return;
        }

        // A VISIBLE first view fades to 0 and any other state fades to 1; every view is first set
        // to the opposite end so the fade starts there, e.g. a GONE view is set to alpha 0, made
        // VISIBLE, then animated to 1.
        float alpha = View.VISIBLE == views[0].getVisibility() ? 0f : 1f;
        for (View v : views) {
            v.setAlpha(alpha == 0 ? 1f : 0);
        }
        setAlphaAnimator(alpha, duration, consumer, views);
    }

    public static void setAlphaAnimator(long duration, @NonNull View... views) {
        setAlphaAnimator(duration, null, views);
    }
}
