// Stand-in for a tab-indicator library (the app holds its own copy of it): CommonNavigator, the row of tab titles the
// adapter builds. In adjust mode the titles share the width; otherwise the row scrolls and keeps the current
// title in view. Selection and swipe progress go to the titles (and to the adapter's indicator, if any).
package com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private LinearLayout mTitleContainer;
    private HorizontalScrollView mScrollView;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private int mCurrentIndex;
    private float mLastPositionSum;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // This stub builds the titles as soon as an adapter is set. The library's CommonNavigator
        // builds them first when it is attached to its MagicIndicator, and after that rebuilds
        // them only through notifyDataSetChanged.
        init();
    }

    public void setAdjustMode(boolean adjustMode) {
        if (mAdjustMode != adjustMode) {
            mAdjustMode = adjustMode;
            init();
        }
    }

    /** The row that holds the title views (built by setAdapter). */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    private void init() {
        LinearLayout old = mTitleContainer;
        removeAllViews();
        mTitles.clear();
        mIndicator = null;
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (old != null) {
            // keep what callers set on the row (dividers) across a rebuild
            mTitleContainer.setShowDividers(old.getShowDividers());
            mTitleContainer.setDividerDrawable(old.getDividerDrawable());
        }
        if (mAdjustMode) {
            mScrollView = null;
            addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            mTitles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = mAdapter.getTitleWeight(getContext(), i);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) title, lp);
            }
        }
        // The library also gives its indicator the measured place of each title after layout. This
        // stub gives the indicator nothing but the pager's scroll, selection and state calls.
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (count > 0) {
            onPageSelected(Math.min(mCurrentIndex, count - 1));
        }
    }

    /**
     * With its default settings, the library scrolls the title row along with the swipe here. This
     * stub does not scroll on swipes; it moves the row only from onPageSelected, once a page is
     * chosen.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitles.size();
        float sum = position + positionOffset;
        boolean leftToRight = sum >= mLastPositionSum;
        mLastPositionSum = sum;
        if (positionOffset <= 0 || position + 1 >= count || position < 0) {
            return;
        }
        // the page on the left of the swipe gives way to the one on its right
        mTitles.get(position).onLeave(position, count, positionOffset, leftToRight);
        mTitles.get(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
    }

    public void onPageSelected(int position) {
        int count = mTitles.size();
        if (position < 0 || position >= count) {
            return;
        }
        mCurrentIndex = position;
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        for (int i = 0; i < count; i++) {
            if (i != position) {
                mTitles.get(i).onDeselected(i, count);
            }
        }
        mTitles.get(position).onSelected(position, count);
        if (mScrollView != null && mTitles.get(position) instanceof View) {
            final View title = (View) mTitles.get(position);
            mScrollView.post(() -> mScrollView.smoothScrollTo(
                    Math.max(0, title.getLeft() + title.getWidth() / 2 - mScrollView.getWidth() / 2), 0));
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
