package com.selnerex.ui.mvp;

/**
 * Presenter of a {@link BaseMvpFragment2} dialog.
 */
public class BasePresenter<V> extends MvpPresenter<V> {
}
