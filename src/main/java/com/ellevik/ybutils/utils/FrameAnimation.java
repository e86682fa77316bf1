/*
 * Plays a frame-by-frame animation on a View by posting each step through a shared Handler.
 * Callers build it as a chain: create gives a FrameRequest for timing, looping and start/end
 * frames; load stores the frames and returns a FrameBuilder; into attaches a FrameControl, which
 * play, stop and pause then drive. The request, builder and control of one chain all share a
 * single FrameData, so a setting made at any stage reaches the running control. time, loop and the
 * index setters return the FrameRequest, but load returns the builder, so those setters must be
 * called before load.
 */
package com.ellevik.ybutils.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;

/**
 * 帧动画
 */
public final class FrameAnimation {
    private static Handler mHandler;
    public static FrameRequest create(){
        return create(HandlerManage.create());
    }
    public static FrameRequest create(Handler handler){
        // Only the first handler is kept. Later calls reuse it, including create() with a fresh
        // HandlerManage handler, so all animations post through one handler.
        if (mHandler == null) mHandler = handler;
        return new FrameRequest(mHandler);
    }
    private FrameAnimation() {}
    
    /**
     * 帧动画请求
     */
    public static final class FrameRequest {
        @NonNull private final FrameData mData;
        @NonNull private final FrameBuilder mBuilder;
        /**
         * Creates the single FrameData for this chain and hands it to the builder, which passes it
         * on to its FrameControl.
         */
        FrameRequest(@NonNull Handler handler){
            this.mData = new FrameData();
            this.mBuilder = new FrameBuilder(handler,mData);
        }
        
        /**
         * 加载资源Id
         * @param isReverse true=逆序
         * @param resId     资源Id
         * @return          FrameBuilder
         */
        public FrameBuilder load(boolean isReverse,@DrawableRes @NonNull Integer... resId) {
            if (isReverse) Utils.reverse(resId);
            // The array is stored by reference, not copied. A caller that passes an existing array
            // and changes it later therefore changes the frames.
            mData.setResIds(resId);
            return mBuilder;
        }
        
        /**
         * 加载资源Id
         * @param resId     资源Id
         * @return          FrameBuilder
         */
        public FrameBuilder load(@DrawableRes @NonNull Integer... resId) {
            return load(false,resId);
        }
    
        /**
         * 加载Drawable
         * @param isReverse true=逆序
         * @param drawable  Drawable
         * @return          FrameBuilder
         */
        public FrameBuilder load(boolean isReverse,@NonNull Drawable... drawable) {
            if (isReverse) Utils.reverse(drawable);
            // Drawables take priority over resource ids in getCount and showFrame. Once drawables
            // are loaded, resource ids loaded on the same request are not shown.
            mData.setDrawables(drawable);
            return mBuilder;
        }
    
        /**
         * 加载Drawable
         * @param drawable  Drawable
         * @return          FrameBuilder
         */
        public FrameBuilder load(@NonNull Drawable... drawable) {
            return load(false,drawable);
        }
        
        /**
         * 加载资源图片（这里的资源图片名称必须为：名称+数字）
         * > 例： frame_1、frame_2、frame_3、frame_10
         * @param context   Context
         * @param prefix    资源图片的前缀名
         * @param start     开始图片
         * @param length    图片资源帧数总和
         * @param isReverse 是否逆序输出
         * @return          FrameBuilder
         */
        public FrameBuilder load(Context context,String prefix,int start,int length,boolean isReverse) {
            // A negative length makes this allocation throw NegativeArraySizeException. A length
            // of 0 gives no frames, so into later throws.
            Integer[] resId = new Integer[length];
            // For reverse order the counter starts at the last number and counts down. Example:
            // prefix frame_, start 1, length 3 builds frame_1, frame_2, frame_3. Reversed, start
            // becomes 1 + 3 - 1 = 3 and the names are frame_3, frame_2, frame_1.
            if (isReverse) start = start + length - 1;
            for (int i = 0;i < resId.length;i++) {
                // Each name is looked up through ResUtil, and whatever id it returns is stored as
                // returned, with no check here.
                resId[i] = ResUtil.getDrawableId(context,prefix + start);
                start = isReverse ? start -1 : start +1;
            }
            // The order is already applied, so the ids are loaded without reversing again.
            return load(resId);
        }
        
        /**
         * 加载资源图片（这里的资源图片名称必须为：名称+数字）
         * > 例： frame_1、frame_2、frame_3、frame_10
         * @param context       Context
         * @param prefix        资源图片的前缀名
         * @param start         开始图片
         * @param length        图片资源帧数总和
         * @return              FrameBuilder
         */
        public FrameBuilder load(Context context,String prefix,int start,int length) {
            return load(context,prefix,start,length,false);
        }
    
        /**
         * 加载资源图片（这里的资源图片名称必须为：名称+数字）
         * > 例： frame_1、frame_2、frame_3、frame_10
         * @param context   Context
         * @param prefix    资源图片的前缀名
         * @param length    图片资源帧数总和
         * @param isReverse 是否逆序输出
         * @return          FrameBuilder
         */
        public FrameBuilder load(Context context,String prefix,int length,boolean isReverse) {
            // Numbering starts at 1 in this overload.
            return load(context,prefix,1,length,isReverse);
        }
    
        /**
         * 加载资源图片（这里的资源图片名称必须为：名称+数字）
         * > 例： frame_1、frame_2、frame_3、frame_10
         * @param context       Context
         * @param prefix        资源图片的前缀名
         * @param length        图片资源帧数总和
         * @return              FrameBuilder
         */
        public FrameBuilder load(Context context,String prefix,int length) {
            return load(context,prefix,length,false);
        }
    
        /**
         * 设置每帧时长
         * @param duration  时长
         * @return          FrameRequest
         */
        public FrameRequest time(long duration) {
            // Used as the delay between frames during play; FrameData defaults to 250 ms.
            mData.setDuration(duration);
            return this;
        }
    
        /**
         * 设置每帧时长（每帧时长为25ms/40fps）
         * @return  FrameRequest
         */
        public FrameRequest timeNormal() {
            return time(25);
        }
    
        /**
         * 循环次数（-1=循环）
         * @param loopCount 循环次数（-1=循环）
         * @return          FrameRequest
         */
        public FrameRequest loop(int loopCount) {
            // -1, the default, repeats forever. Any other value n stops after max(n, 1) passes,
            // because nextImg counts a pass before comparing. So loop(2) stops at the second end,
            // while loop(0) stops at the first end, like loop(1).
            mData.setLoopCount(loopCount);
            return this;
        }
    
        /**
         * 开始帧动画序列
         * @param frameIndex    帧动画序列
         * @return              FrameRequest
         */
        public FrameRequest startFrameIndex(int frameIndex){
            // Only picks the frame that into shows first. play still steps from FrameData's own
            // index, which starts at 0.
            mData.setStartIndex(frameIndex);
            return this;
        }
    
        /**
         * 结束帧动画序列（当 {@param frameIndex} 为负数时：继续播放到帧动画结束）
         * @param frameIndex    帧动画序列
         * @return              FrameRequest
         */
        public FrameRequest endFrameIndex(int frameIndex){
            // Values outside 0..count-1, including the default -1, mean the last frame. The end
            // frame is where stop and pause take effect and is the frame shown on stopping; normal
            // looping still runs through all frames.
            mData.setEndIndex(frameIndex);
            return this;
        }
    }
    
    /**
     * 帧动画建造者
     */
    public static final class FrameBuilder {
        @NonNull private final FrameData mData;
        @NonNull private final FrameControl mControl;
        FrameBuilder(Handler handler,@NonNull FrameData data){
            this.mData = data;
            this.mControl = new FrameControl(handler,data);
        }
    
        /**
         * 将当前的帧动画放到对应的View控件上展示
         * @param view  View
         * @return      FrameControl
         */
        public FrameControl into(@NonNull View view) {
            // A request with no frames loaded, or with only empty arrays, fails here rather than
            // showing nothing.
            if (mData.getCount() == 0) throw new NullPointerException("Not set resources data.");
            return mControl.into(view);
        }
    
        /**
         * 将当前的帧动画放到全屏上展示（即：content 控件）
         * @param window    Window
         * @return          FrameControl
         */
        public FrameControl intoOfFullScreen(Window window){
            // Looks up the window's content view and attaches to it directly through the control.
            return mControl.into(window.findViewById(android.R.id.content));
        }
    
        /**
         * 设置帧动画回调
         * @param callback  帧动画回调
         * @return          FrameBuilder
         */
        public FrameBuilder setCallbackTarget(CallbackTarget callback){
            // Stored in the shared FrameData and read each time a frame is shown.
            mData.setCallbackTarget(callback);
            return this;
        }
    }
    
    /**
     * 帧动画控制
     */
    public static final class FrameControl implements CallbackTarget{
        private final Handler mHandler;
        @NonNull private final FrameData mData;
        private View mView;
        /**
         * Besides FrameStatus.INIT and RUNNING, this holds -1 for stopped and 2 for paused; 2 is
         * the same value as FrameStatus.END.
         */
        private int mStatus = FrameStatus.INIT;
        /**
         * Passes finished so far in the current play; reset to 0 when the loop limit is reached.
         */
        private int mCurLoopCount = 0;
        /**
         * Set by stopNow and pauseNow so that nextImg acts on the very next step instead of
         * running on to the end frame. It is cleared by stop, pause and the stop branch.
         */
        private boolean isNow = false;
        FrameControl(Handler handler, @NonNull FrameData data){
            this.mHandler = handler;
            this.mData = data;
        }
    
        /**
         * 展示帧动画
         * @param context       Context
         * @param frameIndex    帧动画序列
         * @param status        帧动画状态
         */
        private void showFrame(Context context, int frameIndex, @FrameStatus int status) {
            // Negative indexes are ignored. Indexes past the loaded frames are ignored too,
            // because the drawable stays null.
            if (frameIndex < FrameStatus.INIT) return;
            Drawable[] drawables = mData.getDrawables();
            Integer[] resIds = mData.getResIds();
            Drawable drawable = null;
            if (drawables != null && drawables.length != 0) {
                drawable = frameIndex < drawables.length ? drawables[frameIndex] : null;
            }else if (resIds != null && resIds.length > 0 &&
                    frameIndex < resIds.length) {
                // Resource ids are resolved through ResUtil every time a frame is shown; they are
                // not cached.
                drawable = ResUtil.getDrawable(context,resIds[frameIndex]);
            }
            if (drawable == null) return;
    
            int count = mData.getCount();
            onTarget(mView,drawable,frameIndex,count,status);
            // Reaching the last loaded frame also reports completion, whatever the status.
            // onComplete therefore fires on each pass, at into when the start frame is the last
            // one, and on a stop only when the end frame is the last one.
            if (frameIndex >= count - 1) onComplete(mView,count,status);
        }
    
        /**
         * 播放下一帧
         * @param context   Context
         */
        private void nextImg(Context context){
            // One step of playback: reads the stored index, advances it, decides the effective
            // status, then shows a frame and either reschedules itself or stops.
            int status = mStatus;
            int frameIndex = mData.getIndex();
            int loopCount = mData.getLoopCount();
    
            // The index has passed the last frame, so a pass has finished. Example with 3 frames:
            // indexes 0, 1 and 2 are shown, and the call that reads 3 is the end.
            boolean isEnd = frameIndex >= mData.getCount();
            if (isEnd) {    // 结束
                if (loopCount != -1) {
                    if (++mCurLoopCount >= loopCount) {
                        mCurLoopCount = 0;
                        // -1 = 停止
                        status = mStatus = -1;
                    }
                }
                // Wraps to frame 0. If still running, frame 0 is shown now, so the stored index
                // moves to 1; otherwise it stays 0.
                frameIndex = FrameStatus.INIT;
                mData.setIndex(status == FrameStatus.RUNNING ? frameIndex + 1 : frameIndex);
            }else {
                mData.setIndex(frameIndex + 1);
            }
            
            // 当前帧动画序列是否为最后一帧的序列
            int count = mData.getCount();
            int finalIndex = mData.getEndIndex();
            // Example: count 5 with endIndex 2 gives 2; endIndex -1 or 7 gives 4.
            finalIndex = finalIndex >= 0 && finalIndex < count ? finalIndex : count - 1;
            // 非马上停止、未播放到末尾且不是结束帧时继续播放
            if (!isNow && !isEnd && frameIndex != finalIndex) status = FrameStatus.RUNNING;
            
            // Status is forced to RUNNING until the end frame, so a stop or pause keeps frames
            // playing until the index equals finalIndex or a pass ends; only stopNow and pauseNow
            // act at once. A paused status (2) has no case here. The step then ends without
            // showing a frame or rescheduling, and the stored index, already advanced, is where
            // the next play resumes.
            switch (status) {
                case FrameStatus.RUNNING :  // running
                    showFrame(context, frameIndex, FrameStatus.RUNNING);
                    // Each frame schedules the next after the per-frame duration, so only one step
                    // is pending while running.
                    mHandler.post(() -> nextImg(context),mData.getDuration());
                    break;
                case -1 :  // stopped
                    // Shows the end frame, not the frame that was due, and resets the index so the
                    // next play starts from frame 0.
                    showFrame(context, finalIndex, FrameStatus.END);
                    mData.setIndex(FrameStatus.INIT);
                    isNow = false;
                    break;
            }
        }
    
        /**
         * 添加帧动画到对应的View控件上
         * @param view  View
         * @return      FrameControl
         */
        FrameControl into(@NonNull View view){
            // Keeps the view for every later frame and posts the display of the start frame;
            // nothing plays until play is called.
            Context context = view.getContext();
            mView = view;
            // 从开始的帧动画序列开始展示
            mHandler.post(() -> showFrame(context, mData.getStartIndex(), FrameStatus.INIT));
            return this;
        }
    
        /**
         * 播放帧动画
         * @param context  Context
         */
        public synchronized void play(Context context){
            // 如果已在播放中就禁止播放动画
            if (mStatus == FrameStatus.RUNNING) return;
            // Only RUNNING blocks a new start, so play resumes after a pause or restarts after a
            // stop. Being synchronized keeps two concurrent play calls from both passing the
            // check.
            mStatus = FrameStatus.RUNNING;
            
            mHandler.post(() -> {
                // 只有1张帧动画的情况直接展示
                if (mData.getCount() == 1) {
                    // A single frame is shown once as the end frame, and the status goes straight
                    // to stopped, with no stepping or looping.
                    showFrame(context, 0, FrameStatus.END);
                    mStatus = -1;
                }
                else nextImg(context);
            });
        }
    
        /**
         * 停止帧动画
         * 1、当前帧播放完成后停止
         */
        public void stop(){
            // Frames keep playing until the end frame is reached; that frame is then shown and the
            // index reset. isStop is true at once.
            mStatus = -1;
            isNow = false;
        }
    
        /**
         * 停止帧动画
         * 2、马上停止
         */
        public void stopNow(){
            // The next step shows the end frame and resets, skipping the frames in between.
            mStatus = -1;
            isNow = true;
        }
    
        /**
         * 暂停帧动画
         * 1、当前帧播放完成后停止
         */
        public void pause(){
            // 2 = 暂停
            mStatus = 2;
            // Frames keep playing until the end frame is reached. That step halts without showing
            // it, and play continues from the following index.
            isNow = false;
        }
    
        /**
         * 暂停帧动画
         * 2、马上停止
         */
        public void pauseNow(){
            mStatus = 2;
            // The next step halts without showing its frame. The stored index has already moved
            // on, so play continues from the position after it.
            isNow = true;
        }
    
        /**
         * 当前帧动画是否为暂停的状态
         * @return  是否暂停的
         */
        public boolean isPause(){
            return mStatus == 2;
        }
    
        /**
         * 当前帧动画是否为停止的状态
         * @return  是否停止的
         */
        public boolean isStop(){
            return mStatus == -1;
        }
    
        @Override
        public void onTarget(@NonNull View view, @NonNull Drawable drawable, int index, int count,
                             @FrameStatus int status) {
            // An ImageView gets the drawable as its image; any other view gets it as its
            // background.
            if (view instanceof ImageView) ((ImageView) view).setImageDrawable(drawable);
            else view.setBackground(drawable);
            view.requestLayout();
    
            CallbackTarget target = mData.getCallbackTarget();
            // Forwards to the user callback with the attached view.
            if (target != null) target.onTarget(mView,drawable,index,count,status);
        }
    
        @Override
        public void onComplete(@NonNull View view, int count, @FrameStatus int status) {
            CallbackTarget target = mData.getCallbackTarget();
            if (target != null) target.onComplete(mView,count,status);
        }
    }
    
    /**
     * 帧动画数据
     */
    private static final class FrameData {
        private Drawable[] drawables;
        private Integer[] resIds;
        /**
         * Next frame to show during play; it moves independently of startIndex.
         */
        private int index = FrameStatus.INIT;
        /**
         * -1 repeats forever.
         */
        private int loopCount = -1;
        /**
         * Milliseconds between frames.
         */
        private long duration = 250;
        private int startIndex = FrameStatus.INIT;
        /**
         * -1 selects the last frame.
         */
        private int endIndex = -1;
        private CallbackTarget callbackTarget;
    
        /**
         * 设置帧动画回调
         * @param callbackTarget  帧动画回调
         */
        void setCallbackTarget(CallbackTarget callbackTarget) {
            this.callbackTarget = callbackTarget;
        }
    
        /**
         * 设置每帧时长（ms）
         * @param duration  每帧时长
         */
        void setDuration(long duration) {
            this.duration = duration;
        }
    
        /**
         * 结束动画的帧动画序列
         * @param endIndex  帧动画序列
         */
        void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }
    
        /**
         * 循环次数
         * @param loopCount 循环次数
         */
        void setLoopCount(int loopCount) {
            this.loopCount = loopCount;
        }
    
        /**
         * 设置帧动画序列
         * @param index 帧动画序列
         */
        void setIndex(int index) {
            this.index = index;
        }
    
        /**
         * Drawable动画资源
         * @param drawable  Drawable动画资源
         */
        void setDrawables(Drawable[] drawable) {
            this.drawables = drawable;
        }
    
        /**
         * Drawable资源Id
         * @param resId     Drawable资源Id
         */
        void setResIds(Integer[] resId) {
            resIds = resId;
        }
    
        /**
         * 开始帧动画序列
         * @param startIndex    开始帧动画序列
         */
        void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }
    
        /**
         * 获取帧动画回调
         * @return  帧动画回调
         */
        CallbackTarget getCallbackTarget() {
            return callbackTarget;
        }
    
        /**
         * 获取每帧时长
         * @return  每帧时长
         */
        long getDuration() {
            return duration;
        }
    
        /**
         * 获取结束动画的帧动画序列
         * @return  结束动画的帧动画序列
         */
        int getEndIndex() {
            return endIndex;
        }
    
        /**
         * 获取循环次数
         * @return  循环次数
         */
        int getLoopCount() {
            return loopCount;
        }
    
        /**
         * 获取当前帧动画序列
         * @return  当前帧动画序列
         */
        int getIndex() {
            return index;
        }
    
        /**
         * 获取Drawable资源集
         * @return  Drawable资源集
         */
        Drawable[] getDrawables() {
            return drawables;
        }
    
        /**
         * 获取Drawable资源Id集
         * @return  Drawable资源Id集
         */
        Integer[] getResIds() {
            return resIds;
        }
    
        /**
         * 获取帧动画资源数量
         * @return  帧动画资源数量
         */
        int getCount(){
            int count = 0;
            // Drawables win when both are set; the count is 0 when neither array holds any entry.
            if (drawables != null && drawables.length > 0) count = drawables.length;
            else if (resIds != null && resIds.length > 0) count = resIds.length;
            return count;
        }
    
        /**
         * 开始帧动画序列
         * @return  开始帧动画序列
         */
        int getStartIndex() {
            return startIndex;
        }
    }
    
    /**
     * Plain annotation carrying the status values passed to callbacks; the control's raw values -1
     * and 2 sit beside these.
     */
    public @interface FrameStatus{
        int INIT = 0;
        int RUNNING = 1;
        int END = 2;
    }
    
    /**
     * onTarget is called for each shown frame and onComplete when the last loaded frame is shown,
     * both from the steps posted through the handler.
     */
    public interface CallbackTarget {
        void onTarget(@NonNull View view, @NonNull Drawable drawable, int index,int count,
                      @FrameStatus int status);
        void onComplete(@NonNull View view,int count,@FrameStatus int status);
    }
    
    /**
     * Empty implementations, so a caller can override only the callback it needs.
     */
    public static class CallbackTargetAdapter implements CallbackTarget{
        @Override
        public void onTarget(@NonNull View view, @NonNull Drawable drawable, int index,int count,
                             @FrameStatus int status) {}
        @Override
        public void onComplete(@NonNull View view,int count,@FrameStatus int status) {}
    }
}
