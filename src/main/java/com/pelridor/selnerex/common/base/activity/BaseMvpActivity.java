package com.pelridor.selnerex.common.base.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.selnerex.libcommon.base.factory.PresenterFactory;

/**
 * A base screen that is the view of the presenter its class names with CreatePresenter: the
 * presenter is made in onCreate with the activity attached as its view, resumed with it, keeps its
 * state across re-creation, and is detached and told so in onDestroy.
 */
@SuppressWarnings("unchecked")
public class BaseMvpActivity<V extends IMvpBaseView, P extends AbstractMvpPresenter<V>> extends BaseActivity
        implements IMvpBaseView {

    private static final String PRESENTER_STATE = "presenter_state";

    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpPresenter();
        if (mPresenter != null) {
            mPresenter.attachMvpView((V) this);
            mPresenter.onCreatePresenter(savedInstanceState == null ? null
                    : savedInstanceState.getBundle(PRESENTER_STATE));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.attachMvpView((V) this);
            mPresenter.onResumePresenter();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            Bundle state = new Bundle();
            mPresenter.onSaveInstanceState(state);
            outState.putBundle(PRESENTER_STATE, state);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachMvpView();
            mPresenter.onDestroyPresenter();
        }
        super.onDestroy();
    }

    /**
     * The presenter, made on first use; null when the class names none.
     */
    public P getMvpPresenter() {
        if (mPresenter == null) {
            mPresenter = PresenterFactory.create(getClass());
        }
        return mPresenter;
    }

    /**
     * The room lists of the pages this activity holds hand their list in here so the activity can
     * follow its scrolling; the base keeps nothing of it, a screen that reacts overrides this.
     */
    public void onScrollStateChanged(RecyclerView recyclerView) {
    }
}
