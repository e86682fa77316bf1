/*
 * Linear-layout version of the same presenter-driven base view. Construction creates the
 * presenter, attaches this view to it and inflates the layout, and the first onCreate or
 * onCreateView call performs the view setup once. Later lifecycle callbacks reach the presenter
 * after the parent class has handled them, except onDestroy, where the presenter is cleaned up
 * first.
 */
package com.selnerex.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.ui.baseview.BaseLinearLayout;

public abstract class MVPBaseLinearLayout<UIInterface, Presenter extends MvpPresenter<UIInterface>>
        extends BaseLinearLayout {
    protected Presenter presenter;
    private boolean isInit = false;

    public MVPBaseLinearLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public MVPBaseLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MVPBaseLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This is called from each constructor, so the abstract methods here run before subclass
     * fields are assigned. A layout id of 0 inflates nothing, which leaves the subclass to add its
     * children itself.
     */
    private final void init(){
        presenter = createPresenter();
        if(presenter != null){
            presenter.attachView((UIInterface) this);
        }
        if(getContentViewId() != 0) LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
    }

    private void initView(){
        // This guard makes findView, setView and setListener run only once, whichever of onCreate
        // and onCreateView comes first.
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
        // The order is release, then onDestroy, then detachView, and all three run before
        // super.onDestroy.
        if(null != presenter){
            presenter.release();
            presenter.onDestroy();
            presenter.detachView();
        }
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
