/*
 * Relative-layout base view tied to a presenter. Its constructors create and attach the presenter
 * and inflate the content layout, the one-time view setup waits for the first onCreate or
 * onCreateView, and pause, resume, view destruction and destruction are relayed to the presenter.
 * Because the presenter is attached before setup runs, subclasses can reach it from findView,
 * setView and setListener.
 */
package com.selnerex.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.ui.baseview.BaseRelativeLayout;

public abstract class MVPBaseRelativeLayout<UIInterface, Presenter extends MvpPresenter<UIInterface>>
        extends BaseRelativeLayout {
    protected Presenter presenter;
    private boolean isInit = false;

    public MVPBaseRelativeLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public MVPBaseRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MVPBaseRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This runs inside the constructor chain, before any subclass field initializer, so
     * createPresenter and getContentViewId must work without subclass state. The cast to the type
     * variable is unchecked, so nothing here verifies that this view implements the view
     * interface.
     */
    private final void init(){
        presenter = createPresenter();
        if(presenter != null){
            presenter.attachView((UIInterface) this);
        }
        if(getContentViewId() != 0) LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
    }

    private void initView(){
        // Second and later calls return at once, so view setup is not repeated when both creation
        // callbacks arrive.
        if(isInit) return;
        findView();
        setView();
        setListener();
        isInit = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        if(presenter != null) presenter.onCreate();
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        initView();
        if(null != presenter){
            presenter.onCreateView();
        }
    }

    @Override
    public void onDestroy() {
        if(null != presenter){
            presenter.release();
            presenter.onDestroy();
            presenter.detachView();
        }
        // The parent teardown happens only after the presenter has been released, destroyed and
        // detached.
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != presenter) presenter.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != presenter) presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != presenter) presenter.onResume();
    }

    public abstract int getContentViewId();

    protected abstract void findView();
    protected abstract void setListener();
    protected abstract void setView();
    /**
     * 创建Presenter
     */
    @NonNull
    protected abstract Presenter createPresenter();
}
