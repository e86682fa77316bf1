// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh) SmartRefreshLayout: a layout around one content
// view that can be pulled down (when the content is at its top) to refresh and pulled up (when it is at its
// bottom) to load more. Pulled past the header / footer height and released, it calls the OnRefreshListener /
// OnLoadmoreListener and holds the header / footer open until finishRefresh / finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int headerHeight;
    private int footerHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadmore;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private int headerState = STATE_NONE;
    private int footerState = STATE_NONE;
    private float offset;
    private ValueAnimator settle;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean draggingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes reach only the View superclass here; the library's SmartRefreshLayout also reads
     * its own srl* settings, such as enabling refresh or load more, from XML.
     */
    public SmartRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = Math.round(60 * density);
        footerHeight = Math.round(50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- settings ----

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enabled) {
        enableLoadmore = enabled;
        return this;
    }

    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    /** Height of the header in dp: the pull that starts a refresh. */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = Math.round(heightDp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(@Nullable OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener turns loading more on. */
    public SmartRefreshLayout setOnLoadmoreListener(@Nullable OnLoadmoreListener listener) {
        loadmoreListener = listener;
        // Any non-null listener turns loading more on here, even after setEnableLoadmore(false);
        // the library keeps a load more that was switched off by hand.
        if (listener != null) enableLoadmore = true;
        return this;
    }

    // ---- finishing ----

    public SmartRefreshLayout finishRefresh() {
        // Closing starts at once in this stub, while the library's finishRefresh() waits so that
        // the header shows for about a second after refreshing began.
        return finishRefresh(0);
    }

    /** Closes the header after the given delay in ms. */
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (headerState != STATE_WORKING) return;
            setHeaderState(STATE_FINISHED);
            settleTo(0, () -> setHeaderState(STATE_NONE));
        }, Math.max(0, delayed));
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        // Closing starts at once here, while the library's finishLoadmore() waits so that the
        // footer shows for about a second after loading began.
        return finishLoadmore(true);
    }

    /** Closes the footer; a failed load shows so on the footer first. */
    public SmartRefreshLayout finishLoadmore(boolean success) {
        post(() -> {
            if (footerState != STATE_WORKING) return;
            setFooterState(success ? STATE_FINISHED : STATE_FAILED);
            settleTo(0, () -> setFooterState(STATE_NONE));
        });
        return this;
    }

    // ---- layout ----

    private View content() {
        if (content != null && content.getParent() == this) return content;
        content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                content = child;
                break;
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View c = content();
        if (c != null) {
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) height = c.getMeasuredHeight();
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) width = c.getMeasuredWidth();
            c.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (header != null) {
            header.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footer.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View c = content();
        if (c != null) c.layout(0, 0, width, height);
        if (header != null) header.getView().layout(0, -headerHeight, width, 0);
        if (footer != null) footer.getView().layout(0, height, width, height + footerHeight);
        applyOffset(offset);
    }

    private void applyOffset(float value) {
        offset = value;
        View c = content();
        if (c != null) c.setTranslationY(value);
        if (header != null) header.getView().setTranslationY(value);
        if (footer != null) footer.getView().setTranslationY(value);
    }

    private void settleTo(float target, @Nullable Runnable then) {
        if (settle != null) settle.cancel();
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && then != null) then.run();
            }
        });
        settle = animator;
        animator.start();
    }

    // ---- states ----

    private boolean isBusy() {
        return headerState == STATE_WORKING || footerState == STATE_WORKING;
    }

    private void setHeaderState(int state) {
        if (headerState == state) return;
        headerState = state;
        if (header != null) header.onStateChanged(state);
    }

    private void setFooterState(int state) {
        if (footerState == state) return;
        footerState = state;
        if (footer != null) footer.onStateChanged(state);
    }

    private void ensureHeader() {
        // With no header set, this stub adds a MaterialHeader on the first pull down, while the
        // library takes its default header from a creator that an app may replace.
        if (header == null) setRefreshHeader(new MaterialHeader(getContext()));
    }

    private void ensureFooter() {
        if (footer == null) setRefreshFooter(new BallPulseFooter(getContext()));
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isBusy() || c == null) break;
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !c.canScrollVertically(-1)) {
                    ensureHeader();
                    dragging = true;
                    draggingDown = true;
                } else if (dy < -touchSlop && enableLoadmore && !c.canScrollVertically(1)) {
                    ensureFooter();
                    dragging = true;
                    draggingDown = false;
                }
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float next = offset + (ev.getY() - lastY) * DRAG_RATE;
                lastY = ev.getY();
                if (draggingDown) {
                    next = Math.max(0, Math.min(next, headerHeight * 2f));
                    setHeaderState(next >= headerHeight ? STATE_RELEASE_TO_ACT : STATE_PULLING);
                } else {
                    next = Math.min(0, Math.max(next, -footerHeight * 2f));
                    setFooterState(-next >= footerHeight ? STATE_RELEASE_TO_ACT : STATE_PULLING);
                }
                applyOffset(next);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (headerState == STATE_RELEASE_TO_ACT) {
            setHeaderState(STATE_WORKING);
            settleTo(headerHeight, null);
            if (refreshListener != null) refreshListener.onRefresh(this);
        } else if (footerState == STATE_RELEASE_TO_ACT) {
            setFooterState(STATE_WORKING);
            settleTo(-footerHeight, null);
            if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
        } else {
            settleTo(0, () -> {
                setHeaderState(STATE_NONE);
                setFooterState(STATE_NONE);
            });
        }
    }
}
