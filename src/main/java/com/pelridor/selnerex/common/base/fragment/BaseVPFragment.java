/*
 * Bare subclass of the raw BaseMvpFragment whose hooks do nothing and whose layout id is 0. It
 * logs pause, resume and visibility changes and records the visibility hint in two flags.
 */
package com.pelridor.selnerex.common.base.fragment;

import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.ellevik.ybutils.utils.log.LogUtil;

public class BaseVPFragment<V extends IMvpBaseView, P extends AbstractMvpPresenter<V>> extends BaseMvpFragment {

    private static final String TAG = "BaseVPFragment";

    private boolean hasStarted;
    private boolean mVisiable;

    @Override
    public int getRootLayoutId() {
        // onCreateView inflates whatever this returns, so a subclass that shows a view overrides
        // it.
        return 0;
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onFindViews() {

    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void onPause() {
        // Log lines include toString, so entries from different instances can be told apart.
        LogUtil.d(TAG, toString() + "----onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, toString() + "----onResume");
        super.onResume();
    }

    /**
     * 记录fragment的可见状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Super is called, so the fragment's own hint, which isTopActive reads, is kept
        // current. hasStarted and mVisiable simply track isVisibleToUser.
        LogUtil.d(TAG, toString() + "----setUserVisibleHint----" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        mVisiable = isVisibleToUser;
        if (isVisibleToUser) {
            hasStarted = true;
        } else {
            if (hasStarted) {
                hasStarted = false;
            }
        }
    }
}
