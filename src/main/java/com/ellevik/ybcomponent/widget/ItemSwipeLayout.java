/*
 * A FrameLayout that keeps a row of action views behind its item view (the child at index 1) and
 * lets the user drag the item sideways with a ViewDragHelper to reveal that row at the start or
 * end edge. Each horizontal move passes through SwipeDragCallback's clamp, whose position listener
 * picks where the item settles on release (fully open at the row's width, or back at zero) and
 * whether dragging may go on. Touches reach the helper from onInterceptTouchEvent and
 * onTouchEvent, and computeScroll drives the settle animation. An item click fires only while
 * closed, and an action click only while fully open. A radius of zero or more masks the children
 * to a rounded rectangle.
 */
package com.ellevik.ybcomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.ellevik.ybcomponent.R;
import com.ellevik.ybcomponent.Utils;

@SuppressWarnings("DuplicatedCode")
public class ItemSwipeLayout extends FrameLayout {
    /**
     * position is the index the view had in the setSwipeViews call, read back from its tag.
     */
    public interface OnSwipeItemClickListener{
        void onClick(ItemSwipeLayout item, View v, int position);
    }
    /**
     * Mirrors the three ViewDragHelper states and is delivered through OnDragStateChangedListener.
     */
    public enum STATE {
        STATE_IDLE,
        STATE_DRAGGING,
        STATE_SETTLING
    }
    public interface OnDragStateChangedListener{
        void onChanged(@NonNull ItemSwipeLayout item, STATE state);
    }
    /**
     * Called from clampViewPositionHorizontal before it returns, so changes made to the callback
     * here take effect for the same move.
     */
    public interface CallViewPositionHorizontalListener{
        void call(@NonNull SwipeDragCallback drag, @NonNull View child, int left, int dx);
    }

    /**
     * Both are reused on every masked draw to avoid allocating them per frame.
     */
    private final RectF mDrawRectF = new RectF();
    private final Canvas mDrawCanvas = new Canvas();
    private Paint mPaint;
    private PorterDuffXfermode mXfermode;
    private PaintFlagsDrawFilter mDrawFilter;
    private ViewDragHelper mViewDrag;
    private ViewGroup mSwipeLayout;
    private SwipeDragCallback mSwipeDrag;
    private OnClickListener mOnClickListener;
    private OnSwipeItemClickListener mOnSwipeItemClickListener;
    private OnDragStateChangedListener mOnDragStateChangedListener;

    /**
     * Minimum per-move dx in pixels that counts as a quick drag; it is compared with the step
     * size, not with a velocity.
     */
    private int dragVelX;
    /**
     * Gravity.START or Gravity.END; it sets the side of the action row and the sign of open
     * offsets.
     */
    private int swipeGravity;
    /**
     * Default width in pixels given to action views that have no layout params.
     */
    private int swipeItemMinWidth;
    private boolean enableMultiSwipeDrag;
    private boolean enableSwipeDrag;
    /**
     * -1 turns the rounded mask off.
     */
    private int radius = -1;

    public ItemSwipeLayout(Context context) {
        this(context,null);
    }
    public ItemSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public ItemSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @NonNull
    private LinearLayout createSwipeLayout(){
        LinearLayout l = new LinearLayout(getContext());
        l.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        return l;
    }

    /**
     * The position comes from the tag that doSwipeView stores on each action view.
     */
    private void doOnSwipeItemClick(View v){
        if(mOnSwipeItemClickListener == null)return;
        mOnSwipeItemClickListener.onClick(
                this, v,
                v == null? -1 : (int) v.getTag(R.id.tag_position)
        );
    }

    /**
     * The row is created on the first call only; later calls just move it to the start or end
     * edge.
     */
    private void doSwipeLayout(int gravity){
        if(mSwipeLayout == null)addView(mSwipeLayout = createSwipeLayout());

        // The cast holds because FrameLayout.addView converts plain ViewGroup params to its own
        // LayoutParams.
        LayoutParams p = (LayoutParams) mSwipeLayout.getLayoutParams();
        p.gravity = gravity;
        mSwipeLayout.setLayoutParams(p);
    }
    private void doSwipeView(View v, int itemWidth, int position){
        //未设置布局参数时使用条目宽度，高度填满父布局
        if(v.getLayoutParams() == null)v.setLayoutParams(new LayoutParams(
                itemWidth, ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // The tag carries the index that doOnSwipeItemClick reports.
        v.setTag(R.id.tag_position, position);

        // The lambda consumes touches only while the item is fully open, so taps on a partly
        // revealed row fall through to normal handling.
        Utils.setOnSuperTouchListener(v, (view, event) -> {
            if(getItemViewLeft() >= mSwipeLayout.getWidth()){//如果View的left == Swipe的width
                //仅在手指离开view时回调
                if(event.getAction() == MotionEvent.ACTION_UP)doOnSwipeItemClick(view);
                //消费事件以便在外部ViewGroup中不要重复触发
                return true;
            }
            return false;
        });

        mSwipeLayout.addView(v);
    }

    /**
     * Allocates a bitmap the size of this view and fills a rounded rectangle with the corner
     * radius as the mask.
     */
    private Bitmap getDrawShapeBitmap(){
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mDrawRectF.set(0,0,getWidth(),getHeight());
        mDrawCanvas.drawColor(Color.TRANSPARENT);
        mDrawCanvas.setBitmap(bitmap);
        mDrawCanvas.setDrawFilter(mDrawFilter);
        mDrawCanvas.drawRoundRect(mDrawRectF, radius, radius, mPaint);
        return bitmap;
    }

    /**
     * The absolute value lets both gravities compare against the row's positive width; it is 0
     * when there is no item view.
     */
    private int getItemViewLeft(){
        View v = getItemView();
        return v == null? 0 : Math.abs(v.getLeft());
    }

    private void init(Context context, AttributeSet attrs) {
        initTypeArray(context, attrs);

        mPaint = new Paint();

        mDrawFilter = new PaintFlagsDrawFilter(
                0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
        );
        // A hardware layer keeps the DST_ATOP blend in dispatchDraw confined to this view's own
        // pixels.
        setLayerType(LAYER_TYPE_HARDWARE, mPaint);
        // DST_ATOP keeps the drawn children only where the mask is opaque, so the corners outside
        // the rounded rectangle turn transparent.
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
        // The callback must exist before the two setters below, which forward their flags to it,
        // and doSwipeLayout adds the row before any XML children so the item lands at index 1.
        mSwipeDrag = new SwipeDragCallback(this);

        //添加一个Layout
        doSwipeLayout(swipeGravity);

        //设置多手指滑动
        setEnableMultiSwipeDrag(enableMultiSwipeDrag);
        //设置当前是否可以滑动
        setEnableSwipeDrag(enableSwipeDrag);

        // Decides on each move where the item settles on release and whether dragging continues
        // past this point.
        mSwipeDrag.setPositionListener((drag, child, left, dx) -> {
            //如果当前不允许滑动则不处理逻辑
            if(!enableSwipeDrag)return;

            int measureWidth = mSwipeLayout.getWidth();
            int absLeft = Math.abs(left);
            // Example with END gravity, row width 200 and dragVelX 20: a move to left -60 with dx
            // -5 settles closed, while a move to -120 sets originLeft to -200 and settles open. At
            // -200 dragging is disabled, and a move right to +10 is also disabled, so the clamp
            // returns originLeft 0.
            boolean isLeftGravity = swipeGravity == Gravity.START;
            //判断移动的位置是否在边缘
            boolean isOutEdge = isLeftGravity? left >= 0 : left <= 0;
            //判断视图是否移动了最小距离 or 手指拖动速度
            boolean moved = Math.abs(dx) >= dragVelX || absLeft >= measureWidth / 2;
            //如果在边缘 且 移动了最小距离 or 手指拖动速度
            if(isOutEdge && moved){
                //重置child最小左偏移
                drag.setOriginLeft(isLeftGravity ? measureWidth : -measureWidth);
            }else drag.setOriginLeft(0);
            //判断移动位置是否超过当前的滑动边界，如果超过则禁止滑动
            if(absLeft >= measureWidth) drag.setEnableSwipeDrag(false);
            else
            //再次判断视图左/右滑动偏移量
            drag.setEnableSwipeDrag(isLeftGravity? left > 0 : left < 0);
        });
    }

    /**
     * Defaults are dragVelX 20, END gravity, a 50dp action width, both drag flags on and radius
     * -1.
     */
    private void initTypeArray(Context ctx, AttributeSet attrs){
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.ItemSwipeLayout);
        int dp50px = Utils.dp2Px(getContext(), 50);
        dragVelX = ta.getInteger(R.styleable.ItemSwipeLayout_itemSwipeDragVelX, 20);
        swipeGravity = ta.getInteger(R.styleable.ItemSwipeLayout_itemSwipeGravity, Gravity.END);
        swipeItemMinWidth = ta.getDimensionPixelSize(R.styleable.ItemSwipeLayout_itemSwipeItemMinWidth, dp50px);
        enableMultiSwipeDrag = ta.getBoolean(R.styleable.ItemSwipeLayout_itemSwipeEnableMultiSwipeDrag, true);
        enableSwipeDrag = ta.getBoolean(R.styleable.ItemSwipeLayout_itemSwipeEnableSwipeDrag, true);
        radius = ta.getDimensionPixelSize(R.styleable.ItemSwipeLayout_itemSwipeRadius, -1);
        ta.recycle();
    }

    @Override
    public void computeScroll() {
        // Each call advances the settle animation one step and asks for another frame until it
        // finishes.
        if(mViewDrag != null && mViewDrag.continueSettling(true))postInvalidate();
    }

    /**
     * Children are drawn first, and the mask is then composited over them.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(radius != -1) {
            mPaint.setAntiAlias(true);
            canvas.setDrawFilter(mDrawFilter);
            Bitmap bitmap = getDrawShapeBitmap();
            mPaint.setXfermode(mXfermode);
            canvas.drawBitmap(bitmap, 0, 0, mPaint);
        }
    }

    /**
     * Index 0 is the action row added in init, so the first XML child is the item; this returns
     * null when there is none.
     */
    @Nullable
    public View getItemView(){
        return getChildAt(1);
    }

    public ViewGroup getSwipeLayout() {
        return mSwipeLayout;
    }

    public boolean isEnableMultiSwipeDrag() {
        return enableMultiSwipeDrag;
    }

    public boolean isEnableSwipeDrag() {
        return enableSwipeDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper only exists after the first layout; until then default interception applies.
        return mViewDrag == null? super.onInterceptTouchEvent(ev) : mViewDrag.shouldInterceptTouchEvent(ev);
    }

    /**
     * The item is forced to fill this layout each pass so it covers the row, and only it is made
     * draggable.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Created lazily here, once, with sensitivity 1.
        if(mViewDrag == null)mViewDrag = ViewDragHelper.create(this, 1f, mSwipeDrag);
        View v = getItemView();
        if(v == null)return;
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if(p == null) p = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        else {
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        v.setLayoutParams(p);
        if(mSwipeDrag == null)return;
        mSwipeDrag.setSwipeViews(v);
    }

    /**
     * Returning true keeps the whole gesture coming so the helper can track the drag.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View v = getItemView();
        if(v == null)return super.onTouchEvent(event);

        // Read before the helper handles the event, so the branches below see the offset at the
        // start of this event.
        int left = getItemViewLeft();

        if(mViewDrag != null)mViewDrag.processTouchEvent(event);

        if(left == 0) {//当 view 的 left 为0时
            if(mOnClickListener != null && event.getAction() == MotionEvent.ACTION_UP)
                mOnClickListener.onClick(v);//相当于点击View(V)
        }else if(left == mSwipeLayout.getWidth()){//如果View的left == Swipe的width
            resetDrag(event);
        }

        return true;
    }

    /**
     * x is the touch's distance from the row's edge. Only an ACTION_DOWN outside the row closes
     * the item: with END gravity, a width of 1000 and a row of 200, a tap at 700 gives 300 and
     * closes it, while a tap at 900 gives 100 and is ignored.
     */
    private void resetDrag(MotionEvent event) {
        float x = swipeGravity == Gravity.START?
                event.getX():
                getWidth() - event.getX();
        if(x < mSwipeLayout.getWidth() || event.getAction() != MotionEvent.ACTION_DOWN)return;
        //将View恢复到原始位置
        resetDragView();
    }

    /**
     * smoothSlideViewTo returns false when nothing needs to animate. Resetting originLeft makes
     * the next release settle closed.
     */
    public void resetDragView(){
        View v = getItemView();
        if(v == null || mViewDrag == null)return;

        boolean ret = mViewDrag.smoothSlideViewTo(v, 0, 0);
        if(!ret)return;
        mSwipeDrag.setOriginLeft(0);
        ViewCompat.postInvalidateOnAnimation(this);
        postInvalidate();
    }

    /**
     * Sets the dx threshold used by the position listener.
     */
    public ItemSwipeLayout setDragVelX(@IntRange(from=0) int velX) {
        dragVelX = velX;
        return this;
    }
    public ItemSwipeLayout setEnableMultiSwipeDrag(boolean enable){
        mSwipeDrag.setEnableMultiSwipeDrag(enableMultiSwipeDrag = enable);
        return this;
    }
    /**
     * With false, the position listener returns early, so every move clamps to originLeft and the
     * item stays put.
     */
    public ItemSwipeLayout setEnableSwipeDrag(boolean enable) {
        mSwipeDrag.setEnableSwipeDrag(enableSwipeDrag = enable);
        return this;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
    public void setOnDragStateChangedListener(OnDragStateChangedListener listener){
        mOnDragStateChangedListener = listener;
    }
    public void setOnSwipeItemClickListener(OnSwipeItemClickListener listener){
        mOnSwipeItemClickListener = listener;
    }

    /**
     * Any value other than START or END becomes END.
     */
    public ItemSwipeLayout setSwipeGravity(int gravity) {
        if(gravity != Gravity.START && gravity != Gravity.END)
            gravity = Gravity.END;
        doSwipeLayout(swipeGravity = gravity);
        return this;
    }

    /**
     * Takes dp and converts it to pixels, unlike the XML attribute, and only affects later
     * setSwipeViews calls.
     */
    public ItemSwipeLayout setSwipeItemMinWidth(int width){
        swipeItemMinWidth = Utils.dp2Px(getContext(), width);
        return this;
    }

    /**
     * With checkChild true, an existing row is kept. The check is repeated inside the posted task
     * because the row may change before it runs, and each view's index becomes its reported
     * position.
     */
    public void setSwipeViews(int itemWidth, boolean checkChild, View... views) {
        if(mSwipeLayout.getChildCount() > 0) {
            if(checkChild)return;
            mSwipeLayout.removeAllViews();
        }
        post(() -> {
            if(mSwipeLayout.getChildCount() > 0) {
                if(checkChild)return;
                mSwipeLayout.removeAllViews();
            }
            for(int i = 0; i < views.length; i++)
                doSwipeView(views[i], itemWidth, i);
        });
    }
    /**
     * Uses swipeItemMinWidth as the width of views without params.
     */
    public void setSwipeViews(boolean checkChild, View... views) {
        setSwipeViews(swipeItemMinWidth, checkChild, views);
    }
    /**
     * Keeps any existing row views.
     */
    public void setSwipeViews(View... views) {
        setSwipeViews(true, views);
    }

    /**
     * originLeft serves both as the release target and as the clamp result while dragging is
     * disabled; -1 means not yet set.
     */
    class SwipeDragCallback extends ViewDragHelper.Callback{
        private View[]swipeViews;
        private final ItemSwipeLayout owner;
        private CallViewPositionHorizontalListener positionListener;
        private int originLeft = -1;
        private boolean enableSwipeDrag = true;
        private boolean enableMultiSwipeDrag = true;

        SwipeDragCallback(ItemSwipeLayout owner, View... swipeViews){
            this.owner = owner;
            this.swipeViews = swipeViews;
        }

        void setSwipeViews(View... swipeViews) {
            this.swipeViews = swipeViews;
        }
        void setOriginLeft(int originLeft) {
            this.originLeft = originLeft;
        }
        void setEnableSwipeDrag(boolean enable) {
            this.enableSwipeDrag = enable;
        }

        /**
         * The listener runs first, so its updates to originLeft and enableSwipeDrag decide this
         * return value.
         */
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if(positionListener != null)positionListener.call(this, child, left, dx);
            return !enableSwipeDrag ? originLeft : left;
        }

        void setEnableMultiSwipeDrag(boolean enable){
            this.enableMultiSwipeDrag = enable;
        }

        public void setPositionListener(CallViewPositionHorizontalListener listener){
            positionListener = listener;
        }

        /**
         * Records the child's start offset only while originLeft is still unset.
         */
        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            if(originLeft == -1)originLeft = capturedChild.getLeft();
        }

        /**
         * Unknown helper states fall through to STATE_IDLE.
         */
        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            STATE s;
            switch (state){
                default:
                case ViewDragHelper.STATE_IDLE:
                    s = STATE.STATE_IDLE;
                    break;
                case ViewDragHelper.STATE_DRAGGING:
                    s = STATE.STATE_DRAGGING;
                    break;
                case ViewDragHelper.STATE_SETTLING:
                    s = STATE.STATE_SETTLING;
                    break;
            }
            if(mOnDragStateChangedListener != null)
                mOnDragStateChangedListener.onChanged(owner, s);
        }

        /**
         * Settles at originLeft whatever the release velocity is, and computeScroll drives the
         * animation from here.
         */
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xVel, float yVel) {
            super.onViewReleased(releasedChild, xVel, yVel);
            mViewDrag.settleCapturedViewAt(originLeft, 0);
            invalidate();
        }

        /**
         * A null array allows any child, and an empty array allows none. With multi-drag off, only
         * pointer id 0 can start a drag.
         */
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            if(swipeViews == null)return true;//当前View可手指左右滑动
            boolean flag = enableMultiSwipeDrag || pointerId == 0;
            for (View v : swipeViews) {
                //当前View可手指左右滑动
                if (v == child && flag)return true;
            }
            return false;
        }

    }
}
