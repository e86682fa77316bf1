// Stand-in for pager-layoutmanager (com.gcssloop.widget) PagerGridLayoutManager: a RecyclerView layout manager that
// shows the items in pages of rows x columns cells, the pages side by side (HORIZONTAL) or stacked (VERTICAL). The
// list scrolls by hand and settles on the nearest page when it stops; the PageListener hears the page count and
// the page shown whenever they change.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    private static final int VERTICAL = 0;
    private static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private int offset;
    private int pageCount = -1;
    private int pageIndex = -1;
    private int pendingPage = -1;
    private PageListener pageListener;
    private RecyclerView recyclerView;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        if (pageListener != null && pageCount >= 0) {
            pageListener.onPageSizeChanged(pageCount);
            if (pageIndex >= 0) pageListener.onPageSelect(pageIndex);
        }
    }

    /** The page that shows the most now. */
    public int getCurrentPageIndex() {
        int size = pageSize();
        return size <= 0 ? 0 : Math.round(offset / (float) size);
    }

    // ---- geometry ----

    int itemsPerPage() {
        return rows * columns;
    }

    int pageCountFor(int itemCount) {
        return (itemCount + itemsPerPage() - 1) / itemsPerPage();
    }

    /** The length of one page along the scroll axis. */
    int pageSize() {
        return orientation == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int offset() {
        return offset;
    }

    private int maxOffset() {
        return Math.max(0, (pageCountFor(getItemCount()) - 1) * pageSize());
    }

    // ---- layout ----

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            dispatchPages();
            return;
        }
        if (state.isPreLayout()) return;
        if (pendingPage >= 0) {
            offset = pendingPage * pageSize();
            pendingPage = -1;
        }
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler);
        dispatchPages();
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        int cellWidth = width / columns;
        int cellHeight = height / rows;
        int size = pageSize();
        int firstPage = offset / size;
        int lastPage = (offset + size - 1) / size;
        int from = firstPage * itemsPerPage();
        int to = Math.min(getItemCount(), (lastPage + 1) * itemsPerPage());
        for (int i = from; i < to; i++) {
            int page = i / itemsPerPage();
            int cell = i % itemsPerPage();
            int left = (cell % columns) * cellWidth;
            int top = (cell / columns) * cellHeight;
            if (orientation == HORIZONTAL) left += page * size - offset;
            else top += page * size - offset;
            View child = recycler.getViewForPosition(i);
            addView(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth - lp.leftMargin - lp.rightMargin,
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight - lp.topMargin - lp.bottomMargin,
                            View.MeasureSpec.EXACTLY));
            int l = getPaddingLeft() + left + lp.leftMargin;
            int t = getPaddingTop() + top + lp.topMargin;
            layoutDecorated(child, l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
        for (RecyclerView.ViewHolder scrap : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(scrap.itemView);
        }
    }

    private void dispatchPages() {
        int count = pageCountFor(getItemCount());
        if (count != pageCount) {
            pageCount = count;
            onPageCountChanged(count);
        }
        int index = count == 0 ? -1 : getCurrentPageIndex();
        if (index != pageIndex) {
            int previous = pageIndex;
            pageIndex = index;
            if (index >= 0) onPageChanged(previous, index);
        }
    }

    /** Tells the listener of a new page count. */
    protected void onPageCountChanged(int count) {
        if (pageListener != null) pageListener.onPageSizeChanged(count);
    }

    /** Tells the listener of the page now shown. */
    protected void onPageChanged(int previous, int index) {
        if (pageListener != null) pageListener.onPageSelect(index);
    }

    // ---- scrolling ----

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int next = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = next - offset;
        offset = next;
        fill(recycler);
        dispatchPages();
        return consumed;
    }

    /**
     * This stub settles on the nearest page by itself once scrolling goes idle, measuring the gap
     * from offset to the rounded page start. The library's layout manager leaves that page
     * snapping to its PagerGridSnapHelper, which is attached to the RecyclerView separately.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || recyclerView == null) return;
        int distance = getCurrentPageIndex() * pageSize() - offset;
        if (distance == 0) return;
        if (orientation == HORIZONTAL) recyclerView.smoothScrollBy(distance, 0);
        else recyclerView.smoothScrollBy(0, distance);
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) return;
        pendingPage = position / itemsPerPage();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= state.getItemCount()) return;
        int distance = (position / itemsPerPage()) * pageSize() - offset;
        if (orientation == HORIZONTAL) recyclerView.smoothScrollBy(distance, 0);
        else recyclerView.smoothScrollBy(0, distance);
    }

    /** The direction to scroll in to reach the page of targetPosition. */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int size = pageSize();
        int distance = (targetPosition / itemsPerPage()) * size - offset;
        float direction = Math.signum(distance);
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageSize();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return pageCountFor(state.getItemCount()) * pageSize();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return pageSize();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return pageCountFor(state.getItemCount()) * pageSize();
    }
}
