package com.selnerex.ui.baseview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment built from a layout: initBefore runs before the layout is inflated into
 * mContentView, then findView, setView and setListener run once the view exists.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected View mContentView;

    public abstract int getContentViewId();

    public abstract void initBefore();

    public abstract void findView();

    public abstract void setView();

    public abstract void setListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        initBefore();
        mContentView = inflater.inflate(getContentViewId(), container, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();
        setView();
        setListener();
    }
}
