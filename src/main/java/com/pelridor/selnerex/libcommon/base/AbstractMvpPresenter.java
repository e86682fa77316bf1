package com.pelridor.selnerex.libcommon.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The presenter side of a screen. The screen creates it (see CreatePresenter), attaches itself as
 * the view while it lives and detaches on destroy, after which getMvpView() is null.
 */
public abstract class AbstractMvpPresenter<V extends IMvpBaseView> {

    protected V mMvpView;

    public void attachMvpView(V view) {
        mMvpView = view;
    }

    public void detachMvpView() {
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    /**
     * Called once after the presenter is made, with the state saved by onSaveInstanceState.
     */
    public void onCreatePresenter(@Nullable Bundle savedState) {
    }

    public void onResumePresenter() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Called once when the screen is destroyed, after the view is detached.
     */
    public void onDestroyPresenter() {
    }
}
