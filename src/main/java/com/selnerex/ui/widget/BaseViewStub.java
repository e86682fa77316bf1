package com.selnerex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;

/**
 * Placeholder that holds a view made later: one handed in with setStubView, or the stub_layout
 * inflated by inflate() (given the id stub_inflatedId).
 */
public class BaseViewStub extends FrameLayout {
    private final int mLayoutId;
    private final int mInflatedId;
    private View mStubView;

    public BaseViewStub(Context context) {
        this(context, null);
    }

    public BaseViewStub(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseViewStub);
        mLayoutId = ta.getResourceId(R.styleable.BaseViewStub_stub_layout, 0);
        mInflatedId = ta.getResourceId(R.styleable.BaseViewStub_stub_inflatedId, NO_ID);
        ta.recycle();
    }

    /** Shows view in the placeholder, replacing what it held. */
    public void setStubView(@Nullable View view) {
        removeAllViews();
        mStubView = view;
        if (view == null) return;
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public View getStubView() {
        return mStubView;
    }

    /** Inflates stub_layout into the placeholder once; returns the view it holds. */
    @Nullable
    public View inflate() {
        if (mStubView == null && mLayoutId != 0) {
            View v = LayoutInflater.from(getContext()).inflate(mLayoutId, this, false);
            if (mInflatedId != NO_ID) v.setId(mInflatedId);
            setStubView(v);
        }
        return mStubView;
    }
}
