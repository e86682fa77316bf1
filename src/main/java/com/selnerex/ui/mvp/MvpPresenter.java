package com.selnerex.ui.mvp;

import androidx.annotation.Nullable;

/**
 * Presenter of an MVP screen or view: holds its view while attached and follows the host's
 * lifecycle through the on* hooks (which do nothing here).
 */
public class MvpPresenter<V> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /** The attached view, or null once detached. */
    @Nullable
    public V getView() {
        return mView;
    }

    public void onCreate() {
    }

    public void onCreateView() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** Frees what the presenter holds before it is destroyed. */
    public void release() {
    }
}
