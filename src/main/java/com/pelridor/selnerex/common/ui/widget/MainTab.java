/*
 * Both icon resource ids are read once from styled attributes at construction and kept in fields,
 * so select only picks one and passes it to setImageResource.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelridor.selnerex.common.R;

/**
 * Image tab that select() switches between the icons given by its tab_icon and tab_icon_select
 * attributes.
 */
public class MainTab extends AppCompatImageView {
    /**
     * Stays 0 when the attribute is not set in the layout.
     */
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
        // defStyleAttr is passed on so a theme style can supply the icons; the array is recycled
        // right after reading.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MainTab, defStyleAttr, 0);
        mTabIcon = array.getResourceId(R.styleable.MainTab_tab_icon, 0);
        mTabIconSelect = array.getResourceId(R.styleable.MainTab_tab_icon_select, 0);
        array.recycle();
    }

    /**
     * Sets any drawable without changing the stored icons, so a later select call replaces it.
     */
    public void setIcon(int resourceId){
        setImageResource(resourceId);
    }

    public void select(boolean select){
        setIcon(select ? mTabIconSelect : mTabIcon);
    }
}
