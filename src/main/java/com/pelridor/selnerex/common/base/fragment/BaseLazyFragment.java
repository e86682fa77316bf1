/*
 * mIsInitView is set once and never cleared, mIsDestroyView follows the view's life, and mIsLoaded
 * is raised before the hook runs. Together they let onResume fire onLazyLoadData once per load
 * flag.
 */
package com.pelridor.selnerex.common.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 懒加载Fragment：onActivityCreated之后、视图未销毁且尚未加载时，在onResume中回调一次onLazyLoadData。
 *
 * setmIsLoaded 标记是否已经加载，置为true后onResume中不再触发onLazyLoadData。
 */
public abstract class BaseLazyFragment extends BaseFragment{
    private boolean mIsInitView;
    private boolean mIsLoaded;
    private boolean mIsDestroyView = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsInitView=true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsDestroyView = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads at most once per load flag: onActivityCreated must have run, and mIsDestroyView,
        // set in onDestroyView, is cleared again in onViewCreated.
        if (mIsInitView&& !mIsLoaded&&!mIsDestroyView) {
            // The flag is raised before the callback, so a hook that throws is not retried on the
            // next resume.
            mIsLoaded=true;
            onLazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsDestroyView = true;
    }


    /**
     * Recreating the view does not clear mIsLoaded, so a new view gets no load unless false is
     * passed here before the next onResume.
     */
    public void setmIsLoaded(boolean isLoaded){
        this.mIsLoaded = isLoaded;
    }

    /**
     * No-op by default. Subclasses override it to load their data.
     */
    protected void onLazyLoadData() {}

}
