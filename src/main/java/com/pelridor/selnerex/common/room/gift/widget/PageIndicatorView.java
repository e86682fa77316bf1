package com.pelridor.selnerex.common.room.gift.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Row of page dots under a paged gift grid: one dot a page, the dot of the shown page lit.
 */
public class PageIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_NORMAL = 0x66FFFFFF;

    private int mSelectedPage = -1;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Builds one dot for each of the pageCount pages; none is selected until setSelectedPage. */
    public void initIndicator(int pageCount) {
        removeAllViews();
        mSelectedPage = -1;
        int size = dp(6);
        int margin = dp(3);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            dot.setBackground(dotDrawable(COLOR_NORMAL));
            addView(dot, lp);
        }
    }

    /** Lights the dot of page; a page out of range leaves every dot unlit. */
    public void setSelectedPage(int page) {
        mSelectedPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == page);
            dot.setBackground(dotDrawable(i == page ? COLOR_SELECTED : COLOR_NORMAL));
        }
    }

    public int getSelectedPage() {
        return mSelectedPage;
    }

    private static GradientDrawable dotDrawable(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
