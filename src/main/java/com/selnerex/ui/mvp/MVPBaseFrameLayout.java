/*
 * Base frame layout that creates and attaches its presenter and inflates its layout during
 * construction. It runs the one-time view setup on the first of onCreate or onCreateView and
 * forwards lifecycle events to the presenter. Because the presenter exists before any view lookup,
 * findView, setView and setListener may use it. In onDestroy the presenter is released, destroyed
 * and detached before the parent class does its own teardown.
 */
package com.selnerex.ui.mvp;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.ui.baseview.BaseFrameLayout;

public abstract class MVPBaseFrameLayout<UIInterface, Presenter extends MvpPresenter<UIInterface>>
        extends BaseFrameLayout {
    protected Presenter mPresenter;
    private boolean isInit = false;

    public MVPBaseFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public MVPBaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MVPBaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This runs from every constructor, so createPresenter and getContentViewId execute before the
     * subclass's own field initializers and their overrides must not depend on subclass fields.
     * Inflating with this as the root adds the layout's children directly to this view.
     */
    private final void init(){
        mPresenter = createPresenter();
        if(null != mPresenter){
            mPresenter.attachView((UIInterface) this);
        }
        if(getContentViewId() != 0) LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
    }

    private void initView(){
        // The isInit flag makes the setup run once, even though both onCreate and onCreateView
        // call this method.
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
        if(null != mPresenter) mPresenter.onCreate();
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        initView();
        if(null != mPresenter){
            mPresenter.onCreateView();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached last, after release and onDestroy, so it still has its view
        // while it cleans up.
        if(null != mPresenter){
            mPresenter.release();
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != mPresenter) mPresenter.onDestroyView();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != mPresenter) mPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != mPresenter) mPresenter.onResume();
    }

    @Override
    public void onSupportInvisible() {

    }

    @Override
    public void onSupportVisible() {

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
