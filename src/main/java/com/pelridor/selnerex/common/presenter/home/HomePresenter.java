/*
 * Presenter for the home screen, bound to IHomeView through AbstractMvpPresenter; it adds no
 * behaviour of its own.
 */
package com.pelridor.selnerex.common.presenter.home;

import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;

public class HomePresenter extends AbstractMvpPresenter<IHomeView> {
    private final String TAG = HomePresenter.class.getSimpleName();

}
