/*
 * A tab strip built on CustomPagerSlidingTabStrip that keeps each tab view's own background when
 * the parent restyles it. Only the three-argument constructor reads the top/bottom padding
 * attribute and builds the equal-width tab layout params; the other two constructors leave them at
 * their defaults.
 */
package com.pelridor.selnerex.common.ui.me.shopping;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lhh.apst.library.CustomPagerSlidingTabStrip;
import com.pelridor.selnerex.common.R;

public class MyCustomPagerSlideTrip extends CustomPagerSlidingTabStrip {
    private int tabPaddingTopBottom = 0;

    private LinearLayout.LayoutParams expandedTabLayoutParams;

    public MyCustomPagerSlideTrip(Context context) {
        super(context);
    }

    @Override
    public void updateViewStyle(View view) {
        //父类更新样式后恢复原有背景
        Drawable backgroud = view.getBackground();
        super.updateViewStyle(view);
        // A null background means the view had none of its own, so whatever the parent applied
        // stays.
        if (backgroud != null) {
            view.setBackground(backgroud);
        }

    }


    public MyCustomPagerSlideTrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomPagerSlideTrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // If the attribute is absent, the padding keeps its default of 0; the array is recycled
        // once the value is read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdvancedPagerSlidingTabStrip);
        tabPaddingTopBottom = array.getDimensionPixelSize(R.styleable.AdvancedPagerSlidingTabStrip_apTabPaddingTopBottom,
                tabPaddingTopBottom);
        // Zero width with weight 1.0 splits the strip's width equally, so three tabs each get one
        // third.
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        array.recycle();
    }

}
