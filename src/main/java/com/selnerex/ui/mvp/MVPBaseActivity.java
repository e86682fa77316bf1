/*
 * Base activity that builds the view in onCreate, then creates a presenter, attaches this activity
 * to it as its view and forwards resume, pause and release to it. Subclasses supply the layout id,
 * the three view-setup steps and the presenter, and the presenter field stays null until onCreate
 * reaches it.
 */
package com.selnerex.ui.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selnerex.ui.baseview.SupportActivity;

/**
 * 功能描述：mvp BaseActivity
 */
public abstract class MVPBaseActivity<UIInterface, Presenter extends MvpPresenter<UIInterface>>
        extends SupportActivity {
    protected Presenter presenter;

    @Override
    protected void onRelease() {
        super.onRelease();
        if(null != presenter){
            presenter.detachView();
            presenter.onDestroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, so the subclass must build its own view before
        // findView runs.
        if(getContentViewId() != 0) setContentView(getContentViewId());

        findView();
        setView();
        setListener();

        presenter = createPresenter();
        if(presenter != null){
            // The cast to a type variable is unchecked, so nothing here verifies that this
            // activity implements the view interface.
            presenter.attachView((UIInterface) this);
            presenter.onCreate();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(null != presenter) presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(null != presenter) presenter.onResume();
    }

    protected abstract int getContentViewId();

    public abstract void findView();
    public abstract void setListener();
    public abstract void setView();

    /**
     * 创建Presenter
     */
    @NonNull
    protected abstract Presenter createPresenter();
}
