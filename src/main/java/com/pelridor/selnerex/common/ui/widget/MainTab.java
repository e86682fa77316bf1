package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image tab that select() switches between the two stored icon resource ids.
 */
public class MainTab extends AppCompatImageView {
    private int mTabIcon;
    private int mTabIconSelect;
    private Context mContext;

    public MainTab(Context context) {
        this(context, null);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        mContext = context;
    }

    /**
     * Thin wrapper over setImageResource so select() has one place that applies icons.
     */
    public void setIcon(int resourceId){
        setImageResource(resourceId);
    }

    public void select(boolean select){
        setIcon(select ? mTabIconSelect : mTabIcon);
    }
}
