/*
 * Plays queued view animations over a window's content view. Each AnimationHolder describes one
 * move from a start point (a view's window location or raw coordinates) to an end point, and an
 * OnAnimationBuilder creates and binds the moving view. with(window) wraps an AnimationBuilder in
 * a CreateQueue; holders added there go into a static pending queue, which startQueue plays one
 * after another and startQueueSync starts all at once. For each holder, obtainRecycle reuses an
 * idle pooled view or creates one, startAnim sizes and binds it, and doBindHolder applies
 * alignment, attaches the view and drives X/Y ValueAnimators through AnimationXY. Finished views
 * return to a pool keyed by view id; the pending queue, running list and pool are static and
 * shared by every builder, and release(window) clears them.
 */
package com.ellevik.ybutils.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.AnimRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.Size;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;

import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 动画池：动画控制及回收利用
 */
public class AnimationPool {
    private static final String TAG = "AnimationPool";

    /**
     * Lazily created singleton: loading InstanceHolder on the first get() call is what builds
     * INSTANCE.
     */
    public static AnimationPool get(){ return InstanceHolder.INSTANCE; }
    private static final class InstanceHolder {
        private static final AnimationPool INSTANCE = new AnimationPool();
    }
    private AnimationPool(){}

    /**
     * Shared result buffer that getCenterAlign(lp, isAnimView) returns; every call overwrites it,
     * so callers must read [0] and [1] before the next call, including calls made through the
     * width/height helpers.
     */
    private static final int[] mCenterAlign = new int[2];
    /**
     * Scratch coordinates: startAnim fills it with getLocationInWindow, and doBindHolder loads
     * holder coordinates into it before getViewCenterAlign rewrites it in place and the result is
     * copied back.
     */
    private static final int[] mTmpXY = new int[2];
    /**
     * Scratch size written by getViewSize: [0] width, [1] height.
     */
    private static final int[] mTmpViewSize = new int[2];

    /**
     * Pending holders, shared by every AnimationBuilder because the field is static; add/addAll
     * append and poll takes from the head, so holders play in insertion order.
     */
    private static final Queue<AnimationHolder> mAnimationBuilderQueue = new ConcurrentLinkedQueue<>();
    /**
     * Holders that poll has started and whose completion callback has not yet fired with true;
     * pause, resume, cancel and stop act on the animators of these holders.
     */
    private static final List<AnimationHolder> mRunningQueue = new ArrayList<>();
    /**
     * Pool of animated views keyed by view id. Their views stay attached to the content view
     * while a run lasts, so release() can find and remove them by id.
     */
    private static final Map<Integer,RecycleItem> mRecycleMap = new HashMap<>();
    private static final Interpolator defaultInterpolator = new LinearInterpolator();

    /**
     * The window's android.R.id.content container, which is the parent every animated view is
     * added to; a null window gives null.
     */
    @Nullable
    private ViewGroup getContentView(Window window){
        return window == null ? null : window.findViewById(android.R.id.content);
    }

    /**
     * Writes the best available size of v into pType, trying explicit positive layout-params sizes
     * first, then the laid-out size, then an unconstrained measure; e.g. params of 120x80 give
     * 120x80 even before layout, while WRAP_CONTENT on a view not yet laid out falls through to
     * measure.
     */
    private static void getViewSize(@NonNull View v, int[] pType){
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int w,h;
        if(lp != null && lp.width > 0 && lp.height > 0){
            //如果非MATCH_PATENT和WRAP_CONTENT，则可以获取准确大小
            w = lp.width;
            h = lp.height;
        }else if(v.getWidth() > 0 && v.getHeight() > 0){
            //如果已经调用过measure或者布局的大小固定，则可以获取准确大小
            w = v.getWidth();
            h = v.getHeight();
        }else{
            //无法无法获得确切大小则调用此方法
            v.measure(0,0);
            // measure(0,0) passes spec 0, which is UNSPECIFIED with size 0, so the view reports
            // its desired size; taking the max with getWidth/getHeight keeps any larger laid-out
            // value.
            w = Math.max(v.getMeasuredWidth(),v.getWidth());
            h = Math.max(v.getMeasuredHeight(),v.getHeight());
        }
        pType[0] = w;
        pType[1] = h;
    }

    /** 获取居中对齐的XY坐标(必须设置宽高大于0)，结果写入pType：[0]=x;[1]=y;*/
    public void getCenterAlign(ViewGroup.LayoutParams lp, @Size(2) int[] pType,
                               boolean isAnimView){
        // Nothing is written when lp or the buffer is missing or too short, so the buffer keeps
        // its previous contents.
        if(lp == null || pType == null || pType.length < 2) return;

        // Width and height are reduced independently, each through getCenterAlign(int, boolean).
        pType[0] = getCenterAlign(lp.width,isAnimView);
        pType[1] = getCenterAlign(lp.height,isAnimView);

        LogUtil.d(TAG,TAG+" -> getCenterAlign"
                +" -> width:%s, height:%s, caX:%s, caY:%s",
                lp.width,lp.height,pType[0],pType[1]);
    }
    /** 获取居中对齐的ViewGroup.LayoutParams的height可用的值 */
    public int getCenterAlignOfHeight(ViewGroup.LayoutParams lp, boolean isAnimView){
        // Reads index 1 of the shared mCenterAlign buffer right after filling it, before any later
        // call can overwrite it; the width variant reads index 0 the same way.
        return getCenterAlign(lp,isAnimView)[1];
    }
    /** 获取居中对齐的ViewGroup.LayoutParams的height可用的值 */
    public int getCenterAlignOfHeight(ViewGroup.LayoutParams lp){
        return getCenterAlignOfHeight(lp,false);
    }

    /** 获取居中对齐的ViewGroup.LayoutParams的width可用的值 */
    public int getCenterAlignOfWidth(ViewGroup.LayoutParams lp, boolean isAnimView){
        return getCenterAlign(lp,isAnimView)[0];
    }
    /** 获取居中对齐的ViewGroup.LayoutParams的width可用的值 */
    public int getCenterAlignOfWidth(ViewGroup.LayoutParams lp){
        return getCenterAlignOfWidth(lp,false);
    }

    /**
     * 获取居中对齐的ViewGroup.LayoutParams的可用的值
     * 设想一个场景，左右的有两个View，大小不一样，三个View都要垂直居中。
     * 此时就需要算出中间的值并保存，这样每个View使用此值便可有效对齐。
     * 此方法计算出ViewGroup.LayoutParams的值，返回值为：
     *  getCenterAlign()[0]=x;[1]=y;
     *
     *  注意：
     *  此方法只是计算一个适合于layoutParams的值。
     *  layoutParams显示输出的方向始终为LTR，请根据应用场景去修改 LTR或RTL模式
     *
     */
    @Size(2)
    public int[] getCenterAlign(ViewGroup.LayoutParams lp, boolean isAnimView){
        // Fills and returns the static mCenterAlign array rather than a new one, so a reference
        // kept across calls shows whatever the latest call wrote.
        getCenterAlign(lp,mCenterAlign,isAnimView);

        return mCenterAlign;
    }

    /**
     * 获取居中对齐的可用的值
     * getCenterAlign(400, true);             //200
     * getCenterAlign(400, false);            //100
     */
    public int getCenterAlign(int size, boolean isAnimView){
        // Sizes of zero or below, including MATCH_PARENT (-1) and WRAP_CONTENT (-2), give 0.
        int caValue = 0;
        if(size > 0){
            try {
                // An animated view is offset by half its size so that its centre lands on the
                // target point, while any other view gets a quarter; the double result goes back
                // through ObjUtils.parseInt, and an exception leaves 0.
                caValue = ObjUtils.parseInt(ObjUtils.parseDouble(size)/(isAnimView ? 2.0 : 4.0));
            }catch (Exception e){ e.printStackTrace(); }
        }

        LogUtil.d(TAG,TAG+" -> getCenterAlign -> size:%s"
                +", centerAlign:%s",size,caValue);
        return caValue;
    }

    /** 释放资源，需要在 Activity#onDestroy() 等环境中调用*/
    public void release(Window window){
        // Lookup and clearing run through handler.post; view removal is handed back through
        // handler.post.
        Handler handler = HandlerManage.create();
        handler.post(() -> {
            //回收已存在的View
            ViewGroup parent = getContentView(window);
            if(parent != null) {
                // Only ids still found inside this window's content view are removed; entries
                // whose views are elsewhere are just dropped when the map is cleared.
                for (Integer key : mRecycleMap.keySet()) {
                    try {
                        View v = parent.findViewById(key);
                        if(v == null) continue;
                        handler.post(() -> parent.removeView(v));
                        LogUtil.d(TAG,"release"
                                +" -> remove -> success, id:%s",key);
                    }catch (Exception e){
                        e.printStackTrace();
                        LogUtil.d(TAG,"release"
                                +" -> remove -> error, id:%s",key);
                    }
                }
            }
            // Emptying the pool means the next run builds fresh views through onCreateAnimView.
            mRecycleMap.clear();
            //剩余处理：释放资源
            try{
                // Pending holders are released and discarded, so a later startQueue has nothing to
                // play until new holders are added.
                for(AnimationHolder holder : mAnimationBuilderQueue){
                    if(holder == null) continue;
                    holder.release();
                    LogUtil.d(TAG,"release"
                            +" -> clear -> mAnimationBuilderQueue"
                            +" success, id:%s",holder.getId());
                }
                mAnimationBuilderQueue.clear();
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.d(TAG,"release"
                        +" -> clear -> mAnimationBuilderQueue"
                        +" error");
            }
            try{
                // Running holders lose their views and animator references; a delayed start that
                // doBindHolder has already posted then finds getAnimatorXY null and returns
                // without moving the view.
                for(AnimationHolder holder : mRunningQueue){
                    if(holder == null) continue;
                    holder.release();
                    LogUtil.d(TAG,"release"
                            +" -> clear -> mRunningQueue"
                            +" success, id:%s",holder.getId());
                }
                mRunningQueue.clear();
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.d(TAG,"release"
                        +" -> clear -> mRunningQueue"
                        +" error");
            }
        });
    }

    //创建队列
    public CreateQueue with(@NonNull Window window){
        // Each call makes a new AnimationBuilder with its own run state, but the holders it adds
        // go into the shared static queue.
        return new CreateQueue(new AnimationBuilder(this,window));
    }

    /**
     * Fluent front end that collects holders into the builder; createQueue hands back the builder,
     * whose start, pause, cancel and stop methods run the queue.
     */
    public static class CreateQueue {
        private final AnimationBuilder mAnimationBuilder;
        public CreateQueue(AnimationBuilder animationBuilder){
            mAnimationBuilder = animationBuilder;
        }

        public AnimationBuilder createQueue(){ return mAnimationBuilder; }

        public CreateQueue addAnimationHolder(@NonNull AnimationShadowHolder holder){
            // A shadow holder expands into its main holder plus one holder per shadow, all queued
            // in creation order.
            return addAnimationHolderAll(holder.build());
        }
        public CreateQueue addAnimationHolder(AnimationHolder holder){
            mAnimationBuilder.add(holder);
            return this;
        }

        public CreateQueue addAnimationHolderAll(AnimationHolder... holders){
            mAnimationBuilder.addAll(holders);
            return this;
        }
        public CreateQueue addAnimationHolderAll(List<AnimationHolder> animationHolders){
            mAnimationBuilder.addAll(animationHolders);
            return this;
        }

        /**
         * Counts the whole shared pending queue, not only the holders added through this object.
         */
        public int getCount(){ return mAnimationBuilder.getCount(); }
    }

    /**
     * Runs the shared queue for one window: state tracks whether a run is idle, running, paused or
     * cancelled, poll starts one holder, and queue() or sync() decides whether the next holder
     * waits for the previous one to finish.
     */
    public static class AnimationBuilder{
        @NonNull  private final AnimationPool mPool;
        @NonNull  private final Window mWindow;

        public AnimationBuilder(@NonNull AnimationPool pool, @NonNull Window window){
            mPool = pool;
            mWindow = window;
        }

        /**
         * Replaces the off-screen markers with real coordinates and passes any other value through
         * unchanged; e.g. a 120-wide view with x START_OUTSIDE gets -120 (just off the left edge),
         * and with END_OUTSIDE it gets screenWidth + 120.
         */
        private int checkXY(Context context, int value, int width, int height, boolean isX){
            if(value == AnimationHolder.START_OUTSIDE){
                //屏幕外面（起始端）
                value = -(isX ? width : height);
            }else if(value == AnimationHolder.END_OUTSIDE){
                //屏幕外面（结尾端）
                value = isX ?
                        (SysUtil.getScreenWidth(context) + width) :
                        (SysUtil.getScreenHeight(context) + height);
            }

            LogUtil.d(TAG,TAG+" -> checkXY"
                    +" -> xy:%s, width:%s, height:%s, isX:%s",value,width,height,isX);
            return value;
        }
        /**
         * Paused and cancelled both count as waiting: start calls then resume running animators
         * instead of polling new holders.
         */
        private boolean isWaiting(){ return isPause() || isCancel(); }

        //队列状态
        protected static final int STATE_START = 0;             //开始（空闲）
        protected static final int STATE_RUNNING = 1;           //运行中
        protected static final int STATE_PAUSE = 2;             //暂停（待恢复）
        protected static final int STATE_CANCEL = 3;            //取消
        protected static final int STATE_FINISH = 4;            //结束
        @IntDef({STATE_START,STATE_RUNNING,
                STATE_PAUSE,STATE_CANCEL,
                STATE_FINISH})
        @Retention(RetentionPolicy.SOURCE)
        protected @interface AnimationState{}
        /**
         * Run state for this builder only; the holders themselves keep no run state.
         */
        @AnimationState private int state = 0;

        private void setVisibility(View v, int visibility){
            if(v != null) v.setVisibility(visibility);
        }

        private boolean post(@NonNull Runnable r){ return post(r,0); }
        /**
         * Posts to the decor view's message queue, delayed when delayMillis > 0; if there is no
         * decor view, the runnable runs immediately and true is returned.
         */
        private boolean post(@NonNull Runnable r, long delayMillis){
            View v = mWindow.getDecorView();
            if(v == null) {
                r.run();
                return true;
            }
            return delayMillis > 0 ? v.postDelayed(r,delayMillis) : v.post(r);
        }

        /**
         * Animates scaleX and scaleY together, from 0 to 1 when zoom is true or from 1 to 0
         * otherwise, over millis; two separate ValueAnimators write the view's scale on each
         * frame.
         */
        private void setAnimViewScale(View v, boolean zoom, long millis){
            float startValue = zoom ? 0.0f : 1.0f;
            float endValue = zoom ? 1.0f :0.0f;
            Animator animatorX = ValueAnimator.ofFloat(startValue,endValue);
            Animator animatorY = ValueAnimator.ofFloat(startValue,endValue);
            animatorX.setDuration(millis);
            animatorY.setDuration(millis);
            ((ValueAnimator)animatorX).addUpdateListener(animation -> {
                float v_ = ObjUtils.parseFloat(animation.getAnimatedValue());
                v.setScaleX(v_);
            });
            ((ValueAnimator)animatorY).addUpdateListener(animation -> {
                v.setScaleY(ObjUtils.parseFloat(animation.getAnimatedValue()));
            });
            animatorX.start();
            animatorY.start();
        }

        /**
         * Finishes a holder once the builder has bound it: applies centre alignment, records and
         * attaches the pooled view, runs the add animation, configures the holder's AnimationXY
         * and posts the movement start after fromDelayMillis. callback receives false once both
         * axes have started and true once the view is recycled.
         */
        private void doBindHolder(AnimationHolder holder,
                                  ViewGroup parent,
                                  RecycleItem item,
                                  Consumer<Boolean> callback){
            Context c = getContext();
            // Without a window context nothing is bound and callback is never called, so a queue()
            // run waiting on it stays RUNNING.
            if(c == null) return;

            OnAnimationBuilder astFactory = holder.getOnAnimationBuilder();
            int ht = holder.getHolderType();
            View fv = holder.getFromView(),
                    tv = holder.getToView();
            View animView = item.getView();
            ViewGroup.LayoutParams alp = animView.getLayoutParams();
            // The alignment type comes from the builder for each holder type; DEFAULT (0) leaves
            // the from coordinates as they are.
            int enableAlign = astFactory.onEnableFromAlign(ht);
            if(enableAlign != 0){
                // Without a fromView, the animated view itself is measured and half its size is
                // subtracted, which centres it on the point; with a fromView, a quarter of that
                // view's size is added instead.
                View view = fv == null ? animView : fv;
                // getViewCenterAlign reads and rewrites mTmpXY, so the holder's coordinates must
                // be loaded into it first and copied back afterwards.
                holder.getFromViewXY(mTmpXY);
                getViewCenterAlign("FromView", view, fv == null, enableAlign);
                holder.setFromXY(mTmpXY[0],mTmpXY[1]);
                LogUtil.d(TAG,"startAnim"
                        +" -> enableFromViewAlign -> type:%s"
                        +", fXY:%s|%s",
                        ht,holder.getFromViewX(), holder.getFromViewY());
            }
            enableAlign = astFactory.onEnableToAlign(ht);
            if(enableAlign != 0){
                View view = tv == null ? animView : tv;
                holder.getToViewXY(mTmpXY);
                getViewCenterAlign("ToView", view, tv == null, enableAlign);
                holder.setToXY(mTmpXY[0],mTmpXY[1]);
                LogUtil.d(TAG,"startAnim"
                        +" -> enableToViewAlign -> type:%s"
                        +", tXY:%s|%s",
                        ht,holder.getToViewX(), holder.getToViewY());
            }
            LogUtil.d(TAG,"startAnim"
                            +" -> animWH:%s|%s"
                            +", fvXY:%s|%s"
                            +", tvXY:%s|%s",
                    alp.width, alp.height,
                    holder.getFromViewX(), holder.getFromViewY(),
                    holder.getToViewX(), holder.getToViewY());

            //添加
            Animation fAnim = holder.getFromAddAnimation();
            // setView refreshes the item's id from the view; that id is the key used both here and
            // by release().
            item.setView(animView);
            mRecycleMap.put(item.getId2(),item);
            //新添加的才work，否则recycle中的View是已经添加到父控件中的
            if(item.isNewView()){
                try{
                    //检查View是否已经添加到父控件中，如果已经添加则需要移除，不然会报错：
                    // java.lang.IllegalStateException:The specified child already has a parent
                    if(parent.indexOfChild(animView) != -1) parent.removeView(animView);
                    parent.addView(animView,alp);
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.e(TAG,"startAnim -> addView error!, msg:"+e.getMessage());
                }
                LogUtil.d(TAG,"startAnim -> new recycle addView"
                        +" -> id:%s, type:%s, recycleCount:%s",
                        item.getId2(),ht,mRecycleMap.size());
            }

            //注册 FromView 添加动画
            setVisibility(animView,View.VISIBLE);
            // Alpha 0 keeps the view hidden even though it is VISIBLE; with an alpha add animation
            // or none, it stays hidden until the movement listener sets the holder alpha once both
            // axes are running.
            animView.setAlpha(0);
            if(fAnim != null){
                fAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if(!(fAnim instanceof AlphaAnimation)){
                            //非渐显动画时，在动画开始时恢复Alpha
                            animView.setAlpha(holder.getAnimViewAlpha());
                        }
                    }
                    @Override public void onAnimationEnd(Animation animation) {}
                    @Override public void onAnimationRepeat(Animation animation) {}
                });
                animView.startAnimation(fAnim);
            }

            //播放动画
            AnimationXY xyAnim = holder.getAnimatorXY();
            // Off-screen markers are resolved against the animated view's own size from its layout
            // params, which startAnim set from getViewSize.
            int aw = alp.width;
            int ah = alp.height;
            int fXMax = checkXY(c,holder.getFromViewX(),aw,ah,true),
                    tXMax = checkXY(c,holder.getToViewX(),aw,ah,true),
                    fYMax = checkXY(c,holder.getFromViewY(),aw,ah,false),
                    tYMax = checkXY(c,holder.getToViewY(),aw,ah,false);
            long xDuration = holder.getXDuration(), yDuration = holder.getYDuration(),
                    fromDelayMillis = holder.getFromDelayMillis();
            LogUtil.d(TAG,"startAnim"
                    +" -> from:%s|%s, to:%s|%s"
                    +", animViewVis:%s",
                    fXMax,fYMax, tXMax,tYMax,
                    animView.getVisibility() == View.VISIBLE);

            int[] pathXs = holder.getPathXs(),pathYs = holder.getPathYs();
            // A holder may carry its own AnimationXY; only axes with a positive duration are
            // overwritten, so an axis with zero duration keeps whatever values and duration that
            // object already had.
            if(xyAnim == null) xyAnim = AnimationXY.create();
            if(xDuration > 0){
                xyAnim.updateX(fXMax,tXMax,pathXs);
                xyAnim.setDurationX(xDuration);
                xyAnim.setInterpolatorX(holder.getXInterpolator());
            }
            if(yDuration > 0){
                xyAnim.updateY(fYMax,tYMax,pathYs);
                xyAnim.setDurationY(yDuration);
                xyAnim.setInterpolatorY(holder.getYInterpolator());
            }
            holder.setAnimatorXY(xyAnim);

            //ViewAnimator监听
            AnimatorListenerAdapter animatorAdapter = new AnimatorListenerAdapter() {
                // One listener is attached to both the X and Y animators, and
                // isAnimStart/isAnimEnd count its calls so that the start work and the recycle
                // each happen once per holder; e.g. with both axes, the first start call gives
                // false and the second gives true.
                @Override public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    boolean isAnimStart = holder.isAnimStart();
                    float alpha = holder.getAnimViewAlpha();
                    if(isAnimStart){
                        //渐显动画需要手动设置 View.setAlpha()，否则显示不正常
                        setVisibility(animView,View.VISIBLE);
                        animView.setAlpha(alpha);

                        // Reports false through callback: poll releases nothing on false and
                        // queue() ignores it, so this only marks that the move has started.
                        post(() -> acceptFalse(callback));
                        long maxDuration = Math.max(xDuration,yDuration);
                        long toScaleMillis = holder.getToScaleMillis();
                        // Delays are measured from the movement start so the effect finishes
                        // together with the longer axis; e.g. a 1000 ms move with toScaleMillis
                        // 300 starts shrinking at 700 ms, and Math.abs turns a longer effect such
                        // as 1300 into a 300 ms delay.
                        if(toScaleMillis > 0){
                            //缩放动画
                            post(() -> shrinkView(animView,toScaleMillis),
                                    Math.abs(maxDuration - toScaleMillis));
                        }
                        //开始执行移出动画
                        Animation rAnim = holder.getToRemoveAnimation();
                        if(rAnim != null){
                            //移出动画
                            post(() -> startRemoveAnimation(rAnim,animView),
                                    Math.abs(maxDuration - rAnim.getDuration()));
                        }
                    }

                    LogUtil.d(TAG,"animAdapter -> onAnimationStart"
                            +" -> isStart:%s, animViewVis:%s",
                            isAnimStart,animView.getVisibility() == View.VISIBLE);
                }

                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    //播放完成
                    boolean isAnimEnd = holder.isAnimEnd();
                    // With two axes, the first end call leaves the counter at 1 and returns false;
                    // only the second call brings it to 0.
                    if(isAnimEnd){
                        if(holder.getToRemoveAnimation() == null){
                            //有移出动画时，会在移出动画的onAnimationEnd中回收
                            recycleView();
                        }
                    }

                    LogUtil.d(TAG,"animAdapter -> onAnimationEnd"
                            +" -> isEnd:%s",
                            isAnimEnd);
                }

                /** 开始移出动画 */
                private void startRemoveAnimation(Animation animation, View v){
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override public void onAnimationStart(Animation animation) {}
                        @Override public void onAnimationEnd(Animation animation) {
                            //播放完成回收View
                            recycleView();
                        }
                        @Override public void onAnimationRepeat(Animation animation) {}
                    });
                    v.startAnimation(animation);
                }
                /** 缩小动画 */
                private void shrinkView(View v, long millis){ setAnimViewScale(v,false,millis); }
                // Resets position, scale and visibility so the next holder reuses the view from a
                // neutral state, marks the item idle, and signals true, which lets poll release
                // the holder and queue() start the next one.
                private void recycleView(){
                    //回收View
                    setVisibility(animView,View.GONE);
                    animView.setX(0);
                    animView.setY(0);
                    animView.setScaleX(1.0f);
                    animView.setScaleY(1.0f);
                    item.setView(animView);
                    item.setBusy(false);
                    mRecycleMap.put(item.getId2(),item);
                    if(callback != null) callback.accept(true);
                }
            };

            // Runs after fromDelayMillis; if release() cleared the holder in the meantime,
            // getAnimatorXY is null and nothing starts.
            post(() -> {
                AnimationXY xyAnim_ = holder.getAnimatorXY();
                if(xyAnim_ == null) {
                    LogUtil.e(TAG,"startAnim -> holderAnimXY is null."
                            +" fromDelayMillis:%s",fromDelayMillis);
                    return;
                }

                // The view is placed at the start point before the animators run; an axis for
                // which startValues creates no animator stays at this value.
                animView.setX(fXMax);
                animView.setY(fYMax);
                xyAnim_.startValues(animView,animatorAdapter,
                        holder.isEnableTranslate());

                long scaleMillis = holder.getFromScaleMillis();
                if(scaleMillis > 0) setAnimViewScale(animView,true,scaleMillis);
            },fromDelayMillis);
        }
        private static void acceptFalse(Consumer<Boolean> callback){
            if(callback != null) callback.accept(false);
        }

        /**
         * Adjusts mTmpXY in place: it first resolves off-screen markers using v's size, then
         * shifts x and/or y by the centre offset that align selects. Example: IN_PARENT on an
         * 80x40 animated view at 300,200 gives 260,180; on a 200x100 target view at 300,200 it
         * gives 350,225.
         */
        private void getViewCenterAlign(@NonNull String position,
                                        @Nullable View v,
                                        boolean isAnimView, int align){
            if(v == null) return;

            Context c = getContext();
            if(c == null) return;

            getViewSize(v,mTmpViewSize);

            int w = mTmpViewSize[0], h = mTmpViewSize[1],
                    x = mTmpXY[0], y = mTmpXY[1];
            // Changes the layout direction of the passed view itself (the from/to view or the
            // animated view), in line with the LTR-only offsets of getCenterAlign.
            v.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            int xMax = checkXY(c,x,w,h,true),
                    yMax = checkXY(c,y,w,h,false);

            // A non-zero align value other than these three still resolves the off-screen markers,
            // but applies no centre shift.
            boolean isInParent = align == OnAnimationBuilder.AlignType.IN_PARENT;
            boolean isHorizontal = align == OnAnimationBuilder.AlignType.HORIZONTAL;
            boolean isVertical = align == OnAnimationBuilder.AlignType.VERTICAL;
            int caX = 0, caY = 0;
            if(isInParent || isHorizontal){
                caX = mPool.getCenterAlign(w,isAnimView);
                if(isAnimView) xMax = xMax - caX;
                else xMax = xMax + caX;
            }
            if(isInParent || isVertical){
                caY = mPool.getCenterAlign(h,isAnimView);
                if(isAnimView) yMax = yMax - caY;
                else yMax = yMax + caY;
            }
            mTmpXY[0] = xMax;
            mTmpXY[1] = yMax;

            LogUtil.d(TAG,TAG+" -> tag:%s"
                            +" -> isAnimView:%s, alignType:%s"
                            +", wh:%s|%s"
                            +", centerAlignXY:%s|%s"
                            +", alignXY:%s|%s",
                    position, isAnimView, align,
                    w, h, caX, caY, mTmpXY[0], mTmpXY[1]);
        }

        /**
         * Takes the next pending holder and starts it, or ends the run when none is left. The
         * holder joins mRunningQueue before startAnim; the wrapping callback releases it and
         * removes it from mRunningQueue when the view is recycled (true), then forwards the value
         * to callback.
         */
        private AnimationHolder poll(String tag, Consumer<Boolean> callback){
            AnimationHolder holder = mAnimationBuilderQueue.poll();
            if(holder == null){
                // An empty queue ends the run: state goes back to START and the pool is forgotten,
                // so the next run creates fresh views. Idle views already attached are removed
                // from the parent here.
                state = STATE_START;
                LogUtil.d(TAG,"%s finish",tag);
                //结束，执行回收清理工作
                ViewGroup parent = mPool.getContentView(mWindow);
                for(RecycleItem item : mRecycleMap.values()){
                    View v = item == null ? null : item.getView();
                    // Busy views are still moving, so they stay attached; they re-enter the
                    // emptied map when recycleView puts them back. Removal of idle views is posted
                    // to the decor view.
                    if(parent != null && v != null && !item.isBusy()) post(() -> parent.removeView(v));
                }
                mRecycleMap.clear();
                return null;
            }
            mRunningQueue.add(holder);
            // Hiding happens as soon as the holder is polled, before any fromDelayMillis wait.
            if(holder.isHideFromView()) setVisibility(holder.getFromView(),
                    holder.getHideFromViewVisibility());
            long id = holder.getId();
            startAnim(holder,state -> {
                if(state){
                    holder.release();
                    mRunningQueue.remove(holder);
                    LogUtil.d(TAG,"poll -> startAnim -> %s id:%s",tag,id);
                }
                if(callback != null) callback.accept(state);
            });
            LogUtil.d(TAG,"poll -> %s id:%s, running...",tag,id);
            return holder;
        }

        /**
         * Plays holders one at a time: each completion (true) resets state and calls queue()
         * again, so the next holder starts only after the previous view is recycled. While paused
         * or cancelled, it resumes the first running holder instead; a second call while RUNNING
         * does nothing.
         */
        private void queue(){
            if(isWaiting()) {
                doValueAnimator(STATE_START);
                return;
            }
            if(state == STATE_RUNNING) return;

            state = STATE_RUNNING;
            poll("queue", isFinish -> {
                // A cancel ends the chain here; after a pause, the chain continues once the
                // resumed holder finishes, because only cancel is checked.
                if(!isFinish || isCancel()) return;

                state = STATE_START;
                queue();
            });
        }
        /** 递归播放队列中的所有动画（暂停、取消 状态前动画需要手动回收） */
        public void startQueue(){ queue(); }
        public void startQueuePost(){ post(this::queue); }

        /**
         * Starts every pending holder at once, one recursion level per holder, without waiting for
         * completions; the recursion stops when poll finds the queue empty and resets state to
         * START.
         */
        private void sync(){
            if(isWaiting()) {
                // While waiting, every running holder is resumed, not only the first.
                doValueAnimator(STATE_RUNNING);
                return;
            }
            state = STATE_RUNNING;
            AnimationHolder h = poll("sync",null);
            if(h != null) sync();
        }
        /** 同步依次播放队列中的所有动画（暂停、取消 状态前动画需要手动回收） */
        public void startQueueSync(){ sync(); }
        public void startQueueSyncPost(){ post(this::sync); }

        /**
         * Takes an idle or new pooled view, records the from/to views' window locations into the
         * holder (replacing any coordinates set through setFromView(int,int) or
         * setToView(int,int)), sizes the view, and asks the builder to bind it. None of the early
         * returns calls callback.
         */
        void startAnim(AnimationHolder holder, Consumer<Boolean> callback){
            if(holder == null) {
                LogUtil.d(TAG,"startAnim -> animBean is null");
                return;
            }
            ViewGroup content = mPool.getContentView(mWindow);
            if(content == null){
                LogUtil.d(TAG,"startAnim -> content is null");
                return;
            }
            OnAnimationBuilder astFactory = holder.getOnAnimationBuilder();
            if(astFactory == null) {
                LogUtil.d(TAG,"startAnim -> animationBuilder is null");
                return;
            }

            RecycleItem recycleItem = obtainRecycle(holder);
            View fv = holder.getFromView();

            View tv = holder.getToView();

            View animView = recycleItem.getView();
            ViewGroup.LayoutParams alp = animView.getLayoutParams();

            //相对定位
            if(fv != null) {
                // getLocationInWindow writes the view's top-left corner, in window coordinates,
                // into mTmpXY.
                fv.getLocationInWindow(mTmpXY);
                holder.setFromXY(mTmpXY[0],mTmpXY[1]);
            }
            if(tv != null) {
                tv.getLocationInWindow(mTmpXY);
                holder.setToXY(mTmpXY[0],mTmpXY[1]);
            }

            // The measured size is written into the layout params so that doBindHolder and checkXY
            // see concrete widths and heights rather than WRAP_CONTENT.
            getViewSize(animView,mTmpViewSize);
            alp.width = mTmpViewSize[0];
            alp.height = mTmpViewSize[1];
            animView.setLayoutParams(alp);

            Consumer<AnimationHolder> callback_ = h -> doBindHolder(h,content,recycleItem,callback);

            //返回不为空则直接绑定，否则等待回调
            AnimationHolder b = astFactory.onBindHolder(holder,
                    recycleItem.getView(),
                    holder.getData(),holder.getHolderType(),
                    callback_);
            if(b != null) callback_.accept(b);
        }

        /**
         * Returns an item marked busy: either the first idle one found in the pool (HashMap
         * iteration order, so not necessarily the oldest) or a new one wrapping a view from
         * onCreateAnimView. Reused items are flagged as not new so doBindHolder skips addView,
         * since their view is still attached.
         */
        private RecycleItem obtainRecycle(AnimationHolder holder){
            OnAnimationBuilder astFactory = holder.getOnAnimationBuilder();
            int holderType = holder.getHolderType();
            //寻找可用的Item
            RecycleItem recycleItem = null;
            for(Integer key : mRecycleMap.keySet()){
                RecycleItem item = mRecycleMap.get(key);
                if(item != null && !item.isBusy()) {
                    recycleItem = item;
                    break;
                }
            }
            View animView = null;
            if(recycleItem != null){
                animView = recycleItem.getView();
                recycleItem.setNewView(false);
            }

            if(recycleItem == null || animView == null){
                animView = astFactory.onCreateAnimView(getContext(),holder,holderType);
                int id = animView.getId();
                // Views without a positive id get a generated one, because the id is both the pool
                // key and the handle release() uses to find the view.
                if(id <= 0) id = ViewCompat.generateViewId();
                animView.setId(id);
                recycleItem = new RecycleItem();
                recycleItem.setNewView(true);

                LogUtil.d(TAG,"startAnim -> recycle"
                        +" -> id:%s, type:%s",
                        recycleItem.getId2(),holderType);
                LogUtil.d(TAG,"startAnim -> recycle(new)"
                        +" -> id:%s, type:%s",
                        id,holderType);
            }

            // A view without params starts as WRAP_CONTENT (-2) in both directions; the builder
            // then adjusts the params before they are set back on the view.
            ViewGroup.LayoutParams alp = animView.getLayoutParams();
            //添加额外数据（例如图片资源等控件属性的设定，位图资源的加载等）
            if(alp == null) alp = new ViewGroup.LayoutParams(-2, -2);
            astFactory.onAnimViewLayoutParams(holder,alp,holderType);
            animView.setLayoutParams(alp);

            recycleItem.setView(animView);
            recycleItem.setBusy(true);
            recycleItem.setHolderType(holderType);
            return recycleItem;
        }

        /** 获取Window的Context */
        Context getContext(){ return mWindow.getContext(); }
        /** 获取当前队列的动画大小 */
        int getCount(){ return mAnimationBuilderQueue.size(); }
        /** 是否已暂停队列 */
        public boolean isPause(){ return state == STATE_PAUSE; }
        /** 是否停止队列 */
        public boolean isStop(){ return state == STATE_FINISH; }
        /** 是否已取消队列 */
        public boolean isCancel(){ return state == STATE_CANCEL; }
        /** 取消队列 */
        public void cancelQueue(){
            // State becomes CANCEL before the animators are cancelled, so any end callbacks that
            // recycle a view find isCancel() true and queue() polls no further holders.
            state = STATE_CANCEL;
            doValueAnimator(STATE_CANCEL);
            LogUtil.d(TAG,"CancelQueue...");
        }
        /**
         * 停止队列
         *
         * 结束所有运行中的动画并清空运行队列
         * */
        public void stopQueue(){
            // State is START before the animators are ended, so end listeners that recycle a view
            // can let a queue() run poll the next holder; the running list is cleared afterwards.
            state = STATE_START;
            doValueAnimator(STATE_FINISH);
            mRunningQueue.clear();
            LogUtil.d(TAG,"StopQueue...");
        }
        /** 暂停队列 */
        @RequiresApi(19)
        public void pauseQueue(){
            // Pausing acts only on animators that have already started; running holders stay in
            // mRunningQueue until startQueue or startQueueSync resumes them.
            state = STATE_PAUSE;
            doValueAnimator(STATE_PAUSE);
            LogUtil.d(TAG,"PauseQueue...");
        }

        AnimationBuilder add(AnimationHolder holder){
            mAnimationBuilderQueue.add(holder);
            return this;
        }
        AnimationBuilder addAll(AnimationHolder... holders){
            return addAll(Arrays.asList(holders));
        }
        AnimationBuilder addAll(List<AnimationHolder> list){
            mAnimationBuilderQueue.addAll(list);
            return this;
        }

        private void doValueAnimator(int type){
            LogUtil.d(TAG,"doValueAnimator"
                    +" -> type:%s, runningSize:%s",type,mRunningQueue.size());
            // Type 0 (STATE_START, from queue()) affects only the head of the running list; every
            // other type affects all running holders. The loop iterates over a copy because end
            // callbacks remove holders from mRunningQueue.
            if(mRunningQueue.size() == 0) return;
            if(type == 0){
                try{ doValueAnimator(mRunningQueue.get(0),type); }
                catch (Exception e){ e.printStackTrace(); }
            }else{
                for(AnimationHolder holder : new ArrayList<>(mRunningQueue)) doValueAnimator(holder,type);
            }
        }
        private void doValueAnimator(AnimationHolder holder, int type){
            if(holder == null){
                LogUtil.e(TAG,"doValueAnimator -> holder is null. status:%s",type);
                return;
            }
            doValueAnimator(holder.getAnimatorXY(),type);
        }
        private void doValueAnimator(AnimationXY va, int type){
            if(va == null){
                LogUtil.e(TAG,"doValueAnimator -> AnimationXY is null. status:%s",type);
                return;
            }
            // START and RUNNING resume when the builder is waiting and start otherwise; the
            // builder's state is not changed here.
            switch (type){
                //播放
                case STATE_START:
                case STATE_RUNNING:
                    //暂停后需要继续 resume
                    if(isWaiting()) va.resume();
                    else va.start();
                    break;
                case STATE_PAUSE:
                    //暂停（不能在start前执行）
                    va.pause();
                    break;
                case STATE_CANCEL:
                    //取消
                    va.cancel();
                    break;
                case STATE_FINISH:
                    va.stop();
                    break;
            }
            LogUtil.d(TAG,"doValueAnimator -> status:%s, va:%s",type,va);
        }
    }

    /** 动画持有者 */
    public static class AnimationHolder{
        //坐标标记：位于屏幕外的起始端 / 结尾端
        public static final int START_OUTSIDE = Integer.MAX_VALUE;
        /**
         * The two markers sit at the extremes of int so that ordinary coordinates never collide
         * with them; checkXY replaces them with -size or with screen size + size.
         */
        public static final int END_OUTSIDE = Integer.MIN_VALUE;

        /**
         * Ids below zero are replaced by a random non-negative value; constructors without an id
         * pass -1, except AnimationHolder(builder), which keeps 0.
         */
        private final long id;
        private final Object data;
        private final int holderType;
        private final OnAnimationBuilder onAnimationBuilder;
        /**
         * Counts animator start calls up and end calls down across both axes; isAnimStart and
         * isAnimEnd read it.
         */
        private final AtomicInteger atoIsStart;

        /**
         * When set, startAnim uses this view's window location as the from point; when null, the
         * coordinates set directly are used.
         */
        private View fromView;
        private View toView;

        private Interpolator xInterpolator;
        private Interpolator yInterpolator;
        private long xDuration;
        private long yDuration;

        private int fromViewX;
        private int fromViewY;

        private int[] pathXs;
        private int[] pathYs;

        private int toViewX;
        private int toViewY;

        private long fromDelayMillis;
        private long toDelayMillis;

        private long fromScaleMillis;
        private long toScaleMillis;

        private boolean isHideFromView;
        /**
         * Visibility given to fromView when isHideFromView is set; release() restores INVISIBLE.
         */
        private int hideFromViewVisibility = View.INVISIBLE;
        private float animViewAlpha = 1.0f;

        private boolean enableTranslate;

        private Animation fromAddAnimation;     //Add 渐显
        private Animation toRemoveAnimation;    //Remove 渐隐

        private AnimationXY animatorXY;

        public AnimationHolder(long id, Object data, int holderType, @NonNull OnAnimationBuilder builder){
            //不小于0返回原值，小于0返回[0,2147483647)的随机数
            this.id = id < 0 ? ObjUtils.parseInt((Math.random() * Integer.MAX_VALUE)) : id;
            this.data = data;
            this.holderType = holderType;
            this.onAnimationBuilder = builder;
            atoIsStart = new AtomicInteger();
        }
        public AnimationHolder(long id, @NonNull OnAnimationBuilder builder){
            this(id,null,builder);
        }
        public AnimationHolder(long id, Object data,
                               @NonNull OnAnimationBuilder builder){
            this(id,data,0,builder);
        }
        public AnimationHolder(Object data, @NonNull OnAnimationBuilder builder){
            this(-1,data,builder);
        }
        public AnimationHolder(@NonNull OnAnimationBuilder builder){
            this(0,builder);
        }
        public AnimationHolder(int holderType, @NonNull OnAnimationBuilder builder){
            this(null,holderType,builder);
        }
        public AnimationHolder(Object data, int holderType,
                               @NonNull OnAnimationBuilder builder){
            this(-1,data,holderType,builder);
        }

        /**
         * Sets both axes to one duration; enableTranslate is later passed to
         * AnimationXY.startValues.
         */
        public void setDuration(long duration, boolean enableTranslate){
            setXDuration(duration);
            setYDuration(duration);
            this.enableTranslate = enableTranslate;
        }

        //region 渐显渐隐动画
        /** Add 动画 */
        public void setFromAddAnimation(Animation fromAddAnimation){
            this.fromAddAnimation = fromAddAnimation;
        }
        /** Add 动画 */
        public void setFromAddAnimation(Context context, @AnimRes int animResId){
            setFromAddAnimation(AnimationUtils.loadAnimation(context,animResId));
        }
        /** Add 渐显 */
        public void setFromAddAlpha(long millis){
            AlphaAnimation animation = new AlphaAnimation(0,1);
            animation.setDuration(millis);
            setFromAddAnimation(animation);
        }

        /** Remove 动画 */
        public void setToRemoveAnimation(Animation toRemoveAnimation){
            this.toRemoveAnimation = toRemoveAnimation;
        }
        /** Remove 动画 */
        public void setToRemoveAnimation(Context context, @AnimRes int animResId){
            setToRemoveAnimation(AnimationUtils.loadAnimation(context,animResId));
        }
        /** Remove 渐隐 */
        public void setToRemoveAlpha(long millis){
            AlphaAnimation animation = new AlphaAnimation(1,0);
            animation.setDuration(millis);
            setToRemoveAnimation(animation);
        }
        //endregion
        Interpolator getXInterpolator() {return xInterpolator;}
        public void setXInterpolator(Interpolator xInterpolator) {
            this.xInterpolator = xInterpolator;
        }

        Interpolator getYInterpolator() {return yInterpolator;}
        public void setYInterpolator(Interpolator yInterpolator) {
            this.yInterpolator = yInterpolator;
        }

        public float getAnimViewAlpha(){return animViewAlpha;}
        public void setAnimViewAlpha(float animViewAlpha) {
            this.animViewAlpha = animViewAlpha;
        }

        public long getId() {return id;}

        Object getData() {return data;}

        int getHolderType() {return holderType;}

        OnAnimationBuilder getOnAnimationBuilder() {return onAnimationBuilder;}

        /**
         * Returns true once the number of start calls reaches the number of axes with a positive
         * duration; e.g. with both axes, the first call gives 1 >= 2, false, and the second gives
         * 2 >= 2, true.
         */
        boolean isAnimStart(){
            int maxOfAnim = 0;
            if(xDuration > 0) maxOfAnim ++;
            if(yDuration > 0) maxOfAnim ++;
            return atoIsStart.incrementAndGet() >= maxOfAnim;
        }

        /**
         * Each end call lowers the same counter, which reaches 0 only after every started axis has
         * ended.
         */
        boolean isAnimEnd(){
            int maxOfAnim = atoIsStart.decrementAndGet();
            return maxOfAnim <= 0;
        }

        public void setToView(View toView) {
            this.toView = toView;
        }
        /**
         * Raw coordinates, used when no toView is set; when a toView is set, startAnim overwrites
         * them with that view's location.
         */
        public void setToView(int x, int y){
            setToXY(x,y);
        }
        public void setFromView(View fromView) {
            this.fromView = fromView;
        }
        public void setFromView(int x, int y){
            setFromXY(x,y);
        }

        public long getXDuration() {return xDuration;}
        public void setXDuration(long xDuration) {
            this.xDuration = xDuration;
        }

        public long getYDuration() {return yDuration;}
        public void setYDuration(long yDuration) {
            this.yDuration = yDuration;
        }

        @Nullable
        public View getFromView() {return fromView;}
        @Nullable
        public View getToView() {return toView;}

        public int getFromViewX() {return fromViewX;}
        public int getFromViewY() {return fromViewY;}
        void setFromXY(int x, int y){
            fromViewX = x;
            fromViewY = y;
        }

        public int[] getPathXs() {return pathXs;}
        public int[] getPathYs() {return pathYs;}
        /**
         * Intermediate points; doBindHolder passes them with the from/to values to
         * ObjUtils.toNewIntArrays when building each axis's keyframes.
         */
        public void setPath(int[] pathXs, int[] pathYs){
            this.pathXs = pathXs;
            this.pathYs = pathYs;
        }

        public int getToViewX() {return toViewX;}
        public int getToViewY() {return toViewY;}
        void setToXY(int x, int y){
            toViewX = x;
            toViewY = y;
        }
        public void getFromViewXY(@NonNull @Size(2) int[] pType){
            pType[0] = getFromViewX();
            pType[1] = getFromViewY();
        }
        public void getToViewXY(@NonNull @Size(2) int[] pType){
            pType[0] = getToViewX();
            pType[1] = getToViewY();
        }

        long getFromDelayMillis() {return fromDelayMillis;}
        /** 延迟startAnim的时间（单位毫秒）*/
        public void setFromDelayMillis(long fromDelayMillis) {
            this.fromDelayMillis = fromDelayMillis;
        }

        long getToDelayMillis() {return toDelayMillis;}
        /** 延迟finish的时间（单位毫秒）*/
        public void setToDelayMillis(long toDelayMillis) {
            this.toDelayMillis = toDelayMillis;
        }

        long getFromScaleMillis() {return fromScaleMillis;}
        public void setFromScaleMillis(long fromScaleMillis) {
            this.fromScaleMillis = fromScaleMillis;
        }

        long getToScaleMillis() {return toScaleMillis;}
        public void setToScaleMillis(long toScaleMillis) {
            this.toScaleMillis = toScaleMillis;
        }

        public boolean isHideFromView() {return isHideFromView;}
        /** 在开始播放动画的时候隐藏FromView的visibility属性 */
        public void setHideFromView(boolean hideFromView) {
            isHideFromView = hideFromView;
        }

        public int getHideFromViewVisibility() {return hideFromViewVisibility;}
        /** 隐藏FromView时使用的visibility属性
         * ex: View.INVISIBLE
         */
        public void setHideFromViewVisibility(int hideFromViewVisibility) {
            this.hideFromViewVisibility = hideFromViewVisibility;
        }

        public boolean isEnableTranslate() { return enableTranslate; }

        AnimationXY getAnimatorXY() {return animatorXY;}

        void setAnimatorXY(AnimationXY animatorXY){
            this.animatorXY = animatorXY;
        }

        Animation getFromAddAnimation() { return fromAddAnimation; }

        Animation getToRemoveAnimation() { return toRemoveAnimation; }

        public void clearFromAddAnimation() {
            setFromAddAnimation(null);
        }
        public void clearToRemoveAnimation() {
            setToRemoveAnimation(null);
        }

        /**
         * Clears everything a finished holder refers to so its views and animations can be
         * collected; id, data, holder type, builder and the start counter are final and are kept.
         */
        void release(){
            try {
                fromView = null;
                toView = null;
                xInterpolator = null;
                yInterpolator = null;
                fromAddAnimation = null;
                toRemoveAnimation = null;

                animatorXY = null;
                hideFromViewVisibility = View.INVISIBLE;
                yDuration = xDuration = 0;
                fromViewY = fromViewX = 0;
                pathXs = pathYs = null;
                toViewY = toViewX = 0;
                animViewAlpha = 1.0f;
                fromDelayMillis = toDelayMillis = 0;
                fromScaleMillis = toScaleMillis = 0;
                isHideFromView = enableTranslate = false;
                System.gc();
            } catch (Exception e) {e.printStackTrace();}
        }
        @NonNull
        @Override
        public String toString() {
            return "AnimationHolder{" +
                    "id=" + id +
                    ", data=" + data +
                    ", holderType=" + holderType +
                    ", onAnimationBuilder=" + onAnimationBuilder +
                    ", atoIsStart=" + atoIsStart +
                    ", fromView=" + fromView +
                    ", toView=" + toView +
                    ", xInterpolator=" + xInterpolator +
                    ", yInterpolator=" + yInterpolator +
                    ", xDuration=" + xDuration +
                    ", yDuration=" + yDuration +
                    ", fromViewX=" + fromViewX +
                    ", fromViewY=" + fromViewY +
                    ", pathXs=" + Arrays.toString(pathXs) +
                    ", pathYs=" + Arrays.toString(pathYs) +
                    ", toViewX=" + toViewX +
                    ", toViewY=" + toViewY +
                    ", fromDelayMillis=" + fromDelayMillis +
                    ", toDelayMillis=" + toDelayMillis +
                    ", fromScaleMillis=" + fromScaleMillis +
                    ", toScaleMillis=" + toScaleMillis +
                    ", isHideFromView=" + isHideFromView +
                    ", hideFromViewVisibility=" + hideFromViewVisibility +
                    ", animViewAlpha=" + animViewAlpha +
                    ", enableTranslate=" + enableTranslate +
                    ", fromAddAnimation=" + fromAddAnimation +
                    ", toRemoveAnimation=" + toRemoveAnimation +
                    ", animatorXY=" + animatorXY +
                    '}';
        }
    }

    /**
     * Builds a trail of holders: index 0 is the main holder, and indexes 1..count are shadows that
     * start later by a growing sum of interval durations and can fade. The holders are created
     * from the constructor, so the abstract methods run before any subclass field initialisers.
     */
    public abstract static class AnimationShadowHolder {
        private final List<AnimationHolder> holders = new ArrayList<>();

        public AnimationShadowHolder(int shadowOfCount){this(shadowOfCount,false);}
        public AnimationShadowHolder(int shadowOfCount, boolean shadowAlpha){
            create(shadowOfCount,shadowAlpha);
        }
        /**
         * Interval for shadow index i (1..count); the intervals are summed cumulatively into each
         * shadow's start delay.
         */
        public abstract int onShadowIntervalDuration(int index);
        @NonNull
        public abstract AnimationHolder onCreateHolder(int index);
        private void create(int count, boolean shadowAlpha){
            //index 0 为默认的 AnimationHolder，其余为阴影 AnimationHolder
            AnimationHolder holder = onCreateHolder(0);
            long fromDelayMillis = holder.getFromDelayMillis();
            long toDelayMillis = holder.getToDelayMillis();

            holders.add(holder);

            AnimationHolder shadowHolder;
            long shadowDuration = 0;
            // Example: a main fromDelay of 50, intervals of 100 and count 3 give shadow delays of
            // 150, 250 and 350 ms; with shadowAlpha, their alphas are 1/2, 1/3 and 1/4.
            for(int i = 1; i <= count; i++){

                shadowHolder = onCreateHolder(i);
                shadowDuration += onShadowIntervalDuration(i);
                shadowHolder.setFromDelayMillis(fromDelayMillis + shadowDuration);
                // Shadows copy the main holder's toDelayMillis unchanged.
                shadowHolder.setToDelayMillis(toDelayMillis);
                if(shadowAlpha) shadowHolder.setAnimViewAlpha((1.0f / (i + 1)));

                holders.add(shadowHolder);
            }
        }
        /**
         * Returns the internal list itself; CreateQueue adds its holders to the pending queue.
         */
        List<AnimationHolder> build(){ return holders; }
    }

    /**
     * Holds per-axis keyframes, durations and interpolators, and turns them into two
     * ValueAnimators that write the view's X and Y on each frame; the control methods act on
     * whichever animators the last startValues call created.
     */
    public static class AnimationXY{
        private ValueAnimator mValueAnimatorX;
        private ValueAnimator mValueAnimatorY;

        private int[] valuesX;
        private int[] valuesY;

        private long durationX = 0;
        private long durationY = 0;

        private Interpolator interpolatorX;
        private Interpolator interpolatorY;

        public static AnimationXY create(){ return new AnimationXY(); }

        public AnimationXY update(int fromX, int fromY, int toX, int toY){
            return update(fromX,fromY,toX,toY,null,null);
        }

        public AnimationXY update(int fromX, int fromY, int toX, int toY,
                                  int[] pathXs, int[] pathYs){
            // ObjUtils.toNewIntArrays builds the keyframe array from the end points and the
            // optional path; doBindHolder uses updateX/updateY instead so that each axis can be
            // set on its own.
            valuesX = ObjUtils.toNewIntArrays(fromX,toX,pathXs);
            valuesY = ObjUtils.toNewIntArrays(fromY,toY,pathYs);
            return this;
        }
        public AnimationXY updateX(int fromX, int toX, int[] pathXs){
            valuesX = ObjUtils.toNewIntArrays(fromX,toX,pathXs);
            return this;
        }
        /**
         * Takes keyframes as given; fewer than two values mean startValues creates no animator for
         * that axis.
         */
        public AnimationXY updateX(int... values){
            valuesX = values;
            return this;
        }
        public AnimationXY updateY(int fromY, int toY, int[] pathYs){
            valuesY = ObjUtils.toNewIntArrays(fromY,toY,pathYs);
            return this;
        }
        public AnimationXY updateY(int... values){
            valuesY = values;
            return this;
        }

        public void setInterpolatorX(Interpolator interpolatorX) {
            this.interpolatorX = interpolatorX;
        }
        public void setInterpolatorY(Interpolator interpolatorY) {
            this.interpolatorY = interpolatorY;
        }
        public void setInterpolator(Interpolator interpolator) {
            setInterpolatorX(interpolator);
            setInterpolatorY(interpolator);
        }

        public void setDurationX(long durationX) {
            this.durationX = durationX;
        }
        public void setDurationY(long durationY) {
            this.durationY = durationY;
        }
        public void setDuration(long duration) {
            setDurationX(duration);
            setDurationY(duration);
        }

        public void startValues(View v){ startValues(v,null,false); }
        /**
         * Restarts the animators made by the last startValues call; before any startValues call,
         * it does nothing.
         */
        public void start(){
            if(mValueAnimatorX != null) mValueAnimatorX.start();
            if(mValueAnimatorY != null) mValueAnimatorY.start();
        }
        /** 暂停（不能在start前执行） */
        @RequiresApi(api = 19)
        public void pause(){
            if(mValueAnimatorX != null) mValueAnimatorX.pause();
            if(mValueAnimatorY != null) mValueAnimatorY.pause();
        }
        @RequiresApi(api = 19)
        public void resume(){
            if(mValueAnimatorX != null) mValueAnimatorX.resume();
            if(mValueAnimatorY != null) mValueAnimatorY.resume();
        }
        public void cancel(){
            if(mValueAnimatorX != null) mValueAnimatorX.cancel();
            if(mValueAnimatorY != null) mValueAnimatorY.cancel();
        }
        /**
         * end() moves both animators to their final values and fires their end listeners, which is
         * what lets stopQueue recycle views.
         */
        public void stop(){
            if(mValueAnimatorX != null) mValueAnimatorX.end();
            if(mValueAnimatorY != null) mValueAnimatorY.end();
        }

        /**
         * Creates fresh animators for each axis with at least two values and keeps any earlier
         * animator for an axis that has fewer, then configures and starts them. The same listener
         * is added to both, which the start/end counting in AnimationHolder depends on.
         */
        public void startValues(View v, Animator.AnimatorListener adapter, boolean enableTranslate){
            if(v == null) return;

            if(valuesX != null && valuesX.length > 1)
                mValueAnimatorX = ValueAnimator.ofInt(valuesX);
            if(valuesY != null && valuesY.length > 1)
                mValueAnimatorY = ValueAnimator.ofInt(valuesY);

            LogUtil.d(TAG, "startValues -> from:%s|%s"
                            +", xArr:%s, yArr:%s",
                    v.getX(),v.getY(),
                    Arrays.toString(valuesX),Arrays.toString(valuesY));

            v.setVisibility(View.VISIBLE);
            if(mValueAnimatorX != null){
                if(interpolatorX != null)
                    mValueAnimatorX.setInterpolator(interpolatorX);
                mValueAnimatorX.setDuration(durationX);
                // Animated values are ints and become the view's X through ObjUtils.parseInt; the
                // Y listener below does the same for Y.
                mValueAnimatorX.addUpdateListener(animation ->
                        v.setX(ObjUtils.parseInt(animation.getAnimatedValue())));
                if(adapter != null) mValueAnimatorX.addListener(adapter);
                mValueAnimatorX.start();
            }
            if(mValueAnimatorY != null){
                if(interpolatorY != null)
                    mValueAnimatorY.setInterpolator(interpolatorY);
                mValueAnimatorY.setDuration(durationY);
                mValueAnimatorY.addUpdateListener(animation ->
                        v.setY(ObjUtils.parseInt(animation.getAnimatedValue())));
                if(adapter != null) mValueAnimatorY.addListener(adapter);
                mValueAnimatorY.start();
            }
        }

        public AnimationXY() {}

        @NonNull
        @Override
        public String toString() {
            return "AnimationXY{" +
                    "mValueAnimatorX=" + mValueAnimatorX +
                    ", mValueAnimatorY=" + mValueAnimatorY +
                    ", valuesX=" + Arrays.toString(valuesX) +
                    ", valuesY=" + Arrays.toString(valuesY) +
                    ", durationX=" + durationX +
                    ", durationY=" + durationY +
                    ", interpolatorX=" + interpolatorX +
                    ", interpolatorY=" + interpolatorY +
                    '}';
        }
    }

    /**
     * Supplied per holder to create, size and bind the animated view: the pool calls
     * onCreateAnimView only when no idle view exists, onAnimViewLayoutParams before every use, and
     * onBindHolder on every startAnim.
     */
    public interface OnAnimationBuilder{
        /**
         * Returns an AlignType; DEFAULT (0) turns alignment off for the from point, and
         * onEnableToAlign does the same for the to point.
         */
        int onEnableFromAlign(int holderType);
        int onEnableToAlign(int holderType);
        /**
         * Return the holder to bind it at once, or return null and later call callback with the
         * holder; either way, binding continues in doBindHolder.
         */
        @Nullable
        AnimationHolder onBindHolder(@NonNull AnimationHolder holder,
                                     @NonNull View animView, @Nullable Object data, int holderType,
                                     @NonNull Consumer<AnimationHolder> callback);
        void onAnimViewLayoutParams(@NonNull AnimationHolder holder,
                                    @NonNull ViewGroup.LayoutParams lp,
                                    int holderType);

        @NonNull
        View onCreateAnimView(@NonNull Context c,
                              @NonNull AnimationHolder holder,
                              int holderType);

        /**
         * HORIZONTAL shifts only x, VERTICAL only y, and IN_PARENT both.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({AlignType.DEFAULT,AlignType.IN_PARENT,
                AlignType.HORIZONTAL,AlignType.VERTICAL})
        @interface AlignType{
            int DEFAULT = 0;
            int HORIZONTAL = 1;
            int VERTICAL = 2;
            int IN_PARENT = 3;
        }
    }

    /**
     * One pooled animated view; busy is true from obtainRecycle until recycleView, and newView
     * tells doBindHolder whether the view still has to be added to the parent.
     */
    private static class RecycleItem{
        private  int id;
        private  View view;
        private  int holderType;
        private  boolean busy;
        private  boolean newView;

        public int getId2() {return id;}
        public View getView() {return view;}
        public boolean isNewView() {return newView;}
        public boolean isBusy() {return busy;}

        public void setHolderType(int holderType) {this.holderType = holderType;}
        public void setNewView(boolean newView) {this.newView = newView;}
        public void setBusy(boolean busy) {this.busy = busy;}
        /**
         * The id is copied from the view on every setView and serves as the pool key; a null view
         * gives 0.
         */
        public void setView(View view) {
            this.view = view;
            id = view == null ? 0 : view.getId();
        }
    }

}
