package com.pelridor.selnerex.libcommon.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelridor.selnerex.libcommon.base.factory.PresenterFactory;

/**
 * A fragment that is the view of the presenter its class names with CreatePresenter. The
 * presenter is made in onCreate with the fragment attached as its view, and detached and told
 * so in onDestroy.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractMvpFragment<V extends IMvpBaseView, P extends AbstractMvpPresenter<V>>
        extends Fragment implements IMvpBaseView {

    private static final String PRESENTER_STATE = "presenter_state";

    private P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpPresenter();
        if (mPresenter != null) {
            mPresenter.attachMvpView((V) this);
            mPresenter.onCreatePresenter(savedInstanceState == null ? null
                    : savedInstanceState.getBundle(PRESENTER_STATE));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.attachMvpView((V) this);
            mPresenter.onResumePresenter();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            Bundle state = new Bundle();
            mPresenter.onSaveInstanceState(state);
            outState.putBundle(PRESENTER_STATE, state);
        }
    }

    @Override
    public void onDestroy() {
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
}
