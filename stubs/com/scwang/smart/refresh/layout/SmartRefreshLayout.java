// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh) SmartRefreshLayout, built like the 1.0.x stand-in
// (com.scwang.smartrefresh.layout.SmartRefreshLayout, whose header and footer views it shows): a layout around one
// content view that can be pulled down (content at its top) to refresh and pulled up (content at its bottom) to load
// more. Pulled past the header / footer height and released, it calls the listener and holds the header / footer
// open until finishRefresh / finishLoadMore. After finishLoadMoreWithNoMoreData pulling up loads nothing until the
// next refresh. With over-scroll drag on, content that cannot refresh or load is dragged and springs back.
package com.scwang.smart.refresh.layout;

import static com.scwang.smartrefresh.layout.api.RefreshLayout.STATE_FAILED;
import static com.scwang.smartrefresh.layout.api.RefreshLayout.STATE_FINISHED;
import static com.scwang.smartrefresh.layout.api.RefreshLayout.STATE_NONE;
import static com.scwang.smartrefresh.layout.api.RefreshLayout.STATE_PULLING;
import static com.scwang.smartrefresh.layout.api.RefreshLayout.STATE_RELEASE_TO_ACT;
import static com.scwang.smartrefresh.layout.api.RefreshLayout.STATE_WORKING;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int headerHeight;
    private final int footerHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean noMoreData;
    private boolean overScrollDrag;
    private boolean overScrollBounce;
    private boolean headerTranslationContent = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int headerState = STATE_NONE;
    private int footerState = STATE_NONE;
    private float offset;
    private ValueAnimator settle;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean draggingDown;
    private boolean bouncing;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = Math.round(60 * density);
        footerHeight = Math.round(50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        overScrollDrag = enabled;
        return this;
    }

    /** Kept only: this stand-in does not follow flings past the content's ends. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        overScrollBounce = enabled;
        return this;
    }

    /** Off: the header slides down over the content instead of pushing it down. */
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslationContent = enabled;
        return this;
    }

    /** On: no refresh and no loading, the content is only dragged and springs back. */
    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        if (enabled) {
            enableRefresh = false;
            enableLoadMore = false;
            overScrollDrag = true;
        }
        return this;
    }

    /** Height of the header in dp: the pull that starts a refresh. */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = Math.round(heightDp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener turns loading more on. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (listener != null) enableLoadMore = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    // ---- starting and finishing ----

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /** Opens the header and refreshes after the given delay in ms; false while refreshing or loading. */
    @Override
    public boolean autoRefresh(int delayed) {
        if (!enableRefresh || isBusy()) return false;
        postDelayed(() -> {
            if (isBusy()) return;
            ensureHeader();
            startRefresh();
        }, Math.max(0, delayed));
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Closes the header at once in this stub. The library's finishRefresh() with no arguments
        // first waits until about 300 ms have passed since the refresh began, so a quick reply
        // still shows the header briefly.
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (headerState != STATE_WORKING) return;
            noMoreData = false;
            setHeaderState(success ? STATE_FINISHED : STATE_FAILED);
            settleTo(0, () -> setHeaderState(STATE_NONE));
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // This stub also closes the footer at once. The library waits out the same minimum time
        // since loading began.
        return finishLoadMore(0, true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true);
    }

    /** Closes the footer; a failed load shows so on the footer first. */
    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success);
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        // Here only the flag is set, so pulling up starts no load until a refresh finishes. The
        // library also tells the footer to show that there is no more data, which this stub never
        // does.
        noMoreData = true;
        return finishLoadMore(0, true);
    }

    private SmartRefreshLayout finishLoadMore(int delayed, boolean success) {
        postDelayed(() -> {
            if (footerState != STATE_WORKING) return;
            setFooterState(success ? STATE_FINISHED : STATE_FAILED);
            settleTo(0, () -> setFooterState(STATE_NONE));
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshState getState() {
        // The library reports many more states, such as pulling, release to refresh and finishing.
        // This stub reports every state but the two working ones as None.
        if (headerState == STATE_WORKING) return RefreshState.Refreshing;
        if (footerState == STATE_WORKING) return RefreshState.Loading;
        return RefreshState.None;
    }

    @Override
    public boolean isRefreshing() {
        return headerState == STATE_WORKING;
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
        // The content fills the whole layout from its top-left corner. The library also applies
        // the content's margins and the layout's padding, which this stub ignores.
        if (c != null) c.layout(0, 0, width, height);
        if (header != null) header.getView().layout(0, -headerHeight, width, 0);
        if (footer != null) footer.getView().layout(0, height, width, height + footerHeight);
        applyOffset(offset);
    }

    private void applyOffset(float value) {
        offset = value;
        View c = content();
        if (c != null) c.setTranslationY(value > 0 && !headerTranslationContent && !bouncing ? 0 : value);
        if (header != null) header.getView().setTranslationY(bouncing ? 0 : value);
        if (footer != null) footer.getView().setTranslationY(bouncing ? 0 : value);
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
        if (header != null) return;
        header = new MaterialHeader(getContext());
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void ensureFooter() {
        if (footer != null) return;
        footer = new BallPulseFooter(getContext());
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void startRefresh() {
        setHeaderState(STATE_WORKING);
        settleTo(headerHeight, null);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This stub sees pulls only through intercepted touches. The library also takes part in
        // nested scrolling, so a child that scrolls nested, such as a RecyclerView, hands it its
        // over-scroll directly.
        View c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isBusy() || c == null) break;
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !c.canScrollVertically(-1) && (enableRefresh || overScrollDrag)) {
                    bouncing = !enableRefresh;
                    if (!bouncing) ensureHeader();
                    dragging = true;
                    draggingDown = true;
                } else if (dy < -touchSlop && !c.canScrollVertically(1)
                        && ((enableLoadMore && !noMoreData) || overScrollDrag)) {
                    bouncing = !enableLoadMore || noMoreData;
                    if (!bouncing) ensureFooter();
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
                    if (!bouncing) setHeaderState(next >= headerHeight ? STATE_RELEASE_TO_ACT : STATE_PULLING);
                } else {
                    next = Math.min(0, Math.max(next, -footerHeight * 2f));
                    if (!bouncing) setFooterState(-next >= footerHeight ? STATE_RELEASE_TO_ACT : STATE_PULLING);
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
            startRefresh();
        } else if (footerState == STATE_RELEASE_TO_ACT) {
            setFooterState(STATE_WORKING);
            settleTo(-footerHeight, null);
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        } else {
            settleTo(0, () -> {
                bouncing = false;
                setHeaderState(STATE_NONE);
                setFooterState(STATE_NONE);
            });
        }
    }

    // Children carry margins, as the library's own LayoutParams do (callers cast them to MarginLayoutParams).
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
