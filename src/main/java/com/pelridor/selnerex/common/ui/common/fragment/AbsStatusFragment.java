/*
 * Base fragment for status screens that keeps a load click listener, supplied through setListener,
 * for subclasses to attach to their own views, and offers a toast helper for a missing network.
 */
package com.pelridor.selnerex.common.ui.common.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;

public abstract class AbsStatusFragment extends Fragment implements IStatusFragment {
    protected View.OnClickListener mLoadListener;

    @Override
    public void setListener(View.OnClickListener loadListener) {
        mLoadListener = loadListener;
    }

    /**
     * Shows the network-unavailable string resource as a toast, passing 0 through to ToastUtil
     * unchanged.
     */
    public void checkNetToast(Context context) {
        ToastUtil.showToastRes(context, R.string.network_is_not_available, 0);
    }
}
