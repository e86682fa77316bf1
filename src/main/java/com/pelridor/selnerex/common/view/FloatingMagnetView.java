/*
 * Lets a finger drag the view freely left and right and within its parent's height, slides it to
 * the nearer left or right edge on release, and treats a release that never passed the touch slop
 * as a tap. dispatchTouchEvent records the down point and the starting position before any child
 * sees the event. onInterceptTouchEvent uses that point to take the gesture from a child once the
 * finger passes the slop. onTouchEvent then moves the view by the finger's offset from the
 * recorded start.
 */
package com.pelridor.selnerex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A small floating window (e.g. the mini video) that the finger drags around and that, when let
 * go, snaps to the nearer side edge of its parent; a tap (no drag) goes to the listener.
 */
public class FloatingMagnetView extends FrameLayout {

    public interface MagnetViewListener {
        void onRemove(FloatingMagnetView magnetView);

        void onClick(FloatingMagnetView magnetView);
    }

    private MagnetViewListener mListener;
    private final int mTouchSlop;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN and the view's x/y at that moment; each
     * move sets the position to start plus finger offset, so the view keeps its grab point.
     */
    private float mDownRawX, mDownRawY, mStartX, mStartY;
    /**
     * Set once a move passes the slop and kept until the next ACTION_DOWN, so bringing the finger
     * back near the start still drags rather than ending as a tap.
     */
    private boolean mDragging;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        mListener = listener;
    }

    /** Takes the window off the screen and tells the listener. */
    public void remove() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The listener is told even when the view had no ViewGroup parent to leave.
        if (mListener != null) {
            mListener.onRemove(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting a move past the slop sends the child a cancel and routes the rest of the
        // gesture to onTouchEvent here; below the slop, events reach children as usual.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && movedBeyondSlop(ev) || super.onInterceptTouchEvent(ev);
    }

    private boolean movedBeyondSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - mDownRawX) > mTouchSlop || Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here because a child may consume the down, and the intercept check still needs
        // the start point.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownRawX = ev.getRawX();
            mDownRawY = ev.getRawY();
            mStartX = getX();
            mStartY = getY();
            mDragging = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging || movedBeyondSlop(event)) {
                    mDragging = true;
                    setX(mStartX + event.getRawX() - mDownRawX);
                    // Only y is clamped, so the view can be dragged partly past a side edge until
                    // release slides it back in.
                    setY(clampY(mStartY + event.getRawY() - mDownRawY));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    moveToEdge();
                } else if (mListener != null) {
                    mListener.onClick(this);
                }
                return true;
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the moves and the up coming to this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        if (parent == null) {
            return y;
        }
        // Example: parent 1920 tall, view 300 tall → y stays in 0..1620, so -50 becomes 0.
        return Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
    }

    /** Slides to the nearer side edge of the parent. */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Example: parent 1080 wide, view 200 wide at x 700 → centre 800 is past 540, so it slides
        // to 880; at x 300 the centre 400 sends it to 0.
        float centre = getX() + getWidth() / 2f;
        float target = centre < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(target).setDuration(200).start();
    }
}
