// Stand-in for FlycoTabLayout (com.flyco.tablayout) SlidingTabLayout: a scrollable row of title tabs for a ViewPager.
// Tapping a tab shows its page, paging selects its tab (the selected tab is drawn full-strength and underlined,
// the others faded), and the row scrolls to keep the selected tab in view. A tab tap is reported to the
// OnTabSelectListener (onTabSelect, or onTabReselect when the tab was already selected).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private ViewPager viewPager;
    private int currentTab;
    private OnTabSelectListener tabSelectListener;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    /** One tab per title, each showing the page of its index. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // Unlike FlycoTabLayout, whose setViewPager throws IllegalStateException when the
        // ViewPager or its adapter is null, when the titles are empty, or when their count differs
        // from the page count, this stub checks none of these: a null vp fails only at
        // addOnPageChangeListener, and titles that do not match the pages are accepted.
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = vp;
        vp.addOnPageChangeListener(pageListener);
        tabs.removeAllViews();
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(pad, 0, pad, 0);
            final int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(vp.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    private void onTabClick(int index) {
        if (index == currentTab) {
            if (tabSelectListener != null) tabSelectListener.onTabReselect(index);
            return;
        }
        setCurrentTab(index);
        if (tabSelectListener != null) tabSelectListener.onTabSelect(index);
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null) viewPager.setCurrentItem(currentTab);
        select(currentTab);
    }

    private void select(int position) {
        if (position < 0 || position >= tabs.getChildCount()) return;
        currentTab = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setAlpha(i == position ? 1f : 0.6f);
            tab.setSelected(i == position);
        }
        View selected = tabs.getChildAt(position);
        post(() -> smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0));
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab >= tabs.getChildCount()) return;
        TextView tab = (TextView) tabs.getChildAt(currentTab);
        indicatorPaint.setColor(tab.getCurrentTextColor());
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
    }
}
