/*
 * Reports the visible item positions of a RecyclerView whose layout manager is a
 * LinearLayoutManager (grid managers extend it). It reports once, after the first layout that
 * finds the list idle with children, and again each time scrolling settles to idle. addTo
 * registers the instance as a scroll listener plus a one-shot global-layout listener, and both
 * lead to report(). report() sends the visible range to the listener, then each fully visible
 * position one call at a time.
 */
package com.pelridor.selnerex.common.view;

import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells which items of a linear or grid list are on screen once scrolling stops (and after the
 * first layout), and reports each item that became fully visible on its own.
 */
public class ItemShowOnScreenSupport extends RecyclerView.OnScrollListener {

    public interface OnItemShowOnScreenListener {
        /** Positions on screen: first/last at all, firstComplete/lastComplete fully. */
        void onItemShowOnScreen(@NonNull RecyclerView rv, int first, int last, int firstComplete, int lastComplete);

        /** One item that is now fully on screen. */
        void onSingleItemShowOnScreenComplete(@NonNull RecyclerView rv, int pos);
    }

    public static class SimpleOnItemShowOnScreenListener implements OnItemShowOnScreenListener {
        @Override
        public void onItemShowOnScreen(@NonNull RecyclerView rv, int first, int last, int firstComplete, int lastComplete) {
        }

        @Override
        public void onSingleItemShowOnScreenComplete(@NonNull RecyclerView rv, int pos) {
        }
    }

    private final RecyclerView mRecyclerView;
    private OnItemShowOnScreenListener mListener;

    private ItemShowOnScreenSupport(RecyclerView rv) {
        mRecyclerView = rv;
        rv.addOnScrollListener(this);
        // Removes itself once it fires with the list idle and holding children, so this initial
        // report happens only once; a listener set through the chained setter right after addTo is
        // already in place when it runs.
        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && rv.getChildCount() > 0) {
                    rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    report();
                }
            }
        });
    }

    public static ItemShowOnScreenSupport addTo(RecyclerView rv) {
        return new ItemShowOnScreenSupport(rv);
    }

    public ItemShowOnScreenSupport setOnItemShowOnScreenListener(OnItemShowOnScreenListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            report();
        }
    }

    private void report() {
        // Without a listener or a LinearLayoutManager nothing is computed.
        if (mListener == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int firstComplete = lm.findFirstCompletelyVisibleItemPosition();
        int lastComplete = lm.findLastCompletelyVisibleItemPosition();
        mListener.onItemShowOnScreen(mRecyclerView, first, last, firstComplete, lastComplete);
        // When no item is fully visible, for example one item taller than the list, only the range
        // call is made. Example: fully visible 4..7 gives separate calls for 4, 5, 6 and 7, and
        // items still fully visible are reported again at the next idle.
        if (firstComplete != RecyclerView.NO_POSITION) {
            for (int pos = firstComplete; pos <= lastComplete; pos++) {
                mListener.onSingleItemShowOnScreenComplete(mRecyclerView, pos);
            }
        }
    }
}
