/*
 * Replaces LinearSnapHelper's centre snapping with start snapping. findSnapView picks the first
 * visible item or the one after it, or falls back to the parent's choice for non-linear or
 * vertical managers. calculateDistanceToFinalSnap returns how far to scroll so that the item's
 * start meets the list's start padding.
 */
package com.pelridor.selnerex.common.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item's start lines up with the list's start (instead of its
 * centre); the last items stay where they are once the end is reached.
 */
public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper mHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Example: the item's decorated start at 30 with 16 start padding → scroll by 14; a
            // vertical manager gets {0, 0}.
            out[0] = helper(layoutManager).getDecoratedStart(targetView) - helper(layoutManager).getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        int first = lm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // Once the last item is fully visible there is no snap target, so the end of the list
        // stays put.
        if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            return null;
        }
        View firstView = lm.findViewByPosition(first);
        OrientationHelper h = helper(lm);
        // The first item wins while at least half of it remains on screen: e.g. 200 wide with its
        // end at 120 → first; end at 80 → the next item.
        if (h.getDecoratedEnd(firstView) >= h.getDecoratedMeasurement(firstView) / 2 && h.getDecoratedEnd(firstView) > 0) {
            return firstView;
        }
        return lm.findViewByPosition(first + 1);
    }

    private OrientationHelper helper(RecyclerView.LayoutManager lm) {
        // Rebuilt only when a different layout manager is passed.
        if (mHelper == null || mHelper.getLayoutManager() != lm) {
            mHelper = OrientationHelper.createHorizontalHelper(lm);
        }
        return mHelper;
    }
}
