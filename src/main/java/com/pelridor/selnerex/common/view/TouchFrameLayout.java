/*
 * Lets the user drag this layout around the screen by rewriting its start and top margins, so its
 * layout params must be MarginLayoutParams. The view listens to its own touches. A press records
 * the offset between the finger and the current margins. Each move places the view at the finger
 * minus that offset, clamped inside the screen. A release within 150 ms counts as a click. Screen,
 * status bar and navigation bar sizes are read once at construction and used as the bounds.
 */
package com.pelridor.selnerex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.SysUtil;

/**
 * @description 自由移动的布局
 */
public class TouchFrameLayout extends FrameLayout implements View.OnTouchListener {
    private static final String TAG = "TouchFrameLayout";
    /**
     * Time of the last press, compared on release to tell a tap from a drag.
     */
    private long mDownTimeMillis;
    /**
     * Finger position minus the margins at press time, kept so the view does not jump to put its
     * corner under the finger.
     */
    private int xDelta, yDelta;
    private int mWidthPixels;
    private int mHeightPixels;
    private int statusBarHeight;
    private int navBarHeight;

    public TouchFrameLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(@NonNull Context context) {
        //屏幕的宽高
        mHeightPixels = SysUtil.getScreenTrueHeight(context);
        mWidthPixels = SysUtil.getScreenTrueWidth(context);
        //虚拟按键和状态栏的高度
        navBarHeight = SysUtil.getNavigationBarHeight();
        statusBarHeight = SysUtil.getStatusBarHeight();
        //设置监听
        setOnTouchListener(this);
    }

    public int getCurrentX() {
        return ((ViewGroup.MarginLayoutParams) getLayoutParams()).getMarginStart();
    }

    public int getCurrentY() {
        return ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        final boolean isRtlLayout = SystemUtils.isRtlLayout();
        //当前View的宽高
        final int measureWidth = this.getMeasuredWidth();
        final int measureHeight = this.getMeasuredHeight();
        //获取到手指触摸的横坐标和纵坐标
        int xTouch = (int) motionEvent.getRawX();
        int yTouch = (int) motionEvent.getRawY();
        //如果是RTL布局
        if (isRtlLayout) {
            //RTL，从右到左
            xTouch = mWidthPixels - xTouch;
        }
        //当前view左边距的最大值
        final int maxMarginLeft = (mWidthPixels - measureWidth);
        //当前view上边距的最大值，减去虚拟按键的高度
        final int maxMarginTop = (mHeightPixels - measureHeight - navBarHeight);

        final ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) getLayoutParams();

        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //触点按下的时间
                mDownTimeMillis = System.currentTimeMillis();
                // E.g. raw x 500 with start margin 300 gives xDelta 200; a later move to x 1200
                // gives 1000, which on a 1080-wide screen with a 200-wide view is clamped to 880.
                xDelta = xTouch - getCurrentX();
                yDelta = yTouch - getCurrentY();
                break;
            case MotionEvent.ACTION_UP:
                //按下时间很短时视为点击
                if ((System.currentTimeMillis() - mDownTimeMillis) < 150) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //移动后的横向边距
                int xDiff = (xTouch - xDelta);
                //移动后的纵向边距
                int yDiff = (yTouch - yDelta);

                //不能被拖动到屏幕外
                int mLeft = xDiff <= 0 ? 0 : Math.min(xDiff, maxMarginLeft);

                int minMarginTop = statusBarHeight;
                // The top edge is kept below the status bar and, through maxMarginTop, above the
                // navigation bar.
                int mTop = yDiff <= minMarginTop ? minMarginTop : Math.min(yDiff, maxMarginTop);

                lParams.setMarginStart(mLeft);
                lParams.topMargin = mTop;
                setLayoutParams(lParams);
                break;
        }
        postInvalidate();
        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }
}
