/*
 * Builds a horizontally scrolling row of TextView tabs, one per title, and keeps it in step with a
 * ViewPager. setViewPager stores titles and icons, attaches a page listener and calls
 * notifyDataSetChanged, which rebuilds every tab. A tap goes through onTabClick and setCurrentTab
 * to the pager. Taps and page changes both end in select(), which recolours the tabs, scrolls the
 * chosen one toward the centre and asks onDraw to paint the underline. mCurrentTab is the selected
 * index shared by all of these and kept across rebuilds and style changes.
 */
package com.pelridor.selnerex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of title tabs for a ViewPager that also lays out right to left: tapping a tab
 * shows its page, paging selects its tab. The selected tab gets the selected text colour and an
 * underline in the indicator colour; tabs may carry an icon before / after the title and a
 * background (a selector, so the selected one can look different).
 */
public class SlidingTabRTLLayout extends HorizontalScrollView {

    private final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final List<OnPagerChangerListener> mPagerListeners = new ArrayList<>();

    private ViewPager mViewPager;
    private String[] mTitles = new String[0];
    private Integer[] mStartDrawableIds;
    private Integer[] mEndDrawableIds;
    private int mCurrentTab;
    private int mSelectColor = Color.BLACK;
    private int mUnselectColor = Color.GRAY;
    private float mTextSizeSp = 14;
    private int mTextBgRes;
    private int mTextBgPadding;
    private OnTabSelectListener mTabSelectListener;

    /**
     * Runs for swipes and also for pager moves started by setCurrentTab; the extra listeners get
     * the position after the tabs are updated.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
            for (OnPagerChangerListener l : mPagerListeners) {
                l.onPagerChange(position);
            }
        }
    };

    public SlidingTabRTLLayout(Context context) {
        this(context, null);
    }

    public SlidingTabRTLLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabRTLLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab row to at least the view's width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Needed so onDraw runs and the indicator is painted.
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        mTabs.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        // Transparent means no indicator: onDraw skips it until setIndicatorColor gives a colour.
        mIndicatorPaint.setColor(Color.TRANSPARENT);
    }

    private int dp(float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()));
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        setViewPager(viewPager, titles, null, null);
    }

    /**
     * One tab per title; startDrawableIds / endDrawableIds (may be null or shorter) put an icon
     * before / after a tab's title.
     */
    public void setViewPager(ViewPager viewPager, String[] titles, Integer[] startDrawableIds, Integer[] endDrawableIds) {
        // Detaching from the previous pager stops its page changes from moving these tabs.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mTitles = titles == null ? new String[0] : titles;
        mStartDrawableIds = startDrawableIds;
        mEndDrawableIds = endDrawableIds;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            // Starting from the pager's current item makes the rebuilt tabs select the page
            // already showing.
            mCurrentTab = viewPager.getCurrentItem();
        }
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles and icons. */
    public void notifyDataSetChanged() {
        // Every tab is recreated; mCurrentTab is reapplied by select at the end, which does
        // nothing if it now lies past the last tab.
        mTabs.removeAllViews();
        int pad = dp(12);
        for (int i = 0; i < mTitles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            tab.setCompoundDrawablePadding(dp(4));
            // Relative start/end puts the icons on the reading-order side, so they swap in
            // right-to-left layouts; 0 means no icon.
            tab.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableAt(mStartDrawableIds, i), 0, drawableAt(mEndDrawableIds, i), 0);
            // With a background the tab wraps its height, gets the given vertical padding and an
            // 8dp gap after it; without one it fills the row's height with no gap.
            if (mTextBgRes != 0) {
                tab.setBackgroundResource(mTextBgRes);
                tab.setPadding(pad, mTextBgPadding, pad, mTextBgPadding);
            } else {
                tab.setPadding(pad, 0, pad, 0);
            }
            final int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    mTextBgRes != 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT);
            if (mTextBgRes != 0) {
                lp.setMarginEnd(dp(8));
            }
            mTabs.addView(tab, lp);
        }
        select(mCurrentTab);
    }

    private static int drawableAt(Integer[] ids, int i) {
        // Missing arrays, short arrays and null entries all yield 0; e.g. two ids and index 3
        // gives 0.
        return ids == null || i >= ids.length || ids[i] == null ? 0 : ids[i];
    }

    private void onTabClick(int index) {
        // Tapping the tab already selected only reports a reselect and leaves the pager alone.
        if (index == mCurrentTab) {
            if (mTabSelectListener != null) {
                mTabSelectListener.onTabReselect(index);
            }
            return;
        }
        setCurrentTab(index);
        if (mTabSelectListener != null) {
            mTabSelectListener.onTabSelect(index);
        }
    }

    public void setCurrentTab(int currentTab) {
        // The pager moves only for an index within its adapter; select separately ignores indexes
        // outside the tab row, so an out-of-range index changes nothing.
        if (mViewPager != null && mViewPager.getAdapter() != null
                && currentTab >= 0 && currentTab < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(currentTab);
        }
        select(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void select(int position) {
        if (position < 0 || position >= mTabs.getChildCount()) {
            return;
        }
        mCurrentTab = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            // setSelected lets a selector background show the selected state.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? mSelectColor : mUnselectColor);
        }
        View selected = mTabs.getChildAt(position);
        // Posted so the scroll uses the tabs' positions after layout, which matters right after a
        // rebuild. Example: view 1000 wide, tab at left 1200 and 200 wide → scrolls to 1200 - 400
        // = 800, centring it; max(0, …) keeps tabs near the start from asking for a negative
        // scroll.
        post(() -> smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0));
        invalidate();
    }

    /** New titles for the existing tabs (call {@link #notifyDataSetChanged()} to show them). */
    public void updateTitles(String[] titles) {
        mTitles = titles == null ? new String[0] : titles;
    }

    /** New icons before the titles (call {@link #notifyDataSetChanged()} to show them). */
    public void updateTitleStartDrawableIds(Integer[] startDrawableIds) {
        mStartDrawableIds = startDrawableIds;
    }

    public void addOnPagerChangeListener(OnPagerChangerListener listener) {
        if (listener != null) {
            mPagerListeners.add(listener);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mTabSelectListener = listener;
    }

    public void setTextSelectColor(int color) {
        mSelectColor = color;
        // Reapplies colours to the existing tabs without rebuilding them.
        select(mCurrentTab);
    }

    public void setTextUnselectColor(int color) {
        mUnselectColor = color;
        select(mCurrentTab);
    }

    /** Title size in sp. */
    public void setTextsize(float sizeSp) {
        mTextSizeSp = sizeSp;
        // Text size is applied only when tabs are built, hence the rebuild.
        notifyDataSetChanged();
    }

    /** Background of each tab (a selector), with no extra padding. */
    public void setTextBg(int drawableRes) {
        setTextBg(drawableRes, 0);
    }

    /** Background of each tab (a selector), padded top and bottom by the given pixels. */
    public void setTextBg(int drawableRes, int verticalPadding) {
        mTextBgRes = drawableRes;
        mTextBgPadding = verticalPadding;
        notifyDataSetChanged();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Skips the underline when the selected index is past the last tab, as when there are no
        // tabs, or when no indicator colour is set.
        if (mCurrentTab >= mTabs.getChildCount() || mIndicatorPaint.getColor() == Color.TRANSPARENT) {
            return;
        }
        View tab = mTabs.getChildAt(mCurrentTab);
        // A bar mIndicatorHeight (2dp) tall along the bottom edge, spanning the selected tab's
        // left to right bounds within the row.
        canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
    }
}
