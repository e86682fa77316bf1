package com.pelridor.selnerex.common.callback;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns an app bar's offset changes into its state (expanded, collapsed or in between) and tells
 * {@link #onStateChanged} only when the state changes.
 */
public abstract class AppBarScrollListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int offset = Math.abs(verticalOffset);
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (offset >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state, offset);
        }
    }

    /**
     * @param offset how far the bar is scrolled up, in pixels
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int offset);
}
