/*
 * Forwards OpenAccompanyPage events from the event bus to the find view on the main thread,
 * provided the view still exists. It subscribes in onCreatePresenter and unsubscribes in
 * onDestroyPresenter, so it receives events only between those calls.
 */
package com.pelridor.selnerex.common.presenter.find;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.ui.find.event.OpenFindEvent;
import com.pelridor.selnerex.common.ui.find.view.IFindView;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;

import app.event.helper.EventHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPresenter extends AbstractMvpPresenter<IFindView> {

    public FindPresenter() {
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        EventHelper.register(this);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        EventHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAccompanayPage(OpenFindEvent.OpenAccompanyPage event) {
        if(null!=getMvpView()){
            getMvpView().openAccompanyPage();
        }
    }
}
