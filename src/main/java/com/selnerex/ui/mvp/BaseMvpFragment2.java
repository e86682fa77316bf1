package com.selnerex.ui.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selnerex.ui.baseview.BaseDialogFragment;

/**
 * Dialog fragment with a presenter: created and attached in onCreate, told of the fragment's
 * lifecycle, and detached when the fragment is destroyed.
 */
public abstract class BaseMvpFragment2<V, P extends BasePresenter<V>> extends BaseDialogFragment {
    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
            mPresenter.onCreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) mPresenter.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) mPresenter.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.release();
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
