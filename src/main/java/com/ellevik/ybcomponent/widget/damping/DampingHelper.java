/*
 * Feeds touch events of a ViewGroup that also implements IDamping. It moves the first child by
 * re-laying it out, offset from its last recorded layout rect. onFinishInflate must run first to
 * pick the child; until then every event passes straight to superDispatchTouchEvent. While the
 * content is displaced, onLayout stops recording the rect. On release, recover lays the content
 * back and plays a TranslateAnimation so it appears to slide home. mStart, the edge flags and
 * mOffset are shared between DOWN, MOVE and UP handling.
 */
package com.ellevik.ybcomponent.widget.damping;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

/**
 * Over-scroll damping of a scroll view's content: pulled past the start (pull down) or the end
 * (pull up), the content follows the finger by dampingValue of the distance, and springs back
 * when released.
 */
public class DampingHelper {
    /**
     * Share of the finger's travel that the content follows: 0.5 moves it 50px for a 100px pull.
     */
    private float mDampingValue = 0.5F;
    private int mRecoverDuration = 300;
    private Interpolator mRecoverInterpolator = new DecelerateInterpolator();
    private OnDampingScrollListener mListener;
    private boolean mEnablePullDown = true;
    private boolean mEnablePullUp = true;
    private int mOrientation = Orientation.VERTICAL;

    private View mContent;
    /**
     * The content's layout rect at rest; every move and the recovery are laid out relative to it.
     */
    private final Rect mOriginal = new Rect();
    private float mStart;
    private boolean mAtStart;
    private boolean mAtEnd;
    private boolean mMoved;
    private float mOffset;

    public void onFinishInflate(ViewGroup view) {
        if (view.getChildCount() > 0) mContent = view.getChildAt(0);
    }

    /**
     * Skipped while displaced, so the shifted layout is not recorded as the resting one.
     */
    public void onLayout(int l, int t, int r, int b) {
        if (mContent != null && !mMoved) {
            mOriginal.set(mContent.getLeft(), mContent.getTop(), mContent.getRight(), mContent.getBottom());
        }
    }

    public <V extends ViewGroup & IDamping> boolean dispatchTouchEvent(V view, MotionEvent ev) {
        if (mContent == null) return view.superDispatchTouchEvent(ev);
        boolean vertical = mOrientation == Orientation.VERTICAL;
        float pos = vertical ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStart = pos;
                updateEdges(view, vertical);
                break;
            case MotionEvent.ACTION_MOVE:
                // Away from both edges the start point keeps re-basing, so the pull distance
                // counts from where an edge was first reached.
                if (!mAtStart && !mAtEnd) {
                    mStart = pos;
                    updateEdges(view, vertical);
                    break;
                }
                float delta = pos - mStart;
                boolean pullStart = delta > 0 && mAtStart && mEnablePullDown;
                boolean pullEnd = delta < 0 && mAtEnd && mEnablePullUp;
                // The event is consumed without reaching the scroll view, so the view does not
                // scroll while the content is being pulled.
                if (pullStart || pullEnd) {
                    mOffset = delta * mDampingValue;
                    moveContent(vertical, mOffset);
                    mMoved = true;
                    // The listener gets (x, y) offsets; only the axis in use is non-zero.
                    if (mListener != null) mListener.onScroll(vertical ? 0 : mOffset, vertical ? mOffset : 0);
                    return true;
                }
                // The finger went back past the start point, so the content snaps home and normal
                // scrolling resumes.
                if (mMoved) recover(vertical);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMoved) recover(vertical);
                break;
            default:
                break;
        }
        return view.superDispatchTouchEvent(ev);
    }

    private void updateEdges(ViewGroup view, boolean vertical) {
        if (vertical) {
            // End is reached when the content fits within the view plus the scroll: content 1000,
            // view 600, scrollY 400 gives 1000 <= 1000.
            mAtStart = view.getScrollY() <= 0;
            mAtEnd = mContent.getHeight() <= view.getHeight() + view.getScrollY();
        } else {
            mAtStart = view.getScrollX() <= 0;
            mAtEnd = mContent.getWidth() <= view.getWidth() + view.getScrollX();
        }
    }

    private void moveContent(boolean vertical, float offset) {
        // Example: pulling down 100px at damping 0.5 gives offset 50, so the content's top and
        // bottom are laid out 50px lower.
        int o = Math.round(offset);
        if (vertical) {
            mContent.layout(mOriginal.left, mOriginal.top + o, mOriginal.right, mOriginal.bottom + o);
        } else {
            mContent.layout(mOriginal.left + o, mOriginal.top, mOriginal.right + o, mOriginal.bottom);
        }
    }

    private void recover(boolean vertical) {
        TranslateAnimation anim = vertical
                ? new TranslateAnimation(0, 0, mOffset, 0)
                : new TranslateAnimation(mOffset, 0, 0, 0);
        anim.setDuration(mRecoverDuration);
        anim.setInterpolator(mRecoverInterpolator);
        // The layout returns to rest at once; the animation starts at the old offset and only
        // draws the content sliding back to it.
        mContent.layout(mOriginal.left, mOriginal.top, mOriginal.right, mOriginal.bottom);
        mContent.startAnimation(anim);
        // Clearing mMoved lets onLayout record the rect again.
        mMoved = false;
        mOffset = 0;
        if (mListener != null) mListener.onScroll(0, 0);
    }

    public void setDampingValue(float dampingValue) {
        mDampingValue = dampingValue;
    }

    public void setRecoverAnimationDuration(int recoverAnimationDuration) {
        mRecoverDuration = recoverAnimationDuration;
    }

    public void setRecoverInterpolator(Interpolator recoverInterpolator) {
        mRecoverInterpolator = recoverInterpolator;
    }

    public void setOnDampingScrollListener(OnDampingScrollListener l) {
        mListener = l;
    }

    public void setEnablePullDown(boolean enablePullDown) {
        mEnablePullDown = enablePullDown;
    }

    public void setEnablePullUp(boolean enablePullUp) {
        mEnablePullUp = enablePullUp;
    }

    public void setDampingOrientation(int dampingOrientation) {
        mOrientation = dampingOrientation;
    }
}
