// Stand-in for pager-layoutmanager (com.gcssloop.widget) PagerGridSnapHelper: makes a RecyclerView laid out by
// PagerGridLayoutManager move a whole page per fling (to the next or previous page by the fling's direction) and
// settle on page boundaries.
package com.gcssloop.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Turns to the next page on any positive fling velocity, with no fling threshold like the one the
 * library's setFlingThreshold sets; any other fling settles on the page the manager's offset lies
 * in, clamped to the last page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        int[] out = new int[2];
        if (!(layoutManager instanceof PagerGridLayoutManager)) return out;
        PagerGridLayoutManager pager = (PagerGridLayoutManager) layoutManager;
        int page = layoutManager.getPosition(targetView) / pager.itemsPerPage();
        int distance = page * pager.pageSize() - pager.offset();
        if (layoutManager.canScrollHorizontally()) out[0] = distance;
        else out[1] = distance;
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) return null;
        PagerGridLayoutManager pager = (PagerGridLayoutManager) layoutManager;
        return layoutManager.findViewByPosition(pager.getCurrentPageIndex() * pager.itemsPerPage());
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) return RecyclerView.NO_POSITION;
        PagerGridLayoutManager pager = (PagerGridLayoutManager) layoutManager;
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        int size = pager.pageSize();
        if (size <= 0 || layoutManager.getItemCount() == 0) return RecyclerView.NO_POSITION;
        int page = pager.offset() / size;
        if (velocity > 0) page++;
        int last = pager.pageCountFor(layoutManager.getItemCount()) - 1;
        page = Math.max(0, Math.min(page, last));
        return page * pager.itemsPerPage();
    }
}
