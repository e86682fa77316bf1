/*
 * Scrolls a picture slowly upward inside a vertical layout that holds two stacked ImageViews
 * showing the same image. setImageResource first sizes both views from the layout width and the
 * bitmap's aspect ratio. startAnim then drives a Scroller down one image height over 40 seconds,
 * and computeScroll applies it frame by frame. The end position looks like the start, so with
 * cycling on, the restart from offset zero shows no jump.
 */
package com.pelridor.selnerex.common.ui.login.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;

public class LoginBGView extends LinearLayout {
    private static final String TAG = "LoginBGView";

    private ImageView mImageView1;
    private ImageView mImageView2;

    private Scroller mScroller;

    private boolean mCycle = false; // 是否循环播放

    private boolean mCalled = false; // 是否调用startAnim方法

    public LoginBGView(Context context) {
        super(context);
        init();
    }

    public LoginBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginBGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mScroller = new Scroller(getContext(), new LinearInterpolator());

        Context context = getContext();
        mImageView1 = newImageView(context);
        mImageView2 = newImageView(context);
        addView(mImageView1);
        addView(mImageView2);
    }

    private ImageView newImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Both copies start as match-parent; resizeImageView later replaces this with an explicit
        // size.
        LayoutParams params = new LayoutParams(-1, -1);
        imageView.setLayoutParams(params);
        return imageView;
    }

    private void resizeImageView(Point bitmapSize) {
        float imageRatio = ((float) bitmapSize.x) / bitmapSize.y;
        int width = getWidth();
        // Before the first layout pass the width is still 0, so the screen width is used instead.
        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }

        // Example: a 1080x1920 bitmap gives ratio 0.5625, and at width 1080 the height becomes
        // 1920.
        int height = (int) (width / imageRatio);
        LayoutParams params = (LayoutParams) mImageView1.getLayoutParams();
        // Both views get the same params object so they end up the same size, and layout is
        // requested only when the size changes.
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            mImageView1.setLayoutParams(params);
            mImageView2.setLayoutParams(params);
        }
    }

    private void startSmoothScroll(int dx, int dy, int duration) {
        // An unfinished scroll is dropped so the new one starts from offset 0.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mScroller.startScroll(0, 0, dx, dy, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (mCycle && mCalled && mScroller.isFinished() && isAttachedToWindow()) {
            startAnim();
        }
    }

    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    public void setImageResource(int resId, @NonNull Point bitmapSize) {
        resizeImageView(bitmapSize);
        mImageView1.setImageResource(resId);
        mImageView2.setImageResource(resId);
    }

    public void startAnim() {
        LayoutParams params = (LayoutParams) mImageView1.getLayoutParams();
        mCalled = true;
        startSmoothScroll(0, params.height, 40000);
    }
}
