/*
 * A LinearLayoutManager for RecyclerView that returns children to the recycler on detach and turns
 * off predictive item animations. It also catches exceptions thrown during layout and scrolling,
 * so they are printed instead of propagating. A single flag, changed through setEnableScroll, is
 * combined with the orientation check so that scrolling can be switched off in both directions at
 * once.
 */
package com.pelridor.selnerex.common.room.talk.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLLManager extends LinearLayoutManager {
    private boolean mEnableScroll = true;

    /**
     * Every constructor enables recycle-on-detach, so child views go back to the recycler when the
     * RecyclerView is detached from its window.
     */
    public WrapContentLLManager(Context context) {
        super(context);
        this.setRecycleChildrenOnDetach(true);
    }

    public WrapContentLLManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setRecycleChildrenOnDetach(true);
    }

    public WrapContentLLManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setRecycleChildrenOnDetach(true);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A failure inside the base layout is printed and dropped, so this pass may leave a
        // partial layout rather than crash the app.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false skips the extra pre-layout pass that predictive animations need.
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally() && mEnableScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically() && mEnableScroll;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure zero is returned, which tells RecyclerView that no scroll distance was
        // consumed.
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setEnableScroll(boolean enableScroll) {
        mEnableScroll = enableScroll;
    }
}
