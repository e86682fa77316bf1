/*
 * Plays queued view animations over a window's content container. Callers describe each move as an
 * AnimationHolder with start and end points (from views or raw coordinates), path points,
 * durations and add or remove effects, then start the queue through AnimationBuilder. For each
 * polled holder the builder takes a free view from the recycle map or asks the holder's
 * OnAnimationBuilder to create one, adds it to the container, centers the endpoints and drives X
 * and Y through AnimationXY's value animators. When the motion ends the view is hidden and marked
 * free, the holder leaves the running list, and the end listener fires once that list is empty.
 * The pending queue, running list, recycle map and scratch arrays are static, so every builder and
 * window shares them; queue-wide pause, cancel and stop act on the running holders through an int
 * state field.
 */
package com.pelridor.selnerex.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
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

import com.pelridor.selnerex.common.R;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class AnimationPool {
    private static final String TAG = "AnimationPool";
    /**
     * Scratch array handed back by getCenterAlign(lp, isAnimView); every call overwrites it, so a
     * caller must read both values before the next call.
     */
    private static final int[] mCenterAlign = new int[2];
    /**
     * Shared scratch for coordinates: startAnim writes window positions into it, doBindHolder
     * loads a holder's point into it, and getViewCenterAlign reads and rewrites it in place before
     * the holder reads it back.
     */
    private static final int[] mTmpXY = new int[2];
    /**
     * Output slot of getViewSize: index 0 is width, index 1 is height.
     */
    private static final int[] mTmpViewSize = new int[2];
    //动画队列
    private static final Queue<AnimationHolder> mAnimationBuilderQueue = new ConcurrentLinkedQueue<>();
    /**
     * Holders that poll has started and whose view has not been recycled yet; pause, cancel and
     * stop walk this list, and the end listener fires when it becomes empty.
     */
    private static final List<AnimationHolder> mRunningQueue = new ArrayList<>();
    //视图复用 <R.id, Recycle>
    private static final Map<Integer, Recycle> mRecycleMap = new HashMap<>();
    private static final Interpolator defaultInterpolator = new LinearInterpolator();

    /**
     * Builds keyframes as from, then the path points, then to. Example: from 0, to 100, arr {30,
     * 60} gives {0, 30, 60, 100}; a null or empty arr gives just {0, 100}.
     */
    private static float[] createAnimValues(float from, float to, @Nullable float[] arr) {
        float[] arrIns = null;
        if (arr != null && arr.length > 0) {
            int arrSize = arr.length;
            int arrLen = arrSize + 2;
            arrIns = new float[arrLen];
            arrIns[0] = from;
            arrIns[arrLen - 1] = to;
            System.arraycopy(arr, 0, arrIns, 1, arr.length);
        }
        if (arrIns == null) return new float[]{from, to};
        return arrIns;
    }

    /**
     * Int form used by AnimationXY for pixel positions. Example: from 10, to -50, arr {5} gives
     * {10, 5, -50}.
     */
    private static int[] createAnimValues(int from, int to, @Nullable int[] arr) {
        int[] arrIns = null;
        if (arr != null && arr.length > 0) {
            int arrSize = arr.length;
            int arrLen = arrSize + 2;
            arrIns = new int[arrLen];
            arrIns[0] = from;
            arrIns[arrLen - 1] = to;
            // Path points fill slots 1 to arrSize, leaving the first and last slots for from and
            // to.
            System.arraycopy(arr, 0, arrIns, 1, arr.length);
        }

        if (arrIns == null) return new int[]{from, to};
        return arrIns;
    }

    /**
     * The view with id rl_home_party_room_fragment is preferred as the container; when the window
     * has none, the standard android.R.id.content container is used, and a null window gives null.
     */
    @Nullable
    private ViewGroup getContentView(Window window) {
        if (window == null) return null;
        ViewGroup vg = window.findViewById(R.id.rl_home_party_room_fragment);
        if (vg != null) return vg;
        return window.findViewById(android.R.id.content);
    }

    /**
     * The instance is built when this nested class is first loaded, which happens on the first
     * call to get().
     */
    private static final class SingletonHolder {
        private static final AnimationPool instance = new AnimationPool();
    }

    public static AnimationPool get() {
        return SingletonHolder.instance;
    }

    /**
     * Private so that get() is the only way to obtain the pool.
     */
    private AnimationPool() {}

    /**
     * Resolves a size in three steps: explicit positive layout params, else the laid-out size,
     * else a fresh measure. The result goes into outSize, and the log lines are its only other
     * effect.
     */
    private static void getViewSize(String tag, @NonNull View view, int[] outSize) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            LogUtil.d(TAG, "getViewSize -> tag:%s, id:%s, wh:%s|%s"
                , tag
                , view.getId()
                , lp.width, lp.height);
        } else {
            LogUtil.e(TAG, "getViewSize -> tag:%s, id:%s, wh:-|-"
                , tag, view.getId());
        }

        //补全动画信息
        //创建View时可能参数丢失、宽高等信息不完整，进行重新measure等操作
        int width = 0, height = 0;
        // Both sides must be positive; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and
        // fall through to the laid-out or measured size.
        if (lp != null && lp.width > 0 && lp.height > 0) {
            width = lp.width;
            height = lp.height;
        } else if (view.getWidth() > 0 && view.getHeight() > 0) {
            width = view.getWidth();
            height = view.getHeight();
        } else {
            // A measure spec of 0 means UNSPECIFIED with size 0, so the view reports the size it
            // wants; the larger of that and the current size is kept.
            view.measure(0, 0);
            width = Math.max(view.getMeasuredWidth(), view.getWidth());
            height = Math.max(view.getMeasuredHeight(), view.getHeight());
        }
        outSize[0] = width;
        outSize[1] = height;
    }

    /**
     * Only forgets the entries: views already added stay in their container but will no longer be
     * reused or removed by poll or release.
     */
    public void clearCurrentRecycler() {
        mRecycleMap.clear();
    }

    //获取居中对齐
    public void getCenterAlign(ViewGroup.LayoutParams lp, @Size(2) int[] outAlign, boolean isAnimView) {
        // A null lp, a null array or one shorter than two leaves outAlign untouched; otherwise
        // both axes go through the int overload.
        if (lp == null || outAlign == null || outAlign.length < 2) return;
        outAlign[0] = getCenterAlign(lp.width, isAnimView);
        outAlign[1] = getCenterAlign(lp.height, isAnimView);

        LogUtil.d(TAG, "AnimationPool" +
                " -> getCenterAlign" +
                " -> width:%s, height:%s" +
                ", caX:%s, caY:%s"
            , lp.width, lp.height
            , outAlign[0], outAlign[1]);
    }

    //获取居中对齐
    public int getCenterAlign(int size, boolean isAnimView) {
        // Sizes of zero or below, such as WRAP_CONTENT, give 0. Example: size 200 gives 100 for
        // the animation view (half) and 50 for any other view (a quarter).
        int align = 0;
        if (size > 0) {
            //动画视图取一半，其他取四分之一
            try {
                double alignDouble = ObjUtils.parseDouble(size) / (isAnimView ? 2D : 4D);
                align = ObjUtils.parseInt(alignDouble);
            } catch (Exception e) {
                // A parse failure leaves align at 0, so the point is not shifted.
                e.printStackTrace();
            }
        }
        LogUtil.d(TAG, "AnimationPool -> getCenterAlign -> size:%s, centerAlign:%s"
            , size, align);
        return align;
    }

    /**
     * Reads index 1 of the shared mCenterAlign array that getCenterAlign fills.
     */
    public int getCenterAlignOfHeight(ViewGroup.LayoutParams lp, boolean isAnimView) {
        return getCenterAlign(lp, isAnimView)[1];
    }

    /**
     * Passes isAnimView false, so the result is a quarter of the height.
     */
    public int getCenterAlignOfHeight(ViewGroup.LayoutParams lp) {
        return getCenterAlignOfHeight(lp, false);
    }

    /**
     * Reads index 0 of the shared mCenterAlign array that getCenterAlign fills.
     */
    public int getCenterAlignOfWidth(ViewGroup.LayoutParams lp, boolean isAnimView) {
        return getCenterAlign(lp, isAnimView)[0];
    }

    /**
     * Passes isAnimView false, so the result is a quarter of the width.
     */
    public int getCenterAlignOfWidth(ViewGroup.LayoutParams lp) {
        return getCenterAlignOfWidth(lp, false);
    }

    //获取居中对齐
    @Size(2)
    public int[] getCenterAlign(ViewGroup.LayoutParams lp, boolean isAnimView) {
        // Returns the static array itself, so the next call changes the values a caller is
        // holding.
        getCenterAlign(lp, mCenterAlign, isAnimView);
        return mCenterAlign;
    }

    /**
     * 释放资源
     */
    public void release(Window window) {
        // The map and queue cleanup is posted back through the handler from its async path, and
        // the callback logs the elapsed time.
        Handler handler = HandlerManage.create();
        handler.postAsync(() -> {
            long startTime = DateTime.currentTimeMillis();
            // The cleanup below removes the pooled views from the container, empties the recycle
            // map, then releases and clears the pending and running holders.
            handler.post(() -> {
            //移除现有view
            ViewGroup vg = getContentView(window);
            if (vg != null) {
                // Only views recorded in the recycle map are looked up; ids not found in this
                // container are skipped.
                Set<Integer> keys = mRecycleMap.keySet();
                for (Integer id : keys) {
                    try {
                        View view = vg.findViewById(id);
                        if (view == null) continue;
                        // Each removal is its own posted task, so a failure in one view does not
                        // stop the others.
                        handler.post(() -> {
                            try {
                                vg.removeView(view);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        LogUtil.d(TAG, "release -> remove -> success, id:%s", id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d(TAG, "release -> remove -> error, id:%s", id);
                    }
                }
            }
            // Cleared after the loop, so later runs of obtainRecycle create new views instead of
            // reusing removed ones.
            mRecycleMap.clear();
            //清除队列
            try {
                // Each pending holder drops its views, animations and timings before the queue is
                // emptied.
                for (AnimationHolder holder : mAnimationBuilderQueue) {
                    if (holder == null) continue;
                    holder.release();
                    LogUtil.d(TAG, "release -> clear -> mAnimationBuilderQueue success, id:%s", holder.getId());
                }
                mAnimationBuilderQueue.clear();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "release -> clear -> mAnimationBuilderQueue error");
            }
            try {
                // Running holders are released as well, which drops their AnimationXY reference,
                // and the list is then emptied.
                for (AnimationHolder holder : mRunningQueue) {
                    if (holder == null) continue;
                    holder.release();
                    LogUtil.d(TAG, "release -> clear -> mRunningQueue success, id:%s", holder.getId());
                }
                mRunningQueue.clear();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "release -> clear -> mRunningQueue error");
            }
            });
            return startTime;
        }, startTime -> {
            long endTime = DateTime.currentTimeMillis();
            LogUtil.d(TAG, "release -> clear -> end -> startTime:%s, endTime:%s, diffTime:%s"
                , startTime, endTime, endTime - startTime);
        });
    }

    //创建队列
    public CreateQueue with(@NonNull Window window) {
        // Each call makes a new builder bound to this window, but holders added through it go into
        // the static queue that every builder shares.
        return new CreateQueue(new AnimationBuilder(this, window));
    }

    /**
     * Fluent front for adding holders; createQueue hands back the builder that owns start, pause,
     * cancel and stop.
     */
    public static class CreateQueue {
        private final AnimationBuilder mAnimationBuilder;

        public CreateQueue(AnimationBuilder builder) {
            mAnimationBuilder = builder;
        }

        public CreateQueue addAnimationHolder(AnimationHolder holder) {
            mAnimationBuilder.add(holder);
            return this;
        }

        /**
         * The original holder and its shadows are added in the order the shadow holder built them.
         */
        public CreateQueue addAnimationHolder(@NonNull AnimationShadowHolder shadowHolder) {
            return addAnimationHolderAll(shadowHolder.build());
        }

        public CreateQueue addAnimationHolderAll(AnimationHolder... arr) {
            mAnimationBuilder.addAll(arr);
            return this;
        }

        public CreateQueue addAnimationHolderAll(List<AnimationHolder> list) {
            mAnimationBuilder.addAll(list);
            return this;
        }

        /**
         * Returns the same builder each time; the holders are already in the shared queue.
         */
        public AnimationBuilder createQueue() {
            return mAnimationBuilder;
        }

        /**
         * Counts the whole shared queue, including holders added through other builders.
         */
        public int getCount() {
            return mAnimationBuilder.getCount();
        }
    }

    /**
     * Runs the shared queue for one window: poll takes holders, startAnim and doBindHolder play
     * them, and the queue commands change state and call doValueAnimator on the running holders.
     */
    public static class AnimationBuilder {
        @NonNull
        private final AnimationPool mPool;
        @NonNull
        private final Window mWindow;

        /**
         * Called with true each time a recycle leaves the running list empty.
         */
        private Consumer<Boolean> mOnAnimationEndListener;

        public AnimationBuilder(@NonNull AnimationPool pool, @NonNull Window window) {
            mPool = pool;
            mWindow = window;
        }

        /**
         * Animation views are created with this window's context.
         */
        Context getContext() {
            return mWindow.getContext();
        }

        /**
         * Gets a view for the holder, records the window positions of its from and to views,
         * writes the resolved size into the view's layout params, then hands the view to
         * onBindHolder. On the early returns below onAnimEndCall is never called.
         */
        void startAnim(AnimationHolder animHolder, Consumer<Boolean> onAnimEndCall) {
            if (animHolder == null) {
                LogUtil.d(TAG, "startAnim -> animBean is null");
                return;
            }
            ViewGroup content = mPool.getContentView(mWindow);
            if (content == null) {
                LogUtil.d(TAG, "startAnim -> content is null");
                return;
            }
            OnAnimationBuilder animationBuilder = animHolder.getOnAnimationBuilder();
            if (animationBuilder == null) {
                LogUtil.d(TAG, "startAnim -> animationBuilder is null");
                return;
            }
            // Marks the Recycle busy before binding, so a second holder started meanwhile cannot
            // take the same view.
            Recycle recycle = obtainRecycle(animHolder);
            View fromView = animHolder.getFromView();
            View toView = animHolder.getToView();
            View view = recycle.getView();
            ViewGroup.LayoutParams lp = view.getLayoutParams();

            //取fromView、toView在窗口中的位置
            if (fromView != null) {
                // getLocationInWindow writes window coordinates into mTmpXY; when a from or to
                // view is set, its position replaces coordinates given through setFromView(int,
                // int) or setToView(int, int).
                fromView.getLocationInWindow(mTmpXY);
                animHolder.setFromXY(mTmpXY[0], mTmpXY[1]);
            }
            if (toView != null) {
                toView.getLocationInWindow(mTmpXY);
                animHolder.setToXY(mTmpXY[0], mTmpXY[1]);
            }
            // Writing positive pixel sizes back into lp matters because doBindHolder and checkXY
            // use lp.width and lp.height for centering and off-screen offsets.
            getViewSize("startAnim", view, mTmpViewSize);
            lp.width = mTmpViewSize[0];
            lp.height = mTmpViewSize[1];
            view.setLayoutParams(lp);
            LogUtil.d(TAG, "startAnim -> xy:%s|%s, wh:%s|%s"
                , mTmpXY[0], mTmpXY[1]
                , lp.width, lp.height);

            // setView also refreshes the Recycle id from the view's id.
            recycle.setView(view);
            // If onBindHolder returns a holder, binding happens at once. If it returns null, the
            // builder must call callback later, for example after an image loads. Until it does,
            // the holder stays in the running list.
            Consumer<AnimationHolder> callback = holder -> doBindHolder(holder, content, recycle, onAnimEndCall);
            AnimationHolder holder = animationBuilder.onBindHolder(animHolder, view, animHolder.getData(), animHolder.getHolderType(), callback);
            if (holder != null) callback.accept(holder);
        }

        /**
         * Runs once the holder is bound: centers the endpoints, attaches a new view to the
         * container, fades it in, builds the AnimationXY and posts its start after
         * fromDelayMillis.
         */
        private void doBindHolder(AnimationHolder animHolder, ViewGroup content, Recycle recycle, Consumer<Boolean> onAnimEndCall) {
            Context context = getContext();
            if (context == null) return;
            OnAnimationBuilder animationBuilder = animHolder.getOnAnimationBuilder();
            //动画类型
            final int type = animHolder.getHolderType();
            final View fromView = animHolder.getFromView();
            final View toView = animHolder.getToView();
            final View animView = recycle.getView();
            ViewGroup.LayoutParams lp = animView.getLayoutParams();

            //对齐View
            int alignType;
            //如果有FromView则获取
            alignType = animationBuilder.onEnableFromAlign(type);
            // DEFAULT keeps the raw point. Otherwise the from point is loaded into mTmpXY, shifted
            // and stored back. Example: a 200x100 fromView at (40, 300) with IN_PARENT adds a
            // quarter of each side and gives (90, 325).
            if (alignType != OnAnimationBuilder.AlignType.DEFAULT) {
                View alignView = fromView == null ? animView : fromView;
                animHolder.getFromViewXY(mTmpXY);
                getViewCenterAlign("FromView", alignView, fromView == null, alignType);
                animHolder.setFromXY(mTmpXY[0], mTmpXY[1]);
                LogUtil.d(TAG, "startAnim" +
                        " -> enableFromViewAlign" +
                        " -> type:%s, fXY:%s|%s"
                    , type
                    , animHolder.getFromViewX(), animHolder.getFromViewY());
            }

            //如果有ToView则获取
            alignType = animationBuilder.onEnableToAlign(type);
            // With no toView the animation view is measured and half of it subtracted, so its
            // center lands on the point. Example: an 80x80 view with point (500, 900) and
            // IN_PARENT gives (460, 860).
            if (alignType != OnAnimationBuilder.AlignType.DEFAULT) {
                View alignView = toView == null ? animView : toView;
                animHolder.getToViewXY(mTmpXY);
                getViewCenterAlign("ToView", alignView, toView == null, alignType);
                animHolder.setToXY(mTmpXY[0], mTmpXY[1]);
                LogUtil.d(TAG, "startAnim" +
                        " -> enableToViewAlign" +
                        " -> type:%s, tXY:%s|%s"
                    , type
                    , animHolder.getToViewX(), animHolder.getToViewY());
            }
            LogUtil.d(TAG, "startAnim" +
                    " -> animWH:%s|%s" +
                    ", fvXY:%s|%s" +
                    ", tvXY:%s|%s"
                , lp.width, lp.height
                , animHolder.getFromViewX()
                , animHolder.getFromViewY()
                , animHolder.getToViewX()
                , animHolder.getToViewY()
            );
            //获取开始动画类型，在动画开始前创建
            Animation addAnim = animHolder.getFromAddAnimation();
            // Keeps the map key in step with the view id before the entry is stored.
            recycle.setView(animView);
            // Stored under the view id while still marked busy; a reused Recycle overwrites its
            // own entry.
            mRecycleMap.put(recycle.getId(), recycle);
            // Only a newly created view is attached here; a reused view was attached when it was
            // first created.
            if (recycle.isNewRecycle()) {
                try {
                    //防止重复添加
                    if (content.indexOfChild(animView) != -1) {
                        content.removeView(animView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "startAnim -> view.remove error!, msg:" + e.getMessage());
                }

                try {
                    // Attached with the layout params that startAnim sized, so the container lays
                    // the view out at that size.
                    content.addView(animView, lp);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "startAnim -> view.add error!, msg:" + e.getMessage());
                }
                LogUtil.d(TAG, "startAnim -> view.add.newRecycle" +
                        " -> id:%s" +
                        ", type:%s" +
                        ", recycleCount:%s"
                    , recycle.getId()
                    , type
                    , mRecycleMap.size());
            }
            // Visible but transparent, so nothing shows until the add animation or the animator
            // start sets the alpha.
            setVisibility(animView, View.VISIBLE);
            animView.setAlpha(0);
            // An AlphaAnimation fades the view itself; any other add animation needs the holder
            // alpha set when it begins, or the view would stay transparent.
            if (addAnim != null) {
                addAnim.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        super.onAnimationStart(animation);
                        if (!(addAnim instanceof AlphaAnimation)) {
                            animView.setAlpha(animHolder.getAnimViewAlpha());
                        }
                    }
                });
                animView.startAnimation(addAnim);
            }
            //构建、执行动画
            AnimationXY va = animHolder.getAnimatorXY();
            int width = lp.width;
            int height = lp.height;
            // Sentinels become off-screen positions. Example: START_OUTSIDE with width 120 gives
            // fromX -120; END_OUTSIDE on a 1080-pixel-wide screen gives 1200.
            int fromX = checkXY(context, animHolder.getFromViewX(), width, height, true);
            int toX = checkXY(context, animHolder.getToViewX(), width, height, true);
            int fromY = checkXY(context, animHolder.getFromViewY(), width, height, false);
            int toY = checkXY(context, animHolder.getToViewY(), width, height, false);
            long xDuration = animHolder.getXDuration();
            long yDuration = animHolder.getYDuration();
            long fromDelayMillis = animHolder.getFromDelayMillis();
            LogUtil.d(TAG, "startAnim" +
                    " -> from:%s|%s" +
                    ", to:%s|%s" +
                    ", animViewVis:%s"
                , fromX
                , fromY
                , toX
                , toY
                , animView.getVisibility() == View.VISIBLE);

            int[] pathXs = animHolder.getPathXs();
            int[] pathYs = animHolder.getPathYs();
            // A new AnimationXY starts with no values, so an axis skipped below gets no animator
            // and keeps the start position set in the posted task.
            if (va == null) va = AnimationXY.create();
            // A path is only used for an axis whose duration is positive.
            if (xDuration > 0) {
                va.updateX(fromX, toX, pathXs);
                va.setDurationX(xDuration);
                va.setInterpolatorX(animHolder.getXInterpolator());
            }
            if (yDuration > 0) {
                va.updateY(fromY, toY, pathYs);
                va.setDurationY(yDuration);
                va.setInterpolatorY(animHolder.getYInterpolator());
            }
            // When the value on the chosen axis equals pathDelayXY, both axes pause for the path
            // delay.
            va.setPathDelay(animHolder.getPathDelayXY(), animHolder.isPathDelayX(), animHolder.getPathDelayMillis());
            // Stored so that pause, cancel and stop can reach the animators through mRunningQueue.
            animHolder.setAnimatorXY(va);

            // The same listener is added to both axis animators, so each callback runs once per
            // axis and the holder's counter decides when to act.
            AnimatorListenerAdapter aniAdapter = new AnimatorListenerAdapter() {
                // Hides the view, moves it back to 0,0 at full scale and marks its Recycle as free
                // in the map so the next holder can take it. Only then does it call onAnimEndCall
                // with true.
                private void recycle() {
                    setVisibility(animView, View.GONE);
                    animView.setX(0);
                    animView.setY(0);
                    animView.setScaleX(1.0f);
                    animView.setScaleY(1.0f);
                    recycle.setView(animView);
                    recycle.setRecycle(false);
                    mRecycleMap.put(recycle.getId(), recycle);
                    if (onAnimEndCall != null) onAnimEndCall.accept(true);
                }

                // isAnimStart counts axis starts; only the call that reaches the number of axes
                // with a positive duration shows the view and schedules the closing effects.
                // Example: two axes give false, then true.
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    final boolean isStart = animHolder.isAnimStart();
                    final float alpha = animHolder.getAnimViewAlpha();
                    if (isStart) {
                        setVisibility(animView, View.VISIBLE);
                        animView.setAlpha(alpha);
                        // False tells poll the motion has begun; queue() ignores false, so the
                        // next holder waits for this one's recycle.
                        post(() -> {
                            if (onAnimEndCall != null) onAnimEndCall.accept(false);
                        });
                        // Closing effects are timed from the longer axis so they finish together
                        // with the motion.
                        long animTime = Math.max(xDuration, yDuration);
                        //结束前缩小
                        long toScaleMillis = animHolder.getToScaleMillis();
                        // Example: animTime 1000 and toScaleMillis 300 start the shrink at 700 ms;
                        // with toScaleMillis 1200, Math.abs makes the delay 200.
                        if (toScaleMillis > 0)
                            post(() -> setAnimViewScale(animView, false, toScaleMillis), Math.abs(animTime - toScaleMillis));
                        //结束前执行移除动画，结束后回收
                        Animation toRemoveAni = animHolder.getToRemoveAnimation();
                        // Example: animTime 1000 and a 250 ms remove animation start it at 750 ms,
                        // and its end calls recycle.
                        if (toRemoveAni != null) {
                            post(() -> {
                                toRemoveAni.setAnimationListener(new SimpleAnimationListener() {
                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        super.onAnimationEnd(animation);
                                        recycle();
                                    }
                                });
                                animView.startAnimation(toRemoveAni);
                            }, Math.abs(animTime - toRemoveAni.getDuration()));
                        }
                    }
                    LogUtil.d(TAG, "animAdapter" +
                            " -> onAnimationStart" +
                            " -> isStart:%s" +
                            ", animViewVis:%s"
                        , isStart
                        , animView.getVisibility() == View.VISIBLE);
                }

                // isAnimEnd lowers the start count; the last axis to end brings it to 0. When a
                // remove animation exists, that animation's end recycles instead.
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    boolean isEnd = animHolder.isAnimEnd();
                    if (isEnd && animHolder.getToRemoveAnimation() == null) {
                        recycle();
                    }

                    // Read only for the log below.
                    final int size = mAnimationBuilderQueue.size();
                    LogUtil.d(TAG, "animAdapter" +
                            " -> onAnimationEnd" +
                            " -> isEnd:%s" +
                            ", size:%s"
                        , isEnd
                        , size);
                }
            };

            // Delayed by fromDelayMillis; the holder may be released before this runs, which
            // clears its AnimationXY, hence the null check.
            post(() -> {
                AnimationXY holderAnimXY = animHolder.getAnimatorXY();
                if (holderAnimXY == null) {
                    LogUtil.e(TAG, "startAnim -> holderAnimXY is null. fromDelayMillis:%s"
                        , fromDelayMillis);
                    return;
                }
                //设置动画开始时的X、Y
                animView.setX(fromX);
                // The view is placed at the start point before the animators run, so an axis
                // without an animator keeps this position.
                animView.setY(fromY);
                holderAnimXY.startValues(animView, aniAdapter, animHolder.isEnableTranslate());
                //开始时放大
                long fromScaleMillis = animHolder.getFromScaleMillis();
                // Grows from scale 0 to 1 alongside the motion.
                if (fromScaleMillis > 0) setAnimViewScale(animView, true, fromScaleMillis);
            }, fromDelayMillis);
        }

        /**
         * Replaces any earlier listener; poll reads it whenever the running list empties.
         */
        public void setOnAnimationEndListener(Consumer<Boolean> onAnimationEndListener) {
            mOnAnimationEndListener = onAnimationEndListener;
        }

        /**
         * ValueAnimator.cancel also calls onAnimationEnd for started animators, so the end
         * handling above can still run.
         */
        public void cancelQueue() {
            state = 3;
            doValueAnimator(3);
            LogUtil.d(TAG, "CancelQueue...");
        }

        public boolean isCancel() {
            return state == 3;
        }

        /**
         * Animator.pause and resume exist from API 19, hence the annotation.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        public void pauseQueue() {
            state = 2;
            doValueAnimator(2);
            LogUtil.d(TAG, "PauseQueue...");
        }

        /**
         * end() jumps each animator to its final value and fires its end callbacks; the running
         * list is then cleared, while the pending queue keeps its holders.
         */
        public void stopQueue() {
            state = 0;
            doValueAnimator(4);
            mRunningQueue.clear();
            LogUtil.d(TAG, "StopQueue...");
        }

        /**
         * Sequential mode: the next holder is polled only after the previous one's view is
         * recycled.
         */
        public void startQueue() {
            queue();
        }

        /**
         * Same as startQueue, but runs through the decor view's message queue.
         */
        public void startQueuePost() {
            post(this::queue);
        }

        /**
         * Starts every pending holder at once, one recursive poll per holder, until the queue is
         * empty.
         */
        public void startQueueSync() {
            sync();
        }

        public void startQueueSyncPost() {
            post(this::sync);
        }

        /**
         * Size of the shared pending queue, not only this builder's holders.
         */
        int getCount() {
            return mAnimationBuilderQueue.size();
        }

        AnimationBuilder add(AnimationHolder holder) {
            mAnimationBuilderQueue.add(holder);
            return this;
        }

        AnimationBuilder addAll(List<AnimationHolder> list) {
            mAnimationBuilderQueue.addAll(list);
            return this;
        }

        /**
         * Wraps the array as a fixed-size list and adds its holders in order.
         */
        AnimationBuilder addAll(AnimationHolder... arr) {
            return addAll(Arrays.asList(arr));
        }

        private void setVisibility(View view, int vis) {
            if (view == null) return;
            view.setVisibility(vis);
        }

        /**
         * Reuses the first free entry in HashMap iteration order, not in insertion order; if none
         * is free, asks the builder for a new view. Either way the layout params are adjusted and
         * the Recycle is returned marked busy.
         */
        private Recycle obtainRecycle(AnimationHolder holder) {
            OnAnimationBuilder builder = holder.getOnAnimationBuilder();
            final int type = holder.getHolderType();
            //复用之前添加过的，找到第一个可复用的视图
            Recycle recycle = null;
            View view = null;
            for (Integer recycleId : mRecycleMap.keySet()) {
                recycle = mRecycleMap.get(recycleId);
                //查询视图是否存在且没有被复用
                if (recycle != null && !recycle.isRecycle()) break;
                // Reset so that a loop ending without a free entry leaves recycle null.
                recycle = null;
            }
            // A reused view is already in the container, so doBindHolder will not add it again.
            if (recycle != null) {
                view = recycle.getView();
                recycle.setNewRecycle(false);
            }
            //找不到就新建
            if (recycle == null || view == null) {
                //create custom anim view
                view = builder.onCreateAnimView(getContext(), holder, type);
                //assign id
                int id = view.getId();
                // View.NO_ID is -1, so a view without an id gets a generated one, which the map
                // needs as its key.
                if (id <= 0) {
                    id = View.generateViewId();
                }
                view.setId(id);

                // A new Recycle is not put in the map here; doBindHolder stores it under the view
                // id.
                recycle = new Recycle();
                recycle.setNewRecycle(true);
                LogUtil.d(TAG, "obtainRecycle -> recycle -> id:%s, type:%s", recycle.getId(), type);
                LogUtil.d(TAG, "obtainRecycle -> recycle(new) -> id:%s, type:%s", id, type);
            }
            //补全动画信息
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A new view without params gets WRAP_CONTENT; startAnim later swaps these for
            // measured pixel sizes.
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The builder may change lp in place for this holder type before it is set on the
            // view.
            builder.onAnimViewLayoutParams(holder, lp, type);
            //重置LayoutParams
            view.setLayoutParams(lp);
            recycle.setView(view);
            // Stays busy until recycle() in doBindHolder clears the flag.
            recycle.setRecycle(true);
            recycle.setHolderType(type);
            LogUtil.d(TAG, "obtainRecycle -> recycle:%s", recycle);
            return recycle;
        }

        /**
         * Reads the point from mTmpXY and writes the shifted point back there. It also forces
         * left-to-right layout direction on the measured view, which may be the caller's from or
         * to view.
         */
        private void getViewCenterAlign(@NonNull String tag, @Nullable View view, boolean isAnimView, int alignType) {
            if (view == null) return;
            Context context = getContext();
            if (context == null) return;
            //获取控件宽高
            getViewSize("getViewCenterAlign", view, mTmpViewSize);
            int width = mTmpViewSize[0];
            int height = mTmpViewSize[1];
            int x = mTmpXY[0];
            int y = mTmpXY[1];
            //固定为从左到右的布局方向
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            //检查是否越界
            x = checkXY(context, x, width, height, true);
            // Off-screen sentinels are replaced before the shift, so an off-screen point is
            // centered as well.
            y = checkXY(context, y, width, height, false);
            //对齐类型
            boolean isIsInParent = alignType == OnAnimationBuilder.AlignType.IN_PARENT;
            //处理居中对齐x轴
            int caX = 0;
            // IN_PARENT shifts both axes, HORIZONTAL only x, and VERTICAL only y.
            if (isIsInParent || alignType == OnAnimationBuilder.AlignType.HORIZONTAL) {
                caX = mPool.getCenterAlign(width, isAnimView);
                // The animation view moves back by half its size so it is centered on the point;
                // any other view adds a quarter of its size.
                if (isAnimView) {
                    x -= caX;
                } else {
                    x += caX;
                }
            }
            //处理居中对齐y轴
            int caY = 0;
            if (isIsInParent || alignType == OnAnimationBuilder.AlignType.VERTICAL) {
                caY = mPool.getCenterAlign(height, isAnimView);
                if (isAnimView) {
                    y -= caY;
                } else {
                    y += caY;
                }
            }

            // The caller reads these back with setFromXY or setToXY.
            mTmpXY[0] = x;
            mTmpXY[1] = y;

            LogUtil.d(TAG, "AnimationPool" +
                    " -> tag:%s" +
                    " -> isAnimView:%s" +
                    ", alignType:%s" +
                    ", wh:%s|%s" +
                    ", centerAlignXY:%s|%s" +
                    ", alignXY:%s|%s"
                , tag
                , isAnimView
                , alignType
                , width, height
                , caX, caY
                , mTmpXY[0], mTmpXY[1]
            );
        }

        /**
         * Posts with no delay.
         */
        private boolean post(@NonNull Runnable r) {
            return post(r, 0);
        }

        /**
         * Without a decor view the task runs at once on the calling thread and the delay is
         * dropped; otherwise View.post or postDelayed queues it on the view's message queue.
         */
        private boolean post(@NonNull Runnable r, long delayMillis) {
            View decorView = mWindow.getDecorView();
            if (decorView == null) {
                r.run();
                return true;
            }
            // A delay of zero or less uses a plain post.
            if (delayMillis > 0) {
                return decorView.postDelayed(r, delayMillis);
            }
            return decorView.post(r);
        }

        /**
         * 0 idle, 1 running, 2 paused after pauseQueue, 3 cancelled after cancelQueue.
         */
        private int state = 0;

        public boolean isPause() {
            return state == 2;
        }

        public boolean isStop() {
            return state == 4;
        }

        /**
         * Paused or cancelled; start calls then resume animators instead of polling.
         */
        private boolean isWaiting() {
            return isPause() || isCancel();
        }

        /**
         * While waiting, only the first running holder is resumed and state is left unchanged.
         */
        private void queue() {
            if (isWaiting()) {
                doValueAnimator(0);
                return;
            }
            // A sequential run is already active, so a repeated start does not poll a second
            // holder.
            if (state == 1) return;
            state = 1;
            // Only true, from a recycle, moves on: state returns to 0 and queue polls the next
            // holder. An empty queue returns null without calling back, which ends the chain.
            poll("queue", b -> {
                if (!b) return;
                state = 0;
                queue();
            });
        }

        /**
         * While waiting, every running holder is resumed; otherwise holders are polled until poll
         * returns null.
         */
        private void sync() {
            if (isWaiting()) {
                doValueAnimator(1);
                return;
            }
            // Set before each poll; poll resets it to 0 once the queue is empty.
            state = 1;
            AnimationHolder holder = poll("sync", null);
            if (holder != null) {
                sync();
            }
        }

        /**
         * An empty queue resets state to 0, removes the idle views from the container and clears
         * the whole recycle map, so later runs create fresh views. Each polled holder is first
         * added to the running list. It is released and removed only when its view is recycled.
         * The end listener fires each time the running list becomes empty.
         */
        private AnimationHolder poll(String tag, Consumer<Boolean> call) {
            //获取队列
            AnimationHolder holder = mAnimationBuilderQueue.poll();
            if (holder == null) {
                state = 0;
                LogUtil.d(TAG, "poll %s finish %s", tag, mOnAnimationEndListener);
                ViewGroup parent = mPool.getContentView(mWindow);
                for (Recycle r : mRecycleMap.values()) {
                    View v = r == null ? null : r.getView();
                    // Busy views stay in the container; their recycle() later puts them back into
                    // the map that is cleared below.
                    if (parent != null && v != null && !r.isRecycle()) post(() -> parent.removeView(v));
                }
                mRecycleMap.clear();
                return null;
            }
            // Added before starting, so queue commands reach a holder whose binding is still
            // waiting for its callback.
            mRunningQueue.add(holder);
            // The from view gets the holder's hide visibility, INVISIBLE by default, while the
            // copy animates.
            if (holder.isHideFromView()) {
                setVisibility(holder.getFromView(), holder.getHideFromViewVisibility());
            }
            long id = holder.getId();
            startAnim(holder, b -> {
                // True comes only from recycle(), so the holder is released and removed only after
                // its view is free.
                if (b) {
                    holder.release();
                    mRunningQueue.remove(holder);
                    //全部动画执行完毕时回调
                    if (mRunningQueue.isEmpty()) {
                        if (mOnAnimationEndListener != null) mOnAnimationEndListener.accept(true);
                    }
                    LogUtil.w(TAG, "poll -> startAnim -> %s id:%s" +
                            ", mRunningQueue.size=%s"
                        , tag, id
                        , mRunningQueue.size());
                }
                // The caller's callback receives both the start signal (false) and the recycle
                // signal (true).
                if (call != null) call.accept(b);
            });
            LogUtil.d(TAG, "poll -> %s id:%s, running..."
                , tag, id);
            return holder;
        }

        /**
         * Code 0 acts only on the first running holder; every other code acts on all of them.
         */
        private void doValueAnimator(int type) {
            LogUtil.d(TAG, "doValueAnimator -> type:%s, runningSize:%s"
                , type, mRunningQueue.size());
            if (mRunningQueue.size() == 0) return;
            if (type == 0) {
                try {
                    AnimationHolder holder = mRunningQueue.get(0);
                    doValueAnimator(holder, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Iterates a copy because ending an animator can recycle its view and remove the
            // holder from mRunningQueue during the loop.
            for (AnimationHolder holder : new ArrayList<>(mRunningQueue)) {
                doValueAnimator(holder, type);
            }
        }

        private void doValueAnimator(AnimationHolder holder, int type) {
            if (holder == null) {
                LogUtil.e(TAG, "doValueAnimator -> holder is null. status:%s", type);
                return;
            }
            AnimationXY animationXY = holder.getAnimatorXY();
            doValueAnimator(animationXY, type);
        }

        /**
         * Codes 0 and 1 start or resume, 2 pauses, 3 cancels and 4 ends; unknown codes only log.
         */
        private void doValueAnimator(AnimationXY animationXY, int type) {
            if (animationXY == null) {
                LogUtil.e(TAG, "doValueAnimator -> AnimationXY is null. status:%s", type);
                return;
            }
            switch (type) {
                case 0:
                case 1:
                    // When paused or cancelled, animators are resumed rather than started, because
                    // start() would replay them from the first keyframe.
                    if (isWaiting()) {
                        animationXY.resume();
                        break;
                    }
                    animationXY.start();
                    break;
                case 2:
                    animationXY.pause();
                    break;
                case 3:
                    animationXY.cancel();
                    break;
                case 4:
                    animationXY.stop();
                    break;
            }
            LogUtil.d(TAG, "doValueAnimator -> status:%s, va:%s"
                , type, animationXY);
        }

        /**
         * Zoom scales from 0 to 1, otherwise from 1 to 0, over animationMillis on both axes. The
         * two animators use ValueAnimator's default accelerate-decelerate interpolator.
         */
        private void setAnimViewScale(View view, boolean zoom, long animationMillis) {
            float s = 0, e = 0;
            if (zoom) {
                s = 0;
            } else {
                s = 1;
            }
            if (zoom) {
                e = 1;
            } else {
                e = 0;
            }

            ValueAnimator animX = ValueAnimator.ofFloat(s, e);
            ValueAnimator animY = ValueAnimator.ofFloat(s, e);
            animX.setDuration(animationMillis);
            animY.setDuration(animationMillis);
            animX.addUpdateListener(animator
                -> view.setScaleX(ObjUtils.parseFloat(animator.getAnimatedValue())));
            animY.addUpdateListener(animator
                -> view.setScaleY(ObjUtils.parseFloat(animator.getAnimatedValue())));
            animX.start();
            animY.start();
        }
    }

    /**
     * 需要在动画类型中确定是否对齐fromView和toView
     */
    public interface OnAnimationBuilder {
        /**
         * 绑定AnimationHolder；如果部分View需要等待资源层回调才能显示、需要子线程加载数据等，则需要在此处等到满足创建条件后进行回调
         * 如：等待图片下载、等待无法及时获取的资源数据等操作
         *
         * @param animHolder      需要动画加载的Holder
         * @param animView        已经创建好的视图
         * @param data            绑定的数据
         * @param holderType      动画类型
         * @param callback        满足条件时传入holder进行回调
         * @return 不为空时立即加载动画
         */
        @Nullable
        AnimationHolder onBindHolder(@NonNull AnimationHolder animHolder
            , @NonNull View animView
            , @Nullable Object data
            , int holderType
            , @NonNull Consumer<AnimationHolder> callback);

        /**
         * create anim view
         *
         * @param context         context
         * @param animHolder      holder
         * @param holderType      动画类型
         * @return view
         */
        @NonNull
        View onCreateAnimView(@NonNull Context context
            , @NonNull AnimationHolder animHolder
            , int holderType);

        /**
         * on anim view LayoutParams
         *
         * @param animHolder   holder
         * @param lp           params
         * @param typeOfCreate 动画类型
         */
        void onAnimViewLayoutParams(@NonNull AnimationHolder animHolder
            , @NonNull ViewGroup.LayoutParams lp
            , int typeOfCreate);

        /**
         * Source-retention IntDef, so only lint checks these values; doBindHolder skips alignment
         * for DEFAULT, and getViewCenterAlign treats IN_PARENT as both axes.
         */
        @IntDef({AlignType.DEFAULT, AlignType.IN_PARENT
            , AlignType.HORIZONTAL, AlignType.VERTICAL})
        @Retention(RetentionPolicy.SOURCE)
        @interface AlignType {
            //默认，使用开始值、结束值
            int DEFAULT = 0;
            //针对父容器居中对齐
            int IN_PARENT = 3;
            //只针对横向居中对齐
            int HORIZONTAL = 1;
            //只针对纵向居中对齐
            int VERTICAL = 2;
        }

        /**
         * 决定动画启动时是否对fromView进行居中对齐
         *
         * @param type 具体动画
         *             - 在此处可以自定义fromView对齐方式
         * @return 对齐方式
         */
        @AlignType
        int onEnableFromAlign(int type);

        /**
         * 决定动画结束时是否对齐toView
         *
         * @param type 具体动画
         *             - 在此处可以自定义toView对齐方式
         * @return 对齐方式
         */
        @AlignType
        int onEnableToAlign(int type);

    }

    /**
     * One pooled animation view with its type and flags; isRecycle true means a holder is using
     * it.
     */
    private static class Recycle {
        private int id;
        private View view;
        private int holderType;
        //是否已被占用
        private boolean isRecycle;
        //是否是新复用
        private boolean isNewRecycle;

        public int getHolderType() {
            return holderType;
        }

        public int getId() {
            return id;
        }

        public View getView() {
            return view;
        }

        public boolean isNewRecycle() {
            return isNewRecycle;
        }

        public boolean isRecycle() {
            return isRecycle;
        }

        public void setHolderType(int holderType) {
            this.holderType = holderType;
        }

        public void setNewRecycle(boolean newRecycle) {
            isNewRecycle = newRecycle;
        }

        public void setRecycle(boolean recycle) {
            isRecycle = recycle;
        }

        /**
         * The id follows the view's id and is 0 for a null view; the recycle map is keyed by this
         * id.
         */
        public void setView(View view) {
            this.view = view;
            this.id = view == null ? 0 : view.getId();
        }

        @NonNull
        @Override
        public String toString() {
            return "Recycle{" +
                "id=" + id +
                ", view=" + view +
                ", holderType=" + holderType +
                ", isRecycle=" + isRecycle +
                ", isNewRecycle=" + isNewRecycle +
                '}';
        }
    }

    /**
     * Only the two sentinels change; other coordinates pass through without clamping. Example:
     * START_OUTSIDE on y with height 60 gives -60; END_OUTSIDE on a 1920-pixel-high screen gives
     * 1980.
     */
    private static int checkXY(Context context, int xy, int width, int height, boolean isX) {
        //如果是2147483647或者-2147483648表示从屏幕外 启动/结束
        if (xy == AnimationHolder.START_OUTSIDE)
            xy = -(isX ? width : height);
        else if (xy == AnimationHolder.END_OUTSIDE) {
            xy = isX ? SysUtil.getScreenWidth(context) + width : SysUtil.getScreenHeight(context) + height;
        }
        LogUtil.d(TAG, "AnimationPool -> checkXY" +
                " -> xy:%s" +
                ", width:%s, height:%s" +
                ", isX:%s"
            , xy
            , width, height
            , isX);
        return xy;
    }

    /**
     * No-op base so that a listener overrides only the callback it needs.
     */
    public static class SimpleAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {/*非必要处理*/}

        @Override
        public void onAnimationEnd(Animation animation) {/*非必要处理*/}

        @Override
        public void onAnimationRepeat(Animation animation) {/*非必要处理*/}
    }

    /**
     * Holds keyframes, durations, interpolators and a path pause for both axes. startValues builds
     * new ValueAnimators from them, and start, pause, resume, cancel and stop act on the animators
     * from the latest startValues call.
     */
    public static class AnimationXY {
        private ValueAnimator mValueAnimatorX, mValueAnimatorY;
        private int[] valuesX, valuesY;

        public void setDurationX(long durationX) {
            this.durationX = durationX;
        }

        public void setDurationY(long durationY) {
            this.durationY = durationY;
        }

        private long durationX = 0, durationY = 0;
        private Interpolator interpolatorX;
        private Interpolator interpolatorY;

        public static AnimationXY create() {
            return new AnimationXY();
        }

        private int pathDelayXY;
        private boolean isPathDelayX;
        private long durationPathDelay;

        public void setPathDelay(int pathDelayXY, boolean isPathDelayX, long duration) {
            this.pathDelayXY = pathDelayXY;
            this.isPathDelayX = isPathDelayX;
            this.durationPathDelay = duration;
        }

        /**
         * Starts without an end listener.
         */
        public void startValues(View view) {
            startValues(view, null, false);
        }

        //到达暂停点时暂停动画，延时后继续
        private void checkPausePath(View view, int xy, boolean isX) {
            // Animated values are whole pixels sampled per frame, so the pause happens only on
            // frames that land exactly on pathDelayXY for the chosen axis.
            if (view == null || isX != isPathDelayX || xy != pathDelayXY) return;
            if (mValueAnimatorX != null) mValueAnimatorX.pause();
            if (mValueAnimatorY != null) mValueAnimatorY.pause();
            // Both axes resume after durationPathDelay through the view's message queue.
            view.postDelayed(() -> {
                if (mValueAnimatorX != null) mValueAnimatorX.resume();
                if (mValueAnimatorY != null) mValueAnimatorY.resume();
            }, durationPathDelay);
        }

        /**
         * Axes with fewer than two values get no new animator. The listener is added to each axis
         * animator, so its callbacks run once per axis.
         */
        public void startValues(View view, Animator.AnimatorListener a, boolean isTranslate) {
            if (view == null) return;
            // ofInt needs at least a from value and a to value to move between them.
            if (valuesX != null && valuesX.length > 1)
                mValueAnimatorX = ValueAnimator.ofInt(valuesX);
            if (valuesY != null && valuesY.length > 1)
                mValueAnimatorY = ValueAnimator.ofInt(valuesY);
            LogUtil.d(TAG, "startValues -> from:%s|%s, xArr:%s, yArr:%s"
                , view.getX()
                , view.getY()
                , Arrays.toString(valuesX)
                , Arrays.toString(valuesY));
            // Made visible before the animators run; the alpha is still set elsewhere.
            view.setVisibility(View.VISIBLE);
            if (mValueAnimatorX != null) {
                if (interpolatorX != null) mValueAnimatorX.setInterpolator(interpolatorX);
                mValueAnimatorX.setDuration(durationX);
                mValueAnimatorX.addUpdateListener(animator -> {
                    int valueX = ObjUtils.parseInt(animator.getAnimatedValue());
                    view.setX(valueX);
                    checkPausePath(view, valueX, true);
                });
                if (a != null) mValueAnimatorX.addListener(a);
                mValueAnimatorX.start();
            }
            if (mValueAnimatorY != null) {
                if (interpolatorY != null) mValueAnimatorY.setInterpolator(interpolatorY);
                mValueAnimatorY.setDuration(durationY);
                mValueAnimatorY.addUpdateListener(animator -> {
                    int valueY = ObjUtils.parseInt(animator.getAnimatedValue());
                    view.setY(valueY);
                    checkPausePath(view, valueY, false);
                });
                if (a != null) mValueAnimatorY.addListener(a);
                mValueAnimatorY.start();
            }
        }

        /**
         * Null paths give plain two-point arrays for both axes.
         */
        public AnimationXY update(int fromX, int fromY, int toX, int toY) {
            return update(fromX, fromY, toX, toY, null, null);
        }

        /**
         * Stores the array as given, without adding from and to, so the caller passes all
         * keyframes.
         */
        public AnimationXY updateX(int... arr) {
            this.valuesX = arr;
            return this;
        }

        public AnimationXY updateY(int... arr) {
            this.valuesY = arr;
            return this;
        }

        public AnimationXY update(int fromX, int fromY, int toX, int toY
            , int[] pathXs, int[] pathYs) {
            this.valuesX = createAnimValues(fromX, toX, pathXs);
            this.valuesY = createAnimValues(fromY, toY, pathYs);
            return this;
        }

        public AnimationXY updateX(int fromX, int toX, int[] pathXs) {
            this.valuesX = createAnimValues(fromX, toX, pathXs);
            return this;
        }

        public AnimationXY updateY(int fromY, int toY, int[] pathYs) {
            this.valuesY = createAnimValues(fromY, toY, pathYs);
            return this;
        }

        /**
         * Sets the X interpolator only; Y keeps its own.
         */
        public void setInterpolator(Interpolator interpolator) {
            setInterpolatorX(interpolator);
        }

        public void setInterpolatorX(Interpolator interpolatorX) {
            this.interpolatorX = interpolatorX;
        }

        public void setInterpolatorY(Interpolator interpolatorY) {
            this.interpolatorY = interpolatorY;
        }

        /**
         * Restarts existing animators from the first keyframe; before startValues there are none
         * and nothing happens.
         */
        public void start() {
            if (mValueAnimatorX != null) mValueAnimatorX.start();
            if (mValueAnimatorY != null) mValueAnimatorY.start();
        }

        public void pause() {
            if (mValueAnimatorX != null) mValueAnimatorX.pause();
            if (mValueAnimatorY != null) mValueAnimatorY.pause();
        }

        public void resume() {
            if (mValueAnimatorX != null) mValueAnimatorX.resume();
            if (mValueAnimatorY != null) mValueAnimatorY.resume();
        }

        public void cancel() {
            if (mValueAnimatorX != null) mValueAnimatorX.cancel();
            if (mValueAnimatorY != null) mValueAnimatorY.cancel();
        }

        /**
         * end() jumps to the final value and fires the end callbacks, unlike cancel, which stops
         * where the animator is.
         */
        public void stop() {
            if (mValueAnimatorX != null) mValueAnimatorX.end();
            if (mValueAnimatorY != null) mValueAnimatorY.end();
        }

        public void setDuration(long duration) {
            setDurationX(duration);
            setDurationY(duration);
        }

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
                ", pathDelayXY=" + pathDelayXY +
                ", isPathDelayX=" + isPathDelayX +
                '}';
        }
    }

    /**
     * Builds one original holder plus shadowCount copies that start later, giving a trailing
     * effect; build returns the list for CreateQueue.
     */
    public abstract static class AnimationShadowHolder {
        private final List<AnimationHolder> holders = new ArrayList<>();

        /**
         * create calls the abstract methods during construction, before a subclass's field
         * initializers run, so they must not rely on subclass fields.
         */
        public AnimationShadowHolder(int shadowCount) {
            this(shadowCount, false);
        }

        public AnimationShadowHolder(int shadowCount, boolean isAlpha) {
            create(shadowCount, isAlpha);
        }

        @NonNull
        public abstract AnimationHolder onCreateHolder(int index);

        public abstract int onShadowIntervalDuration(int index);

        /**
         * Delays add up. Example: base delay 50, interval 100 each and count 3 give shadow delays
         * 150, 250 and 350; with isAlpha their alphas are 1/2, 1/3 and 1/4.
         */
        private void create(int shadowCount, boolean isAlpha) {
            int intervalDuration = 0;
            //第一个为原始动画，其余为影子动画
            AnimationHolder holder = onCreateHolder(0);
            long fromDelayMillis = holder.getFromDelayMillis();
            long toDelayMillis = holder.getToDelayMillis();
            long pathDelayMillis = holder.getPathDelayMillis();
            int pathDelayXY = holder.getPathDelayXY();
            boolean pathDelayX = holder.isPathDelayX();
            holders.add(holder);
            // Runs from 1 to shadowCount inclusive, so shadowCount + 1 holders result; zero or a
            // negative count keeps only the original.
            for (int index = 1; index <= shadowCount; index++) {
                AnimationHolder shadow = onCreateHolder(index);
                // Each shadow's interval is added to the running total, so shadow n waits for the
                // sum of intervals 1 to n.
                intervalDuration += onShadowIntervalDuration(index);
                shadow.setFromDelayMillis(intervalDuration + fromDelayMillis);
                shadow.setToDelayMillis(toDelayMillis);
                shadow.setPathDelayMillis(pathDelayX, pathDelayXY, pathDelayMillis);
                if (isAlpha) {
                    // Alpha 1/(index+1), so later shadows are fainter.
                    shadow.setAnimViewAlpha(1.0F / (index + 1));
                }
                holders.add(shadow);
            }
        }

        /**
         * Returns the internal list itself.
         */
        List<AnimationHolder> build() {
            return holders;
        }
    }

    /**
     * Describes one animation: the builder that makes and binds its view, data and type,
     * endpoints, path, timings and effects, plus the AnimationXY stored once it starts.
     */
    public static class AnimationHolder {
        /**
         * Coordinate sentinels that checkXY turns into positions just off the screen edge.
         */
        public static final int START_OUTSIDE = Integer.MAX_VALUE;
        public static final int END_OUTSIDE = Integer.MIN_VALUE;
        private final long id;
        private final OnAnimationBuilder onAnimationBuilder;
        private final Object data;
        private final int holderType;
        /**
         * Counts axis starts minus axis ends; isAnimStart and isAnimEnd read it to act once per
         * holder.
         */
        private final AtomicInteger atoIsStart;
        private View fromView, toView;
        private Interpolator xInterpolator;
        private Interpolator yInterpolator;
        private long xDuration, yDuration;
        private int fromViewX, fromViewY;
        private int[] pathXs, pathYs;
        private int toViewX, toViewY;
        private long fromDelayMillis, toDelayMillis, pathDelayMillis;
        private int pathDelayXY;
        private boolean isPathDelayX;
        private long fromScaleMillis, toScaleMillis;
        private boolean isHideFromView;
        private int hideFromViewVisibility;
        private float animViewAlpha;
        private boolean enableTranslate;
        private Animation fromAddAnimation;
        private Animation toRemoveAnimation;
        private AnimationXY animatorXY;

        public AnimationHolder(Object data, int holderType
            , @NonNull OnAnimationBuilder onAnimationBuilder) {
            this(-1, data, holderType, onAnimationBuilder);
        }

        /**
         * A negative id is replaced by one derived from Math.random(); ids are not checked for
         * uniqueness.
         */
        public AnimationHolder(long id, Object data, int holderType
            , @NonNull OnAnimationBuilder onAnimationBuilder) {
            // Any non-negative id, including 0, is kept as given.
            this.id = id < 0 ? ObjUtils.parseInt(Double.valueOf(Math.random() * Integer.MAX_VALUE)) : id;
            this.data = data;
            this.holderType = holderType;
            this.onAnimationBuilder = onAnimationBuilder;
            hideFromViewVisibility = View.INVISIBLE;
            animViewAlpha = 1;
            atoIsStart = new AtomicInteger();
        }

        /**
         * Resolves to the (long, Object, OnAnimationBuilder) constructor, so data is null and type
         * is 0.
         */
        public AnimationHolder(long id, @NonNull OnAnimationBuilder onAnimationBuilder) {
            this(id, null, onAnimationBuilder);
        }

        /**
         * Resolves to the (Object, int, OnAnimationBuilder) constructor with null data and a
         * random id.
         */
        public AnimationHolder(int holderType, @NonNull OnAnimationBuilder onAnimationBuilder) {
            this(null, holderType, onAnimationBuilder);
        }

        public AnimationHolder(long id, Object data, @NonNull OnAnimationBuilder onAnimationBuilder) {
            this(id, data, 0, onAnimationBuilder);
        }

        /**
         * The long literal selects the (long, Object, OnAnimationBuilder) constructor, which gives
         * a random id and type 0.
         */
        public AnimationHolder(Object data, @NonNull OnAnimationBuilder onAnimationBuilder) {
            this(-1L, data, onAnimationBuilder);
        }

        /**
         * The literal 0 is an int, so this selects the (int holderType, ...) constructor: type 0
         * with a random id, not id 0.
         */
        public AnimationHolder(@NonNull OnAnimationBuilder onAnimationBuilder) {
            this(0, onAnimationBuilder);
        }

        public void getFromViewXY(@NonNull @Size(2) int[] outXY) {
            outXY[0] = getFromViewX();
            outXY[1] = getFromViewY();
        }

        public void getToViewXY(@NonNull @Size(2) int[] outXY) {
            outXY[0] = getToViewX();
            outXY[1] = getToViewY();
        }

        void setFromXY(int x, int y) {
            this.fromViewX = x;
            this.fromViewY = y;
        }

        /**
         * Window coordinates in pixels; startAnim overwrites them when a from view is set.
         */
        public void setFromView(int x, int y) {
            setFromXY(x, y);
        }

        public void setFromView(View fromView) {
            this.fromView = fromView;
        }

        /**
         * The pause triggers when the chosen axis, X if isPathDelayX, reaches xy exactly.
         */
        public void setPathDelayMillis(boolean isPathDelayX, int xy, long durationPathDelay) {
            this.isPathDelayX = isPathDelayX;
            this.pathDelayXY = xy;
            this.pathDelayMillis = durationPathDelay;
        }

        //动画路程点
        public void setPath(int[] pathXs, int[] pathYs) {
            // The points go between the from and to values, and only on an axis whose duration is
            // positive.
            this.pathXs = pathXs;
            this.pathYs = pathYs;
        }

        void setToXY(int x, int y) {
            this.toViewX = x;
            this.toViewY = y;
        }

        public void setToView(View toView) {
            this.toView = toView;
        }

        public void setToView(int x, int y) {
            setToXY(x, y);
        }

        public void setXInterpolator(Interpolator xInterpolator) {
            this.xInterpolator = xInterpolator;
        }

        public void setYInterpolator(Interpolator yInterpolator) {
            this.yInterpolator = yInterpolator;
        }

        /**
         * Both axes get the same duration.
         */
        public void setDuration(long duration, boolean isTranslate) {
            setXDuration(duration);
            setYDuration(duration);
            enableTranslate = isTranslate;
        }

        public void setXDuration(long xDuration) {
            this.xDuration = xDuration;
        }

        public void setYDuration(long yDuration) {
            this.yDuration = yDuration;
        }

        public void setFromDelayMillis(long fromDelayMillis) {
            this.fromDelayMillis = fromDelayMillis;
        }

        //default 0
        public void setToDelayMillis(long toDelayMillis) {
            this.toDelayMillis = toDelayMillis;
        }

        /**
         * When positive, the view grows from 0 to full size over this time as the motion starts.
         */
        public void setFromScaleMillis(long fromScaleMillis) {
            this.fromScaleMillis = fromScaleMillis;
        }

        /**
         * When positive, the view shrinks to 0 over this time, ending with the longer axis.
         */
        public void setToScaleMillis(long toScaleMillis) {
            this.toScaleMillis = toScaleMillis;
        }

        /**
         * Applied to the from view when poll starts the holder and isHideFromView is set.
         */
        public void setHideFromViewVisibility(int hideFromViewVisibility) {
            this.hideFromViewVisibility = hideFromViewVisibility;
        }

        public void setHideFromView(boolean hideFromView) {
            isHideFromView = hideFromView;
        }

        /**
         * Applied when the motion starts; shadows use lower values for a trailing fade.
         */
        public void setAnimViewAlpha(float animViewAlpha) {
            this.animViewAlpha = animViewAlpha;
        }

        public void setFromAddAnimation(Animation fromAddAnimation) {
            this.fromAddAnimation = fromAddAnimation;
        }

        public void setToRemoveAnimation(Animation toRemoveAnimation) {
            this.toRemoveAnimation = toRemoveAnimation;
        }

        void setAnimatorXY(AnimationXY animatorXY) {
            this.animatorXY = animatorXY;
        }

        public long getId() {
            return id;
        }

        Object getData() {
            return data;
        }

        OnAnimationBuilder getOnAnimationBuilder() {
            return onAnimationBuilder;
        }

        int getHolderType() {
            return holderType;
        }

        @Nullable
        public View getFromView() {
            return fromView;
        }

        @Nullable
        public View getToView() {
            return toView;
        }

        Interpolator getXInterpolator() {
            return xInterpolator;
        }

        Interpolator getYInterpolator() {
            return yInterpolator;
        }

        public long getXDuration() {
            return xDuration;
        }

        public long getYDuration() {
            return yDuration;
        }

        public int getFromViewX() {
            return fromViewX;
        }

        public int getFromViewY() {
            return fromViewY;
        }

        public int[] getPathXs() {
            return pathXs;
        }

        public int[] getPathYs() {
            return pathYs;
        }

        public int getToViewX() {
            return toViewX;
        }

        public int getToViewY() {
            return toViewY;
        }

        long getFromDelayMillis() {
            return fromDelayMillis;
        }

        long getToDelayMillis() {
            return toDelayMillis;
        }

        long getFromScaleMillis() {
            return fromScaleMillis;
        }

        long getToScaleMillis() {
            return toScaleMillis;
        }

        long getPathDelayMillis() {
            return pathDelayMillis;
        }

        public int getPathDelayXY() {
            return pathDelayXY;
        }

        public boolean isPathDelayX() {
            return isPathDelayX;
        }

        public boolean isHideFromView() {
            return isHideFromView;
        }

        public int getHideFromViewVisibility() {
            return hideFromViewVisibility;
        }

        public float getAnimViewAlpha() {
            return animViewAlpha;
        }

        public boolean isEnableTranslate() {
            return enableTranslate;
        }

        /**
         * Fade in from 0 to 1; as an AlphaAnimation it runs without the listener that sets the
         * holder alpha.
         */
        public void setFromAddAlpha(long duration) {
            AlphaAnimation a = new AlphaAnimation(0.0f, 1.0f);
            a.setDuration(duration);
            setFromAddAnimation(a);
        }

        /**
         * AnimationUtils.loadAnimation throws Resources.NotFoundException for an unknown id.
         */
        public void setFromAddAnimation(Context context, @AnimRes int animId) {
            setFromAddAnimation(AnimationUtils.loadAnimation(context, animId));
        }

        public void clearFromAddAnimation() {
            setFromAddAnimation(null);
        }

        /**
         * Fade out from 1 to 0; its duration decides how long before the motion ends it starts,
         * and its end recycles the view.
         */
        public void setToRemoveAlpha(long duration) {
            AlphaAnimation a = new AlphaAnimation(1.0f, 0.0f);
            a.setDuration(duration);
            setToRemoveAnimation(a);
        }

        public void setToRemoveAnimation(Context context, @AnimRes int animId) {
            setToRemoveAnimation(AnimationUtils.loadAnimation(context, animId));
        }

        public void clearToRemoveAnimation() {
            setToRemoveAnimation(null);
        }

        Animation getFromAddAnimation() {
            return fromAddAnimation;
        }

        Animation getToRemoveAnimation() {
            return toRemoveAnimation;
        }

        AnimationXY getAnimatorXY() {
            return animatorXY;
        }

        //X、Y轴动画都已开始时返回true
        boolean isAnimStart() {
            // Each call adds one. With both durations at 0 the total is 0, so any call returns
            // true.
            long xDuration = getXDuration();
            long yDuration = getYDuration();
            int total = 0;
            if (xDuration > 0) total++;
            if (yDuration > 0) total++;
            return atoIsStart.incrementAndGet() >= total;
        }

        /**
         * Each axis end subtracts one. Example: with two axes started the count goes 2 to 1
         * (false), then 1 to 0 (true).
         */
        boolean isAnimEnd() {
            int value = atoIsStart.decrementAndGet();
            return value <= 0;
        }

        /**
         * Resets every mutable setting to its constructor default; the id, data, type, builder and
         * start counter are kept.
         */
        void release() {
            try {
                fromView = null;
                toView = null;
                xInterpolator = null;
                yInterpolator = null;
                fromAddAnimation = null;
                toRemoveAnimation = null;
                animatorXY = null;

                enableTranslate = isHideFromView = false;
                pathDelayXY = toViewX = toViewY = fromViewX = fromViewY = 0;
                animViewAlpha = 1.0F;
                fromDelayMillis = toDelayMillis = pathDelayMillis = fromScaleMillis = toScaleMillis = xDuration = yDuration = 0L;
                pathXs = pathYs = null;

                hideFromViewVisibility = View.INVISIBLE;
                isPathDelayX = false;

                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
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
                ", pathDelayMillis=" + pathDelayMillis +
                ", pathDelayXY=" + pathDelayXY +
                ", isPathDelayX=" + isPathDelayX +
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
}
