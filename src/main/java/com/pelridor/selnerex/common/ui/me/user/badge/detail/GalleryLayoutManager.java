/*
 * Turns a RecyclerView into a one-row gallery. attach installs this manager, a LinearSnapHelper
 * and an idle-scroll listener, so after each fling or drag the list settles with one item at its
 * middle. That centred item becomes the selection: selectCentered finds it through the snap
 * helper, stores its position and tells the listener only when the position changed. Every layout
 * pass and every scroll step calls transformItems, which hands each visible child its clamped
 * distance from the middle to the optional ItemTransformer, so the styling follows the motion.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-row gallery: items snap to the middle of the list, the item in the middle is the selected
 * one (told to the OnItemSelectedListener when scrolling stops), and an ItemTransformer may style
 * each item by how far it is from the middle.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /**
     * Also decides which child counts as centred, both for snapping and in selectCentered.
     */
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private RecyclerView mRecyclerView;
    private OnItemSelectedListener mOnItemSelectedListener;
    private ItemTransformer mItemTransformer;
    /**
     * Stays NO_POSITION until the first layout with items picks the centred child.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Makes this the list's layout manager and shows selectedPosition first.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        mRecyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) selectCentered();
            }
        });
        // A negative position, such as NO_POSITION, is clamped to 0.
        scrollToPosition(Math.max(0, selectedPosition));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setItemTransformer(ItemTransformer transformer) {
        mItemTransformer = transformer;
    }

    public int getCurSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
        // Sets the first selection once the adapter has items; later selections come only from the
        // idle-scroll listener.
        if (mSelectedPosition == RecyclerView.NO_POSITION && getItemCount() > 0) selectCentered();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformItems();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformItems();
        return scrolled;
    }

    private void selectCentered() {
        View view = mSnapHelper.findSnapView(this);
        // Null when there is no child to snap to.
        if (view == null) return;
        int position = getPosition(view);
        // Settling again on the same item sends no second callback.
        if (position == mSelectedPosition) return;
        mSelectedPosition = position;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mRecyclerView, view, position);
        }
    }

    /**
     * fraction: the item's distance from the middle in item sizes, negative before the middle.
     */
    private void transformItems() {
        if (mItemTransformer == null) return;
        boolean horizontal = getOrientation() == HORIZONTAL;
        float middle = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            float size = horizontal ? child.getWidth() : child.getHeight();
            // Skips children not yet measured, which would otherwise divide by zero.
            if (size <= 0) continue;
            float center = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Example: a width of 1000 gives a middle of 500; a 200-wide child spanning 550 to 750
            // has its centre at 650, so fraction is (650 - 500) / 200 = 0.75; one spanning 800 to
            // 1000 gives 2.0, clamped to 1.
            float fraction = Math.max(-1f, Math.min(1f, (center - middle) / size));
            mItemTransformer.transformItem(this, child, fraction);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }
}
